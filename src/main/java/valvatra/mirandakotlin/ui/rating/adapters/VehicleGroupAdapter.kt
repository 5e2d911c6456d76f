/*
 * Lists vehicle groups, one item_vehicle_group row each. Each row shows the group's base rating,
 * its translated or plain title, and a small progress ring. The ring and the rating colour mark
 * whether the group is the current one. reset replaces the list and redraws everything.
 */
package valvatra.mirandakotlin.ui.rating.adapters

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.VehicleGroup
import valvatra.mirandakotlin.extension.getAttributeDrawable
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.utils.inflate

class VehicleGroupAdapter(val translateManager: TranslateManagerImpl) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: ArrayList<VehicleGroup> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return VehicleGroupViewHolder(parent.inflate(R.layout.item_vehicle_group))
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        // The cast also smart-casts holder for the next line; onCreateViewHolder only ever creates
        // VehicleGroupViewHolder.
        holder as VehicleGroupViewHolder
        holder.bind(items[pos])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun reset(items: List<VehicleGroup>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    inner class VehicleGroupViewHolder(view: View) : ViewHolder(view) {

        fun bind(vehicleGroup: VehicleGroup) {
            itemView.findViewById<TextView>(R.id.number).text = vehicleGroup.baseRating.toString()
            // Ratings above 999 shrink to 12sp, so 1200 gets 12sp and 999 stays at 24sp; both
            // branches set the size because a reused holder may carry the other one.
            if (vehicleGroup.baseRating > 999) {
                itemView.findViewById<TextView>(R.id.number)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            } else {
                itemView.findViewById<TextView>(R.id.number)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            }
            // When locName is present it is passed to translate as both arguments; otherwise the
            // plain name is shown.
            if (vehicleGroup.locName != null) {
                itemView.findViewById<TextView>(R.id.title).text =
                    translateManager.translate(vehicleGroup.locName, vehicleGroup.locName)
            } else {
                itemView.findViewById<TextView>(R.id.title).text = vehicleGroup.name
            }
            // A non-current group gets the gray small ring and gray number colour; the current
            // group gets the stats ring and the green colour.
            val (idSmallCircle, idColor) = if (!vehicleGroup.isCurrentGroup) {
                itemView.context.getAttributeDrawable(R.attr.ratingSmallRingGray) to R.attr.ratingGrayProgressColor
            } else {
                itemView.context.getAttributeDrawable(R.attr.ratingSmallStatsRingGray) to R.attr.mainGreenColor
            }
            // The value from getAttributeDrawable is passed to ContextCompat.getDrawable as a
            // resource id, and the result replaces the progress bar's drawable.
            itemView.findViewById<ProgressBar>(R.id.smallCircle).progressDrawable = ContextCompat.getDrawable(
                itemView.findViewById<ProgressBar>(R.id.smallCircle).context,
                idSmallCircle
            )
            itemView.findViewById<TextView>(R.id.number).setTextColor(
                itemView.context.getColorFromAttr(idColor)
            )
        }
    }
}
