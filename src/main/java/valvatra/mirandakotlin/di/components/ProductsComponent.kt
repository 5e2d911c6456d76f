/*
 * Dagger component injecting ProductsFragment from ProductsModule and ApiModule, with AppComponent
 * as its parent dependency; scoped bindings live as long as one component instance.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.ProductsModule
import valvatra.mirandakotlin.di.scope.Products
import valvatra.mirandakotlin.ui.tariff.productlist.ProductsFragment

@Products
@Component(dependencies = [AppComponent::class], modules = [ProductsModule::class, ApiModule::class])
interface ProductsComponent {
    fun inject(productsFragment: ProductsFragment)
}
