/*
 * Shows SelectableItem values in a RecyclerView, choosing one of four row layouts from each item's
 * state. reset replaces the backing list and redraws every row. getItemViewType turns the state
 * into a view type, onCreateViewHolder maps that number to a holder class, and onBindViewHolder
 * casts back by the same state, so these three must stay in step. Rows report taps through
 * itemClick with the item, or through selectableItemClick with no argument for rows in any other
 * state.
 */
package valvatra.mirandakotlin.ui.login.signup.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.SelectableItem
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.mapping.getItemNameByType
import valvatra.mirandakotlin.utils.inflate

/**
 * translate is read only by UncheckedItemViewHolder, the one inner holder, to build the names of
 * unchecked rows.
 */
class BaseSelectionAdapter<T : SelectableItem>(
    private val headerClick: () -> Unit,
    private val itemClick: (T) -> Unit,
    private val selectableItemClick: () -> Unit,
    private val closeList: () -> Unit,
    val translate: TranslateManagerImpl
) : RecyclerView.Adapter<ViewHolder>() {

    var items = ArrayList<T>()

    /**
     * The given list is copied into items rather than kept, so later changes to the caller's list
     * do not reach the adapter until reset is called again.
     */
    fun reset(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemViewType(pos: Int): Int {
        // The view type is the state's ordinal, so create and bind stay consistent even if the
        // State enum is reordered, because both read the same ordinals.
        return items[pos].state.ordinal
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any state other than the three named here falls to SelectableItemViewHolder, which gets
        // the no-argument callback.
        return when (viewType) {
            SelectableItem.State.ITEM.ordinal -> ItemViewHolder(parent.inflate(R.layout.combo_box_item), itemClick)
            SelectableItem.State.UNCHECKED_ITEM.ordinal -> UncheckedItemViewHolder(parent.inflate(R.layout.unchecked_item), itemClick)
            SelectableItem.State.CHECKED_ITEM.ordinal -> CheckedItemViewHolder(parent.inflate(R.layout.checked_item), itemClick)
            else -> SelectableItemViewHolder(parent.inflate(R.layout.selectable_item), selectableItemClick)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        val item = items[pos]
        // Each cast follows item.state, which also produced the view type, so the holder always
        // matches; changing a branch here without the matching one in onCreateViewHolder throws
        // ClassCastException.
        when (item.state) {
            SelectableItem.State.ITEM -> (holder as ItemViewHolder<T>).bind(item)
            SelectableItem.State.CHECKED_ITEM -> (holder as CheckedItemViewHolder<T>).bind(item)
            SelectableItem.State.UNCHECKED_ITEM -> (holder as UncheckedItemViewHolder<T>).bind(item)
            else -> (holder as SelectableItemViewHolder).bind(item)
        }
    }

    open class ItemViewHolder<T : SelectableItem>(view: View, private val itemClick: (T) -> Unit) : ViewHolder(view) {
        fun bind(item: T) {
            itemView.findViewById<TextView>(R.id.nameItem).text = item.getItemNameByType(itemView.context)
            // Holders are reused, so the radio button is reset to unchecked and enabled before the
            // new listener is attached; the listener left from the previous bind acts only on a
            // change to checked.
            itemView.findViewById<AppCompatRadioButton>(R.id.radioButton).isChecked = false
            itemView.findViewById<AppCompatRadioButton>(R.id.radioButton).isEnabled = true
            itemView.findViewById<AppCompatRadioButton>(R.id.radioButton).setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    itemClick(item)
                    // After reporting the pick, the button is disabled and cleared; clearing fires
                    // this listener again with isChecked false, which does nothing.
                    itemView.findViewById<AppCompatRadioButton>(R.id.radioButton).isEnabled = false
                    itemView.findViewById<AppCompatRadioButton>(R.id.radioButton).isChecked = false
                }
            }
            itemView.setOnClickListener { itemClick(item) }
        }
    }

    abstract class BaseViewHolder(view: View) : ViewHolder(view)

    open class SelectableItemViewHolder(
        view: View,
        private val selectableItemClick: () -> Unit
    ) : ViewHolder(view) {
        fun bind(item: SelectableItem) {
            itemView.findViewById<TextView>(R.id.selectedItemName).text = item.getItemNameByType(itemView.context)
            itemView.setOnClickListener { selectableItemClick() }
        }
    }

    open class CheckedItemViewHolder<T : SelectableItem>(view: View, private val itemClick: (T) -> Unit) :
        ViewHolder(view) {
        fun bind(item: T) {
            itemView.findViewById<TextView>(R.id.nameItem).text = item.getItemNameByType(itemView.context)
            // A checked row only shows its radio button as checked; a tap anywhere on the row goes
            // through the row listener.
            itemView.findViewById<AppCompatRadioButton>(R.id.radioButton).isChecked = true
            itemView.setOnClickListener { itemClick(item) }
        }
    }

    /**
     * Unlike the other holders, this one passes translate to getItemNameByType, and both the radio
     * button and the container forward taps to itemClick.
     */
    inner class UncheckedItemViewHolder<T : SelectableItem>(view: View, private val itemClick: (T) -> Unit) :
        ViewHolder(view) {
        fun bind(item: T) {
            itemView.findViewById<TextView>(R.id.nameItem).text = item.getItemNameByType(itemView.context, translate)
            itemView.findViewById<AppCompatRadioButton>(R.id.radioButton).isChecked = false
            itemView.findViewById<AppCompatRadioButton>(R.id.radioButton).setOnClickListener { itemClick(item) }
            itemView.findViewById<ConstraintLayout>(R.id.container).setOnClickListener { itemClick(item) }
        }
    }
}
