/*
 * Dagger component under FragmentScope that injects TripFragment from TripModule, ApiModule and
 * DatabaseModule, plus the bindings AppComponent exposes to dependent components.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.DatabaseModule
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.TripModule
import valvatra.mirandakotlin.di.scope.FragmentScope
import valvatra.mirandakotlin.ui.trip.TripFragment

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [TripModule::class, ApiModule::class, DatabaseModule::class])
interface TripFragmentComponent {
    fun inject(fragment: TripFragment)
}
