/*
 * Picks the screen that shows a bill and derives display values from it: bonus totals, trip
 * amount, hour-and-minute text and operator phone numbers. Whether a bill counts as a surcharge
 * comes from a shared-preferences flag combined with the bill's payment status, and that check
 * feeds the routing in newIntent. Everything is stateless apart from what it reads from
 * preferences.
 */
package valvatra.mirandakotlin

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import kotlin.math.roundToInt
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.ui.archivebill.ArchiveBillActivity
import valvatra.mirandakotlin.ui.bill.BillActivity
import valvatra.mirandakotlin.ui.surcharge.SurchargeActivity

object BillHelper {

    fun newIntent(
        packageContext: Context,
        bill: BillEntity,
        tripId: String? = bill.tripId,
        isArchive: Boolean = false
    ): Intent {
        // Archived non-cash bills with post-payment data open the archive screen. Other archived
        // bills open the bill screen with the IS_ARCHIVE action and no trip id.
        return if (isArchive && bill.paymentType != "cash" && bill.postPayment != null) {
            ArchiveBillActivity.newIntent(packageContext, bill)
        } else if (isArchive) {
            Intent(packageContext, BillActivity::class.java).also {
                it.putExtra("BILL", bill)
                it.action = "IS_ARCHIVE"
            }
        } else if (SurchargeActivity.isOpen.get() || isSurcharge(packageContext, bill)) {
            packageContext.sendBroadcast(Intent("valvatra.mirandakotlin.PAYMENT_PRELOAD_SURCHARGE_RECEIVED"))
            SurchargeActivity.newIntent(packageContext, bill)
        } else {
            Intent(packageContext, BillActivity::class.java).also {
                it.putExtra("BILL", bill)
                tripId?.let { tripId -> it.putExtra("TRIPID", tripId) }
            }
        }
    }

    /**
     * True only when post-payment accounting is enabled in login_pref and the bill's status is
     * post_payment.
     */
    fun isSurcharge(context: Context, bill: BillEntity): Boolean {
        val sp = context.getSharedPreferences("login_pref", Context.MODE_PRIVATE)
        return sp.getBoolean("accounting_post_payment_enabled", false)
                && (bill.paymentStatus == "post_payment")
    }

    fun isBill(context: Context, bill: BillEntity): Boolean {
        return !isSurcharge(context, bill)
    }

    /**
     * Only the first bonus_value entry and the first extra_bonus_value entry are summed. A missing
     * entry or a null breakdown counts as zero, and the sum is rounded, so 12.4 and 3.3 give 16.
     */
    fun countBonuses(bill: BillEntity): Int {
        val bonusValue = bill.breakdown?.firstOrNull() {
            it.type == "bonus_value"
        }
        val extraBonusValue = bill.breakdown?.firstOrNull() {
            it.type == "extra_bonus_value"
        }
        return ((bonusValue?.value ?: 0.0) + (extraBonusValue?.value ?: 0.0)).roundToInt()
    }

    fun tripAmount(bill: BillEntity): Int {
        val discountValue = bill.amount + countBonuses(bill) + (bill.arrivalBonus?.amount ?: 0.0)
        // Each part is truncated separately. Amount 100.6 with no bonuses and a discount of 5.9
        // gives 100 + 5 = 105.
        return discountValue.toInt() + bill.discountValue.toInt()
    }

    fun getTimeStr(time: Double): String {
        // Time is in minutes, so 125.0 becomes "2:05", with minutes below 10 zero-padded.
        val rest = (time % 60).toInt()
        val hours = (time / 60).toInt()
        return "$hours:" + if (rest > 9) rest else "0$rest"
    }

    fun getPhones(sharedPreferences: SharedPreferences): List<String> {
        // A missing key yields a single empty entry. Each entry has brackets, spaces and hyphens
        // stripped.
        return sharedPreferences.getString("driver_app_operator_phone_number_list", "")!!
            .split(",")
            .map {
                it.replace("(", "")
                    .replace(")", "")
                    .replace(" ", "")
                    .replace("-", "")
            }
    }
}
