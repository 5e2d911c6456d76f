/*
 * Lists a trip's waypoints as a vertical route. Rows have connector lines between them, an arrow
 * icon on every row but the last, and an end icon on the last row. Clicking any row passes its
 * waypoint to onItemClick. The first row may also carry the start comment.
 */
package valvatra.mirandakotlin.ui.trip

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.requests.WaypointEntity
import valvatra.mirandakotlin.ui.bases.BaseAdapter
import valvatra.mirandakotlin.utils.inflate

class TripAddressAdapter(val onItemClick: (entity: WaypointEntity) -> Unit) : BaseAdapter<WaypointEntity, TripAddressAdapter.TripAddressVH>() {

    /**
     * Read at bind time, so it must be set before the rows are bound for the first row to include
     * it.
     */
    var startComment = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripAddressVH {
        return TripAddressVH(parent.inflate(R.layout.item_trip_address))
    }

    override fun onBindViewHolder(holder: TripAddressVH, position: Int) {
        with(holder.itemView) {
            val waypoint = list[position]
            val entrance = context.getString(R.string.entrance)
            // Only the first row, and only with a non-empty comment, shows the name, the entrance
            // text and the comment joined by spaces.
            if (position == 0 && startComment.isNotEmpty()) {
                findViewById<TextView>(R.id.tvAddress).text = "${waypoint.name} $entrance $startComment"
            } else {
                findViewById<TextView>(R.id.tvAddress).text = waypoint.name
            }
            // For three rows: row 0 shows the arrow and the bottom line; row 1 shows both lines
            // and the arrow; row 2 shows the top line and the end icon, with the arrow INVISIBLE
            // so its space is kept.
            findViewById<ImageView>(R.id.ivAddress).visibility = if (position == list.size - 1) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            findViewById<View>(R.id.vLineTop).visibility = if (position > 0) View.VISIBLE else View.GONE
            findViewById<View>(R.id.vLine).visibility = if (position < list.size - 1) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.ivEndAddress).visibility = if (position == list.size - 1) View.VISIBLE else View.GONE
            setOnClickListener { onItemClick.invoke(waypoint) }
        }
    }

    class TripAddressVH(view: View): RecyclerView.ViewHolder(view)
}
