/*
 * Shows template destinations as swipeable rows with a checkbox, a change action and a remove
 * action, and lets the rows be narrowed by name. setItems keeps a full copy in templates and
 * passes it to the base adapter, while filterList passes only matching subsets of that copy, so
 * each filter starts from the last full set.
 */
package valvatra.mirandakotlin.ui.home.listtemplate

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_template_direction.view.*
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity
import valvatra.mirandakotlin.ui.bases.BaseAdapter
import valvatra.mirandakotlin.utils.inflate

class ListTemplateAdapter(
    val onCheckItem: (templateEntity: TemplateDestinationEntity) -> Unit,
    val onChangeItemClick: (TemplateDestinationEntity) -> Unit,
    val onRemoveItem: (templateEntity: TemplateDestinationEntity) -> Unit
) : BaseAdapter<Any, RecyclerView.ViewHolder>() {
    /**
     * Unfiltered set that filterList searches; only setItems replaces it.
     */
    private val templates: MutableList<TemplateDestinationEntity> = mutableListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListTemplateVH {
        return ListTemplateVH(parent.inflate(R.layout.item_template_direction))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position indexes the base list, which may be a filtered subset, and the cast needs
        // every item to be a TemplateDestinationEntity.
        val item = list[position] as TemplateDestinationEntity
        holder.itemView.apply {
            tvName.text = item.name
            // Clearing the old listener first stops a recycled row's previous listener from firing
            // on isChecked and toggling the wrong item.
            cbTemplate.setOnCheckedChangeListener(null)
            cbTemplate.isChecked = item.checked
            // Closes any swipe left open when this view showed another item.
            swipeLayout.reset()
            if (item.antiSector) tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_anti_sector,
                0
            )
            else
                tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            // The listener flips item.checked itself instead of reading the new box state, then
            // reports the item.
            cbTemplate.setOnCheckedChangeListener { _, _ ->
                item.checked = !item.checked
                onCheckItem(item)
            }
            tvChange.setOnClickListener {
                onChangeItemClick(item)
            }
            tvRemove.setOnClickListener {
                onRemoveItem(item)
            }
        }

    }

    class ListTemplateVH(view: View) : RecyclerView.ViewHolder(view)
    override fun setItems(items: List<Any>) {
        this.templates.clear()
        this.templates.addAll(items as Collection<TemplateDestinationEntity>)
        super.setItems(templates)
    }

    fun filterList(filterStr: String) {
        Log.d("FilterSector", "$filterStr  ${templates.filter {
            it.name.contains(
                filterStr,
                true
            )
        }}")
        // The match ignores case, and an empty filterStr matches every name, restoring the full
        // list.
        super.setItems(templates.filter {
            it.name.contains(
                filterStr,
                true
            )
        })
    }
}
