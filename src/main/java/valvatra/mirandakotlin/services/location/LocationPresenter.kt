/*
 * Declares the operations a location presenter exposes: socket connection and checks, location
 * updates, offer accept, cancel and confirm, trip start and pausing checks, message
 * acknowledgements, sound volumes, magnet points and teardown. Several of them mirror
 * LocationInteractor methods of the same name.
 */
package valvatra.mirandakotlin.services.location

import android.location.Location
import com.google.gson.JsonObject

interface LocationPresenter {
    fun onEraseDB()
    fun onGetOrder(id: String)
    fun checkIfDriverMovedFromDistributionPoint()
    fun onOpenLatestOffer()
    fun onLocationChanged(location: Location)
    fun onApplyOffer(id: String)
    fun onCancelOffer(id: String)
    fun onStartTrip()
    fun onCheckConnection()
    fun onDriverMovingPausePlain(tripId: String, orderId: String)
    fun onGetSoundsVolume()
    fun connectSocket()
    fun checkIfTripShouldBePaused()
    fun onDispatcherMessageReceived(messageId: String)
    fun onMessageSeen(messageId: String)
    fun onSendAnalytics(jsonObject: JsonObject?)
    fun setUpViewsAndTools()
    fun setMagnetPoints(lat: Double, lng: Double)
    fun validateLocation()
    fun onDestroy()
    fun confirmOfferReceived(offerId: String)
}
