/*
 * Lists RoboEventEntity items in a RecyclerView, each row showing an icon and a name looked up
 * through the mapping helpers drawableArrow and getName. reset replaces the adapter's own list and
 * redraws all rows. Tapping the row or its navigate button passes that row's event to the
 * navigateClick callback given to the adapter.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.personal.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.RoboEventEntity
import valvatra.mirandakotlin.mapping.drawableArrow
import valvatra.mirandakotlin.mapping.getName

class RoboEventAdapter(private val navigateClick: (RoboEventEntity) -> Unit) : RecyclerView.Adapter<RoboEventAdapter.EventViewHolder>() {
    private var items: MutableList<RoboEventEntity> = mutableListOf()

    override fun onBindViewHolder(holder: EventViewHolder, pos: Int) {
        holder.bind(items[pos])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not show until reset is called again.
     */
    fun reset(items: List<RoboEventEntity>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.event_robo_item, parent, false)
        return EventViewHolder(view, navigateClick)
    }


    fun add(item: RoboEventEntity) {
    }

    open class EventViewHolder(view: View, private val itemClick: (RoboEventEntity) -> Unit) : RecyclerView.ViewHolder(view) {
        fun bind(event: RoboEventEntity) {
            itemView.findViewById<ImageView>(R.id.iconType).setImageResource(event.drawableArrow())
            itemView.findViewById<TextView>(R.id.textType).text = itemView.context.getString(event.getName())
            // Both listeners are set on every bind because holders are recycled, and each listener
            // must capture the event now shown rather than an earlier one.
            itemView.setOnClickListener { itemClick.invoke(event) }
            itemView.findViewById<ImageButton>(R.id.navigate).setOnClickListener { itemClick.invoke(event) }
        }
    }
}
