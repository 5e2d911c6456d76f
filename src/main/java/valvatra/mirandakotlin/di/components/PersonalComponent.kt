/*
 * Dagger component injecting PersonalFragment from PersonalModule and the bindings AppComponent
 * exposes, under the Apply scope.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.PersonalModule
import valvatra.mirandakotlin.di.scope.Apply
import valvatra.mirandakotlin.ui.logikom.dashboard.personal.PersonalFragment

@Apply
@Component(
    dependencies = [AppComponent::class],
    modules = [PersonalModule::class]
)
interface PersonalComponent {
    fun inject(personal: PersonalFragment)
}
