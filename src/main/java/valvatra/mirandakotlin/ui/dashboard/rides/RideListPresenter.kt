/*
 * Shows the driver's ride list, switching between broadcast "ether" requests and the driver's own
 * trips, and pushes every result to a RideListView. Settings come from SharedPreferences and
 * LocalStorageImpl, and data comes from repository and cab-state streams. Every subscription is
 * added to the inherited disposables container, which onDestroy disposes. init makes each
 * requestsSubject emission refresh the ether count, and onSetUpOrdersList picks which list the
 * view gets. The remaining methods turn stored sector, filter, automat and indicator settings into
 * view callbacks.
 */
package valvatra.mirandakotlin.ui.dashboard.rides

import android.content.SharedPreferences
import android.location.Location
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.EtherIndicatorShow
import valvatra.mirandakotlin.core.entities.FilerScope
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.extensions.writeCellIdsToTemplates
import valvatra.mirandakotlin.core.getways.DriverCabRepository
import valvatra.mirandakotlin.core.getways.MirandaFacade
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor
import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor
import valvatra.mirandakotlin.core.interactors.utax.SectorInteractor
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.ui.dashboard.rides.RideListActivity.RideType.ETHER
import valvatra.mirandakotlin.ui.dashboard.rides.RideListActivity.RideType.TRIPS

