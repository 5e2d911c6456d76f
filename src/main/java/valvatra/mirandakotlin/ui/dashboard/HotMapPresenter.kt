/*
 * Drives a dashboard map screen. It polls a heat map once a minute through the estimate facade,
 * caches each result in local storage and pushes it to the attached view, and routes map setup
 * calls to the Google or OSM variant chosen from shared preferences. It also takes the driver
 * offline through the API, derives balance warnings and radius options from stored settings, and
 * reacts to back-home events. A view must be set through init or attachView before results reach
 * it, since every view call is null-safe. Polling lives in hotMapdisposables and everything else
 * in the base presenter's disposables, so onPause, onResume and onDestroy can stop and restart
 * them separately.
 */
package valvatra.mirandakotlin.ui.dashboard

import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import valvatra.data.internal.EstimateFacadeImpl
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusSelected
import valvatra.mirandakotlin.core.RadiusType
import valvatra.mirandakotlin.core.extensions.isGroupIndividualRadius
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.utils.RxEvents

class HotMapPresenter @Inject internal constructor(
    val appEvents: AppEvents,
    val localStorage: LocalStorage,
    private val estimateFacade:EstimateFacadeImpl,
    val mirandaApi: MirandaApi,
    val sharedPreferences: SharedPreferences
) : BasePresenter(), AppEvents.Listener {
    /**
     * Nullable so that calls made before a view is attached do nothing.
     */
    private var view: HotMapView? = null
    /**
     * Holds only the heat map poller, so it can be cleared without touching the other
     * subscriptions.
     */
    val hotMapdisposables = CompositeDisposable()
    /**
     * Kept apart so onPause can remove just the back-home subscription from disposables.
     */
    private var homeStatusDisposable: Disposable? = null
    var inNewMagnetEnabled = 0
    var useGoogleMap: Boolean= true

    fun init(view: HotMapView) {
        this.view = view
        // Google is used only when the stored value is exactly "google", and a missing key also
        // defaults to "google".
        useGoogleMap = sharedPreferences.getString("driver_app_display_map_driver", "google") == "google"

    }

    fun getHeatMap() {
        (localStorage.serviceId ?: "").let { taxiService ->
            if (taxiService.isNotEmpty()) {
                // Reads the cached timestamp in seconds, or 0 when nothing is cached.
                val durationFromCacheToRequestEnd =
                    TimeUnit.MILLISECONDS.toSeconds(localStorage.isHotMapLoad?.timeStamp ?: 0L)

                // Values of 60 or more give no delay, and smaller values wait out the rest of the
                // minute. For example, 45 gives 15 seconds and 0 gives 60.
                val delay =
                    if (durationFromCacheToRequestEnd >= 60) 0L else 60 - durationFromCacheToRequestEnd

                // The initial delay is worked out once per call. The first tick comes after that
                // delay, then one every 60 seconds, and each tick runs one request.
                hotMapdisposables.add(Observable.interval(
                        if (localStorage.isLoginLaunch) {
                            // The flag is reset here, so only the first poll after login fires
                            // immediately.
                            localStorage.isLoginLaunch = false
                            0L
                        } else {
                            delay
                        },
                        60, TimeUnit.SECONDS
                    ).flatMap {
                        // After any error, retryWhen resubscribes the whole interval 60 seconds
                        // later, using the initial delay chosen when getHeatMap was called.
                        requestHeatMap(taxiService)
                    }.retryWhen { errors ->
                        errors.delay(60, TimeUnit.SECONDS)
                    }.execute {
                        // The handlers are empty because results are delivered to the view inside
                        // requestHeatMap.
                        onError { }
                        onComplete {  }
                        onNext {  }
                    }
                )
            }
        }
    }

    private fun requestHeatMap(taxiService: String): Observable<Unit> {
        return estimateFacade.getHeatMap(taxiService)
            .map {
                // The result is cached before the view sees it, so later calls to getHeatMap base
                // their delay on it.
                localStorage.isHotMapLoad = LocalStorage.ExpirableValue(it)
                view?.onMap(it)
                Unit
            }.onErrorReturn {
                // Errors are swallowed so the periodic polling keeps running
                when (it) {
                    is ConnectException -> {
                    }
                    is SocketTimeoutException -> {
                    }
                    is UnknownHostException -> {
                    }
                    else -> {
                    }
                }
                // On a failure the cache and the view are left untouched, and the error is
                // replaced by a single empty item.
                emptyList<Any>()
            }
    }

    fun getHotMapState() {
       // Clears first so that restarting never leaves two pollers running.
       hotMapdisposables.clear()
       getHeatMap()
    }

    fun getMagnetOption() {
        // Set to 0 when the preference is absent.
        inNewMagnetEnabled =
            sharedPreferences.getInt("sending_round_enabled", 0)
    }

    fun getStatusDriver() {
        view?.onStatusDriver(localStorage.isOnline)
    }

    fun disableOnline() {
        // onlineButtonState is true only while the request is in flight. Both outcomes reset it,
        // but only success clears isOnline.
        disposables.add(
            mirandaApi.disableWork().execute {
                onStart {
                    localStorage.onlineButtonState = true
                    view?.onProcessDisableWork()
                }
                onComplete {
                    localStorage.onlineButtonState = false
                    localStorage.isOnline = false
                    view?.hideDisableOnline()
                }
                onError {
                    localStorage.onlineButtonState = false
                    view?.onErrorDisableOnline()
                }
            })
            }

    fun getMapOption() {
       if(useGoogleMap) view?.onGoogleMapInit() else view?.onOsmMapInit()
    }

    fun setDriverLocation(isCenter: Boolean) {
        if(useGoogleMap) view?.onGoogleDriverLocation(isCenter) else view?.onOsmDriverLocation(isCenter)
    }

    fun setUpMap(isCenter: Boolean) {
        if(useGoogleMap) view?.onGoogleSetUpMap(isCenter) else view?.onOsmSetUpMap(isCenter)
    }
   /**
    * Stops polling and drops the back-home listener. CompositeDisposable.remove also disposes it.
    */
   fun onPause() {
        hotMapdisposables.clear()
        homeStatusDisposable?.let { disposables.remove(it) }
        homeStatusDisposable = null
    }

   fun onDestroy() {
        disposables.clear()
        hotMapdisposables.clear()
    }

   /**
    * Restarts what onPause stopped.
    */
   fun onResume() {
       getHomeStatus()
       getHeatMap()
   }


    fun getBalance() {
        if (!localStorage.isCompanyVehicle) {
            val minusBalance = sharedPreferences.getFloat("BALANCE", -1000.0f)
            // -1000.0f marks a missing stored balance, which never shows the warning. It is
            // shown only when a balance is stored and recommenedBalance exceeds it.
            if (localStorage.recommenedBalance > minusBalance && minusBalance != -1000.0f) {
                view?.onBalanceWarning(false)
            } else view?.onBalanceWarning(true)
        }
    }

    fun attachView(hotMapView: HotMapView) {
        this.view = hotMapView
    }

    fun getRadiusOptions() {
        if (sharedPreferences.getString("sending_round_individual_kring_enabled", "0") == "1"
            && !localStorage.isCompanyVehicle
        ) {
            // Options are offered only when the preference is "1" and the vehicle is not a company
            // vehicle.
            view?.onRadiusOptionsEnabled()
           // With the skill feature on, a null skill or a skill not in a group individual radius
           // uses the default. Otherwise the first CHECKED entry in radiusList2 is used, and the
           // default is used when there is none.
           if(  sharedPreferences.getString("driver_skill_enabled", "0") == "1" &&
                localStorage.skill?.isGroupIndividualRadius(localStorage.skillGroups) != true){
               showDefaultKringValue()
            }else localStorage.radiusList2.find { isDefaultRing -> isDefaultRing.status == RadiusSelected.CHECKED }?.let {
                 view?.updateRadius(it) ?: showDefaultKringValue()
            } ?: showDefaultKringValue()
        } else {
            view?.onRadiusOptionsDisabled()
        }
    }

    /**
     * The size is parsed with toInt, so a non-numeric stored value throws. A missing distance
     * gives 0.0.
     */
    private fun showDefaultKringValue() {
        view?.let { view ->
            val defaultRadius = RadiusEntity(
                type = RadiusType.STANDART,
                value = ( sharedPreferences.getString(
                    "sending_round_individual_kring_default_size",
                    "0"
                )
                    ?: "1")
                    .toInt(),
                distance = ( sharedPreferences.getFloat(
                    "sending_round_individual_kring_default_distance",
                    0.0f
                )).toDouble()
            )
            view.updateRadius(defaultRadius)
        }
    }

    private fun getHomeStatus() {
        disposables.add(
            RxEvents.subscribeBackHome().execute {
                onNext {
                    // A true event shows sectors for only the checked templates, and a false event
                    // hides the home ring.
                    if (it) view?.showSectors(template = localStorage.templates.filter { marker ->
                        marker.checked
                    }) else {
                        view?.hideHomeKring()
                    }
                }
            }.also { homeStatusDisposable = it }
        )
    }

}
