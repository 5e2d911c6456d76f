/*
 * Unwraps a JSON object whose "data" key holds the SendingFilterResponse flags.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class SendingFilterDataResponse(
    @SerializedName("data")
    val `data`: SendingFilterResponse
)
