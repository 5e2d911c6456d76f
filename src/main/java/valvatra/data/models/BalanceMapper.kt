/*
 * Rebuilds a BalanceList, sending its transaction data through transactionListData and copying the
 * total as is; input and output share one type.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.entities.balance.BalanceList

val balance = object : Mapper<BalanceList, BalanceList> {
    override fun invoke(arg: BalanceList): BalanceList = with(arg) {
        BalanceList(
            data = transactionListData(data),
            total = total
        )
    }
}
