/*
 * Dagger component under the Logikom scope that injects StartRestFragment from StartRestModule
 * plus the bindings its AppComponent dependency exposes.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.StartRestModule
import valvatra.mirandakotlin.di.scope.Logikom
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.StartRestFragment

@Logikom
@Component(dependencies = [AppComponent::class], modules = [StartRestModule::class])
interface StartRestComponent {
    fun inject(fragment: StartRestFragment)
}
