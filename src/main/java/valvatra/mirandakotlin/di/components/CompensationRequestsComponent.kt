/*
 * Defines the Compensation-scoped Dagger component for CompensationRequestsFragment, combining
 * CompensationRequestsModule and ApiModule with AppComponent.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.CompensationRequestsModule
import valvatra.mirandakotlin.di.scope.Compensation
import valvatra.mirandakotlin.ui.compensation.fragment.requests.CompensationRequestsFragment

@Compensation
@Component(
    dependencies = [AppComponent::class],
    modules = [CompensationRequestsModule::class, ApiModule::class]
)
interface CompensationRequestsComponent {

    fun inject(fragment: CompensationRequestsFragment)

    companion object {

        // Builds a new component per call from MirandaApplication.graph and an argument-free
        // CompensationRequestsModule, then injects the fragment. ApiModule is not passed
        // explicitly, so Dagger creates its instance.
        fun inject(fragment: CompensationRequestsFragment) {
            DaggerCompensationRequestsComponent.builder()
                .appComponent(MirandaApplication.graph)
                .compensationRequestsModule(CompensationRequestsModule())
                .build()
                .inject(fragment)
        }
    }
}
