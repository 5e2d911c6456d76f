/*
 * Binds RemainsDiscount items into the same item_discount layout the discount adapter uses. Each
 * row shows the name and the value with one decimal at most, with no unit, and the last row has no
 * divider.
 */
package valvatra.mirandakotlin.ui.discounts.listdiscounts

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.item_discount.view.*
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.stock.RemainsDiscount
import valvatra.mirandakotlin.ui.bases.BaseAdapter
import valvatra.mirandakotlin.utils.inflate

class RemainsDiscountAdapter : BaseAdapter<RemainsDiscount, RemainsDiscountAdapter.RemainsDiscountHolder>() {
    /**
     * "0.#" keeps at most one decimal, so 3.26 shows as "3.3" and 4.0 as "4".
     */
    private val format = DecimalFormat("0.#")

    class RemainsDiscountHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RemainsDiscountHolder(
            parent.inflate(R.layout.item_discount))

    override fun onBindViewHolder(holder: RemainsDiscountHolder, position: Int) {
        val refuel = list[position]
        with(holder.itemView) {
            nameRefuel.text = refuel.name
            costRefuel.text = format.format(refuel.value)
            // The divider shows on every row except the final one in the list.
            divider.visibility = if (position >= list.size - 1) View.GONE else View.VISIBLE
        }
    }
}
