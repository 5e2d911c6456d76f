/*
 * RecyclerView adapter base that keeps its own item list, inflates one layout for every row and
 * passes each holder its item plus position flags. Each of the four mutators goes through
 * updateAndNotify. That method applies the change to a copy, diffs old against new with DiffUtil
 * using the overridable equality hooks, swaps the contents and then dispatches the change
 * notifications. Subclasses only have to supply provideViewHolder, since the hooks default to
 * equals.
 */
package valvatra.mirandakotlin.ui.bases

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import valvatra.mirandakotlin.utils.inflate

abstract class BaseSimpleAdapter<Item, ViewHolder : BaseSimpleViewHolder<Item>>(
    @LayoutRes private val layoutId: Int
) : RecyclerView.Adapter<ViewHolder>() {


    /* Adapter */

    protected val items: MutableList<Item> = ArrayList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return provideViewHolder(parent.inflate(layoutId))
    }

    override fun getItemCount() = items.size


    /* Diff */

    protected open fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem == newItem
    }

    protected open fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem == newItem
    }


    /* Abstract */

    protected open fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
        oldItem: Item,
        newItem: Item
    ): Boolean {
        // The DiffUtil callback calls these position-aware overloads. By default they ignore
        // positions and defer to the item-only versions, so a subclass can override either level.
        return areItemsTheSame(oldItem, newItem)
    }

    protected open fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
        oldItem: Item,
        newItem: Item
    ): Boolean {
        return areContentsTheSame(oldItem, newItem)
    }

    protected abstract fun provideViewHolder(view: View): ViewHolder


    /* ViewHolder */

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // For three items, position 0 gets isFirst and position 2 gets isLast. isSingle is true
        // only for a one-item list, whose item is then both first and last.
        holder.bind(
            item = items[position],
            position = position,
            isFirst = position == 0,
            isLast = position == itemCount - 1,
            isSingle = itemCount == 1
        )
    }


    /* Actions */

    open fun setItems(items: List<Item>) {
        updateAndNotify { list ->
            list.clear()
            // Here items is the parameter, which shadows the field; list is the working copy, not
            // the field.
            list.addAll(items)
            list
        }
    }


    open fun removeItem(item: Item) {
        updateAndNotify { list ->
            list.remove(item)
            list
        }
    }

    open fun addItems(items: List<Item>) {
        updateAndNotify { list ->
            list.addAll(items)
            list
        }
    }

    open fun clearItems() {
        updateAndNotify { list ->
            list.clear()
            list
        }
    }


    /* Utils */

    private fun updateAndNotify(transformation: (MutableList<Item>) -> List<Item>) {
        // The snapshot is taken before the lambda runs, and the lambda gets its own copy, so its
        // mutations cannot touch the old list or the field.
        val oldItems = ArrayList(items)
        val newItems = ArrayList(transformation.invoke(ArrayList(items)))

        // calculateDiff runs synchronously on the calling thread, with move detection on by
        // default.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return this@BaseSimpleAdapter.areItemsTheSame(
                    oldItemPosition = oldItemPosition,
                    newItemPosition = newItemPosition,
                    oldItem = oldItems[oldItemPosition],
                    newItem = newItems[newItemPosition]
                )
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return this@BaseSimpleAdapter.areContentsTheSame(
                    oldItemPosition = oldItemPosition,
                    newItemPosition = newItemPosition,
                    oldItem = oldItems[oldItemPosition],
                    newItem = newItems[newItemPosition]
                )
            }
        })

        // The field is replaced before dispatch, so when notifications fire, getItemCount and
        // onBindViewHolder already see the new list.
        items.clear()
        items.addAll(newItems)

        diffResult.dispatchUpdatesTo(this)
    }
}
