/*
 * Shows DriverExpenseTypeEntity items in a RecyclerView, one row per entity with its displayName,
 * and passes a tap on a row's title to the callback given at construction. The adapter keeps its
 * own list: reset copies the given items into it and redraws every row, so later changes to the
 * caller's list don't appear.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.DriverExpenseTypeEntity

class TypeEntityAdapter(
    private val itemClick: (DriverExpenseTypeEntity) -> Unit
) : RecyclerView.Adapter<TypeEntityAdapter.ExpenseViewHolder>() {

    protected var items: ArrayList<DriverExpenseTypeEntity> = ArrayList()

    override fun onBindViewHolder(holder: ExpenseViewHolder, pos: Int) {
        holder.bind(items[pos])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Clearing first makes this a full replacement rather than an append, and an empty list leaves
     * no rows.
     */
    fun reset(items: List<DriverExpenseTypeEntity>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpenseViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.expense_type_item, parent, false)
        return ExpenseViewHolder(itemView, itemClick)
    }

    open class ExpenseViewHolder(
        itemView: View,
        private val itemClick: (DriverExpenseTypeEntity) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(restType: DriverExpenseTypeEntity) {
            itemView.findViewById<TextView>(R.id.itemTitle).text = restType.displayName
            // The listener is set again on each bind, so a recycled row reports its current
            // entity.
            itemView.findViewById<TextView>(R.id.itemTitle).setOnClickListener {
                itemClick(restType)
            }
        }
    }
}
