/*
 * Shows address search results in a RecyclerView, one text row per Address, and passes a tapped
 * address to the onAddressClick callback. New results arrive through setItems, which diffs them
 * against the current list with AddressDiffUtil so only changed rows are updated, and then stores
 * them as the current list.
 */
package valvatra.mirandakotlin.ui.home.searchaddress

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.models.Address
import valvatra.mirandakotlin.ui.bases.BaseAdapter
import valvatra.mirandakotlin.utils.inflate

class SearchAddressAdapter(val onAddressClick: (address: Address) -> Unit) :
    BaseAdapter<Address, SearchAddressAdapter.SearchAddressVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchAddressVH {
        val view = parent.inflate(R.layout.item_search_address)
        return SearchAddressVH(view)
    }

    override fun onBindViewHolder(holder: SearchAddressVH, position: Int) {
        val address = list[position]
        with(holder.itemView) {
            findViewById<TextView>(R.id.tvAddress).text = address.displayName
            // The listener captures the address bound at this position, so a later rebind of the
            // same holder replaces it with that row's address.
            setOnClickListener { onAddressClick(address) }
        }
    }

    override fun setItems(items: List<Address>) {
        super.setItems(items)
        // The diff must run before list is cleared below, because AddressDiffUtil reads the old
        // rows straight from that same list object.
        val result = DiffUtil.calculateDiff(AddressDiffUtil(list, items))
        result.dispatchUpdatesTo(this)
        list.clear()
        list.addAll(items)
    }

    class SearchAddressVH(view: View) : RecyclerView.ViewHolder(view)

    inner class AddressDiffUtil(
        val old: List<Address>,
        val new: List<Address>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = old.size

        override fun getNewListSize(): Int = new.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return old[oldItemPosition].id == new[newItemPosition].id
        }

        /**
         * Asked only for rows whose ids already matched; a different name or location makes
         * DiffUtil report a change, so that row is rebound in place.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return old[oldItemPosition].displayName == new[newItemPosition].displayName&&
                    old[oldItemPosition].location == new[newItemPosition].location
        }
    }
}
