/*
 * Defines the Dagger component for BillDetailsActivity under the Bill scope, using
 * BillDetailsModule and the bindings AppComponent exposes.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component

import valvatra.mirandakotlin.di.modules.BillDetailsModule
import valvatra.mirandakotlin.di.scope.Bill
import valvatra.mirandakotlin.ui.bill.BillDetailsActivity

@Bill
@Component(
    dependencies = [AppComponent::class],
    modules = [BillDetailsModule::class]
)
interface BillDetailsComponent {

    fun inject(billActivity: BillDetailsActivity)
}
