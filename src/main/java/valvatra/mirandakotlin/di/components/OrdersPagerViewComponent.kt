/*
 * Dagger component that injects OrdersViewPagerFragment from OrdersPagerViewModule and ApiModule
 * layered over AppComponent.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.OrdersPagerViewModule
import valvatra.mirandakotlin.di.scope.Apply
import valvatra.mirandakotlin.ui.orders.OrdersViewPagerFragment

/**
 * Apply-scoped bindings in these modules are created once per component instance.
 */
@Apply
@Component(
    dependencies = [AppComponent::class],
    modules = [OrdersPagerViewModule::class, ApiModule::class]
)
interface OrdersPagerViewComponent {

    fun inject(ordersViewPagerFragment: OrdersViewPagerFragment)
}
