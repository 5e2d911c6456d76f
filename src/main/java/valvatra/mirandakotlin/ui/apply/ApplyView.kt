/*
 * Declares the callbacks through which the apply screen's presenter drives the screen: progress
 * and error states, address and option lists, trip stage containers, timers, distance to the
 * client, dialogs for calls, cancellation and confirmation, and navigation to the map, navigator
 * and bill screens. The interface holds no state; each method is a one-way command returning Unit,
 * and only showConfirmOrder declares a checked ParseException.
 */
package valvatra.mirandakotlin.ui.apply

import java.text.ParseException

import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.core.entities.requests.TripEntity
import valvatra.mirandakotlin.core.entities.requests.WaypointEntity

import org.osmdroid.util.GeoPoint

interface ApplyView {
    //process view
    fun initInProgress()
    fun initCompleted()

    /**
     * Two overloads report errors: this one takes a message text that may be null, while the
     * variant below takes an Int value.
     */
    fun onError(internetError: String?)
    fun onRequestIncomplete()
    fun onRequestIsIntercity()
    fun onRequestIsCardPayment()
    fun onError(internetError: Int)
    fun onIncityTripNotClosed()

    fun onFirstAddresses(addresses: List<WaypointEntity>)
    fun onDriverSettingsSettings()
    fun onAddresses(waypoints: List<WaypointEntity>)
    fun onInterCity(intercity: Boolean)
    fun onTooFarStartPoint()
    fun onInCity(byTheCity: Boolean)
    fun onTripRideRequestRestored(trip: TripEntity)
    fun onUpOptionsRecyclerView(services: List<String>)
    fun onSendStatus()
    fun onTrip(tripEntity: TripEntity)

    fun callDisp()
    fun orderRejected(reason: String)
    fun optionsClick()
    fun onConfirmedOrder()
    fun checkIfDriverIsNotMoving()

    fun callClient()
    fun setTimerText(type: Int)
    fun onRatingView(driverState: DriverCabState)
    fun onUpCashless(isVisible: Boolean)
    /**
     * The send methods each take a trip id and an order id, naming the trip and order that the
     * status update concerns.
     */
    fun sendStartPlain(tripId: String, orderId: String)
    fun sendPausePlain(tripId: String, orderId: String)
    fun openNavigator(lat: Double, lng: Double)
    fun showAutoCall()
    fun showDispCall(phones: String?)
    fun openMapActivity(route: ArrayList<GeoPoint>)
    fun setTimerValue(value: String)
    fun setUpTimer(time: Long, type: Int)

    fun onMagnetSettings()
    fun onDistanceOver(isOver: Boolean)

    fun setMapRoute(route: ArrayList<GeoPoint>)
    fun checkSocketConnection()

    fun getLastLocation()
    fun closeOrder()
    fun setCarType(productType: String)

    fun setPreorder(preorder: String)
    fun onPlainButtonIcon(inRoute: Int)
    fun removeTimerCallbacks()
    fun setSupplyDistance(distance: String)

    fun setUpPlainBeforeTrip()
    fun onCanceledTrip()
    fun hideApplyWaitingBtn()

    fun showMessage(message: String)
    fun hideWholeProgressBar()
    fun setComment(comment: String)
    fun showCancelOrderDialog()
    fun alphaCancelBtn()
    fun orderUpdated()
    fun bonusLimitChanged()
    fun sendCancelOrder(tripId: String, orderId: String)

    fun showCallDialog(phones: String?, autoCall: Boolean, id: String)
    fun onPath(path: ArrayList<GeoPoint>)
    fun onTheme(theme: Int)
    fun sendMeet(tripId: String, orderId: String)
    fun sendFinish(tripId: String, orderId: String)
    fun sendArrived(tripId: String, orderId: String)
    fun hideDistanceToClient()
    /**
     * Can throw ParseException.
     */
    @Throws(ParseException::class)
    fun showConfirmOrder(trip: TripEntity)
    fun showPaymentPreload()
    fun setCancelDialogType(type: Int)
    /**
     * Loading indicators come in show and hide pairs, with a separate pair for the cancel action,
     * so each show call has a hide counterpart.
     */
    fun showLoadingCircle()
    fun hideLoadingCircle()
    fun showCancelLoadingCircle()
    fun hideCancelLoadingCircle()
    fun showDistanceToClient()
    fun showCallDispatcherDialog(message: String?)
    fun updateDistanceToClient(distance: Double)
    fun hideComment()
    fun hidePlainBtn()
    fun hidePreorder()
    fun showComment()
    fun hideAutoCall()
    fun openBillActivity(bill: BillEntity, tripId: String)
    fun setUpDepartureContainer(departureTime: String)
    fun setUpArrivedContainer(readyTime: String)
    fun setUpTripStartedContainer(startedTime: String)
    fun setUpFinishedContainer(endTime: String)
    fun setUpApplyBtn()
    fun setUpCancelBtn()
    fun setUpPlainBtn(type: Int)
}
