/*
 * Holds one trip record as read from JSON, with each property tied to its snake_case key by
 * @SerializedName. The record covers the trip's status and its history of status changes, the
 * cab's status changes and location, the passenger, down times, queue and reservation flags, and
 * an optional delivery receiver. Since every parameter has a default, the class can also be built
 * with no arguments.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

/**
 * Strings default to empty, flags to false and lists to empty, while the times and the source
 * default to null. cabLocation is nullable but starts as a location at 0.0, 0.0 rather than null.
 */
data class TripModel(
    @SerializedName("id")
    var id: String = "",

    @SerializedName("request_id")
    var requestId: String = "",

    @SerializedName("is_hidden_mode")
    var isHiddenMode: Boolean = false,

    @SerializedName("cab_id")
    var cabId: String = "",

    @SerializedName("is_current")
    var isCurrent: Boolean = false,

    @SerializedName("is_preorder")
    var isPreorder: Boolean = false,

    @SerializedName("is_next")
    var isNext: Boolean = false,

    @SerializedName("arriving_at")
    var arrivingAt: String? = null,

    @SerializedName("arrived_at")
    var arrivedAt: String? = null,

    @SerializedName("status_changes")
    var statusChanges: List<StatusChangesModel> = listOf(),

    @SerializedName("status")
    var status: String = "",

    @SerializedName("passenger")
    var passenger: PassengerTripModel = PassengerTripModel(),

    @SerializedName("is_queued")
    var isQueued: Boolean = false,
    @SerializedName("is_reserved")
    var isReserved: Boolean = false,

    @SerializedName("queued_at")
    var queuedAt: String? = null,

    @SerializedName("is_queue_sendin")
    var isQueueSending: Boolean = false,

    @SerializedName("cab_status_changes")
    var cabStatusChanges: List<CabStatusModel> = listOf(),

    @SerializedName("is_automated")
    var isAutomated: Boolean = false,

    @SerializedName("down_times")
    var downTimes: List<DownTimesModel> = listOf(),

    @SerializedName("cab_location")
    var cabLocation: CabLocationModel? = CabLocationModel(0.0, 0.0),

    @SerializedName("source")
    var source: String? = null,

    @SerializedName("is_automat")
    var isAutomat: Boolean = false,

    @SerializedName("delivery_receiver")
    var deliveryReceiver: DeliveryReceiverModel? = null
)
