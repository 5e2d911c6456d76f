/*
 * Payment status result that Gson fills from the JSON keys id, status and error_message, where
 * error_message may be null.
 */
package valvatra.mirandakotlin.core

import com.google.gson.annotations.SerializedName

data class PaymentStatus(
    @SerializedName("id")
    val id: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("error_message")
    val error: String?,
)
