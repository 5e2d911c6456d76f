/*
 * Shows skill rules as rows of item_skill_rules, each with a coloured value, a description and a
 * divider. The divider is shown on every row except the final one in the inherited list.
 */
package valvatra.mirandakotlin.ui.rating.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.SkillRule
import valvatra.mirandakotlin.ui.bases.BaseAdapter
import valvatra.mirandakotlin.utils.inflate

class SkillRuleAdapter : BaseAdapter<SkillRule, SkillRuleAdapter.SkillRuleVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkillRuleVH {
        return SkillRuleVH(parent.inflate(R.layout.item_skill_rules))
    }

    override fun onBindViewHolder(holder: SkillRuleVH, position: Int) {
        val rule = list[position]
        holder.itemView.run {
            findViewById<TextView>(R.id.tvValue).text = rule.value
            // rule.color is passed straight to setTextColor, so it must already be a colour value,
            // not a resource id.
            findViewById<TextView>(R.id.tvValue).setTextColor(rule.color)
            findViewById<TextView>(R.id.tvSkillInfo).text = rule.description
            // The divider is hidden after the last rule
            findViewById<View>(R.id.vDivider).visibility = if (list.size - 1 > position) View.VISIBLE else View.GONE
        }
    }

    class SkillRuleVH(view: View) : RecyclerView.ViewHolder(view)
}
