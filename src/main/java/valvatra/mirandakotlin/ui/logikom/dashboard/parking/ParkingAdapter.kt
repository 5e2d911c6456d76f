/*
 * Shows ParkingViewItem rows in a RecyclerView and passes taps to the onClick callback given at
 * construction. The checked item gets a dark background and a visible check icon. Each holder
 * takes the adapter's callback when it is created. bindView sets the row's text, background, icon
 * and click listener every time the row is bound. updateItems swaps the whole list and redraws
 * every row.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.parking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.models.parking.ParkingViewItem

class ParkingAdapter(
    var list: List<ParkingViewItem>,
    var onClick: (ParkingViewItem) -> Unit
) : RecyclerView.Adapter<ParkingAdapter.ItemViewHolder>() {

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Binding resets every visual property and the listener, because a recycled holder keeps
        // whatever the previous item set.
        holder.bindView(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the row's layout params resolve.
        val v = inflater.inflate(R.layout.parking_item, parent, false)
        return ItemViewHolder(v, onClick)
    }

    /**
     * The holder's own onClick shadows the adapter's, so changing the adapter's onClick later does
     * not reach holders that already exist.
     */
    inner class ItemViewHolder(v: View, var onClick: (ParkingViewItem) -> Unit) :
        RecyclerView.ViewHolder(v) {
        fun bindView(parking: ParkingViewItem) {
            itemView.findViewById<TextView>(R.id.addressName).text = parking.name
            val visibility: Int
            // Both branches set the background and the icon visibility, so a recycled row never
            // keeps another item's checked look.
            if (parking.isChecked) {
                itemView.findViewById<ConstraintLayout>(R.id.container).setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.findViewById<ConstraintLayout>(
                            R.id.container
                        ).context, R.color.black_34384051
                    )
                )

                visibility = View.VISIBLE
            } else {
                itemView.findViewById<ConstraintLayout>(R.id.container).setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.findViewById<ConstraintLayout>(
                            R.id.container
                        ).context, R.color.transparent
                    )
                )
                // INVISIBLE rather than GONE keeps the icon's space, so the row does not shift
                // when its selection changes.
                visibility = View.INVISIBLE
            }
            itemView.findViewById<ImageView>(R.id.checkView).visibility = visibility
            // The listener captures the item bound here, and the next bind replaces it.
            itemView.setOnClickListener {

                onClick(parking)
            }
        }
    }

    fun updateItems(list: List<ParkingViewItem>) {
        this.list = list
        // Every row is rebound because no per-item change is reported.
        notifyDataSetChanged()
    }
}
