/*
 * Binds each TripsCount row from the list kept by BaseAdapter, which the dialog fills through
 * setItems. Each row shows the day counter, the trip progress capped at its target, the time
 * window or an all-day label, and the weekday name.
 */
package valvatra.mirandakotlin.ui.rating.bonus

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_periodic_bonus_count.view.*
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.TripsCount
import valvatra.mirandakotlin.extension.setBottomMargin
import valvatra.mirandakotlin.ui.bases.BaseAdapter
import valvatra.mirandakotlin.utils.inflate
import valvatra.mirandakotlin.utils.toPx

class TripCountAdapter : BaseAdapter<TripsCount, TripCountAdapter.TripCountVH>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripCountVH {
		return TripCountVH(parent.inflate(R.layout.item_periodic_bonus_count))
	}

	override fun onBindViewHolder(holder: TripCountVH, position: Int) {
		val item = list[position]
		with(holder.itemView) {
			tvTime.text = if (item.isAllDay) {
				tvTime.setTypeface(tvTime.typeface, Typeface.BOLD)
				context.getString(R.string.all_day)
			} else {
				context.getString(R.string.time_bonus_format, item.startTime, item.endTime)
			}

			tvDayCount.text = "${item.dayCount}/${item.dayAmount}"
			// The count is capped at its target: with count 7 and tripsAmount 5 the row shows
			// "5/5".
			tvTravelsCount.text = "${if (item.count >= item.tripsAmount) item.tripsAmount else item.count}/${item.tripsAmount}"
			// capitalize upper-cases only the first letter of the localized weekday name.
			tvDayOfWeek.text = item.dayOfWeek.capitalize()

			// Only the final row gets a 16 dp bottom margin. The else branch resets it to 0,
			// because a recycled holder may still carry the margin from an earlier last row.
			if (position == list.size - 1) {
				container.setBottomMargin(16.toPx(context))
			} else {
				container.setBottomMargin(0)
			}
		}
	}

	class TripCountVH(view: View) : RecyclerView.ViewHolder(view)
}
