/*
 * Gives presenters a small builder syntax for running RxJava Observable, Flowable, Single and
 * Completable sources, with the source running on the io scheduler and results arriving on the
 * Android main thread. A caller passes a builder block that stores lambdas. create() then wraps
 * them in an observer whose lifecycle callbacks run the base behaviour first and the stored lambda
 * second, and that observer is returned as a Disposable. The base observers route errors through
 * processError, which sends SignUpException details to Sentry. The unwrap helpers turn Retrofit
 * HttpException errors into domain exceptions built from the parsed JSON error body.
 */
package valvatra.mirandakotlin.ui.bases

import android.os.Build
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import valvatra.data.exeption.HttpBodyProposalExeption
import valvatra.data.exeption.HttpUtaxBodyExeption
import valvatra.data.exeption.SignUpException
import valvatra.data.models.httpBodyProposalExceptionEntity
import valvatra.data.models.httpBodyUtaxExceptionEntity
import valvatra.data.models.utax.HttpBodyError
import valvatra.data.models.utax.HttpErrorBody
import valvatra.mirandakotlin.utils.SentryEventBuilder
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * Builders and observers are inner classes, so each observer they create keeps a reference to its
 * presenter instance.
 */
abstract class BasePresenter {

    /**
     * Builds observers for Observable subscriptions and for Flowable subscriptions after
     * conversion; onNext and onComplete default to no-ops, so an unset block simply ignores that
     * event.
     */
    inner class ObserverBuilder<T> : BaseObserverBuilder() {

        private var onNext: (T) -> Unit = {}
        private var onComplete: () -> Unit = {}

        fun onNext(block: (data: T) -> Unit) {
            onNext = block
        }

        fun onComplete(block: () -> Unit) {
            onComplete = block
        }

        /**
         * Each call returns a new observer; a DisposableObserver may be subscribed only once, so
         * create() is needed per subscription.
         */
        @Suppress("EXPOSED_FUNCTION_RETURN_TYPE")
        fun create(): BaseObserver<T> = ObserverImpl()

        /**
         * Reads the builder's fields when each event arrives rather than when the observer is
         * created, so blocks set after create() still take effect.
         */
        private inner class ObserverImpl : BaseObserver<T>() {
            override fun onStart() {
                super.onStart()
                this@ObserverBuilder.onStart.invoke()
            }

            override fun onNext(t: T) {
                super.onNext(t)
                this@ObserverBuilder.onNext.invoke(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                this@ObserverBuilder.onError.invoke(e)
            }

            override fun onComplete() {
                super.onComplete()
                this@ObserverBuilder.onComplete.invoke()
            }


        }
    }

    /**
     * Completable version of the same pattern: only onStart, onError and onComplete are forwarded
     * to builder blocks.
     */
    inner class CompletableObserverBuilder : BaseObserverBuilder() {

        private var onComplete: () -> Unit = {}

        fun onComplete(block: () -> Unit) {
            onComplete = block
        }

        @Suppress("EXPOSED_FUNCTION_RETURN_TYPE")
        fun create(): BaseCompletableObserver = CompletableObserverImpl()

        private inner class CompletableObserverImpl: BaseCompletableObserver() {

            override fun onStart() {
                super.onStart()
                this@CompletableObserverBuilder.onStart.invoke()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                this@CompletableObserverBuilder.onError.invoke(e)
            }

            override fun onComplete() {
                super.onComplete()
                this@CompletableObserverBuilder.onComplete.invoke()
            }
        }
    }

    /**
     * Single version; it also forwards the caller's tryToHandle and errorToMessageId blocks as
     * overrides of the ObserverBehavior defaults.
     */
    inner class SingleObserverBuilder<T> : BaseObserverBuilder() {

        private var onSuccess: (T) -> Unit = {}

        fun onSuccess(block: (data: T) -> Unit) {
            onSuccess = block
        }

        @Suppress("EXPOSED_FUNCTION_RETURN_TYPE")
        fun create(): BaseSingleObserver<T> = SingleObserverImpl()

        private inner class SingleObserverImpl: BaseSingleObserver<T>() {

            // Delegates to the builder's block, which answers false unless the caller set one.
            override fun tryToHandle(e: Throwable): Boolean {
                return this@SingleObserverBuilder.tryToHandle.invoke(e)
            }

            // A message id of 0 means "not provided", so the default mapping is used instead
            override fun toMessageId(e: Throwable): Int {
                return this@SingleObserverBuilder.errorToMessageId.invoke(e).takeIf { it != 0 } ?: super.toMessageId(e)
            }

            override fun onStart() {
                super.onStart()
                this@SingleObserverBuilder.onStart.invoke()
            }

            override fun onSuccess(t: T) {
                super.onSuccess(t)
                this@SingleObserverBuilder.onSuccess.invoke(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                this@SingleObserverBuilder.onError.invoke(e)
                processError(e)
            }

        }
    }

    /**
     * Options shared by all three builders; every callback defaults to a no-op, and the handling
     * hooks default to false and 0.
     */
    open class BaseObserverBuilder {

        protected var exitAfterCompletion: Boolean = false
        /**
         * Stays 0 unless exitAfterCompletion stores an id.
         */
        var toastAfterCompletion: Int = 0
        protected var tryToHandle: (Throwable) -> Boolean = { false }
        /**
         * With this default, toMessageId falls through to the ObserverBehavior default, which is
         * also 0; a block returning 5 yields 5, and one returning 0 yields 0.
         */
        protected var errorToMessageId: (Throwable) -> Int = { 0 }

        protected var onStart: () -> Unit = {}
        protected var onError: (Throwable) -> Unit = {}

        fun onStart(block: () -> Unit) {
            onStart = block
        }

        fun onError(block: (e: Throwable) -> Unit) {
            onError = block
        }

        /**
         * Turns the flag on and records the given id alongside it in one call.
         */
        fun exitAfterCompletion(toastAfterCompletion: Int) {
            exitAfterCompletion = true
            this.toastAfterCompletion = toastAfterCompletion
        }

        fun tryToHandle(block: (e: Throwable) -> Boolean) {
            tryToHandle = block
        }

        fun errorToMessageId(block: (e: Throwable) -> Int) {
            errorToMessageId = block
        }
    }

    /**
     * Mixed into the three base observers, which are already Disposable through their RxJava
     * parents; its default tryToHandle and toMessageId answer false and 0.
     */
    private interface ObserverBehavior: Disposable {

        // Sign-up failures are reported to Sentry; network failures are left alone
        fun ObserverBehavior.processError(error: Throwable) {
            when (error) {
                is SignUpException -> {
                    // The event is sent at WARNING level and carries the device API level and
                    // manufacturer, plus the URL, request body, class name, code, body error
                    // message and stack trace taken from the exception.
                    val eventError = SentryEventBuilder()
                        .withLevel(SentryLevel.WARNING)
                        .withMessage("SignUpException ${error.code} ${error.type}")
                        .withExtra("api", Build.VERSION.SDK_INT)
                        .withExtra("class", error.className)
                        .withExtra("manufacturer", Build.MANUFACTURER)
                        .withExtra("request_body", error.requestBody)
                        .withExtra("stack_trace", error.stackTrace)
                        .withExtra("url", error.url)
                        .withExtra("errorMessage(body)", error.messageError)
                        .withExtra("code", error.code)
                        .withExtra("message", error.message)
                        .build()

                    Sentry.captureEvent(eventError)
                }
                is ConnectException,
                is SocketTimeoutException,
                is UnknownHostException -> {
                }
            }
        }

        /**
         * Consults tryToHandle first and asks toMessageId only when that returns false.
         */
        fun ObserverBehavior.showAlertIfNotHandled(e: Throwable) {
            val handled = tryToHandle(e)
            if (!handled) toMessageId(e)
        }

        fun toMessageId(e: Throwable): Int = 0

        fun tryToHandle(e: Throwable): Boolean = false
    }

    /**
     * Default callbacks do nothing except onError, which reports through processError;
     * ObserverImpl reaches these via super before running the builder's blocks.
     */
    @Suppress("RedundantVisibilityModifier", "EXPOSED_SUPER_INTERFACE")
    protected abstract inner class BaseObserver<T> : DisposableObserver<T>(), ObserverBehavior {

        override fun onStart() {
        }

        override fun onNext(t: T) {
        }

        override fun onError(e: Throwable) {
            processError(e)
        }

        override fun onComplete() {}

    }

    /**
     * Single counterpart, where onSuccess takes the place of onNext and onComplete.
     */
    @Suppress("RedundantVisibilityModifier", "unused", "EXPOSED_SUPER_INTERFACE")
    protected abstract inner class BaseSingleObserver<T> : DisposableSingleObserver<T>(), ObserverBehavior {

        override fun onStart() {
        }

        override fun onSuccess(t: T) {
        }

        override fun onError(e: Throwable) {
            processError(e)
        }
    }

    /**
     * Completable counterpart, with no value callback.
     */
    @Suppress("RedundantVisibilityModifier", "EXPOSED_SUPER_INTERFACE")
    protected abstract inner class BaseCompletableObserver : DisposableCompletableObserver(), ObserverBehavior {
        override fun onStart() {
        }

        override fun onError(e: Throwable) {
            processError(e)
        }

        override fun onComplete() {}
    }

    /**
     * One composite per presenter; this class neither clears nor disposes it, and the execute
     * helpers do not add their observers to it.
     */
    val disposables = CompositeDisposable()

    /**
     * Returns the composite itself unchanged; this call removes and disposes nothing.
     */
    fun remove(): CompositeDisposable = disposables

    /**
     * Adds the given composite as a single child, so disposing ours disposes everything in it; if
     * ours is already disposed, the added one is disposed at once.
     */
    fun add(disposables: CompositeDisposable) {
        this.disposables.add(disposables)
    }

    /**
     * Converts to an Observable, which requests items without bound, and reuses the Observable
     * path so the same ObserverBuilder block applies.
     */
    protected fun <T> Flowable<T>.execute(init: ObserverBuilder<T>.() -> Unit = {}) =
        toObservable().execute(init)

    /**
     * Builds the observer from the block, subscribes it and returns it, so the caller can dispose
     * it or put it into disposables.
     */
    @Suppress("unused")
    protected infix fun <T> Single<T>.execute(init: SingleObserverBuilder<T>.() -> Unit): Disposable {
        val builder = SingleObserverBuilder<T>().apply(init)
        val observer = builder.create()
        execute(observer)
        return observer
    }

    /**
     * onStart runs synchronously on the thread calling execute during subscribe; the source then
     * runs on io and later callbacks arrive on the main thread.
     */
    @Suppress("unused")
    protected infix fun <T> Single<T>.execute(o: BaseSingleObserver<T>) {
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o)
    }

    /**
     * Public, unlike the other block-based execute overloads.
     */
    @Suppress("unused")
    fun <T> Observable<T>.execute(init: ObserverBuilder<T>.() -> Unit = {}): Disposable {
        val builder = ObserverBuilder<T>().apply(init)
        val observer = builder.create()
        execute(observer)
        return observer
    }

    @Suppress("unused")
    protected fun <T> Observable<T>.execute(o: BaseObserver<T>) {
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o)
    }

