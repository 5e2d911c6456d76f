/*
 * Turns a protobuf Trip message into a Gson-serializable object with snake_case keys, and then
 * into the domain TripEntity. All values are copied out in the property initializers at
 * construction. Enum fields become lowercased constant names. UUID and timestamp messages become
 * strings through UUIDWrapper and TimestampWrapper. Optional fields become null when the message
 * lacks them, and repeated fields become lists of child wrappers. toTripEntity reads only these
 * stored properties, never the proto.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import valvatra.mirandakotlin.core.entities.requests.CabStatusEntity
import valvatra.mirandakotlin.core.entities.requests.DownTimesEntity
import valvatra.mirandakotlin.core.entities.requests.LatLng
import valvatra.mirandakotlin.core.entities.requests.PassengerTripEntity
import valvatra.mirandakotlin.core.entities.requests.StatusChangesEntity
import valvatra.mirandakotlin.core.entities.requests.TripEntity
import pro.valvatra.miranda.driver.DriverOuterClass

class TripWrapper(
    source: DriverOuterClass.Trip,
) {
    /**
     * Stores the enum name lowercased, e.g. a constant FOO_BAR becomes foo_bar; source and status
     * below follow the same rule.
     */
    @SerializedName("visibility")
    val visibility: String = source.visibility.name.lowercase()

    /**
     * The id, request and cab UUIDs are kept as canonical strings built from the two 64-bit
     * halves.
     */
    @SerializedName("id")
    val id: String = UUIDWrapper(source.id).toString()

    @SerializedName("request_id")
    val requestId: String = UUIDWrapper(source.requestId).toString()

    @SerializedName("cab_id")
    val cabId: String = UUIDWrapper(source.cabId).toString()

    /**
     * Inside initializers the name source still means the constructor's proto parameter, so this
     * reads the Trip's own source enum; in toTripEntity the property shadows it instead.
     */
    @SerializedName("source")
    val source: String = source.source.name.lowercase()

    @SerializedName("status")
    val status: String = source.status.name.lowercase()

    /**
     * The has check keeps an unset field null rather than taking the proto's default value.
     */
    @SerializedName("cab_status")
    val cabStatus: String? = if (source.hasCabStatus()) source.cabStatus.name.lowercase() else null

    @SerializedName("cab_location")
    val cabLocation: GeoCoordinatesWrapper? =
        if (source.hasCabLocation()) GeoCoordinatesWrapper(source.cabLocation) else null

    @SerializedName("is_current")
    val isCurrent: Boolean = source.isCurrent

    @SerializedName("is_preorder")
    val isPreorder: Boolean = source.isPreorder

    @SerializedName("is_next")
    val isNext: Boolean = source.isNext

    @SerializedName("is_queued")
    val isQueued: Boolean = source.isQueued

    @SerializedName("is_hidden_mode")
    val isHiddenMode: Boolean = source.isHiddenMode

    /**
     * Each timestamp stays null unless the proto marks it present.
     */
    @SerializedName("assigned_at")
    val assignedAt: String? =
        if (source.hasAssignedAt()) TimestampWrapper(source.assignedAt).toString() else null

    @SerializedName("arriving_at")
    val arrivingAt: String? =
        if (source.hasArrivingAt()) TimestampWrapper(source.arrivingAt).toString() else null

    @SerializedName("arrived_at")
    val arrivedAt: String? =
        if (source.hasArrivedAt()) TimestampWrapper(source.arrivedAt).toString() else null

    @SerializedName("queued_at")
    val queuedAt: String? =
        if (source.hasQueuedAt()) TimestampWrapper(source.queuedAt).toString() else null

    /**
     * Repeated fields map to one wrapper per element in proto order; an empty list stays empty,
     * never null.
     */
    @SerializedName("status_changes")
    val statusChanges: List<StatusChangeWrapper> = source.statusChangesList.map { StatusChangeWrapper(it) }

    @SerializedName("cab_status_changes")
    val cabStatusChanges: List<CabStatusChangeWrapper> = source.cabStatusChangesList.map { CabStatusChangeWrapper(it) }

    @SerializedName("down_times")
    val downTimes: List<DownTimeWrapper> = source.downTimesList.map { DownTimeWrapper(it) }

    @SerializedName("passenger")
    val passenger: PassengerWrapper? =
        if (source.hasPassenger()) PassengerWrapper(source.passenger) else null

    @SerializedName("is_automat")
    val isAutomat: Boolean = source.isAutomat

    @SerializedName("delivery_receiver")
    val deliveryReceiver: DeliveryReceiverWrapper? =
        if (source.hasReceiver()) DeliveryReceiverWrapper(source.receiver) else null

    fun toTripEntity(): TripEntity {
        val statusChangesEntity = statusChanges.map { StatusChangesEntity(it.status, it.timestamp, it.seconds) }
        // A passenger entity is always built; without a passenger the phone falls back to an empty
        // string and the name to null.
        val passengerTripEntity = PassengerTripEntity(passenger?.phoneNumber ?: "", passenger?.name)
        // A change with no waypoint gets waypoint 0.
        val cabStatusEntity = cabStatusChanges.map { CabStatusEntity(it.status, it.waypoint ?:0, it.timestamp) }
        val downTimeEntity = downTimes.map { DownTimesEntity(it.type, it.isFinished, it.startedAt, it.finishedAt) }
        val latLngEntity = cabLocation?.let { LatLng(it.lat.toDouble(), it.lng.toDouble()) }
        val deliveryReceiverEntity  = deliveryReceiver?.toEntity()

        // Here source is the lowercased String property, because the constructor parameter is not
        // visible inside member functions.
        return TripEntity(
            id = id,
            requestId = requestId,
            isHiddenMode = isHiddenMode,
            cabId = cabId,
            isCurrent = isCurrent,
            isPreorder = isPreorder,
            isNext = isNext,
            arrivingAt = arrivingAt,
            arrivedAt = arrivedAt,
            statusChanges = statusChangesEntity,
            status = status,
            passenger = passengerTripEntity,
            isQueued = isQueued,
            queuedAt = queuedAt,
            downTimes = downTimeEntity,
            deliveryReceiver = deliveryReceiverEntity,
            cabStatusChanges = cabStatusEntity,
            cabLocation = latLngEntity,
            source = source,
            isAutomat = isAutomat
        )
    }

}
