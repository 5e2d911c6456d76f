/*
 * Dagger component that fills FinishWashingFragment from FinishWashingModule and AppComponent;
 * only AppComponent's provision methods, not its internal bindings, are visible here.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.FinishWashingModule
import valvatra.mirandakotlin.di.scope.Logikom
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.FinishWashingFragment

@Logikom
@Component(
    dependencies = [AppComponent::class],
    modules = [FinishWashingModule::class]
)
interface FinishWashingComponent {
    fun inject(fragment: FinishWashingFragment)
}
