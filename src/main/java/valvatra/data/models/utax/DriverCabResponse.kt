/*
 * Carries a driver's cab status read by Gson, each property bound to the JSON key in its
 * SerializedName, so renaming a Kotlin property keeps the wire format.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

/**
 * The eight Boolean flags are read-only vals; only the last two are nullable vars, defaulting to
 * null when left out of a Kotlin constructor call.
 */
data class DriverCabResponse(

    @SerializedName("is_online")
    val isOnline: Boolean,

    @SerializedName("is_hidden_mode_enabled")
    val isHiddenModeEnabled: Boolean,

    @SerializedName("is_sending_enabled")
    val isSendingEnabled: Boolean,

    @SerializedName("is_sending_active")
    val isSendingActive: Boolean,

    @SerializedName("is_sending_queue_enabled")
    val isSendingQueueEnabled: Boolean,

    @SerializedName("is_sending_queue_confirmed")
    val isSendingQueueConfirmed: Boolean,

    @SerializedName("is_sending_queue_muted")
    val isSendingQueueMuted: Boolean,

    @SerializedName("is_ether_active")
    val isEtherActive: Boolean,

    @SerializedName("sending_dest_location")
    var sendingDestLocation: CabLocationModel? = null,

    @SerializedName("automat_simple_mode")
    var automatSimpleMode: String? = null,
)
