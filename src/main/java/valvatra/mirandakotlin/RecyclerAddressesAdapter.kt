/*
 * Shows a list of address rows in a RecyclerView, filled either from an ApplyPresenter or from a
 * fixed list of WaypointEntity objects, depending on which constructor was used. With a presenter,
 * the row count and the binding of each row go to the presenter, which is handed the holder as an
 * AddressRowView. With a waypoint list, each row shows only the waypoint name in a dialog-style
 * layout, and the direction button is hidden. The holder tints the row's dot and its upper and
 * lower connecting lines with one color.
 */
package valvatra.mirandakotlin

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import valvatra.mirandakotlin.core.entities.requests.WaypointEntity
import valvatra.mirandakotlin.ui.apply.ApplyPresenter

class RecyclerAddressesAdapter() : RecyclerView.Adapter<RecyclerAddressesAdapter.AddressViewHolder>() {

    /**
     * Set only by the presenter constructor. When non-null it takes priority over waypoints for
     * the item count and binds every row.
     */
    var applyPresenter: ApplyPresenter? = null

    constructor(applyPresenter: ApplyPresenter) : this() {
        this.applyPresenter = applyPresenter
    }

    /**
     * Set only by the waypoint constructor. When non-null it selects the dialog row layout in
     * onCreateViewHolder.
     */
    var waypoints: List<WaypointEntity>? = null
        set(value) {
            field = value
        }

    constructor(waypoints: List<WaypointEntity>) : this() {
        this.waypoints = waypoints
    }

    /**
     * Creates new row
     * @return holder with the inflated address view
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val holder: AddressViewHolder
        // Waypoints are checked first, so a waypoint list gets recycler_addresses_dialog_item. The
        // presenter branch and the fallback both inflate the same recycler_address_item layout.
        when {
            waypoints != null -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.recycler_addresses_dialog_item, parent, false)
                holder = AddressViewHolder(v)
            }
            applyPresenter != null -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.recycler_address_item, parent, false)
                holder = AddressViewHolder(v)
            }
            else -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.recycler_address_item, parent, false)
                holder = AddressViewHolder(v)
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        var size = 0
        // The presenter is checked before waypoints. With neither set the list reports 0 rows and
        // onBindViewHolder is never called.
        when {
            applyPresenter != null -> size = applyPresenter!!.getAddressesCount()
            waypoints != null -> size = waypoints!!.size
        }
        return size
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        // Both sources are applied if both are set: the presenter binds first, then the waypoint
        // name overwrites the address text.
        applyPresenter?.bindAddressAtPos(holder, position)
        waypoints?.get(position)?.let { holder.view.findViewById<TextView>(R.id.address).setText(it.name) }
        // Visibility is set again on every bind because holders are recycled. Only
        // presenter-backed rows show the direction button.
        holder.view.findViewById<ImageButton>(R.id.direction).visibility = if (applyPresenter == null) View.GONE else View.VISIBLE
    }

    inner class AddressViewHolder(val view: View) : RecyclerView.ViewHolder(view), AddressRowView {

        /**
         * A null color and a string that Color.parseColor rejects end in the same result: the dot
         * and both lines use R.color.colorStandart. For example, "#FF0000" tints the dot red
         * through SRC_IN and paints upperLine and downLine red.
         */
        override fun setColor(color: String?) {
            if (color != null) {
                try {
                    // mutate() gives this row its own drawable state, so the color filter does not
                    // carry over to other views that use order_circle_universal.
                    val drawable = ContextCompat.getDrawable(view.findViewById<View>(R.id.dot).context, R.drawable.order_circle_universal)?.mutate()
                    drawable?.colorFilter = PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN)
                    view.findViewById<View>(R.id.dot).background = drawable
                    view.findViewById<View>(R.id.upperLine).setBackgroundColor(Color.parseColor(color))
                    view.findViewById<View>(R.id.downLine).setBackgroundColor(Color.parseColor(color))
                } catch (e: Throwable) {
                    // invalid color string: fall back to the standard color
                    e.printStackTrace()
                    val drawable = ContextCompat.getDrawable(view.findViewById<View>(R.id.dot).context, R.drawable.order_circle_universal)?.mutate()
                    drawable?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(view.findViewById<View>(R.id.dot).context, R.color.colorStandart), PorterDuff.Mode.SRC_IN)
                    view.findViewById<View>(R.id.dot).background = drawable
                    view.findViewById<View>(R.id.upperLine).setBackgroundColor(ContextCompat.getColor(view.findViewById<View>(R.id.dot).context, R.color.colorStandart))
                    view.findViewById<View>(R.id.downLine).setBackgroundColor(ContextCompat.getColor(view.findViewById<View>(R.id.dot).context, R.color.colorStandart))
                }
            } else {
                val drawable = ContextCompat.getDrawable(view.findViewById<View>(R.id.dot).context, R.drawable.order_circle_universal)?.mutate()
                drawable?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(view.findViewById<View>(R.id.dot).context, R.color.colorStandart), PorterDuff.Mode.SRC_IN)
                view.findViewById<View>(R.id.dot).background = drawable
                view.findViewById<View>(R.id.upperLine).setBackgroundColor(ContextCompat.getColor(view.findViewById<View>(R.id.dot).context, R.color.colorStandart))
                view.findViewById<View>(R.id.downLine).setBackgroundColor(ContextCompat.getColor(view.findViewById<View>(R.id.dot).context, R.color.colorStandart))
            }
        }
    }
}
