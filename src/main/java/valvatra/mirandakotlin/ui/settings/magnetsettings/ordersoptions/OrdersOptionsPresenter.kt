/*
 * Adds to the shared Presenter contract the action run when the user saves their option choices.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings.ordersoptions

import valvatra.mirandakotlin.models.orderssettings.OrderOption
import valvatra.mirandakotlin.ui.bases.Presenter

interface OrdersOptionsPresenter : Presenter {
    fun onSaveButtonClick(options: List<OrderOption>)
}
