/*
 * Describes one trip invoice: monetary figures, currency, optional breakdown, payment details,
 * arrival bonus and post-payment, kept Serializable to travel as one object.
 */
package valvatra.mirandakotlin.core.entities.bill

import java.io.Serializable

/**
 * Every property has a default, so a no-argument constructor exists; nullable properties stay null
 * until set.
 */
data class BillEntity(
        var invoiceId: String = "",
        var tripId: String = "",
        var amount: Double = 0.0,
        var paymentAmount: Double = 0.0,
        var multiplier: Double = 0.0,
        var paidAmount: Double = 0.0,
        var displayAmount: Int = 0,
        var commission: Double = 0.0,
        var currency: String = "",
        var breakdown: List<BreakdownEntity>? = null,
        var distance: Double? = null,
        var paymentType: String? = null,
        var paymentStatus: String? = null,
        var arrivalBonus: ArrivalBonusEntity? = null,
        var passengerOverdraftAmount: Double = 0.0,
        var postPayment: PostPaymentEntity? = null,
        var discountValue: Double = 0.0,
        var isAutomat: Boolean = false
): Serializable
