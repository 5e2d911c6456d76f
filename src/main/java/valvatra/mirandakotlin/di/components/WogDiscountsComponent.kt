/*
 * Dagger component in the Stock scope that injects ListDiscountsFragment from WogDiscountsModule,
 * ApiDataModule and the provisions of AppComponent.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.WogDiscountsModule
import valvatra.mirandakotlin.di.scope.Stock
import valvatra.mirandakotlin.ui.discounts.listdiscounts.ListDiscountsFragment

@Stock
@Component(dependencies = [AppComponent::class], modules = [WogDiscountsModule::class, ApiDataModule::class])
interface WogDiscountsComponent {
    fun inject(fragment: ListDiscountsFragment)
}
