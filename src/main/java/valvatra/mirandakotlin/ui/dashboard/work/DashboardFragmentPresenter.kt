package valvatra.mirandakotlin.ui.dashboard.work

import android.os.Handler
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import valvatra.data.internal.EstimateFacadeImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusSelected
import valvatra.mirandakotlin.core.RadiusType
import valvatra.mirandakotlin.core.entities.FilerScope
import valvatra.mirandakotlin.core.entities.FilterOrder
import valvatra.mirandakotlin.core.entities.FilterSimpleRequest
import valvatra.mirandakotlin.core.entities.SimpleModeState
import valvatra.mirandakotlin.core.extensions.isGroupIndividualRadius
import valvatra.mirandakotlin.core.getways.DriverCabRepository
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.TranslateManager
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.utils.RxEvents

/**
 * Presenter of the work dashboard: online switch, magnet and automat radius, heat map, trips and
 * order counts. The result handlers live in the small classes of this package.
 */
class DashboardFragmentPresenter internal constructor(
    val appEvents: AppEvents,
    val localStorage: LocalStorage,
    private val estimateFacade: EstimateFacadeImpl,
    private val facade: MirandaNetworkFacadeImpl,
    val sharedPref: SharedPrefManager,
    private val repository: TripRequestsRepository,
    val driverCabRepo: DriverCabRepository,
    val translateManager: TranslateManager,
    private val filterInteractor: FilterRideRequestsInteractor
) : BasePresenter() {

    companion object {
        /**
         * The simple mode of the first cab state seen in this process.
         */
        var simpleMode: SimpleModeState? = null
    }

    var view: WorkView? = null

    /**
     * A missing setting means the Google map; any other value selects OSM.
     */
    var useGoogleMap: Boolean = true

    /**
     * Kept apart from disposables, so heat-map polling and the home status stop on pause while the
     * rest keeps running.
     */
    private val hotMapDisposables = CompositeDisposable()

    fun init(view: WorkView) {
        this.view = view
        useGoogleMap = sharedPref.getString("driver_app_display_map_driver", "google") == "google"
        if (useGoogleMap) view.onGoogleMapInit() else view.onOsmMapInit()

        disposables.add(driverCabRepo.driverCabStateSubject.execute(DriverCabStateObserver(view)))
        disposables.add(repository.tripsBehaviorSubject.execute(TripsObserver(view, this)))
        disposables.add(
            repository.requestsSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InitRequestsHandler(this), InitRequestsIgnoreError)
        )
        getAutomatState()
        if (localStorage.withdrawalRedirects.isNotEmpty()) {
            view.showUnreadWithdrawalRedirects(localStorage.withdrawalRedirects)
        }
    }

    /**
     * Simple mode wins over the automat; without either the magnet opens the driver settings.
     */
    fun getAutomatState() {
        val isAutomat = sharedPref.getInteger("automat_enabled") == 1
        val isSimple = sharedPref.getInteger("automat_simple_mode_enabled") == 1
        when {
            isSimple -> {
                view?.onAutomatWithMagnetSimple()
                view?.showFilterRadius(localStorage.simpleAutomatFilter, true)
            }
            isAutomat -> view?.onMagnetAutocapture()
            else -> view?.onMagnetWithoutAutocapture()
        }
        if (isAutomat && !isSimple) {
            if (localStorage.filterOrders.any { it.isActive && it.scope == FilerScope.AUTOMAT }) {
                view?.onFiltersEnabled()
                view?.onAutoEnable()
            } else {
                view?.onFiltersDisabled()
                view?.onAutoDisable()
            }
        }
    }

    /**
     * After going online in simple mode the driver picks the work mode, unless the automat is
     * already sending.
     */
    fun checkSimpleAutomatState() {
        if (sharedPref.getInteger("automat_simple_mode_enabled") != 1) return
        val mode = driverCabRepo.getDriverCabState().automatSimpleMode ?: simpleMode
        if (mode != SimpleModeState.AUTOMAT_SENDING && mode != SimpleModeState.LOCKED) {
            view?.openSelectWorkMode()
        }
    }

    fun setLocalDriverOnlineStatus(isOnline: Boolean) {
        localStorage.isOnline = isOnline
        driverCabRepo.updateDriverCabState(driverCabRepo.getDriverCabState().copy(isOnline = isOnline))
    }

    fun enableOnline(latitude: Double, longitude: Double) {
        disposables.add(
            facade.enableWork(latitude, longitude).execute {
                onStart(EnableOnlineProgressAction(this@DashboardFragmentPresenter))
                onComplete(EnableOnlineSuccessAction(this@DashboardFragmentPresenter))
                onError(EnableOnlineErrorHandler(this@DashboardFragmentPresenter))
            }
        )
    }

    fun disableOnline() {
        disposables.add(
            facade.pauseWork().execute {
                onComplete(PauseOnlineAction(this@DashboardFragmentPresenter))
                onError(DisableOnlineErrorHandler(this@DashboardFragmentPresenter))
            }
        )
    }

    /**
     * The count follows the same filters as the order list.
     */
    fun getFilteredRequestsSize() {
        disposables.add(
            filterInteractor.getFiltered()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FilteredRequestsSizeHandler(this), FilteredRequestsSizeIgnoreError)
        )
    }

    /**
     * Individual krings need the setting and an own car. A skill group without individual radius
     * shows the default size.
     */
    fun getRadiusOptions() {
        if (sharedPref.getString("sending_round_individual_kring_enabled", "0") == "1" && !localStorage.isCompanyVehicle) {
            view?.onRadiusOptionsEnabled()
            val checked = localStorage.radiusList2.find { it.status == RadiusSelected.CHECKED }
            if (checked != null && isIndividualRadiusAllowed()) view?.updateRadius(checked) else showDefaultKringValue()
        } else {
            view?.onRadiusOptionsDisabled()
        }
    }

    /**
     * Simple mode shows the automat radius of the saved filter (fetched and stored first while none
     * is stored); otherwise the magnet radius list, locked while the skill group forbids an own radius.
     */
    fun onRadiusClick() {
        if (sharedPref.getInteger("automat_simple_mode_enabled") == 1) {
            val filter: FilterOrder? = localStorage.simpleAutomatFilter
            if (filter != null) view?.showAutomatRadius(filter.radius) else disposables.add(facade.getSimpleFilter().execute {
                onSuccess { localStorage.simpleAutomatFilter = it; view?.showAutomatRadius(it.radius) }
            })
            return
        }
        val radiusList = localStorage.radiusList2
        if (radiusList.isEmpty()) return
        val isAllowed = isIndividualRadiusAllowed()
        view?.showMagnetRadiusList(radiusList, isAllowed)
        if (!isAllowed) {
            view?.showNotAvailableRadius(
                if (localStorage.skill?.isActivated == true) R.string.increase_skill else R.string.after_skill_activation
            )
        }
    }

    private fun isIndividualRadiusAllowed(): Boolean =
        sharedPref.getString("driver_skill_enabled", "0") != "1" ||
            localStorage.skill?.isGroupIndividualRadius(localStorage.skillGroups) == true

    private fun showDefaultKringValue() {
        view?.updateRadius(
            RadiusEntity(
                type = RadiusType.STANDART,
                value = sharedPref.getString("sending_round_individual_kring_default_size", "0").toIntOrNull() ?: 0,
                distance = sharedPref.getFloat("sending_round_individual_kring_default_distance", 0.0f).toDouble()
            )
        )
    }

    /**
     * Called from a timer thread, so the request starts on the main thread.
     */
    fun setRadius(radiusEntity: RadiusEntity) {
        Handler(Looper.getMainLooper()).post { updateMagnetRadius(radiusEntity) }
    }

    fun updateMagnetRadius(radiusEntity: RadiusEntity) {
        disposables.add(
            facade.updateRadius(radiusEntity).execute {
                onStart(UpdateMagnetRadiusStart(this@DashboardFragmentPresenter))
                onComplete(UpdateMagnetRadiusSave(this@DashboardFragmentPresenter, radiusEntity))
                onError(UpdateMagnetRadiusError(this@DashboardFragmentPresenter))
            }
        )
    }

    /**
     * Called from a timer thread, so the request starts on the main thread.
     */
    fun setAutomatRadius(radius: Int) {
        Handler(Looper.getMainLooper()).post { onChangeAutomatRadius(radius) }
    }

    /**
     * Saves the simple filter with the new radius and everything else unchanged. Without a stored
     * simple filter nothing is sent.
     */
    fun onChangeAutomatRadius(radius: Int) {
        val filter = localStorage.simpleAutomatFilter ?: return
        val request = FilterSimpleRequest(
            radius,
            filter.isBaseCostEnabled,
            filter.baseCost,
            filter.isCostPerKmEnabled,
            filter.costPerKm,
            filter.isDestinationEnabled,
            filter.destinations.map { it.id }
        )
        disposables.add(
            facade.saveSimpleFilter(request).execute {
                onStart(ChangeAutomatRadiusStart(this@DashboardFragmentPresenter))
                onSuccess(ChangeAutomatRadiusSuccess(this@DashboardFragmentPresenter))
                onError(ChangeAutomatRadiusError(this@DashboardFragmentPresenter, filter))
            }
        )
    }

    /**
     * Polls every 60 s; the first request waits out the rest of the minute since the last one,
     * except right after login.
     */
    fun getHeatMap() {
        val taxiService = localStorage.serviceId ?: ""
        if (taxiService.isEmpty()) return
        val sinceLast = TimeUnit.MILLISECONDS.toSeconds(localStorage.isHotMapLoad?.timeStamp ?: 0L)
        val delay = if (localStorage.isLoginLaunch) {
            localStorage.isLoginLaunch = false
            0L
        } else if (sinceLast >= 60) 0L else 60 - sinceLast
        hotMapDisposables.add(
            Observable.interval(delay, 60, TimeUnit.SECONDS)
                .flatMap { requestHeatMap(taxiService) }
                .retryWhen { errors -> errors.delay(60, TimeUnit.SECONDS) }
                .execute(HeatMapObserver)
        )
    }

    private fun requestHeatMap(taxiService: String): Observable<Unit> =
        estimateFacade.getHeatMap(taxiService)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                localStorage.isHotMapLoad = LocalStorage.ExpirableValue(it, timeStamp = System.currentTimeMillis())
                view?.onMap(it)
                Unit
            }
            .onErrorReturn { Unit }

    /**
     * Drops the running poll first, so two intervals never run at once.
     */
    fun getHotMapState() {
        hotMapDisposables.clear()
        getHeatMap()
    }

    fun setUpMap(isCenter: Boolean) {
        if (useGoogleMap) view?.onGoogleSetUpMap(isCenter) else view?.onOsmSetUpMap(isCenter)
    }

    fun setDriverLocation(isCenter: Boolean) {
        if (useGoogleMap) view?.onGoogleDriverLocation(isCenter) else view?.onOsmDriverLocation(isCenter)
    }

    /**
     * A stored balance of -1000 means none is known and never warns.
     */
    private fun getBalance() {
        if (localStorage.isCompanyVehicle) return
        val balance = sharedPref.getFloat("BALANCE", -1000.0f)
        view?.onBalanceWarning(!(localStorage.recommenedBalance > balance && balance != -1000.0f))
    }

    fun onResume() {
        hotMapDisposables.add(
            RxEvents.subscribeBackHome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HomeStatusHandler(this), {})
        )
        getBalance()
        getFilteredRequestsSize()
        getHeatMap()
    }

    fun onPause() {
        hotMapDisposables.clear()
    }

    fun onDestroy() {
        view = null
        disposables.clear()
        hotMapDisposables.clear()
    }
}
