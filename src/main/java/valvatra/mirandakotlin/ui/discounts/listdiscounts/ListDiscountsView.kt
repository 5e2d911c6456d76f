/*
 * Callbacks ListDiscountsPresenter uses to render the two discount lists, two separate progress
 * indicators (list loading and discount connecting), errors as string resources, the denial text
 * and the QR screens.
 */
package valvatra.mirandakotlin.ui.discounts.listdiscounts

import valvatra.mirandakotlin.core.entities.stock.Discount
import valvatra.mirandakotlin.core.entities.stock.RemainsDiscount

interface ListDiscountsView {

    fun onDiscounts(discounts: List<Discount>)

    fun onRemainsDiscounts(remainsDiscount: List<RemainsDiscount>)

    fun showProgress(show: Boolean)

    fun onError(errorRes: Int)

    fun enableGetDiscount()

    fun showHaveAccessMessage()

    fun onDenied(message: String)

    fun showDiscountConnectProgress(show: Boolean)

    fun openWogQrCodeScreen()

    fun openOkkoQrCodeScreen(number: String)
}
