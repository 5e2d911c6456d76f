/*
 * Dagger component injecting TariffOptionsFragment from TariffOptionsModule and ApiModule under
 * the Products scope, the same annotation ProductsComponent uses, with AppComponent as its parent
 * dependency.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.TariffOptionsModule
import valvatra.mirandakotlin.di.scope.Products
import valvatra.mirandakotlin.ui.tariff.options.TariffOptionsFragment

@Products
@Component(dependencies = [AppComponent::class], modules = [TariffOptionsModule::class, ApiModule::class])
interface TariffOptionsComponent {
    fun inject(fragment: TariffOptionsFragment)
}
