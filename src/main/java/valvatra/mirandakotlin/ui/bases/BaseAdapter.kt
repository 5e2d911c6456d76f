/*
 * Keeps a RecyclerView adapter's items in one list and pairs each change with the matching
 * notification.
 */
package valvatra.mirandakotlin.ui.bases

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T, H : RecyclerView.ViewHolder> : RecyclerView.Adapter<H>() {

    private val storage = mutableListOf<T>()
    /**
     * The live storage itself, not a copy. Changing it directly does not notify the adapter.
     */
    val list: MutableList<T> get() = storage
    override fun getItemCount(): Int = storage.size

    open fun setItems(items: List<T>) {
        storage.clear()
        storage.addAll(items)
        notifyDataSetChanged()
    }

    open fun addItems(items: List<T>) {
        storage.addAll(items)
        // New items start at the old size, so 3 items plus 2 notifies a range of 2 starting at
        // position 3.
        notifyItemRangeInserted(storage.size - items.size, items.size)
    }

    open fun addItems(item: T) {
        storage.add(item)
        notifyItemInserted(storage.size - 1)
    }

    fun clear() {
        storage.clear()
        notifyDataSetChanged()
    }
}
