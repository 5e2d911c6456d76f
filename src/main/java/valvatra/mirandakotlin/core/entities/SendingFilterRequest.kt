/*
 * Request body whose two flags are nullable, so either can be left null.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

/**
 * With Gson's default settings a null field is left out of the JSON, unless serializeNulls is
 * enabled.
 */
data class SendingFilterRequest(
    @SerializedName("is_intercity_enabled")
    val isIntercityEnabled: Boolean?,
    @SerializedName("is_incity_enabled")
    val isIncityEnabled: Boolean?
)
