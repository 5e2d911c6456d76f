/*
 * Splits one TransactionData holding several transactions into a list of copies. Each copy carries
 * a single transaction plus the parent's other fields, with its type forced to BALANCE.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.entities.balance.ArchiveType
import valvatra.mirandakotlin.core.entities.balance.TransactionData

internal object TransactionDataMapper : (TransactionData) -> List<TransactionData> {
    override fun invoke(message: TransactionData): List<TransactionData> {
        val data = mutableListOf<TransactionData>()
        // One entry per transaction, in reverse order
        message.transactions?.reversed()?.forEach {
            // Every copy keeps the parent's id, so ids repeat across the result. For example, a
            // parent with transactions [a, b, c] yields three entries holding [c], [b] and [a].
            data.add(
                TransactionData(
                    id = message.id,
                    comment = message.comment,
                    date = message.date,
                    isReverted = message.isReverted,
                    transactions = arrayListOf(it),
                    relatedId = message.relatedId,
                    relatedType = message.relatedType,
                    causerId = message.causerId,
                    causerType = message.causerType,
                    regularPayment = message.regularPayment,
                    paymentGate = message.paymentGate,
                    request = message.request,
                    type = ArchiveType.BALANCE
                )
            )
        }
        // A null or empty transactions list skips the loop, and the result is an empty list.
        return data
    }
}
