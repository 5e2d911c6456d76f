/*
 * Dagger component injecting OrdersOptionsFragment from OrdersOptionsModule, ApiDataModule and
 * AppComponent.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.OrdersOptionsModule
import valvatra.mirandakotlin.di.scope.Products
import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersoptions.OrdersOptionsFragment

@Products
@Component(
    dependencies = [AppComponent::class],
    modules = [OrdersOptionsModule::class, ApiDataModule::class]
)
interface OrdersOptionsComponent {
    /**
     * Injected fields stay unset until this runs, so it must be called before the fragment uses
     * them.
     */
    fun inject(fragment: OrdersOptionsFragment)
}
