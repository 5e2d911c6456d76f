/*
 * Callbacks the presenter uses to show classes, toggle progress, report an error and close.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings.ordersclasses

import valvatra.mirandakotlin.models.orderssettings.OrdersClass

interface OrdersClassesView {
    fun showClasses(list: List<OrdersClass>)
    fun showProgress(show: Boolean)
    fun showErrorMessage()
    fun closeScreen()
}
