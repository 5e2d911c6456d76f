/*
 * Dagger component that fills ListGasStationFragment from ListGasStationModule, the data layer's
 * ApiDataModule and AppComponent.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.ListGasStationModule
import valvatra.mirandakotlin.di.scope.FragmentScope
import valvatra.mirandakotlin.ui.discounts.listgasstation.ListGasStationFragment

/**
 * A binding the fragment needs that none of these sources supplies fails the build at compile
 * time.
 */
@FragmentScope
@Component(
    dependencies = [AppComponent::class],
    modules = [ListGasStationModule::class, ApiDataModule::class]
)
interface ListGasStationComponent {
    fun inject(fragment: ListGasStationFragment)
}
