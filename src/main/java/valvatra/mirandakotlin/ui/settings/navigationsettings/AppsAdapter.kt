/*
 * Shows apps as a single-choice list with a checkbox per row, and reports every change of
 * selection through onItemClick. lastCheckedElement holds the index of the one checked row, or -1
 * when none is. setItems resets it, binding refreshes it, and both click paths update it after
 * unchecking the previous row. The host must call setItems to fill the list.
 */
package valvatra.mirandakotlin.ui.settings.navigationsettings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.models.App

class AppsAdapter(
    val onItemClick: ((App) -> Unit)
) : RecyclerView.Adapter<AppsVH>() {
    val apps: ArrayList<App> = ArrayList()
    /**
     * Index into apps of the row that is checked now, or -1 when no row is checked.
     */
    private var lastCheckedElement: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppsVH {
        return AppsVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_navigation_settings, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return apps.size
    }

    override fun onBindViewHolder(holder: AppsVH, position: Int) {
        val app = apps[position]

        holder.view.findViewById<ImageView>(R.id.ivAppIcon).setImageDrawable(app.icon)
        holder.view.findViewById<TextView>(R.id.tvAppName).text = app.name
        holder.view.findViewById<TextView>(R.id.tvPackageName).text = app.packageName

        holder.view.findViewById<CheckBox>(R.id.cbNavigatorSettingsItem).isChecked = app.checked

        // Binding a checked row records its index, so the field keeps matching the model.
        if (app.checked)
        {
            lastCheckedElement = position
        }

        holder.view.findViewById<LinearLayout>(R.id.llNavigatorSettingsContainer)
            .setOnClickListener {
                val isChecked = holder.view.findViewById<CheckBox>(R.id.cbNavigatorSettingsItem).isChecked

                // A row tap arrives before the box changes, so an unchecked box means this row is
                // about to become checked. For example, with row 2 checked, tapping unchecked row
                // 5 clears row 2, redraws it, toggles row 5 and stores 5.
                if (lastCheckedElement > -1 && !isChecked)
                {
                    apps[lastCheckedElement].checked = isChecked
                    notifyItemChanged(lastCheckedElement)
                }

                holder.view.findViewById<CheckBox>(R.id.cbNavigatorSettingsItem).toggle()

                val finalCheckedState = holder.view.findViewById<CheckBox>(R.id.cbNavigatorSettingsItem).isChecked

                setCheckedPosition(finalCheckedState, position)

                app.checked = finalCheckedState
                onItemClick.invoke(app)
            }

        // A tap on the checkbox itself has already toggled it, so isChecked here is the new state,
        // unlike in the row listener.
        holder.view.findViewById<CheckBox>(R.id.cbNavigatorSettingsItem).setOnClickListener {
            val isChecked = holder.view.findViewById<CheckBox>(R.id.cbNavigatorSettingsItem).isChecked

            if (lastCheckedElement > -1 && isChecked)
            {
                apps[lastCheckedElement].checked = false
                notifyItemChanged(lastCheckedElement)
            }

            setCheckedPosition(isChecked, position)

            app.checked = isChecked
            onItemClick.invoke(app)
        }
    }

    private fun setCheckedPosition(checked: Boolean, position: Int) {
        if (checked)
        {
            lastCheckedElement = position
        }
        else
        {
            lastCheckedElement = -1
        }
    }

    /**
     * Replaces the contents and takes the first checked app as the selection, or -1 if no app is
     * checked.
     */
    fun setItems(list: List<App>) {
        apps.clear()
        apps.addAll(list)
        lastCheckedElement = apps.indexOfFirst { it.checked }
        notifyDataSetChanged()
    }
}
