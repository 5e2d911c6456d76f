/*
 * Keeps ride requests, trips, tariffs and receipts in memory. Each has a list property with
 * update, lookup and delete methods. Changes are published through subjects: BehaviorSubjects
 * replay the latest request list, trip list or read-receipt value to new subscribers, while
 * PublishSubjects deliver ride deletions and offer status only to subscribers already listening.
 */
package valvatra.mirandakotlin.core.getways

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import valvatra.mirandakotlin.core.OfferData
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.requests.TripEntity
import valvatra.mirandakotlin.core.entities.tariffs.Tarrifs

interface TripRequestsRepository {

    var requests: List<RideRequestEntity>
    /**
     * A second request list kept beside requests.
     */
    var filteredRequest: List<RideRequestEntity>
    var requestsSubject: BehaviorSubject<List<RideRequestEntity>>
    /**
     * PublishSubject emits only to current subscribers, so a deleted id is missed by anyone
     * subscribing later.
     */
    var rideDeleteSubject: PublishSubject<String>
    var offerStatusSubject: PublishSubject<OfferData>
    var readReceiptBehaviorSubject: BehaviorSubject<String>
    fun updateRideRequests(requests: List<RideRequestEntity>)
    fun updateRideRequest(rideRequest: RideRequestEntity)
    /**
     * Returns null when no request has the given id.
     */
    fun getRideRequestById(id: String): RideRequestEntity?
    fun deleteRideRequest(id: String)

    var trips: List<TripEntity>
    var tripsBehaviorSubject: BehaviorSubject<List<TripEntity>>
    fun getTripById(id: String): TripEntity?
    fun getTripByRequestId(id: String): TripEntity?
    fun updateTrips(list: List<TripEntity>)
    fun updateTrip(trip: TripEntity)
    /**
     * Nullable, so there may be no current trip.
     */
    fun getCurrentTrip(): TripEntity?
    fun deleteTrip(trip: TripEntity)
    fun deleteTripById(id: String)
    fun deleteTripByRequestId(id: String)

    /**
     * Non-null, so a Tarrifs value must always be present.
     */
    var tarrifs: Tarrifs
    fun updateTarrifs(tarrifs: Tarrifs)

    var receipts: List<BillEntity>
    fun updateReceipt(receipt: BillEntity)
    /**
     * Closes a receipt by id, while updateReceipt takes the whole BillEntity.
     */
    fun onCloseReceipt(id: String)
    fun updateTripRequest(rideRequestEntity: RideRequestEntity)

    /**
     * Boolean check over the stored state for a cashless order.
     */
    fun hasCashlessOrder(): Boolean
}
