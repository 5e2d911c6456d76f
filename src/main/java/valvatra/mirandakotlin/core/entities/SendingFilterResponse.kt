/*
 * Uses the same two JSON keys as SendingFilterRequest, but types both flags as non-null Booleans.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class SendingFilterResponse(
    @SerializedName("is_intercity_enabled")
    val isIntercityEnabled: Boolean,
    @SerializedName("is_incity_enabled")
    val isIncityEnabled: Boolean
)
