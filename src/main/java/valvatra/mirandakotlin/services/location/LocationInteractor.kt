/*
 * Declares the contract between a caller and LocationInteractorImpl. The caller drives the socket,
 * location fixes, trips, ride requests and offers through the methods. It gets results back
 * through the nested LocationCallback, which the implementation calls from REST responses, socket
 * events and request filtering. connectSocket has to run before the methods that send over the
 * socket. onDestroy ends all further work.
 */
package valvatra.mirandakotlin.services.location

import android.location.Location
import com.google.gson.JsonObject
import com.neovisionaries.ws.client.WebSocketException
import valvatra.mirandakotlin.core.DriverEntity
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.requests.TripEntity
import java.io.IOException

interface LocationInteractor {
    /**
     * The caller supplies this receiver. In LocationInteractorImpl most methods are called on the
     * main thread, but onSocketMessage arrives on the socket library's thread.
     */
    interface LocationCallback {
        fun onSoundVolumeLoaded(volume: Float)
        fun deleteAutomatPush(tripId: String)
        fun onDistanceToOfferCalculated(distance: Double, offer: RideRequestEntity)
        fun onSocketReconnectTicked(remaining: Long)
        fun onSocketStateChanged(isSocketConnected: Boolean)
        fun onDriverState()
        fun onBulkLoaded()
        fun onSocketConnected()
        fun onTripPlainId(tripId: String, orderId: String, tripStatus: String)
        fun onBillUpdated(bill: BillEntity)
        fun onTokenFailure()
        fun onFilterOrderAdded()
        fun onReceiptList(list: ArrayList<BillEntity>)
        fun onSystemOffsetChanged(systemOffset: Long)
        fun onTripStageCallback(tripId: String)
        fun showPushAutomatTrip(tripId: String)
        fun onSettingsUpdated()
        fun onDriverInfoLoaded(driver: DriverEntity)
        fun onDistanceToOfferError(rideRequest: RideRequestEntity)
        fun onOnlineEnabled(online: Boolean)
        fun onTripUpdated(tripId: String)
        /**
         * Receives the text "null" when the server data carried no counter.
         */
        fun onMagnetCounter(counter: String?)
        fun onSoundMagnetVolumeLoaded(volume: Float)
        fun onMagnetDistanceLoaded(distanceInMeters: Int)
        fun onSoundOrderVolumeLoaded(volume: Float)
        fun onTripsUpdated()
        fun onSocketMessage(message: String)
    }

    fun setProposalOrder(orderId: String, isProposalOrder: Boolean)
    fun updateObject(request: RideRequestEntity)
    fun onStartTrip()
    fun confirmOfferReceived(offerId: String)
    fun onApplyOffer(id: String)
    fun dispatcherMessageReceived(messageId: String)
    fun messageSeen(messageId: String)
    fun deleteOrder(requestId: String)
    /**
     * The exceptions are declared so that Java callers must handle them; LocationInteractorImpl
     * catches socket creation errors itself.
     */
    @Throws(IOException::class, WebSocketException::class)
    fun connectSocket()
    fun onDestroy()
    fun getSoundVolume()
    /**
     * With previousLocation left null, the implementation sends the fix's own bearing instead of a
     * bearing computed from the previous fix.
     */
    fun onLocationData(location: Location, previousLocation: Location? = null)
    fun recalculateDistancesTripsAndRideRequests()
    fun deleteObject(id: String)
    fun saveTripList(tripList: List<TripEntity>)
    fun sendAnalytics(analytics: JsonObject)
    fun saveBalance(balance: Float?)
    fun getMagnetDistance()
    fun saveDriverData(
        firstName: String?, lastName: String?, driverId: String?, callsign: String?, serviceId: String?,
        isHiddenModeEnabled: Boolean?, isSendingQueueMuted: Boolean?, driverEntity: DriverEntity?
    )
    fun checkSocketConnection()
    fun saveCity(cityKey: String?)
    fun onGetOrders()
    fun saveMagnetCounter(it: JsonObject?)
    fun saveObject(rideRequest: RideRequestEntity, active: Boolean)
    /**
     * In LocationInteractorImpl only id 0 triggers onBulkLoaded; any other id saves the request
     * without a callback.
     */
    fun saveBulkObjectWithCalculatedDistance(order: RideRequestEntity, id: Long)
    fun setActive(requestId: String)
    fun onSaveObjectWithFilterRecognition(order: RideRequestEntity, isActive: Boolean)
    fun onCancelOffer(id: String)
}
