/*
 * Shows a trip receipt to the driver, either a live or archived BillEntity or a read-only
 * BillPreviewModel preview, and routes the driver onward once the receipt is accepted. onCreate
 * injects dependencies, then takes the preview path or loads the bill from saved state or the
 * intent. showBill renders each BillEntity and stores it in the bill field, which onResume,
 * onSaveInstanceState and the broadcast receiver all read. A receiver for
 * "miranda.kotlin.receipt_update" re-renders the screen when a copy of the same receipt arrives,
 * and onDestroy unregisters it. Closing notifies the repository and presenter, and the onApprove
 * callback picks the next screen and opens popups for reached targets.
 */
package valvatra.mirandakotlin.ui.bill

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import io.reactivex.disposables.CompositeDisposable
import java.text.DecimalFormat
import javax.inject.Inject
import kotlin.math.roundToInt
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.BillHelper
import valvatra.mirandakotlin.FirebaseDataBaseHelper
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.BillPreviewModel
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.di.components.BillComponent
import valvatra.mirandakotlin.di.components.DaggerBillComponent
import valvatra.mirandakotlin.di.modules.BillModule
import valvatra.mirandakotlin.extension.setHtmlText
import valvatra.mirandakotlin.extension.toStringWithoutZeroAndTwoSign
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.dashboard.DashboardActivity
import valvatra.mirandakotlin.ui.dialog.InfoDialog
import valvatra.mirandakotlin.ui.dialog.selectworkmode.SelectWorkModeDialog
import valvatra.mirandakotlin.ui.main.MainActivity
import valvatra.mirandakotlin.ui.messages.dialog.TargetMessageActivity
import valvatra.mirandakotlin.ui.trip.PhoneTripDialog
import valvatra.mirandakotlin.ui.trip.TripActivity

class BillActivity : BaseActivity(), BillView {

    @Inject
    lateinit var presenter: BillPresenter

    @Inject
    lateinit var tripRequestsRepository: TripRequestsRepositoryImpl

    @Inject
    lateinit var localStorage: LocalStorageImpl

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override var layoutId = R.layout.activity_bill2
    /**
     * Built in a field initializer with this activity passed to BillModule, so
     * MirandaApplication.graph must already exist when the activity is constructed; the injection
     * itself waits until onCreate.
     */
    val billComponent: BillComponent = DaggerBillComponent.builder()
        .appComponent(MirandaApplication.graph)
        .billModule(
            BillModule(this)
        )
        .build()

    /**
     * Stays null on the preview path and when no bill is found, so onDestroy only unregisters a
     * receiver that was actually registered.
     */
    private var receiver: BroadcastReceiver? = null

    /**
     * Last receipt passed to showBill; showPreviewBill never sets it, so it stays null in preview
     * mode.
     */
    private var bill: BillEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so presenter, storage and preferences are set
        // before any later code in this method touches them.
        billComponent.inject(this)

        super.onCreate(savedInstanceState)

        findViewById<TextView>(R.id.tvSurchargeLabel).setHtmlText(R.string.additional_payment_credited_to_balance)
        findViewById<TextView>(R.id.tvCompensationLabel).setHtmlText(R.string.credited_to_filing_compensation_balance)
        findViewById<TextView>(R.id.tvDiscountLabel).setHtmlText(R.string.additional_payment_credited_to_balance_for_order)

