/*
 * Turns one archived bill into the values shown by the attached View. setBill splits the downtime
 * breakdown into start and route parts, then derives the cash and non-cash shares, fare change,
 * bonus, compensation and extra order payment, and pushes each one to the View. The View is
 * nullable, so after unbind every push and the phones dialog do nothing.
 */
package valvatra.mirandakotlin.ui.archivebill

import android.content.SharedPreferences
import kotlin.math.roundToInt
import valvatra.mirandakotlin.BillHelper
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.ui.trip.PhoneTripDialog

class ArchiveBillPresenter(
    private var view: View?,
    private val sharedPreferences: SharedPreferences
) {

    private var bill: BillEntity? = null

    interface View {
        fun setTotalPrice(amount: Int)
        fun setPaidForDownTime(
            has: Boolean, amount: Int,
            hasAmountStart: Boolean, amountStart: Int, startTime: String,
            hasAmountRoute: Boolean, amountRoute: Int, routeTime: String,
            paidByCash: Boolean
        )

        fun setPaidByNonCash(
            has: Boolean,
            amount: Int,
            hasCoefficient: Boolean, coefficient: Double,
            hasDistance: Boolean, distance: Double
        )

        fun setPaidForFareChange(has: Boolean, amount: Int)
        fun setBonus(has: Boolean, amount: Int)
        fun setCompensation(has: Boolean, amount: Int)
        fun setAdditionalPaymentForOrder(has: Boolean, amount: Int)
        fun showPhonesDialog(content: PhoneTripDialog.Content)

    }

    fun setBill(bill: BillEntity) {
        this.bill = bill

        view?.setTotalPrice(BillHelper.tripAmount(bill))

        // Only the first breakdown entry of each type counts. A null breakdown or a missing type
        // leaves that part at 0, with a time of 00:00.
        val pwDownTime = bill.breakdown?.find { it.type == "paid_waiting_down_time" }
        val dtDownTime = bill.breakdown?.find { it.type == "paid_down_time" }

        val pwDownTimeSum = pwDownTime?.value?.roundToInt() ?: 0
        val dtDownTimeSum = dtDownTime?.value?.roundToInt() ?: 0

        val downTimeSum = pwDownTimeSum + dtDownTimeSum

        // Cash counts as covering downtime when paymentAmount reaches the rounded sum. For
        // example, waiting 120.4 rounds to 120 and route 80.6 rounds to 81, giving 201, so a
        // payment of 250 covers it and 150 does not.
        val fullPayByCash = bill.paymentAmount >= downTimeSum

        val pwDownTimeStr = pwDownTime?.unitQty?.let { BillHelper.getTimeStr(it) } ?: "00:00"
        val dtDownTimeStr = dtDownTime?.unitQty?.let { BillHelper.getTimeStr(it) } ?: "00:00"

        view?.setPaidForDownTime(
            has = (pwDownTimeSum > 0) || (dtDownTimeSum > 0),
            amount = downTimeSum,
            hasAmountStart = pwDownTimeSum > 0,
            amountStart = pwDownTimeSum,
            startTime = pwDownTimeStr,
            hasAmountRoute = dtDownTimeSum > 0,
            amountRoute = dtDownTimeSum,
            routeTime = dtDownTimeStr,
            paidByCash = fullPayByCash
        )

        // Downtime is taken off the non-cash share only when cash did not cover it. With
        // paidAmount 500 and a sum of 201, the share is 500 when covered and 299 otherwise.
        val paidByNonCash = bill.paidAmount.roundToInt() - (if (fullPayByCash) 0 else downTimeSum)

        // The coefficient is flagged from 1.03 upward. A null distance is flagged absent and sent
        // as 0.0; any other distance is divided by 1000.
        view?.setPaidByNonCash(
            has = paidByNonCash > 0,
            amount = paidByNonCash,
            hasCoefficient = bill.multiplier >= 1.03,
            coefficient = bill.multiplier,
            hasDistance = bill.distance != null,
            distance = (bill.distance ?: 0.0) / 1000.0
        )

        //運賃変更分
        val fareChange = bill.paymentAmount.roundToInt() - pwDownTimeSum - dtDownTimeSum

        // Cash above the downtime sum is the fare change, so 250 − 201 gives 49. A payment below
        // the sum gives a negative value, which is hidden.
        view?.setPaidForFareChange(
            has = fareChange > 0,
            amount = fareChange
        )

        //ボーナス
        val bonusAmount = BillHelper.countBonuses(bill)

        // Only zero hides the bonus, so a negative total is still shown, unlike the other parts.
        view?.setBonus(bonusAmount != 0, bonusAmount)

        //補償金
        val compensation = bill.arrivalBonus?.amount?.toInt() ?: 0

        view?.setCompensation(compensation > 0, compensation)

        //発注追加負担金
        val additionalPayment = bill.discountValue.toInt()
        // Compensation and this payment are truncated by toInt, so 49.9 becomes 49.
        view?.setAdditionalPaymentForOrder(additionalPayment > 0, additionalPayment)
    }

    fun showPhonesDialog() {
        val phones = BillHelper.getPhones(sharedPreferences)
        view?.showPhonesDialog(PhoneTripDialog.Content(phones))
    }

    fun unbind() {
        view = null
    }
}
