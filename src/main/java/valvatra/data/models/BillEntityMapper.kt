/*
 * Converts a BillModel into a BillEntity. Ids, amounts and payment fields are copied as they are,
 * while the nested parts go to other mappers: each breakdown item goes through breakdownEntity,
 * and the arrival bonus and post payment go through arrivalBonusEntity and postPaymentEntity.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.entities.BillModel
import valvatra.mirandakotlin.core.entities.bill.BillEntity

val billEntity = object : Mapper<BillModel, BillEntity> {

    override fun invoke(arg: BillModel): BillEntity {
        return with(arg) {
            // The optional arrival bonus and post payment stay null when absent because of ?.let,
            // so their mappers are only called with non-null values.
            BillEntity(
                    invoiceId = invoiceId,
                    tripId = tripId,
                    amount = amount,
                    paymentAmount = paymentAmount,
                    multiplier = multiplier,
                    paidAmount = paidAmount,
                    displayAmount = displayAmount,
                    commission = commission,
                    currency = currency,
                    breakdown = breakdownEntity.asListMapper()(breakdown),
                    paymentType = paymentType,
                    paymentStatus = paymentStatus,
                    arrivalBonus = arrivalBonus?.let { arrivalBonusEntity(it) },
                    distance = distance,
                    passengerOverdraftAmount = passengerOverdraftAmount,
                    postPayment = postPaymentModel?.let { postPaymentEntity(it) },
                    discountValue = discountValue,
                    isAutomat = isAutomat
            )
        }
    }
}
