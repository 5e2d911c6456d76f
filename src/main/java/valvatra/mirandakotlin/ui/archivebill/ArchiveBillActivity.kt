/*
 * Shows the payment breakdown of an archived bill. The bill arrives as a serialized extra in the
 * launching intent. onCreate injects an ArchiveBillPresenter through Dagger and passes the bill to
 * it. The View methods this activity overrides then write each amount and show or hide each
 * breakdown row according to its flag. The non-cash and downtime sections expand and collapse when
 * tapped, and the presenter is unbound in onDestroy.
 */
package valvatra.mirandakotlin.ui.archivebill

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_archive_bill.*

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.di.components.DaggerArchiveBillComponent
import valvatra.mirandakotlin.di.modules.ArchiveBillModule
import valvatra.mirandakotlin.extension.animateCollapse
import valvatra.mirandakotlin.extension.animateExpand
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.extension.setHtmlText
import valvatra.mirandakotlin.extension.toStringWithoutZeroAndTwoSign
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.dialog.InfoDialog
import valvatra.mirandakotlin.ui.trip.PhoneTripDialog

class ArchiveBillActivity : BaseActivity(), ArchiveBillPresenter.View {

    override val layoutId = R.layout.activity_archive_bill

    @Inject
    lateinit var presenter: ArchiveBillPresenter

    companion object {
        /**
         * Single key shared by newIntent and onCreate, so both must keep using this constant for
         * the bill to be found.
         */
        private const val EXTRA_BILL = "bill"

        /**
         * The bill is read back with getSerializableExtra, so it travels as a Serializable extra.
         */
        fun newIntent(packageContext: Context, bill: BillEntity): Intent =
            Intent(packageContext, ArchiveBillActivity::class.java)
                .putExtra(EXTRA_BILL, bill)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerArchiveBillComponent.builder()
            .appComponent(MirandaApplication.graph)
            .archiveBillModule(ArchiveBillModule(this))
            .build()
            .inject(this)

        super.onCreate(savedInstanceState)

        // The cast throws if the extra is missing or of another type, so this screen has to be
        // started with an intent from newIntent.
        presenter.setBill(intent.getSerializableExtra(EXTRA_BILL) as BillEntity)

        tvNonCash.setHtmlText(R.string.paid_by_non_cash_bold)
        tvFareChange.setHtmlText(R.string.paid_by_cash_bold_fare_change)
        tvBonuses.setHtmlText(R.string.paid_to_balance_for_bonuses)
        tvCompensation.setHtmlText(R.string.paid_to_balance_for_compensation)
        tvAdditionalPaymentForOrder.setHtmlText(R.string.additional_payment_credited_to_balance_for_order)

        // The current visibility of the expandable block is the only toggle state. A visible block
        // collapses, its arrow turns back down and the row regains the divider background.
        // Otherwise it expands, the row takes the themed expanded colour and the arrow points up.
        llNonCash.setOnClickListener {
            if (llNonCashExpand.visibility == View.VISIBLE) {
                llNonCashExpand.animateCollapse({
                    ivNonCash.setImageResource(R.drawable.ic_arrow_down_gray)
                }, {
                    llNonCash.setBackgroundResource(R.drawable.bg_bottom_divider_collapsed)
                })
            } else {
                llNonCashExpand.animateExpand({
                    llNonCash.setBackgroundColor(getColorFromAttr(R.attr.expanded_bill_item_background))
                    ivNonCash.setImageResource(R.drawable.ic_arrow_up_gray)
                })
            }
        }

        // Same toggle as the non-cash row, applied to the downtime breakdown.
        llDownTime.setOnClickListener {
            if (llDownTimeExpand.visibility == View.VISIBLE) {
                llDownTimeExpand.animateCollapse({
                    ivDownTime.setImageResource(R.drawable.ic_arrow_down_gray)
                }, {
                    llDownTime.setBackgroundResource(R.drawable.bg_bottom_divider_collapsed)
                })
            } else {
                llDownTimeExpand.animateExpand({
                    llDownTime.setBackgroundColor(getColorFromAttr(R.attr.expanded_bill_item_background))
                    ivDownTime.setImageResource(R.drawable.ic_arrow_up_gray)
                })
            }
        }

        // The back button and the close label both simply finish the activity.
        btnBack.setOnClickListener {
            finish()
        }

        tvClose.setOnClickListener {
            finish()
        }

        btnCallDisp.setOnClickListener {
            presenter.showPhonesDialog()
        }
    }

