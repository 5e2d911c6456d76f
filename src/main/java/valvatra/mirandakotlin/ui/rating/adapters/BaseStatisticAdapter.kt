/*
 * Shows a mixed list of statistic rows as marks, lines or values in a RecyclerView.
 * getItemViewType returns the ordinal of each item's StatisticType. onCreateViewHolder maps that
 * ordinal back to one of three holders and layouts. onBindViewHolder then casts both holder and
 * item by the same type, so an item's type must agree with its concrete class. reset swaps in a
 * whole new list and redraws every row.
 */
package valvatra.mirandakotlin.ui.rating.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.OperationType
import valvatra.mirandakotlin.core.StatisticItem
import valvatra.mirandakotlin.core.StatisticLineItem
import valvatra.mirandakotlin.core.StatisticMarkItem
import valvatra.mirandakotlin.core.StatisticType
import valvatra.mirandakotlin.core.StatisticValueItem
import valvatra.mirandakotlin.core.TypMark
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.utils.inflate

class BaseStatisticAdapter(val translateManager: TranslateManagerImpl) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: ArrayList<StatisticItem> = ArrayList()

    /**
     * addAll copies the caller's elements into the adapter's own list, so later changes to the
     * caller's list do not reach the adapter until reset is called again.
     */
    fun reset(list: List<StatisticItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            // MARK and LINE get their own layouts; every other ordinal falls through to the value
            // holder, which also receives the translate manager.
            StatisticType.MARK.ordinal -> StatisticMarkViewHolder(parent.inflate(R.layout.item_statistic_mark))
            StatisticType.LINE.ordinal -> StatisticLineViewHolder(parent.inflate(R.layout.item_statistic_line))
            else -> StatisticValueViewHolder(parent.inflate(R.layout.item_statistic_value), translateManager)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        // Both casts rely on getItemViewType having chosen the holder from the same item, so a
        // MARK item that is not a StatisticMarkItem fails here with a ClassCastException.
        when (items[pos].type) {
            StatisticType.MARK -> (holder as StatisticMarkViewHolder).bind(items[pos] as StatisticMarkItem)
            StatisticType.LINE -> (holder as StatisticLineViewHolder).bind(items[pos] as StatisticLineItem)
            else -> (holder as StatisticValueViewHolder).bind(items[pos] as StatisticValueItem)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    override fun getItemCount(): Int {
        return items.size
    }

    open class StatisticMarkViewHolder(view: View) : ViewHolder(view) {

        fun bind(item: StatisticMarkItem) {
            // Only TOP picks the top rectangle; every other typeMark shows the bottom one.
            val idImage = when (item.typeMark) {
                TypMark.TOP -> R.drawable.ic_rectangle_top
                else -> R.drawable.ic_rectangle_bottom
            }
            itemView.findViewById<ImageView>(R.id.markImage).setImageResource(idImage)
        }
    }

    inner class StatisticLineViewHolder(view: View) : ViewHolder(view) {

        fun bind(item: StatisticLineItem) {
        }
    }

    inner class StatisticValueViewHolder(view: View, var translateManager: TranslateManagerImpl) : ViewHolder(view) {


        fun bind(item: StatisticValueItem) {
            // With a locName, the title comes from translateManager.translate(locName, name);
            // without one, the raw name is shown.
            if (item.locName != null) {
                itemView.findViewById<TextView>(R.id.title).text = translateManager.translate(item.locName, item.name)
            } else {
                itemView.findViewById<TextView>(R.id.title).text = item.name
            }
            itemView.findViewById<TextView>(R.id.percentText).text = itemView.context.resources.getString(R.string.percent_text, item.value)
            // INCREASE is coloured with the theme's green attribute and any other operation type
            // with red; the attribute is resolved against the item view's context.
            val idColor = when (item.operationType) {
                OperationType.INCREASE -> R.attr.mainGreenColor
                else -> R.attr.mainRedColor
            }
            itemView.findViewById<TextView>(R.id.percentText).setTextColor(itemView.context.getColorFromAttr(idColor))
        }
    }
}
