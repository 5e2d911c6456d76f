/*
 * Dagger component under the Logikom scope for RequestRestFragment, combining RequestRestModule
 * with whatever AppComponent exposes to dependent components.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.RequestRestModule
import valvatra.mirandakotlin.di.scope.Logikom
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.RequestRestFragment

@Logikom
@Component(dependencies = [AppComponent::class], modules = [RequestRestModule::class])
interface RequestRestComponent {
    fun inject(fragment: RequestRestFragment)
}
