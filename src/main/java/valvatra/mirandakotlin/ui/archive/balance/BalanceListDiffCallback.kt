/*
 * Compares two transaction lists for DiffUtil. Rows match when their ids are equal, and a matched
 * row counts as unchanged only when the whole objects are equal by equals. A transaction whose id
 * stays the same but whose content changes is therefore reported as a change, not as a removal and
 * an insertion.
 */
package valvatra.mirandakotlin.ui.archive.balance

import androidx.recyclerview.widget.DiffUtil
import valvatra.mirandakotlin.core.entities.balance.TransactionData

class BalanceListDiffCallback(val oldBalanceList: List<TransactionData>,
                              val newBalanceList: List<TransactionData>) : DiffUtil.Callback() {

    //region within class DiffUtil.Callback
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldBalanceList[oldItemPosition].id == newBalanceList[newItemPosition].id

    override fun getOldListSize(): Int = oldBalanceList.size

    override fun getNewListSize(): Int = newBalanceList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldBalanceList[oldItemPosition] == newBalanceList[newItemPosition]
    //endregion
}
