/*
 * Draws a skill scheme as a column of segments from a list of SkillSchemeItem. getItemViewType
 * returns the ordinal of each item's state. CHECKED items become full segments showing a
 * percentage on a gradient background, and all other states become empty segments. reset replaces
 * the list and redraws all rows. The full segments round their outer corners by position, found
 * from maxValue 100 for the top and minValue 0 for the bottom.
 */
package valvatra.mirandakotlin.ui.rating.adapters

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.SkillSchemeItem
import valvatra.mirandakotlin.core.SkillSchemeState
import valvatra.mirandakotlin.utils.dpToPx
import valvatra.mirandakotlin.utils.getGradient
import valvatra.mirandakotlin.utils.inflate

class SkillSchemaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: ArrayList<SkillSchemeItem> = ArrayList()

    fun reset(list: List<SkillSchemeItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            // Only the CHECKED ordinal inflates the full layout; every other state gets the empty
            // one.
            SkillSchemeState.CHECKED.ordinal -> SkillFullViewHolder(parent.inflate(R.layout.item_skill_scheme_full))
            else -> SkillEmptyViewHolder(parent.inflate(R.layout.item_skill_scheme_empty))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        // The cast matches the holder created for the same item's state, so the state must not
        // change between layout and bind.
        when (items[pos].skillSchemeState) {
            SkillSchemeState.CHECKED -> (holder as SkillFullViewHolder).bind(items[pos])
            else -> (holder as SkillEmptyViewHolder).bind(items[pos])
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].skillSchemeState.ordinal
    }

    override fun getItemCount(): Int {
        return items.size
    }


    inner class SkillEmptyViewHolder(view: View) : ViewHolder(view) {

        fun bind(vehicleGroup: SkillSchemeItem) {
            // A segment reaching 100 is the top one and hides its divider; both branches set
            // visibility because holders are reused for other items.
            if (vehicleGroup.maxValue == 100) {
                itemView.findViewById<View>(R.id.divider).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.divider).visibility = View.VISIBLE
            }
        }
    }

    inner class SkillFullViewHolder(view: View) : ViewHolder(view) {

        fun bind(vehicleGroup: SkillSchemeItem) {
            // The value is shown with a percent sign, so 40 becomes "40%".
            itemView.findViewById<TextView>(R.id.value).text = "${vehicleGroup.value}%"
            val gradientDrawable = ResourcesCompat.getDrawable(
                itemView.context.resources,
                R.drawable.item_skill_scheme,
                null
            ) as GradientDrawable
            // Drawables loaded from the same resource share state, so mutate gives this instance
            // its own state before its corners and colours are changed.
            gradientDrawable.mutate()
            // The topmost segment gets a rounded top-left corner, the lowest one a rounded bottom-left corner
            gradientDrawable.cornerRadii = if (vehicleGroup.maxValue == 100) {
                // cornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
                // bottom-left, so the first two 12dp values round only the top-left corner.
                floatArrayOf(
                    12f.dpToPx(itemView.context),
                    12f.dpToPx(itemView.context),
                    0f,
                    0f,
                    0f,
                    0f,
                    0f,
                    0f
                )
            } else if (vehicleGroup.minValue == 0) {
                // The last pair rounds only the bottom-left corner; an item with both maxValue 100
                // and minValue 0 takes the first branch and is rounded only at the top.
                floatArrayOf(
                    0f,
                    0f,
                    0f,
                    0f,
                    0f,
                    0f,
                    12f.dpToPx(itemView.context),
                    12f.dpToPx(itemView.context)
                )
            } else {
                // Middle segments keep square corners.
                floatArrayOf(
                    0f,
                    0f,
                    0f,
                    0f,
                    0f,
                    0f,
                    0f,
                    0f
                )
            }
            val gradient = vehicleGroup.getGradient()
            // Colours come from the item's getGradient, running from startColor to endColor.
            gradientDrawable.colors =
                if (vehicleGroup.isActive) {
                    intArrayOf(
                        gradient.startColor,
                        gradient.endColor
                    )
                } else {
                    intArrayOf(
                        gradient.startColor,
                        gradient.endColor
                    )
                }

            // Each bind sets a freshly loaded and mutated drawable, so a reused holder never keeps
            // the previous item's corners or colours.
            itemView.findViewById<FrameLayout>(R.id.frameLayout).background = gradientDrawable
        }
    }
}
