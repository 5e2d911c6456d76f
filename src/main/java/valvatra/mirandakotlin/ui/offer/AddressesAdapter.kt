/*
 * Renders a list of waypoints as a vertical route made of two kinds of row: address rows, and a
 * one-line placeholder row that shows how many more addresses exist and calls exposeClick when
 * tapped. getItemViewType chooses the row kind for each item, and onBindViewHolder repeats the
 * same type test, so the two tests must always agree. An address row draws its connector lines and
 * marker icon from its position in the list. Tapping an address area passes that row's waypoint to
 * onClick.
 */
package valvatra.mirandakotlin.ui.offer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.requests.WaypointEntity
import valvatra.mirandakotlin.utils.inflate

/**
 * items is held by reference and changed in place by updateItems. waypointsSize is fixed when the
 * adapter is built and drives the placeholder count and the first row's lower line, whatever
 * items.size is at the time.
 */
class AddressesAdapter(val items: ArrayList<WaypointEntity>,
                       val onClick: (wp: WaypointEntity) -> Unit,
                       val exposeClick: () -> Unit,
                       val waypointsSize: Int,
                       val isMapPickerVisible: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaces the contents and redraws every row. Any caller holding the same list instance sees
     * the change too.
     */
    fun updateItems(list: ArrayList<WaypointEntity>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemViewType(pos: Int): Int {
        // A waypoint with an empty type becomes the placeholder row; every other type is drawn as
        // an address.
        if (items[pos].type == "")
            return Item.EXPOSE_ITEM.ordinal
        return Item.ADDRESS.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Both known view types inflate with attachToRoot false, which leaves attaching the
            // row to RecyclerView.
            Item.ADDRESS.ordinal -> AddressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout._recycler_addresses_dialog_item, parent, false), onClick, isMapPickerVisible)
            Item.EXPOSE_ITEM.ordinal -> ExposeItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout._recycler_expose_item, parent, false), exposeClick)
            else -> ExposeItemViewHolder(parent.inflate(R.layout._recycler_addresses_dialog_item), exposeClick)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (items[position].type == "") {
            (holder as ExposeItemViewHolder).bind(position)
        } else {
            (holder as AddressViewHolder).bind(items[position], position)

        }
    }

    inner class ExposeItemViewHolder(var view: View, val exposeClick: () -> Unit) : RecyclerView.ViewHolder(view) {
        fun bind(position: Int) {
            // The count is waypointsSize minus 4, passed both as the plural quantity and as the
            // format argument. For waypointsSize 7 the text is formatted for 3.
            val minus = waypointsSize - 4
            itemView.findViewById<TextView>(R.id.address).text = itemView.context.resources.getQuantityString(R.plurals.addresses_plurals, minus, minus)
            itemView.findViewById<TextView>(R.id.address).setTextColor(ContextCompat.getColor(itemView.context, R.color.blue_2560C1))
            itemView.findViewById<TextView>(R.id.address).setOnClickListener { exposeClick() }
        }

    }

    inner class AddressViewHolder(view: View, val onClick: (wp: WaypointEntity) -> Unit, val isMapPickerVisible: Boolean) : RecyclerView.ViewHolder(view) {
        fun bind(waypoint: WaypointEntity, position: Int) {
            // The when takes the first matching branch, so with a single item, row 0 is styled as
            // the first row and not as the last.
            when (position) {
                0 -> {
                    //first position, start line must be hidden
                    itemView.findViewById<View>(R.id.upperLine).visibility = View.GONE
                    // The line below the first marker appears only if there is more than one
                    // waypoint overall; waypointsSize 1 hides it.
                    if (waypointsSize > 1) {
                        itemView.findViewById<View>(R.id.underLine).visibility = View.VISIBLE
                    } else {
                        itemView.findViewById<View>(R.id.underLine).visibility = View.GONE
                    }
                    itemView.findViewById<ImageView>(R.id.dot).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_pickup__copy_2))
                }
                // The last row gets the end marker icon and keeps only its incoming line.
                items.size - 1 -> {
                    //last position, end line must be hidden
                    itemView.findViewById<ImageView>(R.id.dot).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_location))
                    itemView.findViewById<View>(R.id.upperLine).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.underLine).visibility = View.GONE
                }
                else -> {
                    // Middle rows get both connector lines and the intermediate pickup icon.
                    itemView.findViewById<View>(R.id.upperLine).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.underLine).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.dot).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_pickup))
                }
            }
            // The click listener is set again on every bind, so on a recycled holder it always
            // targets the waypoint bound now.
            itemView.findViewById<TextView>(R.id.address).text = waypoint.name
            itemView.findViewById<ConstraintLayout>(R.id.address_wrapper).setOnClickListener {
                onClick(waypoint)
            }
            // The map navigator icon follows the adapter-wide flag given at construction.
            itemView.findViewById<ImageView>(R.id.mapNavigator).visibility = if (isMapPickerVisible) View.VISIBLE else View.GONE
        }

    }

    /**
     * The ordinals of these constants are used as the view type ids.
     */
    private enum class Item {
        ADDRESS, EXPOSE_ITEM
    }
}
