/*
 * Shows DriverRestTypeEntity rows in a RecyclerView. reset replaces the whole backing list and
 * redraws, onBindViewHolder passes each entity to RestViewHolder.bind, and bind colours the row by
 * its mode and sends taps to the itemClick callback given to the adapter.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.rest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.rest_type_item.view.*

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.DriverRestTypeEntity
import valvatra.mirandakotlin.core.RestState

class RestTypeAdapter(private val itemClick: (DriverRestTypeEntity) -> Unit) :
    RecyclerView.Adapter<RestTypeAdapter.RestViewHolder>() {

    protected var items = arrayListOf<DriverRestTypeEntity>()

    override fun onBindViewHolder(holder: RestViewHolder, pos: Int) =
        holder.bind(items[pos])

    override fun getItemCount(): Int = items.size
    /**
     * Entries are copied into the adapter's own list, so adding to or removing from the caller's
     * list has no effect until reset is called again; an empty list clears every row.
     */
    fun reset(items: List<DriverRestTypeEntity>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rest_type_item, parent, false)
        return RestViewHolder(view, itemClick)
    }

    open class RestViewHolder(view: View, private val itemClick: (DriverRestTypeEntity) -> Unit) :
        RecyclerView.ViewHolder(view) {

        fun bind(restType: DriverRestTypeEntity) {
            // Only RestState.CHECKED gets the highlight colour, and every other mode is
            // transparent, so a recycled view never keeps an earlier row's highlight.
            itemView.container.setBackgroundColor(
                itemView.context.resources.getColor(
                    when (restType.mode) {
                        RestState.CHECKED -> R.color.blue_61accc
                        else -> android.R.color.transparent
                    }
                )
            )

            itemView.titleAddress.text = restType.displayName
            itemView.container.setOnClickListener { itemClick(restType) }
        }
    }
}
