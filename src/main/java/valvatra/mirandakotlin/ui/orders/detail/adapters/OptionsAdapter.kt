/*
 * Shows order options as a row of icons where tapping any icon runs the same callback. The layout
 * is picked once per holder from smallerIcons and isWhite. Each bind looks up the option's icon in
 * OptionsHelper and sets the click listener, so the callback cannot tell which option was tapped.
 */
package valvatra.mirandakotlin.ui.orders.detail.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import valvatra.mirandakotlin.OptionsHelper
import valvatra.mirandakotlin.R

class OptionsAdapter(
    val services: List<String>,
    val onClick: () -> Unit,
    val isWhite: Boolean
) : RecyclerView.Adapter<OptionsAdapter.IconViewHolder>() {

    /**
     * This is only read when a holder is created, so changing it later affects only new holders
     * and leaves recycled rows in their old layout.
     */
    var smallerIcons: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionsAdapter.IconViewHolder {

        // Example: smallerIcons true with isWhite false gives recycler_order_option_item, while
        // smallerIcons false with isWhite true gives recycler_order_option_white_bigger_item.
        return IconViewHolder(
            LayoutInflater.from(parent.context).inflate(
                if (smallerIcons) {
                    if (!isWhite)
                        R.layout.recycler_order_option_item
                    else
                        R.layout.recycler_order_white_option_item
                } else {
                    if (!isWhite)
                        R.layout.recycler_order_option_bigger_item
                    else
                        R.layout.recycler_order_option_white_bigger_item
                },
                parent,
                false
            )
        )
    }

    override fun getItemCount() = services.size

    override fun onBindViewHolder(holder: OptionsAdapter.IconViewHolder, position: Int) = holder.onBind(services[position])



    inner class IconViewHolder(val view : View) : RecyclerView.ViewHolder(view) {
        fun onBind(option: String) {

            with(itemView) {
                // Icons missing from OptionsHelper (id 0) fall back to ic_case.
                findViewById<ImageView>(R.id.optionIcon).setImageDrawable(
                    ContextCompat.getDrawable(
                        findViewById<ImageView>(R.id.optionIcon).context,
                        OptionsHelper.getIcon(option).let {
                            if (it != 0)
                                it
                            else
                                R.drawable.ic_case
                        }
                    )
                )
                // The listener covers the whole row and is replaced on every bind.
                setOnClickListener {
                    onClick()
                }
            }
        }
    }
}
