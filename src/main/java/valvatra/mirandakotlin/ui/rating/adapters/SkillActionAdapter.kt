/*
 * Shows each string of the inherited list as one row, writing it into the tvName text of
 * item_skill_action; the holder holds no state and binding looks the view up each time.
 */
package valvatra.mirandakotlin.ui.rating.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.bases.BaseAdapter
import valvatra.mirandakotlin.utils.inflate

class SkillActionAdapter : BaseAdapter<String, SkillActionAdapter.SkillReasonVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkillReasonVH {
        return SkillReasonVH(parent.inflate(R.layout.item_skill_action))
    }

    override fun onBindViewHolder(holder: SkillReasonVH, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvName).text = list[position]
    }

    class SkillReasonVH(view: View) : RecyclerView.ViewHolder(view)
}
