/*
 * Flattens a list of TransactionData: each element goes through transactionData, and all items it
 * returns are appended, in input order, to a fresh ArrayList.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.entities.balance.TransactionData

internal object TransactionListDataMapper : (List<TransactionData>) -> ArrayList<TransactionData> {
    override fun invoke(model: List<TransactionData>): ArrayList<TransactionData> {
        val transactions = arrayListOf<TransactionData>()
        for (data in model) {
            transactions.addAll(transactionData(data))
        }
        return transactions
    }
}
