/*
 * Shows the order list for a ride type and reacts to clicks, location updates and the sector
 * filter switch. onSetUpOrdersList picks the source from the ETHER filter interactor or from the
 * trips repository, passes the list to OrdersView and reports a count through sendCount. Enabling
 * or disabling the sector filter runs on the server through SectorInteractor, and the result is
 * shown in the view and copied into the localStorage templates. Asynchronous calls are added to
 * disposables, which onDestroy releases.
 */
package valvatra.mirandakotlin.ui.orders.item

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
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.extensions.writeCellIdsToTemplates
import valvatra.mirandakotlin.core.getways.MirandaFacade
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor
import valvatra.mirandakotlin.core.interactors.utax.SectorInteractor
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.ui.dashboard.rides.RideListActivity.RideType

class OrdersPresenterImpl(
    val view: OrdersView,
    val sharedPreferences: SharedPreferences,
    val localStorage: LocalStorageImpl,
    val translateManager: TranslateManagerImpl,
    val mirandaFacade: MirandaFacade,
    val repository: TripRequestsRepository,
    val sectorInteractor: SectorInteractor,
    val tripRideRequestsInteractor: FilterRideRequestsInteractor
) : BasePresenter() {

    // last known location, used to refresh order distances
    var lastLocation: Location? = null
    /** receives the number of orders shown for the current list type */
    var sendCount: SendCount? = null

    var tarrifsBonusValue = 0
    var useBonusValue = false
    /**
     * When true, onSetUpOrdersList shows nothing for ETHER and sends no count, because the TRIPS
     * branch does not match either.
     */
    var driverBlocked = false
    var driverBalanceNegative = false

    var fragmentType = RideType.ETHER

    /**
     * The stored offset is in seconds and is read once, at construction; for example, 3600 becomes
     * 3600000 ms, and a missing key gives 0.
     */
    var systemTimeOffset: Long = TimeUnit.SECONDS.toMillis(sharedPreferences.getLong("system_timezone_offset", 0))
    val serverFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    val dateFormat = SimpleDateFormat("HH:mm", Locale.US)

    var fontSize = 1

    var enabledSectors: List<String> = emptyList()

    /**
     * Read again on each access; a missing or null value gives 8, and a non-numeric string makes
     * toInt throw NumberFormatException.
     */
    private val resolutionH3: Int
        get() = (sharedPreferences.getString("sending_round_resolution", "8") ?: "8").toInt()

    /**
     * Remembers the type even when no branch runs, so later calls see the latest requested type.
     */
    fun onSetUpOrdersList(type: RideType) {
        fragmentType = type
        if (type == RideType.ETHER && !driverBlocked) {
            val requests = tripRideRequestsInteractor.getAllFilteredRideRequests()

            sendCount?.sendData(fragmentType, requests.size)
            view.onRideRequests(requests)
            // Only the exact string "0" clears the local flag; a missing key reads as "" and
            // leaves the flag unchanged.
            if (sharedPreferences.getString("request_multiplier_filter_enabled", "") == "0") {
                localStorage.driverState = localStorage.driverState.copy(isSectorEnable = false)
            }

            // дернуть адаптер, чтобы обновить состояние тумблера
            view.onStateRefresh()
        } else if (fragmentType == RideType.TRIPS) {
            // Missing requests arrive later through view.loadRequests; the list shown now holds
            // only trips whose request id is not empty.
            checkForEmptyRideRequests()
            val rideRequests = repository.trips.map { it.tripRequest }.filter { it.id.isNotEmpty() }
            view.onRideRequests(rideRequests)
            // The count covers every trip, including those filtered out above, so three trips with
            // one empty request id show two rows but send 3.
            sendCount?.sendData(fragmentType, repository.trips.size)
        }

    }

    private fun checkForEmptyRideRequests() {
        // trips whose ride request has no id need their requests loaded from the server
        val rideRequests = repository.trips.map { it.tripRequest }.filter { it.id.isEmpty() }
        if (rideRequests.isNotEmpty()) {
            loadLostTrip()
        }
    }

    /** Call to view.hideLoading()
     * */
    fun hideLoading() {
        view.hideLoading()
    }

    /** User click on ride request on ether
     * */
    fun onOrderClick(rideRequest: RideRequestEntity) {
        // A ride request that already belongs to a trip is matched by requestId and opens the trip
        // screen instead of the order.
        val trip = repository.trips.firstOrNull { it.requestId == rideRequest.id }
        if (trip != null) {
            // ride request already in trip
            // open trip
            view.openApplyTrip(trip)
        } else {
            // just open ride request
            val distance = rideRequest.geography?.distToStart?.toDouble() ?: -1.0

            // The distance is -1.0 when geography or distToStart is null.
            view.openOrder(rideRequest, distance)
        }
    }

    private fun loadLostTrip() {
        // Trips load on the io scheduler and results are delivered on the main thread, where each
        // request in the response goes to the view one by one.
        disposables.add(mirandaFacade.loadTrips()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.requests.forEach { view.loadRequests(it) }

                }, {
                    // No branch updates the view, so on any error the list stays as it was.
                    if (it is ConnectException || it is SocketTimeoutException) {
                        // no internet

                    } else if (it is UnknownHostException) {
                        // no internet
                    }
                })
        )
    }

    private fun deleteOrderAndTrip(orderId: String) {
        repository.deleteTripByRequestId(orderId)
        repository.deleteRideRequest(orderId)
    }

    /**
     * Returns false when no trip matches the id.
     */
    fun getOrderHidden(id: String): Boolean {
        val trip = repository.trips.firstOrNull { it.requestId == id }
        return trip?.isHiddenMode ?: false
    }

    fun onShowUpBtn() {
        view.showUpBtn()
    }

    /**
     * The first fix is always stored; later fixes replace it only when more than 150 m away from
     * the stored one, so several small moves add up until their total passes 150 m.
     */
    fun locationChanged(location: Location) {
        if (lastLocation != null && lastLocation!!.distanceTo(location) > 150) {
            lastLocation = location
            view.updateOrdersDistances()
        }
        if (lastLocation == null) {
            lastLocation = location
            view.updateOrdersDistances()
        }
    }

    fun onHideUpBtn() {
        view.hideUpBtn()
    }

    fun onUpBtnClick() {
        view.upBtnClick()
        view.hideUpBtn()
    }

    /**
     * The check keeps dispose from running twice.
     */
    fun onDestroy() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    fun getSectorState() {
        // The filter shows as enabled only when the local flag is true and the server setting
        // equals 1; a null driverState counts as disabled.
        if (localStorage.driverState?.isSectorEnable == true && sharedPreferences.getInt("driver_app_ether_destination_filter_enabled", 0) == 1) {
            view.onSectorEnable()
        } else {
            view.onSectorDisable()
        }
    }

    fun enableSector() {
        // Sends the sectors saved by disableSector, or the stored checked templates if none were saved.
        enabledSectors = enabledSectors.ifEmpty { localStorage.templates.filter { it.checked }.map { it.id } }
        // On error the view falls back to disabled; on completion the same ids are marked checked
        // locally before the view shows enabled.
        disposables.add(sectorInteractor.enableHome(enabledSectors).unwrapRequestDataOrError().execute {
            onStart {
                view.onFilterLoading()
            }

            onError {
                view.onSectorDisable()
            }

            onComplete {

                // enabledSectors is not cleared here, so a later enable resends this same list.
                changeTemplate(enabledSectors, true)
                view.onSectorEnable()
            }
        })
    }

    /**
     * Only the server side is disabled; the local templates keep their checked flags, and an error
     * switches the view back to enabled.
     */
    fun disableSector() {
        // remember the checked sectors, then disable all sectors on server
        enabledSectors = localStorage.templates.filter { it.checked }.map { it.id }
        disposables.add(sectorInteractor.disableAllSectors().unwrapRequestDataOrError().execute {
            onStart {
                view.onFilterLoading()
            }

            onError {
                view.onSectorEnable()
            }

            onComplete {
                view.onSectorDisable()
            }
        })
    }

    /**
     * Templates whose id is in the list get the new checked value and the others stay unchanged;
     * the result is stored, then read back to write cell ids at the current resolution.
     */
    private fun changeTemplate(templatesIds: List<String>, isChecked: Boolean) {
        val templates = localStorage.templates.map {
            if (templatesIds.any { id -> id == it.id }) {
                it.copy(checked = isChecked)
            } else {
                it
            }
        }
        localStorage.templates = templates
        localStorage.templates = localStorage.templates.writeCellIdsToTemplates(resolutionH3)
    }
}
