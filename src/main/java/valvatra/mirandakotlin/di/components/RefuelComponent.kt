/*
 * Dagger component under the Logikom scope that injects RefuelActivity using RefuelModule and the
 * provisions AppComponent exposes.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.RefuelModule
import valvatra.mirandakotlin.di.scope.Logikom
import valvatra.mirandakotlin.ui.logikom.dashboard.refueling.RefuelActivity

@Logikom
@Component(dependencies = [AppComponent::class], modules = [RefuelModule::class])
interface RefuelComponent {
    fun inject(activity: RefuelActivity)
}
