/*
 * Shows a list of plain strings, one per row, each written into the row's tvMessage.
 * BaseSimpleAdapter keeps the list and inflates item_compensation_conditions; this class only
 * supplies the ViewHolder, whose bind ignores the position and first/last flags.
 */
package valvatra.mirandakotlin.ui.compensation.fragment.conditions

import android.view.View
import kotlinx.android.synthetic.main.item_compensation_conditions.view.*
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.bases.BaseSimpleAdapter
import valvatra.mirandakotlin.ui.bases.BaseSimpleViewHolder

class CompensationConditionsAdapter : BaseSimpleAdapter<String, CompensationConditionsAdapter.ViewHolder>(R.layout.item_compensation_conditions) {

    override fun provideViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : BaseSimpleViewHolder<String>(view) {
        override fun View.bind(item: String, position: Int, isFirst: Boolean, isLast: Boolean, isSingle: Boolean) {
            tvMessage.text = item
        }


    }

}
