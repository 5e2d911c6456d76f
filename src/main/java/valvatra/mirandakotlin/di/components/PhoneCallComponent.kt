/*
 * Dagger component that fills PhoneDialog's injected members from PhoneCallModule, ApiModule and
 * whatever AppComponent exposes; building it requires an AppComponent instance.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.PhoneCallModule
import valvatra.mirandakotlin.di.scope.Apply
import valvatra.mirandakotlin.ui.call.PhoneDialog

@Apply
@Component(dependencies = [AppComponent::class], modules = [PhoneCallModule::class, ApiModule::class])
interface PhoneCallComponent {
    fun inject(phoneDialog: PhoneDialog)
}
