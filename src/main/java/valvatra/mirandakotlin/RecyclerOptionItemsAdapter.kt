/*
 * Shows a row of option icons in a RecyclerView, and tapping an icon shows a tooltip beneath it.
 * Rows come either from an ApplyPresenter, which supplies the count and binds each holder as an
 * OptionRowView, or from a list of option strings that the adapter passes to setOption itself. The
 * smallerIcons flag picks the smaller or larger row layout.
 */
package valvatra.mirandakotlin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import it.sephiroth.android.library.xtooltip.Tooltip

import valvatra.mirandakotlin.ui.apply.ApplyPresenter

class RecyclerOptionItemsAdapter() : RecyclerView.Adapter<RecyclerOptionItemsAdapter.IconsViewHolder>() {

    var applyPresenter: ApplyPresenter? = null

    constructor(applyPresenter: ApplyPresenter) : this() {
        this.applyPresenter = applyPresenter
    }

    var services: List<String>? = null
    /**
     * Stays false unless the list constructor sets it, so the presenter constructor leaves the
     * adapter on the bigger layout.
     */
    var smallerIcons = false

    constructor(servicesList: List<String>, isSmallerIcons: Boolean) : this() {
        services = servicesList
        smallerIcons = isSmallerIcons
    }

    /**
     * Creates new row
     * @return holder with the inflated option view, smaller or bigger depending on [smallerIcons]
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconsViewHolder {
        val holder: IconsViewHolder
        when (smallerIcons) {
            true -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.recycler_order_option_item, parent, false)
                holder = IconsViewHolder(v)
            }
            else -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.recycler_order_option_bigger_item, parent, false)
                holder = IconsViewHolder(v)
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        var size = 0
        // The presenter count wins over the list size. With neither source set, the list is empty.
        when {
            applyPresenter != null -> size = applyPresenter!!.getOptionsCount()
            services != null -> size = services!!.size
        }
        return size
    }

    override fun onBindViewHolder(holder: IconsViewHolder, position: Int) {
        // The list is read at holder.adapterPosition, while the presenter gets the position
        // argument. If both are set, the presenter binds after the list.
        services?.get(holder.adapterPosition)?.let { holder.setOption(it) }
        applyPresenter?.bindOptionAtPos(holder, position)
    }

    inner class IconsViewHolder(val view: View) : RecyclerView.ViewHolder(view), OptionRowView {

        /**
         * If OptionsHelper gives 0 as the icon id, ic_case is used. If it gives an empty name, the
         * option string itself becomes the tooltip text.
         */
        override fun setOption(option: String) {
            val title = OptionsHelper.getName(itemView.findViewById<ImageView>(R.id.optionIcon).context, option)
            val icon = OptionsHelper.getIcon(option)
            when (icon) {
                0 -> itemView.findViewById<ImageView>(R.id.optionIcon).background = ContextCompat.getDrawable(itemView.findViewById<ImageView>(R.id.optionIcon).context, R.drawable.ic_case)
                else -> itemView.findViewById<ImageView>(R.id.optionIcon).background = ContextCompat.getDrawable(itemView.findViewById<ImageView>(R.id.optionIcon).context, icon)
            }
            // The tooltip is anchored to the frame using the frame's height and width as read at
            // bind time. It shows for 1000 ms with a 100 ms fade, with no arrow and no overlay.
            val tooltipView = Tooltip.Builder(view.context)
                    .overlay(false)
                    .anchor(view.findViewById<FrameLayout>(R.id.frame), view.findViewById<FrameLayout>(R.id.frame).height, view.findViewById<FrameLayout>(R.id.frame).width, true)
                    .text(if (title != "") title else option)
                    .styleId(R.style.ToolsTip)
                    .maxWidth(500)
                    .arrow(false)
                    .showDuration(1000)
                    .fadeDuration(100)
                    .create()
            // Each bind replaces the click listener, so a recycled holder shows the tooltip of the
            // option it was bound to last.
            itemView.findViewById<ImageView>(R.id.optionIcon).setOnClickListener {
                tooltipView
                        .doOnHidden { }
                        .doOnFailure { }
                        .doOnShown { }
                        .show(view.findViewById<FrameLayout>(R.id.frame), Tooltip.Gravity.BOTTOM, false)
            }
        }
    }
}
