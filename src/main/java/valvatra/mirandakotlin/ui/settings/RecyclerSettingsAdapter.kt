/*
 * Shows a fixed list of SettingsListFragment.SettingItem entries in a RecyclerView, one
 * recycler_settings_item row per entry. Each bind copies the item's title, icon and click action
 * onto its row, hides the divider on the last row, and colours the title red when isRed is set or
 * with the theme's primTextColor otherwise.
 */
package valvatra.mirandakotlin.ui.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.extension.getColorFromAttr

class RecyclerSettingsAdapter(
    val settingsItems: List<SettingsListFragment.SettingItem>
) : RecyclerView.Adapter<RecyclerSettingsAdapter.SettingsViewHolder>() {

    /**
     * The holder keeps no view references, so binding looks up each view by id every time.
     */
    inner class SettingsViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder =
        SettingsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_settings_item, parent, false)
        )

    override fun getItemCount(): Int = settingsItems.size

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        holder.itemView.apply {
            settingsItems[position].let { item ->
                findViewById<TextView>(R.id.name).text = item.title
                // The listener is replaced on every bind, so a recycled row always calls the
                // onClick of its current item.
                setOnClickListener { item.onClick() }

                findViewById<ImageView>(R.id.icon).setBackgroundResource(item.icon)
                // With 3 items, positions 0 and 1 show the divider and position 2 hides it; both
                // states are set explicitly because rows are recycled.
                findViewById<View>(R.id.vDivider).visibility =
                    if (position < settingsItems.size - 1) View.VISIBLE else View.GONE

                // Both branches set a colour, so a recycled row that used to be red is reset.
                findViewById<TextView>(R.id.name).setTextColor(
                    if (item.isRed) ContextCompat.getColor(
                        context,
                        R.color.red_F33F4D
                    ) else context.getColorFromAttr(R.attr.primTextColor)
                )
            }
        }
    }
}
