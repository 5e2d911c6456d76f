/*
 * Presenter for the order classes screen, adding a save action for the edited list.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings.ordersclasses

import valvatra.mirandakotlin.models.orderssettings.OrdersClass
import valvatra.mirandakotlin.ui.bases.Presenter

interface OrdersClassesPresenter : Presenter {
    fun onSaveButtonClick(classes: List<OrdersClass>)
}
