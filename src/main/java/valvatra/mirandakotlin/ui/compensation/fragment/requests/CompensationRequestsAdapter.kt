/*
 * Lists compensation requests as one card per CompensationModel. Each card shows the creation
 * time, the first and last route point, the number of stops between them and a coloured status.
 * The click callback given to the constructor is passed into each ViewHolder and called with the
 * bound item. areContentsTheSame adds a forced rebind of every fifteenth row to plain equality.
 */
package valvatra.mirandakotlin.ui.compensation.fragment.requests

import android.view.View
import kotlinx.android.synthetic.main.item_compensation_request.view.*
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.compensation.CompensationModel
import valvatra.mirandakotlin.core.entities.compensation.CompensationStatus
import valvatra.mirandakotlin.extension.setBottomMargin
import valvatra.mirandakotlin.extension.setOnSingleClickListener
import valvatra.mirandakotlin.ui.bases.BaseSimpleAdapter
import valvatra.mirandakotlin.ui.bases.BaseSimpleViewHolder
import valvatra.mirandakotlin.utils.TimeConverter
import valvatra.mirandakotlin.utils.textColor
import valvatra.mirandakotlin.utils.toPx

class CompensationRequestsAdapter(private val onRequestClick: ((CompensationModel) -> Unit)) :
    BaseSimpleAdapter<CompensationModel, CompensationRequestsAdapter.ViewHolder>(R.layout.item_compensation_request) {

    override fun provideViewHolder(view: View): ViewHolder {
        return ViewHolder(view, onRequestClick)
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
        oldItem: CompensationModel,
        newItem: CompensationModel
    ): Boolean {
        // Every 15th position is always treated as changed so it gets rebound
        val onShimmer = (oldItemPosition + 1) % 15 == 0 || (newItemPosition + 1) % 15 == 0
        // Example: zero-based positions 14, 29 and 44 give (position + 1) % 15 == 0, so those rows
        // report a change even when the items are equal. Either the old or the new position is
        // enough.
        return when {
            oldItem != newItem -> false
            onShimmer -> false
            else -> true
        }
    }

    class ViewHolder(view: View, private val onRequestClick: (CompensationModel) -> Unit) :
        BaseSimpleViewHolder<CompensationModel>(view) {

        private val timeConverter: TimeConverter = TimeConverter.UTCToLocal()

        override fun View.bind(
            item: CompensationModel,
            position: Int,
            isFirst: Boolean,
            isLast: Boolean,
            isSingle: Boolean
        ) {
            tvDateAndTime.text =
                timeConverter.createString(item.createdAt, "HH:mm, dd.MM.yyyy")
            // Start is null when no point has order 0. End is the point with the highest order and
            // is null only for an empty list.
            tvStartAddress.text =
                item.points.find { it.order == 0 }?.name
            tvEndAddress.text =
                item.points.maxByOrNull { it.order }?.name
            // Counts the points other than start and end: four points give 2. Two points give 0
            // and one point gives -1; both hide the count, with INVISIBLE keeping its space, and
            // show the middle line instead.
            val addressesCount = item.points.size - 2
            tvAddressesCount.text = addressesCount.toString()
            tvAddressesCount.visibility =
                if (addressesCount <= 0) View.INVISIBLE else View.VISIBLE
            vMiddleLine.visibility = if (addressesCount <= 0) View.VISIBLE else View.GONE
            when (item.status) {
                CompensationStatus.PAYOUT -> {
                    tvStatus.textColor(R.color.green_0FC458)
                    tvStatus.setText(R.string.compensation_status_payout)
                }
                CompensationStatus.NEW -> {
                    tvStatus.textColor(R.color.orange)
                    tvStatus.setText(R.string.compensation_status_new)
                }
                CompensationStatus.REJECTED -> {
                    tvStatus.textColor(R.color.red_F33F4D)
                    tvStatus.setText(R.string.compensation_status_rejected)
                }
            }
            cvRoot.setBottomMargin(if (!isLast) 12.toPx() else 0.toPx())
            // The listener is set again on each bind so that a recycled card reports its current
            // item.
            cvRoot.setOnSingleClickListener { onRequestClick(item) }
        }

    }

}
