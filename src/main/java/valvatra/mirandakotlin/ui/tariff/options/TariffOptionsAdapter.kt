/*
 * RecyclerView adapter that draws one row per Option, showing the icon resource, the name and the
 * price formatted by toStringWithoutZeroAndTwoSign. setItems replaces the whole list, and the item
 * count always reads the current size of options.
 */
package valvatra.mirandakotlin.ui.tariff.options

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.recycler_tariff_options_item.view.*
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.extension.toStringWithoutZeroAndTwoSign
import valvatra.mirandakotlin.models.tariffoption.Option

class TariffOptionsAdapter : RecyclerView.Adapter<TariffOptionsAdapter.TariffOptionVH>() {

    /**
     * Backing list read by getItemCount and onBindViewHolder. Change it through setItems, because
     * that call also refreshes the rows.
     */
    val options = ArrayList<Option>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffOptionVH {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_tariff_options_item, parent, false)
        return TariffOptionVH(view)
    }

    override fun getItemCount() = options.size

    override fun onBindViewHolder(holder: TariffOptionVH, position: Int) {
        val option = options[position]
        with(holder.itemView) {
            ivTariffOptionItemIcon.setImageResource(option.image)
            tvTariffOptionItemTitle.text = option.name
            tvTariffOptionItemPrice.text = option.price.toStringWithoutZeroAndTwoSign()
        }
    }

    class TariffOptionVH(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setItems(list: List<Option>) {
        options.clear()
        options.addAll(list)
        /**
         * No difference is worked out between the old and new lists, so every visible row is
         * rebound.
         */
        notifyDataSetChanged()
    }
}
