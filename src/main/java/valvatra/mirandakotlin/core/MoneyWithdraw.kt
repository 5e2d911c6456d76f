/*
 * Gson payload for a withdrawal: the uuid field is written as card_id, and tin may be null.
 */
package valvatra.mirandakotlin.core

import com.google.gson.annotations.SerializedName

data class MoneyWithdraw(
    @SerializedName("card_id")
    val uuid: String,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("tin")
    val tin: String? = null
)