        // The preview path returns early: no receiver, no presenter setup, and btnClose only
        // finishes instead of using the listeners from addCLickListeners.
        if (intent.hasExtra(EXTRA_BILL_PREVIEW)) {
            showPreviewBill(intent.getSerializableExtra(EXTRA_BILL_PREVIEW) as BillPreviewModel)
            isPreview = true
            findViewById<TextView>(R.id.btnClose).setOnClickListener { finish() }
            return
        }
        // Must be set before showBill, which reads isArchive to choose which buttons and sections
        // are visible.
        isArchive = intent.action == "IS_ARCHIVE"
        presenter.setArchive(isArchive)
        val bill: BillEntity
        // Saved state wins over the intent, so a receipt replaced by a broadcast survives
        // recreation instead of reverting to the original extra.
        if (savedInstanceState != null && savedInstanceState.containsKey("BILL")) {
            bill = savedInstanceState.getSerializable(
                "BILL"
            ) as BillEntity
        } else if (intent.hasExtra("BILL")) {
            bill =
                intent?.getSerializableExtra("BILL") as BillEntity
        } else {
            // With no bill from either source the screen closes before a receiver is registered.
            finish()
            return
        }
        // A null isAutomat is treated as false.
        presenter.setAutomat(bill.isAutomat == true)
        showBill(bill)
        FirebaseDataBaseHelper.billEvent(bill.tripId, "bill_started", bill)
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Only the receipt currently shown is replaced by its update
                this@BillActivity.bill?.let {
                    val billReceived = intent?.getSerializableExtra("param_receipt") as BillEntity
                    if (billReceived.invoiceId == it.invoiceId)
                        showBill(billReceived)
                } ?: kotlin.run {
                    val billReceived = intent?.getSerializableExtra("param_receipt") as BillEntity
                    showBill(billReceived)
                }
            }
        }
        val routeFilter = IntentFilter("miranda.kotlin.receipt_update")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(
            this,
            receiver,
            routeFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Listeners capture the initial bill; this matches later updates because the receiver only
        // replaces a bill with the same invoiceId.
        addCLickListeners(bill)
    }

    private var isPreview = false
    private var isArchive = false

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // With bill null, isRead is false; otherwise it checks whether this invoiceId is already
        // in the stored set of read receipts.
        val isRead = bill != null && localStorage.readReceipts.contains(bill?.invoiceId)
        // A live receipt that is already marked read closes on resume; previews and archived
        // receipts stay open.
        if (!isPreview && !isArchive && isRead) {
            finish()
        }
    }

    private fun addCLickListeners(
        bill: BillEntity
    ) {
        // The repository is told the invoiceId is closed before the presenter handles approval.
        findViewById<TextView>(R.id.btnClose).setOnClickListener {
            tripRequestsRepository.onCloseReceipt(bill.invoiceId)
            presenter.onApprove()
        }
        // Details can only be expanded; nothing here collapses them again.
        findViewById<TextView>(R.id.btnDetails).setOnClickListener {
            findViewById<LinearLayout>(R.id.lDetails).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btnDetails).visibility = View.GONE
        }
        findViewById<ImageButton>(R.id.btnCallDisp).setOnClickListener {
            presenter.onCallDispClick()
        }
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }
    }

    override fun onBill(bill: BillEntity) {
        showBill(bill)
    }

    /**
     * Called once from onCreate, so unlike showBill it does not reset section visibility first;
     * details start expanded and the dispatcher call button is hidden.
     */
    private fun showPreviewBill(bill: BillPreviewModel) {
        findViewById<LinearLayout>(R.id.lDetails).visibility = View.VISIBLE
        findViewById<TextView>(R.id.btnDetails).visibility = View.GONE
        findViewById<ImageButton>(R.id.btnCallDisp).visibility = View.GONE

        // Bonuses are summed before truncation, e.g. extraBonus 20.7 and bonus 10.6 give 31.3,
        // shown as 31.
        val passengerSurcharge = (bill.extraBonus + bill.bonus).toInt()
        val compensationBonus = bill.arrivalBonus?.amount ?: 0.0
        // Total is surcharge plus compensation plus amount plus truncated discount, e.g. 31 + 15.0
        // + 200.0 + 9 = 255.0, shown as "255".
        findViewById<TextView>(R.id.tvTripAmount).text =
            (passengerSurcharge + compensationBonus + bill.amount + bill.discountValue.toInt())
                .toInt()
                .toString()
        bill.arrivalBonus?.let {
            findViewById<LinearLayout>(R.id.lCompensation).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCompensation).text = it.amount.toInt().toString()
        }
        // Nullable in the preview model; null counts as 0, and the row only appears for cash trips
        // with a positive amount.
        val passengerOverdraftCompensated = bill.passengerOverdraftAmount?.toInt() ?: 0
        if (passengerOverdraftCompensated > 0 && bill.paymentType == "cash") {
            findViewById<TextView>(R.id.tvPassengerOverdraft).text =
                passengerOverdraftCompensated.toString()
            // The dialog text comes from shared preferences and is empty when that key is missing.
            findViewById<LinearLayout>(R.id.lPassengerOverdraft).setOnClickListener {
                InfoDialog.newInstance(
                    getString(R.string.passenger_overdraft),
                    sharedPreferences.getString(
                        "driver_notifications_trip_receipt_passenger_overdraft",
                        ""
                    ) ?: "",
                    getString(R.string.passenger_overdraft_hit_accept)
                ).show(supportFragmentManager, "InfoDialog")
            }
            findViewById<LinearLayout>(R.id.lPassengerOverdraft).visibility = View.VISIBLE
        }

        if (passengerSurcharge > 0)  {
            findViewById<TextView>(R.id.tvSurcharge).text = passengerSurcharge.toString()
            findViewById<LinearLayout>(R.id.lSurcharge).visibility = View.VISIBLE
        }
        // The label is chosen by whether an amount is left to pay, not by paymentType: any
        // positive paymentAmount shows the cash label.
        findViewById<TextView>(R.id.tvPaymentType).text = if (bill.paymentAmount > 0) {
            getString(R.string.cash_type)
        } else {
            getString(R.string.payment_cashless)
        }
        findViewById<TextView>(R.id.tvPayment).text = bill.paymentAmount.toInt().toString()

        if (bill.paidAmount > 0) {
            findViewById<LinearLayout>(R.id.lCashlessPaid).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCashlessPaid).text =
                bill.paidAmount.roundToInt().toString()
        }

        // The title joins the label and the formatted waiting time on two lines; the value column
        // shows the rounded charge.
        if (bill.paidWaitingTime > 0) {
            findViewById<LinearLayout>(R.id.lDownTimeWaiting).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDownTimeWaitingTitle).text =
                getString(R.string.down_time_waiting) + " \n" + BillHelper.getTimeStr(bill.paidWaitingTime.toDouble())

            findViewById<TextView>(R.id.tvDownTimeWaitingValue).text =
                bill.paidWaitingTimeAmount.roundToInt().toString()
        }

        if (bill.paidTime > 0) {
            findViewById<LinearLayout>(R.id.lDownTimeRoute).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDownTimeRouteTitle).text =
                getString(R.string.down_time_route) + " \n" + BillHelper.getTimeStr(bill.paidTime.toDouble())

            findViewById<TextView>(R.id.tvDownTimeRouteValue).text =
                bill.paidTimeAmount.roundToInt().toString()
        }
        // The paid-time prompt appears only for non-cash trips with a positive charge for route or
        // waiting down time.
        if (bill.paymentType != "cash" && (bill.paidTimeAmount > 0 || bill.paidWaitingTimeAmount > 0)) {
            findViewById<TextView>(R.id.tvPaidTimePrompt).visibility = View.VISIBLE
        }
        // Relabels the close button; its listener was set to finish() in onCreate.
        findViewById<TextView>(R.id.btnClose).setText(R.string.back)

        if (bill.discountValue.toInt() > 0) {
            findViewById<LinearLayout>(R.id.llDiscount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDiscountValue).text = bill.discountValue.toInt().toString()

        }
    }

    /**
     * Can run many times, from onCreate, the broadcast receiver and onBill, so every optional
     * section is hidden first; without the reset, rows from an earlier version of the receipt
     * would stay visible.
     */
    private fun showBill(bill: BillEntity) {
        this.bill = bill
        listOf(
            R.id.lCompensation, R.id.lSurcharge, R.id.lPassengerOverdraft, R.id.lCashlessPaid,
            R.id.tvPaymentError, R.id.llCashlessPaymentSucceeded, R.id.lCoef, R.id.lRoute,
            R.id.lDownTimeWaiting, R.id.lDownTimeRoute, R.id.llDiscount
        ).forEach { findViewById<View>(it).visibility = View.GONE }
        findViewById<TextView>(R.id.tvPayment).text = bill.paymentAmount.roundToInt().toString()
        bill.arrivalBonus?.let {
            findViewById<LinearLayout>(R.id.lCompensation).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCompensation).text = it.amount.toInt().toString()
        }
        findViewById<TextView>(R.id.tvTripAmount).text = BillHelper.tripAmount(bill).toString()

        // Surcharge row appears for any non-zero bonus total, negative included.
        if (BillHelper.countBonuses(bill) != 0) {
            findViewById<TextView>(R.id.tvSurcharge).text = BillHelper.countBonuses(bill).toString()
            findViewById<LinearLayout>(R.id.lSurcharge).visibility = View.VISIBLE
        }
        val passengerOverdraftCompensated = bill.passengerOverdraftAmount.toInt()
        if (passengerOverdraftCompensated > 0 && bill.paymentType == "cash") {
            findViewById<TextView>(R.id.tvPassengerOverdraft).text =
                passengerOverdraftCompensated.toString()
            findViewById<LinearLayout>(R.id.lPassengerOverdraft).setOnClickListener {
                InfoDialog.newInstance(
                    getString(R.string.passenger_overdraft),
                    sharedPreferences.getString(
                        "driver_notifications_trip_receipt_passenger_overdraft",
                        ""
                    ) ?: "",
                    getString(R.string.passenger_overdraft_hit_accept)
                ).show(supportFragmentManager, "InfoDialog")
            }
            findViewById<LinearLayout>(R.id.lPassengerOverdraft).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tvPaymentType).text = if (bill.paymentAmount > 0) {
            getString(R.string.cash_type)
        } else {
            getString(R.string.payment_cashless)
        }

        // Unlike the preview, the paid row needs both a paid amount and a remaining amount to pay.
        if (bill.paidAmount > 0 && bill.paymentAmount > 0) {
            findViewById<LinearLayout>(R.id.lCashlessPaid).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCashlessPaid).text = bill.paidAmount.roundToInt().toString()
        }

        if (bill.paymentStatus == "failed") {
            findViewById<TextView>(R.id.tvPaymentError).visibility = View.VISIBLE
        }
        val paymentTypeCashless = (bill.paymentType == "card"
                || bill.paymentType == "google_pay"
                || bill.paymentType == "apple_pay")
        // The success row needs a cashless type, a "succeeded" status and exactly 0.0 left to pay;
        // any remainder hides it.
        if (bill.paymentStatus == "succeeded" && paymentTypeCashless
            && bill.paymentAmount == 0.0) {
            findViewById<LinearLayout>(R.id.llCashlessPaymentSucceeded).visibility = View.VISIBLE
        }
        // Multipliers under 1.03 are hidden, e.g. 1.02 shows nothing while 1.5 shows its formatted
        // value followed by "x".
        if (bill.multiplier >= 1.03) {
            findViewById<TextView>(R.id.tvCoef).text =
            bill.multiplier.toStringWithoutZeroAndTwoSign() + "x"
            findViewById<LinearLayout>(R.id.lCoef).visibility = View.VISIBLE
        }
        // The distance is divided by 1000 before formatting; with no distance the route row stays
        // hidden.
        bill.distance?.let {
            findViewById<TextView>(R.id.tvRouteDistance).text =
                (it / 1000).toStringWithoutZeroAndTwoSign()
            findViewById<LinearLayout>(R.id.lRoute).visibility = View.VISIBLE
        }

        // Only the first breakdown entry of this type is used; a zero or negative value leaves the
        // row hidden, and return@let exits only this block.
        bill.breakdown?.firstOrNull { it.type == "paid_waiting_down_time" }?.let {
            if (it.value <= 0.0) return@let
            findViewById<LinearLayout>(R.id.lDownTimeWaiting).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDownTimeWaitingTitle).text =
                getString(R.string.down_time_waiting) + " \n" + BillHelper.getTimeStr(it.unitQty)
            findViewById<TextView>(R.id.tvDownTimeWaitingValue).text =
                it.value.roundToInt().toString()
        }
        bill.breakdown?.firstOrNull { it.type == "paid_down_time" }?.let {
            if (it.value <= 0.0) return@let
            findViewById<LinearLayout>(R.id.lDownTimeRoute).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDownTimeRouteTitle).text =
                getString(R.string.down_time_route) + " \n" + BillHelper.getTimeStr(it.unitQty)
            findViewById<TextView>(R.id.tvDownTimeRouteValue).text =
                it.value.roundToInt().toString()
        }

        if (bill.discountValue.toInt() > 0) {
            findViewById<LinearLayout>(R.id.llDiscount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDiscountValue).text = bill.discountValue.toInt().toString()
        }

        // Archive mode shows the back arrow with details expanded and no close button; live mode
        // shows close with details collapsed, so every live update collapses details again.
        findViewById<ImageView>(R.id.btnBack).visibility = if (isArchive) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.btnClose).visibility = if (!isArchive) View.VISIBLE else View.GONE
        findViewById<ImageButton>(R.id.btnCallDisp).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.lDetails).visibility = if (isArchive) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.btnDetails).visibility = if (isArchive) View.GONE else View.VISIBLE
    }

    /**
     * Sums amount, bonuses and arrival bonus, then truncates toward zero, e.g. 199.9 + 10 + 0.0
     * gives 209.
     */
    private fun calculateResultTripAmount(bill: BillEntity): Int {
        return (bill.amount + BillHelper.countBonuses(bill) + (bill.arrivalBonus?.amount
            ?: 0.0)).toInt()
    }

    override fun onErrorReceipt() {
    }

    /**
     * Clears the isBillShow flag in local storage and releases the presenter after the receiver is
     * unregistered.
     */
    override fun onDestroy() {
        super.onDestroy()
        receiver?.let { unregisterReceiver(it) }
        localStorage.isBillShow = false
        presenter.onDestroy()
    }

    /**
     * Replaces this screen with the one for the next receipt, using the intent from BillHelper.
     */
    override fun showNextBill(bill: BillEntity) {
        startActivity(BillHelper.newIntent(this, bill))
        finish()
    }

    /**
     * Navigation starts first; then one TargetMessageActivity starts for each reached target, each
     * in a new task, so several reached targets open several popups before this screen finishes.
     */
    override fun onApprove() {
        openDashboardActivity()
        localStorage.targets
            .asSequence()
            .filter { it.isReached }
            .forEach {
                val targetPopupIntent = Intent(this, TargetMessageActivity::class.java)
                targetPopupIntent.putExtra("IS_NOTIFICATION", true)
                targetPopupIntent.putExtra("target", it)
                targetPopupIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(targetPopupIntent)
            }
        finish()
    }

    /**
     * Order matters: when a trip screen is running and this activity is the task root, finishing
     * would leave the task empty, so the main screen opens; otherwise finishing returns to the
     * trip. Pending trips open TripActivity, and the main screen is the fallback.
     */
    private fun openDashboardActivity() {
        when {
            TripActivity.isStarted && isTaskRoot -> openMainScreen()
            TripActivity.isStarted -> finish()
            tripRequestsRepository.trips.isNotEmpty() -> {
                startActivity(Intent(this, TripActivity::class.java))
                finish()
            }
            else -> openMainScreen()
        }
    }

    private fun openMainScreen() {
        // Company-vehicle drivers get MainActivity and others DashboardActivity; CLEAR_TOP with
        // SINGLE_TOP reuses an instance already in the stack and removes the activities above it.
        if (!localStorage.isCompanyVehicle) {
            startActivity(Intent(this, DashboardActivity::class.java).apply {
                this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            })

            finish()
        } else {
            startActivity(Intent(this, MainActivity::class.java).apply {
                this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            })
            finish()
        }
    }

    override fun showPhonesScreen(content: PhoneTripDialog.Content) {
        PhoneTripDialog(
            this@BillActivity, content
        ).show()
    }

    override fun showError() {
        Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show()
    }

    override fun openSelectWorkMode() {
        val selectWorkModeDialog = SelectWorkModeDialog.newInstance()
        selectWorkModeDialog.show(supportFragmentManager, "SelectWorkModeDialog")
    }

    /**
     * Back is ignored for live receipts, so they can only be left through the close button or when
     * onResume finds them already read.
     */
    override fun onBackPressed() {
        if (isPreview || isArchive) super.onBackPressed()
    }

    /**
     * Saves the bill currently shown, including any broadcast update, under the same "BILL" key
     * onCreate reads; previews save nothing and are rebuilt from the intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        bill?.let {
            outState.putSerializable("BILL", it)
        }
    }

    companion object {
       /**
        * Intent key for a serialized BillPreviewModel; its presence switches onCreate into preview
        * mode.
        */
       const val EXTRA_BILL_PREVIEW = "extra_bill_preview"
    }

    /**
     * Pattern "0" formats numbers with no fraction digits.
     */
    val format = DecimalFormat("0")

    var disposables = CompositeDisposable()
}
