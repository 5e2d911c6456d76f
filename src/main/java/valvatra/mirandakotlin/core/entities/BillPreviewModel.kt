/*
 * Carries a preview of a bill's amounts, mapped from snake_case JSON keys by Gson. Paid waiting
 * time and paid time each come as a count beside their own amount.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * As a data class it compares by value, and Serializable lets it go through Java serialization.
 * The key bonus_value feeds the property bonus.
 */
data class BillPreviewModel (
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("payment_type")
    val paymentType: String,
    @SerializedName("commission")
    var commission: Double,
    @SerializedName("paid_waiting_time")
    var paidWaitingTime: Int,
    @SerializedName("paid_waiting_time_amount")
    var paidWaitingTimeAmount: Double,
    @SerializedName("paid_time")
    var paidTime: Int,
    @SerializedName("paid_time_amount")
    var paidTimeAmount: Double,
    @SerializedName("bonus_value")
    var bonus: Double,
    @SerializedName("extra_bonus_value")
    var extraBonus: Double,
    @SerializedName("payment_amount")
    var paymentAmount: Double,
    @SerializedName("paid_amount")
    var paidAmount: Double,
    @SerializedName("arrival_bonus")
    var arrivalBonus: ArrivalBonusModel?,
    @SerializedName("passenger_overdraft_amount")
    var passengerOverdraftAmount: Float?,
    @SerializedName("discount_value")
    val discountValue: Double
) : Serializable
