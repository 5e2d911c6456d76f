/*
 * Defines the Dagger component for BillActivity under the Bill scope, combining BillModule,
 * ApiDataModule and ApiModule with AppComponent's exposed bindings.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component

import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.BillModule
import valvatra.mirandakotlin.di.scope.Bill
import valvatra.mirandakotlin.ui.bill.BillActivity

@Bill
@Component(
    dependencies = [AppComponent::class],
    modules = [BillModule::class, ApiDataModule::class, ApiModule::class]
)
interface BillComponent {

    fun inject(billActivity: BillActivity)
}
