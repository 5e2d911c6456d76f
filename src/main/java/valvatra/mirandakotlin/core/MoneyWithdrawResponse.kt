/*
 * Gson maps the JSON data field to the payment status.
 */
package valvatra.mirandakotlin.core

import com.google.gson.annotations.SerializedName

data class MoneyWithdrawResponse(
    @SerializedName("data")
    val data: PaymentStatus
)