    @Suppress("unused")
    protected fun Completable.execute(init: CompletableObserverBuilder.() -> Unit): Disposable {
        val builder = CompletableObserverBuilder().apply(init)
        val observer = builder.create()
        execute(observer)
        return observer
    }

    @Suppress("unused")
    protected fun Completable.execute(o: BaseCompletableObserver) {
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o)
    }

    /**
     * The JvmName avoids a clash with the Single.execute extension, which compiles to the same JVM
     * signature because its receiver becomes the first parameter.
     */
    @JvmName("executeSingle")
    protected fun <T> execute(source: Single<T>, init: SingleObserverBuilder<T>.() -> Unit): Disposable =
        source.execute(init)

    /**
     * Renamed for the same reason, against the Completable.execute extension.
     */
    @JvmName("executeCompletable")
    protected fun execute(source: Completable, init: CompletableObserverBuilder.() -> Unit): Disposable =
        source.execute(init)

    /**
     * On a Retrofit HttpException the error body is parsed as HttpBodyError JSON and re-emitted as
     * HttpBodyProposalExeption; any other error passes through unchanged. The !! calls mean that a
     * missing response or error body throws inside the resume function instead of producing the
     * domain exception.
     */
    protected fun Completable.unwrapHttpDataOrError(): Completable =
        onErrorResumeNext {
            return@onErrorResumeNext when (it) {
                is HttpException -> {
                    val error: HttpBodyProposalExeption =
                        HttpBodyProposalExeption(httpBodyProposalExceptionEntity(convertToError(it.response()!!.errorBody()!!)))
                    Completable.error(error)
                }
                else -> Completable.error(it)
            }
        }

    /**
     * Gson reads the body's character stream to the end, so the one-shot OkHttp body cannot be
     * read again afterwards.
     */
    private fun convertToError(it: ResponseBody): HttpBodyError {
        return Gson().fromJson<HttpBodyError>(
            it.charStream(),
            HttpBodyError::class.java
        )
    }

    /**
     * Single version of the same mapping; a successful value passes through untouched, and only
     * the error path is rewritten.
     */
    protected fun <T> Single<T>.unwrapHttpDataOrError(): Single<T> =
        onErrorResumeNext {
            return@onErrorResumeNext when (it) {
                is HttpException -> {
                    val error: HttpBodyProposalExeption =
                        HttpBodyProposalExeption(httpBodyProposalExceptionEntity(convertToError(it.response()!!.errorBody()!!)))
                    Single.error(error)
                }
                else -> Single.error(it)
            }
        }

    /**
     * Same shape as unwrapHttpDataOrError, but the body is parsed as HttpErrorBody and wrapped in
     * HttpUtaxBodyExeption, so callers pick the helper that matches the error body class they
     * expect.
     */
    @Suppress("unused")
    protected fun Completable.unwrapRequestDataOrError(): Completable =
        onErrorResumeNext {
            return@onErrorResumeNext when (it) {
                is HttpException -> {
                    val error: HttpUtaxBodyExeption =
                        HttpUtaxBodyExeption(
                            httpBodyUtaxExceptionEntity(convertRequestError(it.response()!!.errorBody()!!))
                        )
                    Completable.error(error)
                }
                else -> Completable.error(it)
            }
        }

    /**
     * Parses the body as HttpErrorBody in the same way convertToError parses HttpBodyError,
     * creating a new Gson on each call.
     */
    private fun convertRequestError(it: ResponseBody): HttpErrorBody {
        return Gson().fromJson<HttpErrorBody>(
            it.charStream(),
            HttpErrorBody::class.java
        )
    }
}
