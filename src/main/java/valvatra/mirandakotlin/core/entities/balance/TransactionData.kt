/*
 * One balance-archive record as Gson reads it from BalanceList.data, with a nested Transaction
 * list and optional RegularPayment, PaymentGate and Request links.
 */
package valvatra.mirandakotlin.core.entities.balance

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Every parameter has a default, so Gson builds this through the no-arg constructor. Absent
 * strings stay "" and the nullable links stay null. type has no annotation, so Gson matches it to
 * a JSON "type" key and leaves it as BALANCE when that key is absent.
 */
data class TransactionData(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("comment")
    var comment: String? = null,
    @SerializedName("date")
    var date: String = "",
    @SerializedName("is_reverted")
    var isReverted: Boolean = false,
    @SerializedName("transactions")
    var transactions: ArrayList<Transaction>? = null,
    @SerializedName("related_id")
    var relatedId: String = "",
    @SerializedName("related_type")
    var relatedType: String = "",
    @SerializedName("causer_id")
    var causerId: String = "",
    @SerializedName("causer_type")
    var causerType: String = "",
    @SerializedName("regular_payment")
    var regularPayment: RegularPayment? = null,
    @SerializedName("payment_gate")
    var paymentGate: PaymentGate? = null,
    @SerializedName("request")
    var request: Request? = null,
    var type: ArchiveType = ArchiveType.BALANCE
) : Serializable
