/*
 * Defines the Compensation-scoped Dagger component for CompensationTripsFragment, using
 * CompensationTripsModule and ApiModule on top of AppComponent.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.CompensationTripsModule
import valvatra.mirandakotlin.di.scope.Compensation
import valvatra.mirandakotlin.ui.compensation.fragment.trips.CompensationTripsFragment

@Compensation
@Component(
    dependencies = [AppComponent::class],
    modules = [CompensationTripsModule::class, ApiModule::class]
)
interface CompensationTripsComponent {

    fun inject(fragment: CompensationTripsFragment)

    companion object {
        // Builds a fresh component per call from MirandaApplication.graph and an argument-free
        // CompensationTripsModule, then injects the fragment. Dagger creates the ApiModule
        // instance itself.
        fun inject(fragment: CompensationTripsFragment) {
            DaggerCompensationTripsComponent.builder()
                .appComponent(MirandaApplication.graph)
                .compensationTripsModule(CompensationTripsModule())
                .build()
                .inject(fragment)
        }
    }
}
