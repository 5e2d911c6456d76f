/*
 * Keeps ride requests, trips, receipts and tariffs in memory and publishes each new request or
 * trip list through Rx subjects. Lists are never edited in place: each change builds a new list,
 * assigns it, then emits it. Every change to the trip list also resyncs the AutoCallEntity cache
 * in local storage, which holds one entry per trip requestId. Removing a trip can first set a
 * work-mode expiry time from preference values. It then broadcasts a gzip-compressed chat leave
 * message for the trip's request and invalidates passenger locations.
 */
package valvatra.mirandakotlin.models

import android.content.Intent
import android.util.Log

import com.google.gson.Gson

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import valvatra.data.LocalStorageImpl
import valvatra.data.utils.chat.dto.ChatEnvelopeDTO
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.core.OfferData
import valvatra.mirandakotlin.core.entities.AutoCallEntity
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.core.entities.requests.DeliveryReceiverEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestType
import valvatra.mirandakotlin.core.entities.requests.TripEntity
import valvatra.mirandakotlin.core.entities.tariffs.Tarrifs
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.core.utils.compressor.GZipByteCompressor
import valvatra.mirandakotlin.di.scope.Singleton
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.utils.PassengerLocationManager
import valvatra.mirandakotlin.utils.TimeConverter

@Singleton
class TripRequestsRepositoryImpl @Inject constructor(
    val localStorage: LocalStorageImpl,
    val sharedPrefManagerImpl: SharedPrefManagerImpl,
    val passengerLocationManager: PassengerLocationManager
) : TripRequestsRepository {
    init {
        Log.e("TripRequest", "init")
    }

    override var filteredRequest: List<RideRequestEntity> = ArrayList()

    /**
     * The BehaviorSubjects replay their latest value to new subscribers, while the PublishSubjects
     * deliver only events emitted after subscription.
     */
    override var requestsSubject: BehaviorSubject<List<RideRequestEntity>> = BehaviorSubject.create()
    override var tripsBehaviorSubject: BehaviorSubject<List<TripEntity>> = BehaviorSubject.create()
    override var offerStatusSubject: PublishSubject<OfferData> = PublishSubject.create()


    override var readReceiptBehaviorSubject: BehaviorSubject<String> = BehaviorSubject.create()

    override var requests: List<RideRequestEntity> = ArrayList()
    override var trips: List<TripEntity> = ArrayList()
    override var receipts: List<BillEntity> = ArrayList()
    /**
     * updateTarrifs replaces this whole object and emits nothing, so readers must read the field
     * directly.
     */
    override var tarrifs: Tarrifs = Tarrifs()


    override var rideDeleteSubject: PublishSubject<String> = PublishSubject.create()

    override fun getRideRequestById(id: String): RideRequestEntity? {
        return requests.firstOrNull { it.id == id }
    }

    override fun updateRideRequests(list: List<RideRequestEntity>) {
        this.requests = list
        requestsSubject.onNext(requests)
    }

    override fun getTripById(id: String): TripEntity? {
        return trips.firstOrNull { it.id == id }
    }

    override fun hasCashlessOrder(): Boolean {
        // With no trips, or only trips paid in "cash", this returns false.
        return trips.map { it.tripRequest.paymentType }.firstOrNull { it != "cash" } != null
    }


    override fun deleteRideRequest(id: String) {
        this.requests =
            requests.filter { it.id != id }
        requestsSubject.onNext(requests)
        // The shrunk list is emitted before the id, and the id is emitted even when no request had
        // it.
        rideDeleteSubject.onNext(id)
    }


    override fun updateRideRequest(rideRequest: RideRequestEntity) {
        this.requests =
            if (requests.any { it.id == rideRequest.id }) {
                // Replacing an entry moves it to the end, so updating b in [a, b, c] gives [a, c,
                // b].
                requests.filter { it.id != rideRequest.id } + rideRequest
            } else {
                requests + rideRequest
            }
        requestsSubject.onNext(requests)
    }


    /**
     * Returns the first trip flagged isCurrent, or null when none is.
     */
    override fun getCurrentTrip(): TripEntity? {
        return trips.firstOrNull {
            with(it) {
                isCurrent
            }
        }
    }

    override fun updateTrip(trip: TripEntity) {
        // A known trip keeps its stored tripRequest, and the incoming one is discarded. A new trip
        // is appended with its request left untouched, so it is not marked TRIP here.
        val tripFromTrips = trips.firstOrNull { it.id == trip.id }

        if (tripFromTrips != null) {
            trip.tripRequest = tripFromTrips.tripRequest
            trip.tripRequest.rideRequestType = RideRequestType.TRIP
            this.trips =
                trips.filter { it.id != trip.id } + trip
        } else {
            this.trips = trips + trip
        }
        tripsBehaviorSubject.onNext(trips)
        updateAutoCallCache()
    }

    override fun deleteTrip(trip: TripEntity) {
        // Removes the trip and then the ride request sharing its requestId, so both the trips and
        // requests subjects emit.
        deleteTripByRequestId(trip.requestId)
        deleteRideRequest(trip.requestId)
    }

    override fun deleteTripByRequestId(id: String) {
        val trip = trips.firstOrNull { it.requestId == id }
        // Runs before removal on the matched trip. A null trip fails every check inside, so it
        // changes nothing.
        checkChooseWork(trip)
        this.trips =
            trips.filter { it.requestId != id }
        tripsBehaviorSubject.onNext(trips)
        updateAutoCallCache()
        trip?.also {
            // The leave message is sent only when a trip matched and has a non-null requestId.
            it.requestId?.also { sendChatLeaveRequest(it) }
        }
        // Runs even when no trip matched.
        passengerLocationManager.invalidateLocations()
    }

    override fun deleteTripById(id: String) {
        val trip = trips.firstOrNull { it.id == id }
        checkChooseWork(trip)
        this.trips =
            trips.filter { it.id != id }
        tripsBehaviorSubject.onNext(trips)
        updateAutoCallCache()
        trip?.also {
            it.requestId?.also { sendChatLeaveRequest(it) }
        }
        passengerLocationManager.invalidateLocations()
    }

    /**
     * Sets localStorage.selectWorkModeExpireTime. If the pref flag is on, the trip source is
     * "automat" and its request was created at or after lastMagnetEnabled, completed adds the
     * receipt delay and canceled adds the plain delay. Both delays are seconds, converted to
     * milliseconds. Otherwise only completed sets the expiry to now. Any other status leaves it
     * unchanged.
     */
    private fun checkChooseWork(trip: TripEntity?) {
        val selectWorkModeBlock = sharedPrefManagerImpl.getBoolean("automat_choose_work_mode_after_trip")
        val magnet = trip?.source == "automat"
        val completed = trip?.status == "completed"
        val canceled = trip?.status == "canceled"


        // A missing createdAt or a failed parse gives 0L, which passes the time check only when
        // lastMagnetEnabled is 0 or less.
        val time = try {
            val date = TimeConverter.UTCToLocal().createDate(trip?.tripRequest?.createdAt!!)
            date.time
        } catch (e: Exception) {
            0L
        }

        val lastMagnetEnable = localStorage.lastMagnetEnabled
        if (selectWorkModeBlock && magnet && time >= lastMagnetEnable) {
            if (completed) {
                // For example, a delay of 45 gives an expiry of now + 45000 ms.
                val receiptModeExpireTime = sharedPrefManagerImpl.getInteger("automat_choose_work_mode_after_trip_receipt_delay") * 1000
                localStorage.selectWorkModeExpireTime = System.currentTimeMillis() + receiptModeExpireTime
            } else if (canceled) {
                val expireTime = sharedPrefManagerImpl.getInteger("automat_choose_work_mode_after_trip_delay")
                localStorage.selectWorkModeExpireTime = System.currentTimeMillis() + expireTime * 1000
            }
        } else {
            if (completed) {
                localStorage.selectWorkModeExpireTime = System.currentTimeMillis()
            }
        }
    }

    override fun updateTrips(list: List<TripEntity>) {
        this.trips = list
        // This mutates the passed-in entities, marking each trip's request as TRIP.
        this.trips.forEach {
            it.tripRequest.rideRequestType = RideRequestType.TRIP
        }
        tripsBehaviorSubject.onNext(trips)
        updateAutoCallCache()
    }

    override fun updateTripRequest(rideRequestEntity: RideRequestEntity) {
        // When no trip matches, the list is unchanged, but it is still emitted and the cache is
        // still resynced.
        val trip = trips.firstOrNull { it.requestId == rideRequestEntity.id }

        if (trip != null) {
            trip.tripRequest = rideRequestEntity;
            trip.tripRequest.rideRequestType = RideRequestType.TRIP

            val deliveryReceiver: DeliveryReceiverEntity? = rideRequestEntity.deliveryReceiver
            if (deliveryReceiver != null)
                // A null receiver leaves the trip's existing deliveryReceiver in place.
                trip.deliveryReceiver = deliveryReceiver;

            // The updated trip moves to the end of the list.
            this.trips = trips.filter { it.id != trip.id } + trip
        }

        tripsBehaviorSubject.onNext(trips)
        updateAutoCallCache()
    }

    override fun getTripByRequestId(id: String): TripEntity? {
        return trips.firstOrNull { it.requestId == id }
    }

    override fun updateReceipt(receipt: BillEntity) {
        // Receipts are keyed by tripId, so a newer receipt for the same trip replaces the older
        // one.
        this.receipts =
            if (receipts.any { it.tripId == receipt.tripId }) {
                receipts.filter { it.tripId != receipt.tripId } + receipt
            } else {
                receipts + receipt
            }

        // The receipt is stored even without a matching trip. When the trip exists, updateTrip
        // re-emits the list with the receipt attached.
        getTripById(receipt.tripId)?.run {
            this.receipt = receipt
            updateTrip(this)
        }
    }

    override fun updateTarrifs(tarrifs: Tarrifs) {
        this.tarrifs = tarrifs
    }

    override fun onCloseReceipt(id: String) {
        // Because the result is a set, closing the same receipt twice adds no duplicate, though
        // the id is emitted each time.
        localStorage.readReceipts = localStorage.readReceipts.plus(id).toMutableSet()
        readReceiptBehaviorSubject.onNext(id)
    }

    private fun updateAutoCallCache() {
        // Takes a snapshot so the filtering below works on a single fixed list.
        val addedTrips = trips.toList()

        // keep cached entries of trips still present, then add entries for new trips
        val actualEntityList = localStorage.autoCallEntities.filter { entity ->
            addedTrips.any { trip -> trip.requestId == entity.requestId }
        }.toMutableList()

        // For example, a cache of [A, B] with trips [B, C] becomes [B, fresh C]. B keeps its
        // cached state, and A is dropped.
        addedTrips.forEach { trip ->
            if (actualEntityList.none { it.requestId == trip.requestId }) {
                actualEntityList.add(AutoCallEntity(requestId = trip.requestId))
            }
        }
        localStorage.autoCallEntities = actualEntityList
    }

    /**
     * The leave envelope is serialized to JSON and gzip-compressed, then broadcast as raw bytes
     * to this app's own receiver of this action, which sends them.
     */
    private fun sendChatLeaveRequest(requestId: String) {
        val gson = Gson()
        val message = gson.toJson(ChatEnvelopeDTO.newLeaveRequestWithRequestUUID(requestUUID = requestId))
        val bytes = GZipByteCompressor().compress(message.toByteArray())

        val intent = Intent("valvatra.mirandakotlin.DRIVER_SOCKET_BYTE_MESSAGE")
        intent.putExtra("DRIVER_SOCKET_DATA", bytes)
        val context = MirandaApplication.instance
        // setPackage restricts delivery to receivers in this app's own package.
        context.sendBroadcast(intent.setPackage(context.packageName))
    }
}
