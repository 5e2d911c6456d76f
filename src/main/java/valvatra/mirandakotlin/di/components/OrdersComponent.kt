/*
 * Dagger component that fills OrdersFragment from OrdersModule, ApiDataModule and AppComponent's
 * exposed bindings, keeping Orders-scoped instances per component.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.OrdersModule
import valvatra.mirandakotlin.di.scope.Orders
import valvatra.mirandakotlin.ui.orders.item.OrdersFragment

@Orders
@Component(
    dependencies = [AppComponent::class],
    modules = [OrdersModule::class, ApiDataModule::class]
)
interface OrdersComponent {
    fun inject(ordersFragment: OrdersFragment)
}
