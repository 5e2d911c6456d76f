/*
 * Wraps RxJava streams with two policies. One retries after an IOException following a fixed
 * delay. The other short-circuits the work when no stored token exists. The retry transformers are
 * meant for compose, and each authorization helper reads the token from a new LocalStorageImpl at
 * call time.
 */
package valvatra.data.utils

import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.SingleTransformer
import java.io.IOException
import java.util.concurrent.TimeUnit
import valvatra.data.LocalStorageImpl

object RxUtil {

    /**
     * Each IOException triggers a resubscription to upstream after milli ms, with no cap on
     * attempts; any other error passes through and ends the stream.
     */
    fun <T> repeatSingleIfIOException(milli: Long): SingleTransformer<T,T> =
        SingleTransformer { upstream ->
            upstream.retryWhen { errors ->
                errors.flatMap { error ->
                    if (error is IOException) {
                        // The emitted value is irrelevant, since only its arrival after the delay
                        // triggers the resubscription.
                        Flowable.just("ignored").delay(milli, TimeUnit.MILLISECONDS)
                    } else {
                        Flowable.error(error)
                    }
                }
            }
        }

    /**
     * A resubscription restarts upstream, so items emitted before the failure are emitted again.
     */
    fun <T> repeatFlowableIfIOException(milli: Long): FlowableTransformer<T, T> =
        FlowableTransformer { upstream ->
            upstream.retryWhen { errors ->
                errors.flatMap { error ->
                    if (error is IOException) {
                        Flowable.just("ignored").delay(milli, TimeUnit.MILLISECONDS)
                    } else {
                        Flowable.error(error)
                    }
                }
            }
        }

    fun <T> repeatCompletableIfIOException(milli: Long): CompletableTransformer =
        CompletableTransformer { upstream ->
            upstream.retryWhen { errors ->
                errors.flatMap { error ->
                    if (error is IOException) {
                        Flowable.just("ignored").delay(milli, TimeUnit.MILLISECONDS)
                    } else {
                        Flowable.error(error)
                    }
                }
            }
        }

    /**
     * A null or empty token completes at once without error, and the ifAuthorized lambda is never
     * invoked, so no request is even built.
     */
    fun runCompletableIfAuthorized(ifAuthorized: () -> Completable): Completable {
        val token = LocalStorageImpl().token
        if (token == null || token.isEmpty()) return Completable.complete()
        return ifAuthorized()
    }

    fun <T> runFlowableIfAuthorized(ifAuthorized: () -> Flowable<T>): Flowable<T> {
        val token = LocalStorageImpl().token
        // Unauthorized callers get a stream that completes with no items.
        if (token == null || token.isEmpty()) return Flowable.empty()
        return ifAuthorized()
    }

    fun <T> runObservableIfAuthorized(ifAuthorized: () -> Observable<T>): Observable<T> {
        val token = LocalStorageImpl().token
        if (token == null || token.isEmpty()) return Observable.empty()
        return ifAuthorized()
    }

    /**
     * Exactly one of the two lambdas runs, chosen by the token at call time.
     */
    fun <T> runIfAuthorized(
        ifAuthorized: () -> T,
        onDefault: () -> T
    ): T {
        val token = LocalStorageImpl().token
        if (token == null || token.isEmpty()) return onDefault()
        return ifAuthorized()
    }
}
