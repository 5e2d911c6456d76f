/*
 * Dagger component injecting MuteSettingsFragment from MuteSettingsModule and ApiModule over
 * AppComponent, with Mute-scoped instances held by one built component.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.MuteSettingsModule
import valvatra.mirandakotlin.di.scope.Mute
import valvatra.mirandakotlin.ui.mute.MuteSettingsFragment

@Mute
@Component(
    dependencies = [AppComponent::class],
    modules = [MuteSettingsModule::class, ApiModule::class]
)
interface MuteSettingsComponent {
    fun inject(fragment: MuteSettingsFragment)
}
