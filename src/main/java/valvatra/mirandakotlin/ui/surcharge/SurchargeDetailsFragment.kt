/*
 * Shows a read-only breakdown of a trip bill. Fixed HTML labels are set first, then each amount
 * row is filled from the bill the host activity supplies, and a row is hidden when its value is
 * not positive. The bill comes only through the Callback interface: onAttach requires the activity
 * to implement it and onDetach clears it, so the bill is read while the fragment is attached. Most
 * amounts are turned into whole numbers before display.
 */
package valvatra.mirandakotlin.ui.surcharge

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import valvatra.mirandakotlin.BillHelper
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.extension.setHtmlText
import valvatra.mirandakotlin.extension.toStringWithoutZeroAndTwoSign
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment
import kotlin.math.roundToInt

class SurchargeDetailsFragment : BaseNotificationFragment(R.layout.fragment_surcharge_details) {

    companion object {

        const val TAG = "SurchargeDetailsFragment"

        fun newInstance(): SurchargeDetailsFragment {
            return SurchargeDetailsFragment()
        }
    }

    private var callback: Callback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to an activity that does not implement Callback throws IllegalStateException
        // right away, instead of failing later when the bill is read.
        callback = activity as? Callback ?: error("parent must implement callback")
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tvPayByNonCashLabel).setHtmlText(R.string.pay_by_non_cash)
        requireView().findViewById<TextView>(R.id.tvSurchargeLabel).setHtmlText(R.string.additional_payment_credited_to_balance)
        requireView().findViewById<TextView>(R.id.tvCompensationLabel).setHtmlText(R.string.credited_to_filing_compensation_balance)

        // With no bill, the labels above stay set and every amount field keeps its layout default.
        val bill = callback?.bill ?: return
        requireView().findViewById<TextView>(R.id.tvTotalPrice).text = BillHelper.tripAmount(bill).toString()

        // roundToInt rounds halves upward, so 149.5 shows as 150; a NaN value throws
        // IllegalArgumentException.
        val payByNonCash = bill.paidAmount.roundToInt()
        requireView().findViewById<LinearLayout>(R.id.llPayByNonCash).visibility = if (payByNonCash > 0) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tvPayByNonCash).text = payByNonCash.toString()

        // A missing post-payment or a missing amount counts as 0, which hides the row.
        val additionalPrice = bill.postPayment?.amount?.roundToInt() ?: 0
        requireView().findViewById<LinearLayout>(R.id.llAdditionalPrice).visibility = if (additionalPrice > 0) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tvAdditionalPrice).text = additionalPrice.toString()

        val surcharge = BillHelper.countBonuses(bill)
        requireView().findViewById<LinearLayout>(R.id.llSurcharge).visibility = if (surcharge > 0) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tvSurcharge).text = surcharge.toString()

        // A missing arrival bonus counts as 0 and hides the compensation row.
        val compensation = bill.arrivalBonus?.amount?.toInt() ?: 0
        requireView().findViewById<LinearLayout>(R.id.llCompensation).visibility = if (compensation > 0) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tvCompensation).text = compensation.toString()

        val coefficient = bill.multiplier
        // The row appears only from 1.03 upward, so a multiplier of 1.02 stays hidden even though
        // its text is still set below.
        requireView().findViewById<LinearLayout>(R.id.llCoefficient).visibility = if (coefficient >= 1.03) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tvCoefficient).text = coefficient.toStringWithoutZeroAndTwoSign()

        // The distance is divided by 1000.0 before formatting, so 12345 becomes 12.345; a null
        // distance shows "0".
        val distance = bill.distance?.let { (it / 1000.0).toStringWithoutZeroAndTwoSign() } ?: "0"
        requireView().findViewById<TextView>(R.id.tvRouteLength).text = distance

        // Only the first breakdown entry of this type is used and later duplicates are ignored; a
        // null breakdown leaves both hours and price at zero.
        val plaintWaiting = bill.breakdown?.firstOrNull { it.type == "paid_waiting_down_time" }
        val plainWaitingHours = plaintWaiting?.unitQty ?: 0.0
        val plaintWaitingPrice = plaintWaiting?.value?.roundToInt() ?: 0

        // The row shows if either the time or the price is positive, so waiting with hours but a
        // zero price still appears, showing 0.
        requireView().findViewById<LinearLayout>(R.id.llPlainWaiting).visibility = if (plainWaitingHours > 0.0 || plaintWaitingPrice > 0) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tvPlainWaitingLabel).text = getString(R.string.plain_waiting_format, BillHelper.getTimeStr(plainWaitingHours))
        requireView().findViewById<TextView>(R.id.tvPlaintWaiting).text = plaintWaitingPrice.toString()

        // This works the same way as the waiting row above, but matches entries of type
        // "paid_down_time".
        val plainTrip = bill.breakdown?.firstOrNull { it.type == "paid_down_time" }
        val plainTripHours = plainTrip?.unitQty ?: 0.0
        val plainTripPrice = plainTrip?.value?.roundToInt() ?: 0

        requireView().findViewById<LinearLayout>(R.id.llPlainTrip).visibility = if (plainTripHours > 0.0 || plainTripPrice > 0) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tvPlainTripLabel).text = getString(R.string.plain_trip_format, BillHelper.getTimeStr(plainTripHours))
        requireView().findViewById<TextView>(R.id.tvPlainTrip).text = plainTripPrice.toString()
    }

    /**
     * The bill is read once in onViewCreated, so a later change to it is not shown until the view
     * is created again.
     */
    interface Callback {
        val bill: BillEntity?
    }
}
