/*
 * Dagger component under the Tariff scope that injects TariffsSettingsFragment from
 * TariffSettingsModule and ApiDataModule, with the remaining dependencies coming from
 * AppComponent's exposed provision methods.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.TariffSettingsModule
import valvatra.mirandakotlin.di.scope.Tariff
import valvatra.mirandakotlin.ui.settings.tariffs.TariffsSettingsFragment

@Tariff
@Component(dependencies = [AppComponent::class], modules = [TariffSettingsModule::class, ApiDataModule::class])
interface TariffSettingsComponent {
    fun inject(balanceFragment: TariffsSettingsFragment)
}
