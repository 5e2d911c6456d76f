/*
 * For use with retryWhen, decides whether each failed attempt is resubscribed after a fixed delay
 * or ends with its error.
 */
package valvatra.data

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

class RetryWithDelay(private val maxRetries: Int, private val retryDelayMillis: Int) :
    Function<Observable<out Throwable>, Observable<*>> {
    /**
     * The count is never reset, so one instance shares its retry budget across every subscription
     * that uses it.
     */
    private var retryCount = 0

    override fun apply(attempts: Observable<out Throwable>): Observable<*> {
        return attempts
            .flatMap(Function<Throwable, Observable<*>> {
                when (it) {
                    is HttpException -> {
                        if (it.code() == 304)
                            // A 304 fails at once without using up a retry.
                            Observable.error(it)
                        else {
                            // The count is incremented before the comparison, so with maxRetries
                            // 3, errors one and two retry after the delay and the third is
                            // emitted, giving at most maxRetries - 1 retries.
                            if (++retryCount < maxRetries)
                                Observable.timer(retryDelayMillis.toLong(), TimeUnit.MILLISECONDS)
                            else
                                Observable.error(it)
                        }
                    }
                    else -> {
                        // For any other error, we retry
                        if (++retryCount < maxRetries)
                        // When this Observable calls onNext, the original
                        // Observable will be retried
                            Observable.timer(retryDelayMillis.toLong(), TimeUnit.MILLISECONDS)
                        else
                        // Max retries hit. Just pass the error along.
                            Observable.error(it)
                    }
                }
            })
    }
}
