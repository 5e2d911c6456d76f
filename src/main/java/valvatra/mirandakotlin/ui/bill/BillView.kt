/*
 * Screen callbacks for BillPresenter: receipt results, the next unread bill, end of approval,
 * errors, operator phones and the work-mode selection.
 */
package valvatra.mirandakotlin.ui.bill

import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.ui.trip.PhoneTripDialog

interface BillView {

    fun onApprove()

    fun onBill(bill: BillEntity)

    fun onErrorReceipt()

    fun showPhonesScreen(content: PhoneTripDialog.Content)

    fun showError()

    fun openSelectWorkMode()

    fun showNextBill(bill: BillEntity)
}