    /**
     * The presenter is unbound after the base teardown, once the activity is being destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        presenter.unbind()
    }

    override fun setTotalPrice(amount: Int) {
        tvTotalPrice.text = amount.toString()
    }

    override fun setPaidByNonCash(
        has: Boolean,
        amount: Int,
        hasCoefficient: Boolean,
        coefficient: Double,
        hasDistance: Boolean,
        distance: Double
    ) {
        // The flag only shows or hides the row; the amount, coefficient and distance texts are
        // written even when their rows are hidden.
        llNonCash.visibility = if (has) View.VISIBLE else View.GONE
        tvPaidByNonCash.text = amount.toString()

        llNonCashCoefficient.visibility = if (hasCoefficient) View.VISIBLE else View.GONE
        tvNonCashCoefficient.text = coefficient.toStringWithoutZeroAndTwoSign()

        llNonCashDistance.visibility = if (hasDistance) View.VISIBLE else View.GONE
        tvNonCashDistance.text = distance.toStringWithoutZeroAndTwoSign()
    }

    override fun setPaidForDownTime(
        has: Boolean,
        amount: Int,
        hasAmountStart: Boolean,
        amountStart: Int,
        startTime: String,
        hasAmountRoute: Boolean,
        amountRoute: Int,
        routeTime: String,
        paidByCash: Boolean
    ) {
        llDownTime.visibility = if (has) View.VISIBLE else View.GONE
        tvPaidForDownTime.text = amount.toString()

        // One flag drives both the waiting-fee row and its time row, so they are shown or hidden
        // together.
        llFeeWaitingOnStart.visibility = if (hasAmountStart) View.VISIBLE else View.GONE
        llFeeTimeOnStart.visibility = if (hasAmountStart) View.VISIBLE else View.GONE
        tvFeeWaitingOnStart.text = amountStart.toString()
        tvFeeTimeOnStart.text = startTime

        llFeeWaitingOnRoad.visibility = if (hasAmountRoute) View.VISIBLE else View.GONE
        llFeeTimeOnRoad.visibility = if (hasAmountRoute) View.VISIBLE else View.GONE
        tvFeeWaitingOnRoad.text = amountRoute.toString()
        tvFeeTimeOnRoad.text = routeTime

        // The downtime caption depends on how the downtime was paid. For example, paidByCash true
        // selects the bold cash wording, and false selects the non-cash wording.
        val downTimeText = if (paidByCash) R.string.paid_by_cash_bold_down_time
        else R.string.paid_by_non_cash_bold_down_time

        tvDownTime.setHtmlText(downTimeText)
    }

    override fun setPaidForFareChange(has: Boolean, amount: Int) {
        llFareChange.visibility = if (has) View.VISIBLE else View.GONE
        tvPaidForFareChange.text = amount.toString()
    }

    override fun setBonus(has: Boolean, amount: Int) {
        llBonuses.visibility = if (has) View.VISIBLE else View.GONE
        tvPaidForBonuses.text = amount.toString()
    }

    override fun setCompensation(has: Boolean, amount: Int) {
        llCompensation.visibility = if (has) View.VISIBLE else View.GONE
        tvPaidForCompensation.text = amount.toString()
    }

    /**
     * Info dialog clicks are deliberately ignored on this screen.
     */
    override fun onClicked(dialog: InfoDialog, key: String) {
    }

    /**
     * The presenter supplies the phone list content, and this method only builds and shows the
     * dialog.
     */
    override fun showPhonesDialog(content: PhoneTripDialog.Content) {
        PhoneTripDialog(this, content).show()
    }

    override fun setAdditionalPaymentForOrder(has: Boolean, amount: Int) {
        // Follows the same has-flag and amount pattern as the other single-value rows.
        llAdditionalPaymentForOrder.visibility = if (has) View.VISIBLE else View.GONE
        tvAdditionalPaymentForOrderValue.text = amount.toString()
    }

}
