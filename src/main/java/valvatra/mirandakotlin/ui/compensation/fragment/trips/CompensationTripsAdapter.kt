/*
 * Binds trip rows for a list. Each row shows the creation time and date converted from UTC to
 * local, the names of the first and last route points, and a canceled or completed icon. Tapping a
 * row hands its trip to the callback the owner gave the adapter, which passes it on to every
 * holder.
 */
package valvatra.mirandakotlin.ui.compensation.fragment.trips

import android.view.View
import kotlinx.android.synthetic.main.item_compensation_trips.view.*
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.compensation.CompensationTripModel
import valvatra.mirandakotlin.core.entities.compensation.CompensationTripStatus
import valvatra.mirandakotlin.extension.setOnSingleClickListener
import valvatra.mirandakotlin.ui.bases.BaseSimpleAdapter
import valvatra.mirandakotlin.ui.bases.BaseSimpleViewHolder
import valvatra.mirandakotlin.utils.TimeConverter

class CompensationTripsAdapter(private val onTripClick: (CompensationTripModel) -> Unit) :
    BaseSimpleAdapter<CompensationTripModel, CompensationTripsAdapter.ViewHolder>(R.layout.item_compensation_trips) {

    override fun provideViewHolder(view: View): ViewHolder = ViewHolder(view, onTripClick)

    class ViewHolder(view: View, private val onTripClick: (CompensationTripModel) -> Unit) :
        BaseSimpleViewHolder<CompensationTripModel>(view) {
        // One converter per holder, reused each time the row is rebound.
        private val timeConverter = TimeConverter.UTCToLocal()

        override fun View.bind(
            item: CompensationTripModel,
            position: Int,
            isFirst: Boolean,
            isLast: Boolean,
            isSingle: Boolean
        ) {
            tvTime.text = timeConverter.createString(item.createdAt, "HH:mm")
            tvDate.text = timeConverter.createString(item.createdAt, "dd.MM.yy")
            // An empty points list leaves both address labels empty. A trip with one point shows
            // the same name as both start and end.
            tvStartAddress.text = item.points.firstOrNull()?.name.orEmpty()
            tvEndAddress.text = item.points.lastOrNull()?.name.orEmpty()

            // Set again on every bind, so a recycled row reports the item it now shows, not an
            // earlier one.
            clRoot.setOnSingleClickListener {
                onTripClick.invoke(item)
            }

            ivStatus.setImageResource(
                if (item.status == CompensationTripStatus.CANCELED) {
                    R.drawable.ic_compensation_canceled
                } else {
                    R.drawable.ic_compensation_completed
                }
            )
        }
    }
}
