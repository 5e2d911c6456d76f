/*
 * Dagger component injecting OrdersClassesFragment from OrdersClassesModule, ApiDataModule and
 * AppComponent.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.OrdersClassesModule
import valvatra.mirandakotlin.di.scope.Products
import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersclasses.OrdersClassesFragment

/**
 * Shares the Products scope with the magnet settings and orders options components.
 */
@Products
@Component(
    dependencies = [AppComponent::class],
    modules = [OrdersClassesModule::class, ApiDataModule::class]
)
interface OrdersClassesComponent {
    fun inject(fragment: OrdersClassesFragment)
}
