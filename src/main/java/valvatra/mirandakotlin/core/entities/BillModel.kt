/*
 * Holds one bill as read from JSON. Gson's SerializedName annotations map each snake_case key,
 * such as invoice_id or passenger_overdraft_amount, onto a mutable property. Nested values such as
 * breakdown, arrival_bonus and post_payment become their own model types. Every property has a
 * default, so a fresh instance starts with empty strings, zeros, false or null.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. The
 * class is open and not a data class, so equality stays by reference.
 */
open class BillModel(

    @SerializedName("invoice_id")
    var invoiceId: String = "",

    @SerializedName("trip_id")
    var tripId: String = "",

    @SerializedName("amount")
    var amount: Double = 0.toDouble(),

    @SerializedName("payment_amount")
    var paymentAmount: Double = 0.toDouble(),

    @SerializedName("paid_amount")
    var paidAmount: Double = 0.toDouble(),

    @SerializedName("display_amount")
    var displayAmount: Int = 0,

    @SerializedName("currency")
    var currency: String = "",

    @SerializedName("breakdown")
    var breakdown: List<BreakdownModel>? = null,

    @SerializedName("payment_type")
    var paymentType: String? = null,

    @SerializedName("payment_status")
    var paymentStatus: String? = null,

    @SerializedName("arrival_bonus")
    var arrivalBonus: ArrivalBonusModel? = null,

    @SerializedName("commission")
    var commission: Double = 0.toDouble(),

    @SerializedName("multiplier")
    var multiplier: Double = 0.toDouble(),

    @SerializedName("distance")
    var distance: Double = 0.toDouble(),

    @SerializedName("passenger_overdraft_amount")
    var passengerOverdraftAmount: Double = 0.toDouble(),

    @SerializedName("post_payment")
    var postPaymentModel: PostPaymentModel? = null,

    @SerializedName("discount_value")
    var discountValue: Double = 0.toDouble(),

    @SerializedName("is_automat")
    var isAutomat: Boolean = false
) {

    /**
     * Builds the text from invoiceId through passengerOverdraftAmount; postPaymentModel,
     * discountValue and isAutomat are not part of it.
     */
    override fun toString(): String {
        return "BillModel(invoiceId=$invoiceId, tripId=$tripId, amount=$amount, paymentAmount=$paymentAmount, paidAmount=$paidAmount, displayAmount=$displayAmount, currency=$currency, breakdown=$breakdown, paymentType=$paymentType, paymentStatus=$paymentStatus, arrivalBonus=$arrivalBonus, commission=$commission, multiplier=$multiplier, distance=$distance, passengerOverdraftAmount=$passengerOverdraftAmount"
    }
}
