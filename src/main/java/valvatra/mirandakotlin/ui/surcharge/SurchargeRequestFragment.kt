/*
 * Shows a bill's trip total, the amount already paid and any post-payment debt with its reason,
 * and lets the user request card payment, pick the other payment button or open the details
 * screen. Every user action goes to the host activity through Callback. The callback is set in
 * onAttach and cleared in onDetach. Pressing card payment swaps the button for a loading indicator
 * and opens a WaitDialog under the tag "WaitDialog". The activity later calls showLoading or
 * onError to change that state, and onError closes the dialog by the same tag.
 */
package valvatra.mirandakotlin.ui.surcharge

import android.content.Context
import android.os.Bundle
import android.view.View
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.fragment_surcharge_request.*
import valvatra.mirandakotlin.BillHelper
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.PostPaymentType
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.extension.setOnSingleClickListener
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment
import valvatra.mirandakotlin.ui.dialog.WaitDialog

class SurchargeRequestFragment : BaseNotificationFragment(R.layout.fragment_surcharge_request) {

    companion object {
        fun newInstance() = SurchargeRequestFragment()
    }

    interface Callback {
        val bill: BillEntity?
        fun openDetailScreen()
        fun requestPayment()
        fun cancelPayment()
        fun isPaymentTransactionProcessing(): Boolean
    }

    private var callback: Callback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here makes a host activity without Callback crash as soon as the fragment is
        // attached, instead of silently ignoring every button.
        callback = activity as? Callback ?: throw IllegalStateException("activity must implement Callback")
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When there is no callback or no bill, no text is filled in and no click listeners are
        // set, so the buttons do nothing.
        callback?.bill?.let { bill ->
            // Set total, non-cache amount
            tvTotal.text = BillHelper.tripAmount(bill).toString()
            // roundToInt rounds to the nearest whole number, with halves going up, so a paid
            // amount of 149.5 shows as 150.
            tvNonCache.text = bill.paidAmount.roundToInt().toString()

            bill.postPayment?.let { postPayment ->
                // Set debt cost, cost reason
                tvDebt.text = postPayment.amount.roundToInt().toString()
                // The when covers all three PostPaymentType values, so adding a new type will not
                // compile until it gets a reason string.
                tvDebtReason.text = when (postPayment.type) {
                    PostPaymentType.DOWN_TIME -> getString(R.string.pay_for_waiting)
                    PostPaymentType.FARE_CHANGE -> getString(R.string.pay_for_changing_price)
                    PostPaymentType.DEFAULT -> getString(R.string.pay_for_waiting_and_changing_price)
                }
            }

            // Restores the loading state when a transaction is already in progress, for example
            // after the view is recreated. A missing callback counts as not processing.
            showLoading(callback?.isPaymentTransactionProcessing() ?: false)

            // Set event handles
            tvPayByCard.setOnSingleClickListener {
                callback?.requestPayment()

                tvPayByCardLoading.visibility = View.VISIBLE
                tvPayByCard.visibility = View.GONE
                val transactionMessage = getString(R.string.request_has_been_sent_to_passenger_app_to_pay)
                val btnBackMessage = getString(R.string.back)
                // This tag must match the one onError passes to WaitDialog.hide, or the dialog
                // stays open after a failure.
                WaitDialog.newInstance(transactionMessage, btnBackMessage).show(requireActivity().supportFragmentManager, "WaitDialog")

            }
            tvPayByCache.setOnSingleClickListener {
                callback?.cancelPayment()
            }
            llDetails.setOnSingleClickListener {
                callback?.openDetailScreen()
            }
        }
    }

    fun showLoading(show: Boolean){
        // The activity may call this while the fragment has no view, and without this check the
        // synthetic view lookups would have nothing to find.
        if (view == null) return
        tvPayByCardLoading.visibility = if (show) View.VISIBLE else View.GONE
        tvPayByCard.visibility = if (show) View.GONE else View.VISIBLE
    }

    fun onError() {
        if (view == null) return
        tvPayByCardLoading.visibility = View.GONE
        tvPayByCard.visibility = View.VISIBLE
        WaitDialog.hide(requireActivity().supportFragmentManager, "WaitDialog")
    }
}
