/*
 * Holds one Gson-parsed batch of TransactionData from "data" and a "total" count, which is 0 when
 * the JSON omits it. It is Serializable, so each element type must be Serializable too.
 */
package valvatra.mirandakotlin.core.entities.balance

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BalanceList(
    @SerializedName("data")
    val data: ArrayList<TransactionData>,
    @SerializedName("total")
    var total: Int = 0

) : Serializable
