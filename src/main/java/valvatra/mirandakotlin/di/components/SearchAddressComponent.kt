/*
 * Dagger component that injects SearchAddressFragment from three modules, ApiModule,
 * SearchAddressModule and SearchModule, plus AppComponent; a type bound in more than one of them
 * makes Dagger fail at compile time.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.SearchAddressModule
import valvatra.mirandakotlin.di.modules.SearchModule
import valvatra.mirandakotlin.di.scope.FragmentScope
import valvatra.mirandakotlin.ui.home.searchaddress.SearchAddressFragment

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [ApiModule::class, SearchAddressModule::class, SearchModule::class])
interface SearchAddressComponent {
    fun inject(fragment: SearchAddressFragment)
}
