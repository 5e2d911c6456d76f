/*
 * A WorkManager worker that injects DriverApi from a load component built on the application
 * graph, then fetches the server time once and stores its timestamp in DateUtil.serverTime. The
 * request runs on io threads, and doWork returns success at once without waiting for it. Both the
 * success and the error callback clear the disposable container when the request ends.
 */
package valvatra.mirandakotlin.services.load

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import valvatra.data.di.ApiDataModule
import valvatra.data.internal.DriverApi
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.core.entities.ServerTime
import valvatra.mirandakotlin.di.components.DaggerLoadComponent
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.utils.DateUtil

class StartWorkManager(context: Context, params: WorkerParameters) : Worker(context, params) {
    companion object {
        private const val TAG = "StartWorkManager"
    }

    @Inject
    lateinit var driverApi: DriverApi

    private val disposables = CompositeDisposable()

    /**
     * Injection has to run before doWork reads the lateinit driverApi.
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
        // The callback runs after either a success or an error, so the container is cleared in
        // both cases.
        getServerTime {
            disposables.clear()
        }
        return Result.success()
    }

    private fun getServerTime(onReceived: (() -> Unit)? = null) {
        val disposable = driverApi.time()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                {
                    // The data is cast to ServerTime before its timestamp is copied into the
                    // shared DateUtil.serverTime.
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
