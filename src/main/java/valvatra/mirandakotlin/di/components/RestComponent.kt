/*
 * Dagger component that fills RestActivity's injected members from RestModule and AppComponent's
 * exposed bindings, under the Logikom scope.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.RestModule
import valvatra.mirandakotlin.di.scope.Logikom
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.RestActivity

@Logikom
@Component(dependencies = [AppComponent::class], modules = [RestModule::class])
interface RestComponent {
    fun inject(activivty: RestActivity)
}
