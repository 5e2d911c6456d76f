/*
 * Turns a protobuf trip offer into a Gson-serializable object and into an OfferEntity. Every field
 * is read once, at construction: ids as UUID strings, enums as lowercased names, times as UTC
 * text, and the nested request through WrapperWrapper.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import valvatra.mirandakotlin.core.OfferEntity
import valvatra.mirandakotlin.core.entities.requests.LatLng
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestType
import pro.valvatra.miranda.driver.DriverOuterClass

class TripOfferWrapper(
    source: DriverOuterClass.TripOffer
) : RideRequestPacket {
    @SerializedName("id") val id = UUIDWrapper(source.id).toString()
    @SerializedName("cab_id") val cabId = UUIDWrapper(source.cabId).toString()
    @SerializedName("is_queued") val isQueued = source.isQueued
    @SerializedName("is_sending") val isSending = source.isSending
    @SerializedName("is_shared") val isShared = source.isShared
    @SerializedName("is_reserved") val isReserved = source.isReserved
    @SerializedName("is_queue_sending") val isQueueSending = source.isQueueSending
    @SerializedName("is_dest_sending") val isDestSending = source.isDestSending
    @SerializedName("is_automated") val isAutomated = source.isAutomated
    @SerializedName("status") val status = source.status.name.lowercase()
    @SerializedName("duration") val duration = source.duration
    /**
     * Kept as formatted UTC text, so expiresAt reaches OfferEntity as a string with second
     * precision rather than as epoch seconds.
     */
    @SerializedName("created_at") val createdAt = TimestampWrapper(source.createdAt).toString()
    @SerializedName("expires_at") val expiresAt = TimestampWrapper(source.expiresAt).toString()
    @SerializedName("cab_location") val cabLocation = GeoCoordinatesWrapper(source.cabLocation)
    @SerializedName("base_request") val baseRequest = WrapperWrapper(source.request)
    /**
     * Repeats the request held inside baseRequest so the JSON carries it both nested and at the
     * top level.
     */
    @SerializedName("request") val request: Any? = baseRequest.request
    /**
     * These three use the has checks so an unset optional field becomes null instead of the
     * protobuf default.
     */
    @SerializedName("is_target_reached") val isTargetReached: Boolean? = if (source.hasIsTargetReached()) source.isTargetReached else null
    @SerializedName("target_type") val targetType: String? = if (source.hasTargetType()) source.targetType.name.lowercase() else null
    @SerializedName("target_location") val targetLocation: GeoCoordinatesWrapper? = if (source.hasTargetLocation()) GeoCoordinatesWrapper(source.targetLocation) else null
    @SerializedName("is_choice_automat") val isChoiceAutomat = source.isChoiceAutomat

    /**
     * Whatever type WrapperWrapper assigns, the copy sets rideRequestType to TRIP.
     */
    override fun toRideRequestEntity(): RideRequestEntity = baseRequest.toRideRequestEntity().copy(rideRequestType = RideRequestType.TRIP)

    fun toOfferEntity(): OfferEntity = OfferEntity(
        id, isSending, isQueued, isShared, isReserved, isAutomated, isQueueSending, targetType, status, duration,
        expiresAt, toRideRequestEntity(), LatLng(cabLocation.lat.toDouble(), cabLocation.lng.toDouble()), isChoiceAutomat = isChoiceAutomat
    )
}
