/*
 * Defines the Compensation-scoped Dagger component for CompensationConditionsFragment, combining
 * CompensationConditionsModule with AppComponent. Its companion inject builds and applies it in
 * one step.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.di.modules.CompensationConditionsModule
import valvatra.mirandakotlin.di.scope.Compensation
import valvatra.mirandakotlin.ui.compensation.fragment.conditions.CompensationConditionsFragment

@Compensation
@Component(
    dependencies = [AppComponent::class],
    modules = [CompensationConditionsModule::class]
)
interface CompensationConditionsComponent {

    fun inject(fragment: CompensationConditionsFragment)

    companion object {

        // Creates a fresh component on each call from MirandaApplication.graph and an
        // argument-free CompensationConditionsModule. Injected objects therefore do not outlive
        // that fragment's injection.
        fun inject(fragment: CompensationConditionsFragment) {
            DaggerCompensationConditionsComponent.builder()
                .appComponent(MirandaApplication.graph)
                .compensationConditionsModule(CompensationConditionsModule())
                .build()
                .inject(fragment)
        }
    }
}
