/*
 * ViewHolder base whose public bind forwards to an abstract extension on itemView. Subclass
 * binding code therefore runs with the row view as receiver and can reach its children directly.
 */
package valvatra.mirandakotlin.ui.bases

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseSimpleViewHolder<Item> (
    view: View
) : RecyclerView.ViewHolder(view) {

    abstract fun View.bind(
        item: Item,
        position: Int,
        isFirst: Boolean,
        isLast: Boolean,
        isSingle: Boolean
    )

    fun bind(
        item: Item,
        position: Int,
        isFirst: Boolean,
        isLast: Boolean,
        isSingle: Boolean
    ) = itemView.bind(
        item = item,
        position = position,
        isFirst = isFirst,
        isLast = isLast,
        isSingle = isSingle
    )
}