class RideListPresenter(
    val view: RideListView,
    val sharedPreferences: SharedPreferences,
    val localStorage: LocalStorageImpl,
    val translateManager: TranslateManagerImpl,
    val mirandaFacade: MirandaFacade,
    val repository: TripRequestsRepository,
    val sectorInteractor: SectorInteractor,
    val tripRideRequestsInteractor: FilterRideRequestsInteractor,
    val driverCabRepo: DriverCabRepository,
    val paymentInteractor: PaymentInteractor,
) : BasePresenter() {

    var useBonusValue = false
    var tarrifsBonusValue = 0

    /**
     * Set by onSetUpOrdersList and decides whether the ether list or the trip list is loaded.
     */
    var fragmentType = ETHER
    /**
     * While true, choosing ETHER loads nothing and refreshes nothing.
     */
    var driverBlocked = false
    /**
     * Location at which distances were last refreshed. It stays null until the first fix arrives.
     */
    var lastLocation: Location? = null

    var driverBalanceNegative = false

    fun getFontSize(): Int {
        return sharedPreferences.getInt("FONT_SIZE", 1)
    }

    /**
     * Parsed from a string setting on each access, so a changed setting is picked up. It falls
     * back to 8 when the key is absent, and is used as the resolution for writeCellIdsToTemplates.
     */
    private val resolutionH3: Int
        get() {
            val res = sharedPreferences.getString("sending_round_resolution", "8")
            return res?.toInt() ?: 8
        }

    /**
     * The stored offset is in seconds and is converted to milliseconds once, at construction. For
     * example, 3600 becomes 3,600,000. Later changes to the setting are not seen.
     */
    var systemTimeOffset = TimeUnit.SECONDS.toMillis(sharedPreferences.getLong("system_timezone_offset", 0L))

    val dateFormat = SimpleDateFormat("HH:mm", Locale.US)


    /**
     * Each emission of requestsSubject starts a fresh filtered query, so the count follows
     * repository changes. Errors are dropped without a view update.
     */
    fun init() {
        disposables.add(repository.requestsSubject.execute {
            onNext { getFilteredRequestsSize() }
            onError { }
        })
    }

    fun getFilteredRequestsSize() {
        disposables.add(tripRideRequestsInteractor.getFiltered().execute {
            onSuccess { rideRequests ->


                when {
                    driverCabRepo.getDriverCabState().isOnline ||
                            (!driverCabRepo.getDriverCabState().isOnline
                                    && (sharedPreferences.getInt("driver_app_show_ether_offline", 0) == 1))->
                        when (rideRequests.size) {
                            0 -> {
                                view.onEtherEmpty(R.string.ether_empty)
                            }
                            else -> {
                                view.onEtherNotEmpty()
                            }
                        }
                }

                view.onEtherCount(rideRequests.size)

            }
            onError { }
        })
    }

    fun getDriverCabState() {
        disposables.add(driverCabRepo.driverCabStateSubject.execute {
            onNext { driverCabState ->
                view.onDriverState(driverCabState)
            }
        })
    }

    fun onSetUpOrdersList(type: RideListActivity.RideType) {
        fragmentType = type

        // The multiplier-filter reset and onStateRefresh run only on this ETHER path.
        if (fragmentType == ETHER && !driverBlocked) {
            getFilteredRequests()
            // The multiplier filter is cleared in both local storage and the cab state only when the
            // setting is exactly "0". A missing key reads as "" and leaves it unchanged.
            if (sharedPreferences.getString("request_multiplier_filter_enabled", "") == "0") {
                localStorage.driverState = localStorage.driverState.copy(isFilterEnable = false)
                driverCabRepo.run { updateDriverCabState(
                    getDriverCabState().copy(isFilterEnable = false)) }
            }
            view.onStateRefresh()
        } else if (fragmentType == TRIPS) {
            // Trips with an empty request id trigger a reload first. They are also dropped from
            // the list below.
            checkForEmptyRideRequests()
            // Sorting by !isCurrent puts current trips first, because false orders before true.
            // The sort is stable, so other trips keep their repository order.
            val list = repository.trips
                .sortedWith(Comparator { o1, o2 -> (!o1.isCurrent).compareTo(!o2.isCurrent) })
                .map { it.tripRequest }
                .filter { it.id.isNotEmpty() }
            view.onRideRequests(list, true)
        }
    }

    /**
     * Same visibility rule as getFilteredRequestsSize, but it also hands the list to the view with
     * the flag false. The TRIPS path passes true.
     */
    private fun getFilteredRequests() {
        disposables.add(tripRideRequestsInteractor.getFiltered().execute {
            onSuccess { rideRequests ->


                when {
                    driverCabRepo.getDriverCabState().isOnline ||
                            (!driverCabRepo.getDriverCabState().isOnline
                                    && (sharedPreferences.getInt("driver_app_show_ether_offline", 0) == 1))->
                        when (rideRequests.size) {
                            0 -> {
                                view.onEtherEmpty(R.string.ether_empty)
                            }
                            else -> {
                                view.onEtherNotEmpty()
                            }
                        }
                }

                view.onEtherCount(rideRequests.size)
                view.onRideRequests(rideRequests, false)
            }
            onError { }
        })
    }

    private fun checkForEmptyRideRequests() {
        val list = repository.trips.map { it.tripRequest }.filter { it.id.isEmpty() }
        if (list.isNotEmpty()) loadLostTrip()
    }

    fun hideLoading() {
        view.hideLoading()
    }

    fun onOrderClick(rideRequest: RideRequestEntity) {
        // A request that already has a trip opens that trip. Otherwise the order opens with its
        // start distance, or -1.0 when geography or distToStart is null.
        val trip = repository.trips.firstOrNull { it.requestId == rideRequest.id }
        if (trip != null) view.openApplyTrip(trip)
        else view.openOrder(rideRequest, rideRequest.geography?.distToStart?.toDouble() ?: -1.0)
    }

    /**
     * Trips are fetched on the io scheduler and delivered on the main thread. Each loaded request
     * is passed to the view separately.
     */
    private fun loadLostTrip() {
        disposables.add(mirandaFacade.loadTrips()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadedTrips ->
                loadedTrips.requests.forEach { view.loadRequests(it) }
            }, { error ->
                // Load errors are ignored
                when (error) {
                    is ConnectException, is SocketTimeoutException -> {
                    }
                    is UnknownHostException -> {
                    }
                    else -> {
                    }
                }
            }))
    }

    /**
     * Returns false both when no trip matches the id and when isHiddenMode is null.
     */
    fun getOrderHidden(id: String) = repository.trips.firstOrNull { it.requestId == id }?.isHiddenMode
            ?: false

    fun onShowUpBtn() {
        view.showUpBtn()
    }

    /**
     * Distances refresh on the first fix or after moving more than 150 m from the stored anchor. A
     * 100 m move leaves the anchor in place, so several small moves add up until one passes 150 m.
     */
    fun locationChanged(location: Location) {
        if (lastLocation != null && lastLocation!!.distanceTo(location) > 150) {
            lastLocation = location
            view.updateOrdersDistances()
        } else if (lastLocation == null) {
            lastLocation = location
            view.updateOrdersDistances()
        }
    }

    fun onHideUpBtn() {
        view.hideUpBtn()
    }

    fun onUpBtnClick() {
        view.upBtnClick()
        // The button is hidden after the scroll action, so the view does not need to hide it
        // itself.
        view.hideUpBtn()
    }

    fun onDestroy() {
        if (!disposables.isDisposed) disposables.dispose()
    }

    val serverFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    /**
     * Remembers the sector ids between calls. disableSector saves the checked template ids here so
     * that enableSector can send them again.
     */
    var enabledSectors = emptyList<String>()

    fun getSectorState() {
        if (localStorage.driverState.isSectorEnable == true &&
            sharedPreferences.getInt("driver_app_ether_destination_filter_enabled", 0) == 1
        )
            view.onSectorEnable()
        else view.onSectorDisable()
    }

    fun enableSector() {
        // Uses the remembered ids, or the currently checked templates when none are remembered.
        enabledSectors = enabledSectors.ifEmpty { localStorage.templates.filter { it.checked }.map { it.id } }
        disposables.add(sectorInteractor.enableHome(enabledSectors).unwrapRequestDataOrError().execute {
            onStart { view.onFilterLoading() }
            // On failure the view returns to the disabled state, matching the unchanged server
            // state.
            onError { view.onSectorDisable() }
            onComplete {
                // Templates are marked only after the server call completes.
                changeTemplate(enabledSectors)
                view.onSectorEnable()
            }
        })
    }

    fun disableSector() {
        enabledSectors = localStorage.templates.filter { it.checked }.map { it.id }
        disposables.add(sectorInteractor.disableAllSectors().unwrapRequestDataOrError().execute {
            onStart { view.onFilterLoading() }
            // On failure the view returns to the enabled state.
            onError { view.onSectorEnable() }
            onComplete { view.onSectorDisable() }
        })
    }


    /**
     * Templates whose id appears in the list are set to checked, and all others stay as they were;
     * none are unchecked. For example, with templates a (unchecked) and b (checked) and list [a],
     * both end up checked.
     */
    private fun changeTemplate(list: List<String>) {
        localStorage.templates = localStorage.templates.map {
            when (it.id) {
                list.firstOrNull { str -> str == it.id } -> it.copy(checked = true)
                else -> it
            }
        }
        // Cell ids are rewritten after the checked flags change, at the resolution from
        // resolutionH3.
        localStorage.templates = localStorage.templates.writeCellIdsToTemplates(resolutionH3)

    }

    fun onResume() {
        checkActiveFilters()
    }

    private fun checkActiveFilters() {
        // Only active filters are counted, separately for each scope.
        val automatFiltersCount = localStorage.filterOrders.count { it.isActive && it.scope == FilerScope.AUTOMAT }
        val etherFiltersCount = localStorage.filterOrders.count { it.isActive && it.scope == FilerScope.ETHER }

        view.onAutomatAndEtherFilterCount(automatFiltersCount, etherFiltersCount)
    }

    fun getAutomatStatus() {

        // Simple mode set to 1 takes priority whatever automat_enabled holds. Automat on with
        // simple mode off gives the magnet settings, and every other case gives the driver
        // settings.
        if(sharedPreferences.getInt("automat_enabled", 0) == 1 &&
            sharedPreferences.getInt("automat_simple_mode_enabled", 0) == 0){
            view.onMagnetSettings()
        }
        else if(sharedPreferences.getInt("automat_simple_mode_enabled", 0) == 1){
            view.onMagnetSimpleSettings()
        }
        else view.onDriverSettingsSettings()
    }

    fun enableShowingKmCost(){
        localStorage.etherIndicatorTypeShow = EtherIndicatorShow.KM_COST
    }

    fun enableShowingDistanceToClient(){
        localStorage.etherIndicatorTypeShow = EtherIndicatorShow.DISTANCE_TO_CLIENT
    }


    /**
     * The stored indicator changes only when exactly one of the two flags is "1". If both are "1"
     * or both are "0", the current value is kept. With both keys absent, the defaults "0" and "1"
     * select KM_COST.
     */
    fun initIndicatorState(){
        val isOrderArrivalDistEnabled = sharedPreferences.getString("driver_app_ether_show_arrival_distance", "0")
        val isCostPerKmEnabled = sharedPreferences.getString("driver_app_show_cost_per_km", "1")

        if(isOrderArrivalDistEnabled == "1" && isCostPerKmEnabled == "0"){
            localStorage.etherIndicatorTypeShow = EtherIndicatorShow.DISTANCE_TO_CLIENT
        }else if(isCostPerKmEnabled == "1" &&  isOrderArrivalDistEnabled== "0"){
            localStorage.etherIndicatorTypeShow = EtherIndicatorShow.KM_COST
        }

        view.onIndicatorState()
    }

}
