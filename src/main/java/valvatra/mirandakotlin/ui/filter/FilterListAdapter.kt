/*
 * Shows filter orders as swipeable rows, each with an edit button, a remove button and three
 * mutually exclusive state buttons. It keeps the full set of items in filters and hands
 * BaseAdapter only the items whose name contains the current search text, ignoring case. Both
 * setItems and filterList rebuild the shown list from that full set. Clicks are only forwarded to
 * ItemClickListener, and the adapter never changes an item's state itself, so callers change the
 * data and then call updateItem or setItems.
 */
package valvatra.mirandakotlin.ui.filter

import android.view.View
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.item_filter.view.*

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.FilerScope
import valvatra.mirandakotlin.core.entities.FilterOrder
import valvatra.mirandakotlin.extension.selectGreen
import valvatra.mirandakotlin.extension.unSelect
import valvatra.mirandakotlin.ui.bases.BaseAdapter
import valvatra.mirandakotlin.utils.inflate

class FilterListAdapter(private val isAutomatEnabled: Boolean, private val listener: ItemClickListener) :
    BaseAdapter<FilterOrder, FilterListAdapter.FilterVH>() {

    /**
     * Remembered so that setItems applies the last search again when new data arrives.
     */
    private var filterStr = ""
    /**
     * Unfiltered copy of every item, while list from BaseAdapter holds only the rows matching
     * filterStr.
     */
    private val filters: MutableList<FilterOrder> = mutableListOf()

    interface ItemClickListener {
        fun onRemoveClick(filter: FilterOrder)
        fun onEnableClick(filter: FilterOrder)
        fun onDisableClick(filter: FilterOrder)
        fun onEitherClick(filter: FilterOrder)
        fun onAutomatClick(filter: FilterOrder)
        fun onEditClick(filter: FilterOrder)
    }


    /**
     * Resets swipeLayout because a recycled holder may still be swiped open from its previous
     * item. The button that shows green reflects the state: tvOne for an active AUTOMAT filter,
     * tvTwo for any other active filter, and tvThree for an inactive one.
     */
    override fun onBindViewHolder(holder: FilterVH, position: Int) = with(holder) {
        val item = list[position]

        itemView.tvName.text = item.name
        itemView.llButtons.isInvisible = item.isLoading
        itemView.pb.visibility = if (!item.isLoading) View.GONE else View.VISIBLE
        itemView.swipeLayout.reset()

        // An active AUTOMAT filter counts as off when automat is disabled. For example, isActive
        // true with scope AUTOMAT and isAutomatEnabled false goes to the else branch, which
        // highlights tvThree.
        if (item.isActive && (item.scope != FilerScope.AUTOMAT || isAutomatEnabled)) {
            itemView.tvThree.unSelect()
            if (item.scope == FilerScope.AUTOMAT) {
                itemView.tvOne.selectGreen()
                itemView.tvTwo.unSelect()
            } else {
                itemView.tvTwo.selectGreen()
                itemView.tvOne.unSelect()
            }
        } else {
            itemView.tvOne.unSelect()
            itemView.tvTwo.unSelect()
            itemView.tvThree.selectGreen()
        }

        itemView.ivEdit.setOnClickListener { listener.onEditClick(item) }
        // Does nothing for an item that is already inactive.
        itemView.tvThree.setOnClickListener { if (item.isActive) listener.onDisableClick(item) }
        // Fires unless the item is already an active AUTOMAT filter, so tapping the highlighted
        // tvOne again does nothing.
        itemView.tvOne.setOnClickListener { if (!item.isActive || item.scope != FilerScope.AUTOMAT) listener.onAutomatClick(item) }
        // Unguarded. Its meaning depends on the adapter-wide flag: either-scope when automat is
        // enabled, plain enable when it is not.
        itemView.tvTwo.setOnClickListener { if (isAutomatEnabled) listener.onEitherClick(item) else listener.onEnableClick(item) }
        itemView.ivRemove.setOnClickListener { listener.onRemoveClick(item) }

        if (!isAutomatEnabled) {
            itemView.tvOne.visibility = View.GONE
            itemView.tvTwo.text = itemView.context.getString(R.string.on_short)
        }
    }


    /**
     * Finds the item by id among the visible rows and rebinds that position from list. If a search
     * hides the item, nothing happens.
     */
    fun updateItem(filter: FilterOrder) {
        val index = list.indexOfFirst { it.id == filter.id }
        if (index >= 0) notifyItemChanged(index)
    }


    fun filterList(filterStr: String) {
        this.filterStr = filterStr
        super.setItems(filters.filter { it.name.contains(filterStr, true) })
    }

    override fun setItems(items: List<FilterOrder>) {
        filters.clear()
        filters.addAll(items)
        super.setItems(filters.filter { it.name.contains(filterStr, true) })
    }

    /**
     * Removing the item from filters as well keeps it from coming back on the next search or
     * setItems. The row is only notified when it is currently visible.
     */
    fun removeItem(filter: FilterOrder) {
        filters.removeIf { it.id == filter.id }

        val index = list.indexOfFirst { it.id == filter.id }
        if (index > -1) {
            list.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FilterVH(parent.inflate(R.layout.item_filter))

    class FilterVH(view: View) : RecyclerView.ViewHolder(view)
}
