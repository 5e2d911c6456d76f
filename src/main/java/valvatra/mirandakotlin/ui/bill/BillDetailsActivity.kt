/*
 * Shows one trip bill taken from the launching intent and redraws it whenever a broadcast with
 * BROADCAST_ACTION carries a newer bill. onCreate picks the theme, injects the presenter through a
 * Dagger component, wires the toolbar and close button, reads the bill, calls showBill and
 * registers the receiver, which onDestroy unregisters. showBill fills price, distance, time, bonus
 * and multiplier views from the bill fields and its breakdown list, using countBonuses and
 * calculateResultTripAmount for the final trip figure. The presenter answers through the view
 * callbacks onTheme, showCallDialog and onApprove.
 */
package valvatra.mirandakotlin.ui.bill

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import io.reactivex.disposables.CompositeDisposable
import java.text.DecimalFormat
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.di.components.BillDetailsComponent
import valvatra.mirandakotlin.di.components.DaggerBillDetailsComponent
import valvatra.mirandakotlin.di.modules.BillDetailsModule
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationActivity
import valvatra.mirandakotlin.ui.call.PhoneDialog

class BillDetailsActivity : BaseNotificationActivity(), BillDetailsView {

    @Inject
    lateinit var presenter: BillDetailsPresenter

    /**
     * Reads the current intent each time, so it is false when the extra or the intent is missing;
     * onBackPressed depends on it.
     */
    val isArhive: Boolean
        get() = intent?.getBooleanExtra("IS_ARCHIVE", false) ?: false

    /**
     * Built when the activity object is created, but the presenter field is filled only by inject
     * in onCreate.
     */
    val billComponent: BillDetailsComponent = DaggerBillDetailsComponent.builder()
            .appComponent(MirandaApplication.graph)
            .billDetailsModule(BillDetailsModule(this))
            .build()

    var bill: BillEntity? = null
    var distance: Double = 0.0
    var isBonusValueExist = false
    private lateinit var receiver: BroadcastReceiver
    var disposables = CompositeDisposable()
    /**
     * The "0" pattern prints no fractional digits and rounds half-even, so 12.5 becomes "12" and
     * 13.5 becomes "14".
     */
    val format = DecimalFormat("0")

