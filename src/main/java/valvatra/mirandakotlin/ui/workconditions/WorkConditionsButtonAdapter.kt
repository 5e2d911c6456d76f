/*
 * Shows each work condition as a button labelled with its name. A tap parses the item's url and
 * opens it with an ACTION_VIEW intent started from the row's context.
 */
package valvatra.mirandakotlin.ui.workconditions

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.WorkCondition
import valvatra.mirandakotlin.ui.bases.BaseSimpleAdapter
import valvatra.mirandakotlin.ui.bases.BaseSimpleViewHolder

class WorkConditionsButtonAdapter :
        BaseSimpleAdapter<WorkCondition, WorkConditionsButtonAdapter.ViewHolder>(R.layout.item_work_conditions_button) {

    override fun provideViewHolder(view: View) = ViewHolder(view)

    class ViewHolder(view: View) : BaseSimpleViewHolder<WorkCondition>(view) {
        override fun View.bind(
            item: WorkCondition,
            position: Int,
            isFirst: Boolean,
            isLast: Boolean,
            isSingle: Boolean
        ) {

            findViewById<TextView>(R.id.tvButton).text = item.name
            // Each bind sets a new listener, replacing the one from the item the recycled view
            // showed before. If no app can handle the intent, startActivity throws
            // ActivityNotFoundException, and nothing here catches it.
            findViewById<TextView>(R.id.tvButton).setOnClickListener {
                Intent(Intent.ACTION_VIEW).also {
                    it.data = Uri.parse(item.url)
                    context.startActivity(it)
                }
            }
        }
    }
}
