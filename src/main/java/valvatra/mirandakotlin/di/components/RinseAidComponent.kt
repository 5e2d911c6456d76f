/*
 * Dagger component under the Logikom scope that injects RinseAidActivity from RinseAidModule and
 * the bindings its AppComponent dependency exposes.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.RinseAidModule
import valvatra.mirandakotlin.di.scope.Logikom
import valvatra.mirandakotlin.ui.logikom.dashboard.rinseaid.RinseAidActivity

@Logikom
@Component(dependencies = [AppComponent::class], modules = [RinseAidModule::class])
interface RinseAidComponent {
    fun inject(activity: RinseAidActivity)
}
