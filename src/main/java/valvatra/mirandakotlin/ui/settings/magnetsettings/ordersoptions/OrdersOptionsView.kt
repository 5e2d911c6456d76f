/*
 * Lists the screen actions the presenter calls: showing options, toggling progress, reporting an
 * error and closing.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings.ordersoptions

import valvatra.mirandakotlin.models.orderssettings.OrderOption

interface OrdersOptionsView {

    fun showOptions(list: List<OrderOption>)

    fun showProgress(show: Boolean)

    fun closeScreen()

    fun showErrorMessage()

}
