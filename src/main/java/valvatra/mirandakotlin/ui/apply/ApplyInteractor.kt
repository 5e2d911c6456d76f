/*
 * Declares the operations behind the apply screen: fetching a route, checking and confirming a
 * trip, loading the system offset, deleting an order with its trip, and measuring the distance to
 * the client. Every operation returns nothing and reports its result through the ApplyCallback
 * passed to it.
 */
package valvatra.mirandakotlin.ui.apply

import java.text.ParseException

import valvatra.mirandakotlin.core.entities.requests.TripEntity

import org.osmdroid.util.GeoPoint

interface ApplyInteractor {
  fun getRoute(lineList: List<GeoPoint>, applyCallback: ApplyCallback)
  fun checkIfTripObjectExist(requestId: String, applyCallback: ApplyCallback)
  fun confirmTrip(tripId: String, applyCallback: ApplyCallback)
  fun loadSystemOffset(orderId: String, applyCallback: ApplyCallback)
  /**
   * The stageTime given here is the value handed back to onOrderAndTripDeleted, and both may throw
   * ParseException.
   */
  @Throws(ParseException::class) fun deleteOrderAndTrip(id: String, orderId: String, stageTime: String, applyCallback: ApplyCallback)
  fun calculateDistanceToClient(
      startLon: Double,
      startLat: Double,
      endLon: Double,
      endLat: Double,
      applyCallback: ApplyCallback
  )
  fun onDestroy()

  /**
   * Results of every ApplyInteractor call arrive here.
   */
  interface ApplyCallback {
    fun onRouteCallback(geoPoints: List<GeoPoint>, line: List<GeoPoint>)
    fun onOrderConfirmed()
    fun onOrderClose()
    @Throws(ParseException::class) fun onOrderAndTripDeleted(stageTime: String)
    // Offset and difference values are plain Long numbers with no unit fixed by this contract.
    fun onSystemOffsetCallback(offset: Long)
    fun onDifferenceTimeCallback(difference: Long)
    // The trip may be null, so implementations must handle a missing trip.
    fun onTripCallback(trip: TripEntity?)
    fun onDistanceCalculated(distance: Double)
  }
}
