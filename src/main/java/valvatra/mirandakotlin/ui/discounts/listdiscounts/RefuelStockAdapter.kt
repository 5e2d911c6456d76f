/*
 * Binds the Discount items held in BaseAdapter's list into item_discount rows. Each row shows the
 * name and a formatted amount, and the last row has no divider.
 */
package valvatra.mirandakotlin.ui.discounts.listdiscounts

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.item_discount.view.*
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.stock.Discount
import valvatra.mirandakotlin.ui.bases.BaseAdapter
import valvatra.mirandakotlin.utils.inflate

class RefuelStockAdapter : BaseAdapter<Discount, RefuelStockAdapter.RefuelViewHolder>() {
    /**
     * "0.##" keeps at most two decimals and drops trailing zeros, so 12.50 shows as "12.5" and
     * 10.0 as "10".
     */
    private val format = DecimalFormat("0.##")

    class RefuelViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RefuelViewHolder(
            parent.inflate(R.layout.item_discount))

    override fun onBindViewHolder(holder: RefuelViewHolder, position: Int) {
        val refuel = list[position]
        with(holder.itemView) {
            nameRefuel.text = refuel.name
            // Percent discounts print their value with a "%" suffix, e.g. 7.5 gives "7.5%". Other
            // discounts are divided by 100 and followed by the R.string.grn text.
            costRefuel.text = if (refuel.isPercent) "${format.format(refuel.discount)}%"
            else  "${format.format(refuel.discount/100)} ${context.getString(R.string.grn)}"
            // Only the last position hides its divider; an item updated in place keeps its old
            // divider until rebound.
            divider.visibility = if (position >= list.size - 1) View.GONE else View.VISIBLE
        }
    }
}
