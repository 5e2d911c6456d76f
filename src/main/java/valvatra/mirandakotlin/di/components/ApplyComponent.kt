/*
 * Defines the Dagger component that injects ApplyFragment under the Apply scope, combining
 * ApplyModule and ApiModule with the bindings that AppComponent exposes.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component

import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.ApplyModule
import valvatra.mirandakotlin.di.scope.Apply
import valvatra.mirandakotlin.ui.apply.ApplyFragment

/**
 * This is a component dependent on [AppComponent].
 */
@Apply
@Component(
    dependencies = [AppComponent::class],
    modules = [ApplyModule::class, ApiModule::class]
)
interface ApplyComponent {

    fun inject(applyFragment: ApplyFragment)
}
