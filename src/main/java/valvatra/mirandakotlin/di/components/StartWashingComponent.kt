/*
 * Dagger component injecting StartWashingFragment from StartWashingModule and AppComponent under
 * the Logikom scope; an AppComponent must be supplied before build().
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.StartWashingModule
import valvatra.mirandakotlin.di.scope.Logikom
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.StartWashingFragment

@Logikom
@Component(dependencies = [AppComponent::class], modules = [StartWashingModule::class])
interface StartWashingComponent {
    fun inject(fragment: StartWashingFragment)
}
