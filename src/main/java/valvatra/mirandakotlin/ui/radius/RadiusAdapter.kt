/*
 * Shows RadiusEntity rows in a RecyclerView, with one of two row layouts chosen by each item's
 * status. CHECKED items get the checked layout and every other status gets the plain one.
 * getItemViewType, onCreateViewHolder and onBindViewHolder all make the same status test, so each
 * holder is bound only to items of its own kind. reset swaps in a whole new list and redraws
 * everything. Row clicks, and checking the radio in plain rows, hand the item to the caller's
 * itemClick.
 */
package valvatra.mirandakotlin.ui.radius

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_radius.view.*
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusSelected.CHECKED
import valvatra.mirandakotlin.utils.getName
import valvatra.mirandakotlin.utils.inflate

class RadiusAdapter(
    private val itemClick: (RadiusEntity) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = ArrayList<RadiusEntity>()

    /**
     * The ordinal is the view type, so it must match the CHECKED.ordinal branch in
     * onCreateViewHolder.
     */
    override fun getItemViewType(pos: Int): Int = items[pos].status.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CHECKED.ordinal -> RadiusCheckedViewHolder(parent.inflate(R.layout.item_radius_check), itemClick)
            else -> RadiusViewHolder(parent.inflate(R.layout.item_radius), itemClick)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val item = items[pos]
        with(holder) {
            when (item.status) {
                // The cast holds because the same status chose this holder's type through
                // getItemViewType.
                CHECKED -> (this as RadiusCheckedViewHolder).bind(item)
                else -> (this as RadiusViewHolder).bind(item)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * If the caller passes this adapter's own items list, clear empties it first and the adapter
     * ends up empty.
     */
    fun reset(items: List<RadiusEntity>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    inner class RadiusViewHolder(view: View, val itemClick: (RadiusEntity) -> Unit) : RecyclerView.ViewHolder(view) {
        fun bind(item: RadiusEntity) {
            itemView.apply {
                textValue.text = item.value.toString()
                nameItem.text = nameItem.context.getString(item.getName())
                // The old listener is detached first, so resetting a recycled row does not fire it
                // for the previously bound item.
                radioButton.setOnCheckedChangeListener(null)
                radioButton.isEnabled = true
                radioButton.isChecked = false

                // Checking the button reports the item, then disables and unchecks the button so the
                // row stays shown as unselected.
                radioButton.setOnCheckedChangeListener { compoundButton, b ->
                    if (!b) return@setOnCheckedChangeListener
                    itemClick.invoke(item)
                    radioButton.isEnabled = false
                    radioButton.isChecked = false
                }
                setOnClickListener { itemClick.invoke(item) }
            }

        }
    }

    inner class RadiusCheckedViewHolder(view: View, val itemClick: (RadiusEntity) -> Unit) : RecyclerView.ViewHolder(view) {
        fun bind(item: RadiusEntity) {
            itemView.apply {
                textValue.text = item.value.toString()
                nameItem.text = nameItem.context.getString(item.getName())
                radioButton.isChecked = true

                setOnClickListener { itemClick.invoke(item) }
                setOnClickListener { itemClick.invoke(item) }
            }
        }
    }
}
