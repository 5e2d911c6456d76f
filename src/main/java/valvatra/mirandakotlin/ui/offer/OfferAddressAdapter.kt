/*
 * Lists route addresses in two modes. Expanded shows every item. Collapsed always shows three
 * rows: the first address, an expand button, then the last address. Tapping the button switches to
 * expanded, refreshes the list and calls onExpandClick so the host can resize.
 */
package valvatra.mirandakotlin.ui.offer

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.item_offer_address.view.*

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.requests.WaypointEntity
import valvatra.mirandakotlin.utils.inflate

class OfferAddressAdapter(val onExpandClick: () -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<WaypointEntity> = mutableListOf()

    /**
     * Public so the host can collapse the list; the caller must then call notifyDataSetChanged.
     */
    var expanded = true

    /**
     * In collapsed mode only row 1 is the expand button.
     */
    override fun getItemViewType(pos: Int): Int =
        if (expanded || pos != 1) Item.ADDRESS.ordinal else Item.EXPOSE_ITEM.ordinal

    /**
     * Collapsed mode reports 3 rows whatever the item count.
     */
    override fun getItemCount(): Int = if (expanded) items.size else 3

    fun setItems(list: List<WaypointEntity>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == Item.ADDRESS.ordinal) {
            OfferAddressVH(parent.inflate(R.layout.item_offer_address))
        } else {
            OfferExpandAddressVH(parent.inflate(R.layout.item_offer_expand_address_button))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // In collapsed mode, any address row after row 0 is row 2, which shows the last item. With
        // 5 items, the rows show item 0, the button, then item 4.
        if (holder is OfferAddressVH) holder.bind(
            if (!expanded && position != 0) items[items.size - 1] else items[position],
            position
        )
        if (holder is OfferExpandAddressVH) holder.bind()
    }

    inner class OfferExpandAddressVH(view: View) : RecyclerView.ViewHolder(view) {
        fun bind() {
            with(itemView) {
                setOnClickListener {
                    // Switching to expanded redraws every row before the host is told.
                    expanded = true
                    notifyDataSetChanged()
                    onExpandClick()
                }
            }
        }
    }

    inner class OfferAddressVH(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(waypointEntity: WaypointEntity, position: Int) {
            with(itemView) {
                // The end-marker checks compare against the row count shown, not items.size.
                ivAddress.visibility = if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
                ivEndAddress.visibility = if (position == itemCount - 1) View.VISIBLE else View.GONE
                // The connector is hidden after the last item and, in collapsed mode, after row 2,
                // which is the bottom row.
                vLine.visibility = if (position == items.size - 1) View.GONE else if (expanded || position != 2) View.VISIBLE else View.GONE
                tvAddress.text = waypointEntity.name
            }
        }
    }

    private enum class Item {
        ADDRESS, EXPOSE_ITEM
    }
}
