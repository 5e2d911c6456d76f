/*
 * A WorkManager worker that injects its dependencies from a load component built on the
 * application graph, then chains three asynchronous requests: the server time into DateUtil, the
 * startup call, and finally the localization for the stored service id. Each step starts the next
 * from both its success and its error callback, so a failed step is only logged and never stops
 * the chain. doWork reports success at once without waiting for any response. All subscriptions
 * share one CompositeDisposable, which the last step clears.
 */
package valvatra.mirandakotlin.services.load

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.data.di.ApiDataModule
import valvatra.data.internal.DriverApi
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.core.entities.ServerTime
import valvatra.mirandakotlin.di.components.DaggerLoadComponent
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.TranslateManager
import valvatra.mirandakotlin.utils.DateUtil

class LoginWorkManager(context: Context, params: WorkerParameters) : Worker(context, params) {
    companion object {
        private const val TAG = "LoginWorkManager"
    }

    @Inject
    lateinit var driverApi: DriverApi
    @Inject
    lateinit var mirandaApi: MirandaApi
    @Inject
    lateinit var localStorage: LocalStorageImpl
    @Inject
    lateinit var networkFacade: MirandaNetworkFacadeImpl

    private val disposables = CompositeDisposable()

    /**
     * Injection has to run here, before doWork, so that the lateinit fields are set by the time
     * the chain starts.
     */
    init {
        DaggerLoadComponent.builder()
            .appComponent(MirandaApplication.graph)
            .apiDataModule(ApiDataModule())
            .apiModule(ApiModule())
            .build()
            .inject(this)
    }

    override fun doWork(): Result {
        // Server time, then startup, then localization; each step runs regardless of the previous one's outcome
        getServerTime {
            makeStartup {
                getLocalization {
                    // Only reached after the localization step has finished or been skipped, so
                    // clearing disposes subscriptions that are already complete.
                    disposables.clear()
                }
            }
        }
        // Returned right after the first request is subscribed; the remaining steps keep running
        // on io threads after doWork returns.
        return Result.success()
    }

    private fun makeStartup(onReceived: (() -> Unit)? = null) {
        val disposable = networkFacade.makeStartup()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                {
                    Log.d(TAG, "makeStartup: SUCCESS")
                    onReceived?.invoke()
                },
                {
                    Log.e(TAG, "makeStartup: $it")
                    onReceived?.invoke()
                }
            )
        disposables.add(disposable)
    }

    private fun getLocalization(onReceived: (() -> Unit)? = null) {
        // A null service id becomes empty, which skips the request but still calls onReceived, so
        // the chain still reaches its end.
        val serviceId = localStorage.serviceId.orEmpty()
        if (serviceId.isNotEmpty()) {
            val disposable = mirandaApi.getLocalization(TranslateManager.appLocale, serviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    {
                        Log.d(TAG, "getLocalization: SUCCESS")
                        // The translations are saved before the callback runs, so they are stored
                        // by the time the chain clears its disposables.
                        TranslateManagerImpl.saveLocalization(localStorage, it)
                        onReceived?.invoke()
                    },
                    {
                        Log.e(TAG, "getLocalization: $it")
                        onReceived?.invoke()
                    }
                )
            disposables.add(disposable)
        } else {
            onReceived?.invoke()
        }
    }

    private fun getServerTime(onReceived: (() -> Unit)? = null) {
        val disposable = driverApi.time()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                {
                    // The response data is cast to ServerTime, and its timestamp becomes the
                    // shared DateUtil.serverTime value.
                    DateUtil.serverTime = (it.data as ServerTime).timestamp
                    Log.d(TAG, "getServerTime: SUCCESS")
                    onReceived?.invoke()
                },
                {
                    Log.e(TAG, "getServerTime: $it")
                    onReceived?.invoke()
                }
            )
        disposables.add(disposable)
    }
}
