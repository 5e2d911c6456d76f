/*
 * Shows a list of OrderOption rows, each with a title, icon and checkbox, and writes every
 * checkbox change straight back into the bound OrderOption's enabled flag. setItems replaces the
 * whole list and redraws it. getOptions hands out that same list, so a caller reads the edited
 * flags with no separate copy.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings.ordersoptions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.recycler_orders_options_item.view.*

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.models.orderssettings.OrderOption

class OrderOptionsAdapter
    : RecyclerView.Adapter<OrderOptionsAdapter.OrderOptionsVH>() {

    private val options = arrayListOf<OrderOption>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderOptionsVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_orders_options_item, parent, false)
        return OrderOptionsVH(view)
    }

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: OrderOptionsVH, position: Int) {
        val item = options[position]
        with(holder.itemView) {
            tvOrdersOptionsTitle.text = item.name
            cbOrdersOptions.isChecked = item.enabled
            ivOrdersOptionsItemIcon.setImageResource(item.image)
            // Tapping anywhere on the row toggles the checkbox first and then reads its new state,
            // so the stored flag always matches what the box shows.
            llOrdersOptionsContainer.setOnClickListener {
                cbOrdersOptions.toggle()
                item.enabled = cbOrdersOptions.isChecked
            }
            cbOrdersOptions.setOnClickListener {
                item.enabled = cbOrdersOptions.isChecked
            }
        }
    }

    fun setItems(list: List<OrderOption>) {
        options.clear()
        options.addAll(list)
        notifyDataSetChanged()
    }

    fun getOptions() = options


    class OrderOptionsVH(itemView: View) : RecyclerView.ViewHolder(itemView)

}