    override fun onCreate(savedInstanceState: Bundle?) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.blue_06233a)
        }

        // Must run before super.onCreate so the dark theme applies to the views inflated
        // afterwards.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.DarkTheme)
        }
        super.onCreate(savedInstanceState)
        billComponent.inject(this)
        // The presenter's answer comes back through onTheme.
        presenter.getTheme()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setContentView(R.layout._activity_details_bill)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<Toolbar>(R.id.toolbar).navigationIcon = ContextCompat.getDrawable(applicationContext, R.drawable.ic_back)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }

        // The archive extra wins when present; otherwise the intent must carry a BillEntity under
        // "BILL", because the cast is to a non-null type.
        if (intent?.getSerializableExtra("BILL_ARCHIVE") == null) {
            bill = intent?.getSerializableExtra("BILL") as BillEntity
            showBill()
        } else {
            intent?.let {
                bill = it.getSerializableExtra("BILL_ARCHIVE") as BillEntity
                showBill()
            }
        }

        findViewById<Button>(R.id.closeBtn).setOnClickListener { finish() }

        // Ignores broadcasts without a BillEntity under PARAM_RECEIPT; a valid one replaces the
        // bill and redraws the already inflated views.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {

                val receipt = intent?.getSerializableExtra(PARAM_RECEIPT) as? BillEntity ?: return
                bill = receipt
                showBill()
            }

        }

        val filter = IntentFilter(BROADCAST_ACTION)
        // Not exported, so only broadcasts from this app reach the receiver.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onApprove() {
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Updates the intent so isArhive sees the newest extras; the bill itself is not reread
        // here.
        this.setIntent(intent)
    }

    override fun onTheme(themeRes: Int) {
        setTheme(themeRes)
    }

    override fun onBackPressed() {
        // Back only closes the screen for archived bills; otherwise it does nothing and the user
        // leaves through the close button or the toolbar arrow.
        if (isArhive)
            finish()
    }

    /**
     * Adds the first "bonus_value" and the first "extra_bonus_value" entries, then rounds once:
     * 12.4 and 3.3 give 15.7, returned as 16.
     */
    private fun countBonuses(): Int {
        val bonusValue = bill?.breakdown?.firstOrNull { it.type == "bonus_value" }
        val extraBonusValue = bill?.breakdown?.firstOrNull { it.type == "extra_bonus_value" }

        var bonuses: Double = 0.0
        if (bonusValue != null)
            bonuses += bonusValue.value
        if (extraBonusValue != null)
            bonuses += extraBonusValue.value
        return bonuses.roundToInt()
    }

    @SuppressLint("SetTextI18n")
    private fun showBill() {
        val paymentStatus = bill?.paymentStatus

        // The warning is only ever made visible here, so a later redraw with another status leaves
        // it shown.
        if (paymentStatus == "failed") {
            findViewById<TextView>(R.id.cashlessWarning).visibility = View.VISIBLE
        }

        val totalAmount = bill?.paidAmount
        // paidAmount and paymentAmount must be non-null; both must round above zero for this
        // branch. Paid 0.3 rounds to 0, so it falls through to the next check, where the raw 0.3 >
        // 0 still selects the second branch.
        if (totalAmount!!.roundToInt() > 0 && bill!!.paymentAmount!!.roundToInt() > 0) {

            findViewById<TextView>(R.id.paymentType).visibility = View.VISIBLE
            findViewById<TextView>(R.id.price).text = getString(R.string.cost_hrn, bill!!.paymentAmount!!.roundToInt())
            findViewById<TextView>(R.id.cashlessPrice).text = bill!!.paidAmount!!.roundToInt().toString()
            findViewById<TextView>(R.id.finalCostTitle).text = getString(R.string.trip_text, format.format(calculateResultTripAmount()))
            hideBonusValue()

        } else {
            if (totalAmount > 0) {
                findViewById<TextView>(R.id.paymentType).visibility = View.VISIBLE
                findViewById<TextView>(R.id.price).text = getString(R.string.cost_hrn, bill!!.paymentAmount!!.roundToInt())
                findViewById<TextView>(R.id.cashlessPrice).text = bill!!.paidAmount!!.roundToInt().toString()
                hideBonusValue()
                findViewById<TextView>(R.id.finalCostTitle).text = getString(R.string.trip_text, format.format(calculateResultTripAmount()))
            } else {
                // With nothing paid, the display amount is shown and all cashless views are
                // hidden.
                findViewById<TextView>(R.id.price).text = getString(R.string.cost_hrn, bill?.displayAmount)
                findViewById<TextView>(R.id.cashless).visibility = View.GONE
                findViewById<TextView>(R.id.cashlessPrice).visibility = View.GONE
                findViewById<TextView>(R.id.cashlessHrn).visibility = View.GONE
                findViewById<TextView>(R.id.finalCostTitle).text = getString(R.string.trip_text, format.format(calculateResultTripAmount()))
            }
        }

        bill?.distance?.let {
            // Divides by 1000 and prints two decimals with a dot regardless of the device locale.
            findViewById<TextView>(R.id.distanceKmValue).text = String.format(Locale.US, "%.2f", it / 1000) + " км"
        }

        bill?.breakdown?.let {
            val list = it
            // distance is reset for each call; isBonusValueExist is a field and is not reset here,
            // so it keeps the earlier value.
            distance = 0.0
            for (breakdownBill in list) {
                when {
                    breakdownBill.type == "bonus_value" -> {
                        // When an extra bonus entry exists, the text shows the sum of both
                        // bonuses; single requires exactly one "extra_bonus_value" entry in the
                        // list.
                        val summaryBonus = bill?.breakdown?.firstOrNull { it.type == "extra_bonus_value" }
                        if (summaryBonus != null)
                            findViewById<TextView>(R.id.infoPayBonusText).text = getString(R.string.extra_bonus, format.format(breakdownBill.value + (bill?.breakdown?.single { it.type == "extra_bonus_value" }?.value
                                    ?: 0.0)))
                        else
                            findViewById<TextView>(R.id.infoPayBonusText).text = getString(R.string.extra_bonus, (format.format(breakdownBill.value)))

                        if (breakdownBill.value > 0 || (bill?.breakdown?.firstOrNull { it.type == "extra_bonus_value" }?.value ?: 0) != 0.0)
                            isBonusValueExist = true
                    }
                    breakdownBill.type == "paid_down_time" -> {
                        // unitQty is split by 60 into quotient and remainder, so 125 yields 2 and
                        // 5.
                        findViewById<TextView>(R.id.plainMinValue).text = resources.getString(R.string.minutes, (breakdownBill.unitQty / 60).toInt(), (breakdownBill.unitQty % 60).toInt())

                        findViewById<TextView>(R.id.plainValue).text = breakdownBill.value.roundToInt().toString()
                    }
                    breakdownBill.type == "paid_waiting_down_time" -> {
                        findViewById<TextView>(R.id.infoPayWaitMinValue).text = resources.getString(R.string.minutes, (breakdownBill.unitQty / 60).toInt(), (breakdownBill.unitQty % 60).toInt())
                        findViewById<TextView>(R.id.waitValue).text = breakdownBill.value.roundToInt().toString()
                    }
                    breakdownBill.type == "duration" -> {
                        // whole minutes and the remaining seconds of the fractional minute
                        findViewById<TextView>(R.id.timeValue).text = resources.getString(R.string.minutes_seconds, (breakdownBill.unitQty * 60 / 60).toInt(), (breakdownBill.unitQty * 60 % 60).toInt())
                    }
                    // Already included in the "bonus_value" branch above, so nothing is shown
                    // separately.
                    breakdownBill.type == "extra_bonus_value" -> {
                    }
                    // Distance entries and all unmatched types accumulate: a distance of 45.0 plus
                    // an unknown entry of 10.0 prints "55.0".
                    breakdownBill.type == "distance" -> {
                        distance += breakdownBill.value
                    }
                    else -> distance += breakdownBill.value
                }
            }

            findViewById<TextView>(R.id.distanceValue).text = String.format(Locale.US, "%.1f", distance)
        }

        // Without any bonus the divider above the bonus line is removed.
        if (!isBonusValueExist)
            hideBonusValue()

        bill?.let {
            // Coefficients below 1.03 keep their views hidden. The two-decimal string decides the
            // format: 1.50 ends with "0" and is shown as "1.5", while 1.25 stays "1.25". Commas
            // from the default locale are turned into dots.
            if (it.multiplier >= 1.03f) {
                val multiplier = String.format("%.2f", it.multiplier)

                findViewById<TextView>(R.id.coefficientTitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.coefficient).visibility = View.VISIBLE
                findViewById<TextView>(R.id.coefficientX).visibility = View.VISIBLE

                findViewById<TextView>(R.id.coefficient).text =
                        String.format(if (multiplier.endsWith("0")) "%.1f" else "%.2f", it.multiplier)
                                .replace(',', '.')
            }
        }

        // Shows the arrival compensation only when the bill has an arrivalBonus.
        if(bill?.arrivalBonus != null)
        {
            val arrivalBonusesText = findViewById<TextView>(R.id.arrivalBonusesText)
            arrivalBonusesText.visibility = View.VISIBLE
            arrivalBonusesText.text = getString(R.string.compensation, format.format(bill!!.arrivalBonus!!.amount))
        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.bill_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The presenter replies through showCallDialog with the phone list.
        if (item.itemId == R.id.applyCallItem) {
            presenter.showCallDialog()
            return true
        }
        return false
    }

    override fun showCallDialog(phoneList: String) {
        // Phones travel to PhoneDialog as one string under "EXTRA_PHONES".
        val arg = Bundle()
        arg.putString("EXTRA_PHONES", phoneList)
        val dialog = PhoneDialog()
        dialog.arguments = arg
        dialog.show(supportFragmentManager, "dlg1")
    }

    /**
     * Requires a non-null amount. Adds the rounded bonuses and any arrival bonus: 100.0 plus 16
     * plus 20.0 gives 136.0, which format prints as "136".
     */
    private fun calculateResultTripAmount(): Double {
        var result = bill!!.amount!! + countBonuses()
        result += bill?.arrivalBonus?.amount ?: 0.0
        return result
    }

    /**
     * Only the divider is hidden; the bonus text view keeps its visibility.
     */
    private fun hideBonusValue() {
        findViewById<View>(R.id.dividerBonus).visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver)
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    /**
     * Senders of bill updates must use this action and put the BillEntity under PARAM_RECEIPT.
     */
    companion object {
        const val BROADCAST_ACTION = "miranda.kotlin.receipt_update"
        const val PARAM_RECEIPT = "param_receipt"
    }
}
