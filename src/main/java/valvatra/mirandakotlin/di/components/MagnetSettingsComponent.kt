/*
 * Dagger component injecting MagnetSettingsFragment from MagnetSettingsModule, ApiDataModule and
 * AppComponent.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.MagnetSettingsModule
import valvatra.mirandakotlin.di.scope.Products
import valvatra.mirandakotlin.ui.settings.magnetsettings.MagnetSettingsFragment

/**
 * Products is also the scope of the orders classes and orders options components, but each built
 * component still holds its own scoped instances.
 */
@Products
@Component(
    dependencies = [AppComponent::class],
    modules = [MagnetSettingsModule::class, ApiDataModule::class]
)
interface MagnetSettingsComponent {
    fun inject(fragment: MagnetSettingsFragment)
}
