/*
 * Callbacks that BillDetailsPresenter uses to apply a theme and to show the call dialog.
 */
package valvatra.mirandakotlin.ui.bill

interface BillDetailsView {

    fun onApprove()

    fun showCallDialog(phoneList: String)

    fun onTheme(themeRes: Int)
}
