/*
 * Dagger module for tariff settings, tagged @Tariff. It exposes the view and builds
 * TariffsSettingsPresenter from that view binding, the Miranda network facade, preferences, local
 * storage and AppEvents. All of these except the view come from the enclosing graph.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.di.scope.Tariff
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.settings.tariffs.TariffsSettingsPresenter
import valvatra.mirandakotlin.ui.settings.tariffs.TariffsSettingsView

@Module
class TariffSettingsModule(val view: TariffsSettingsView) {

    /**
     * This view binding is what the presenter provider below receives as its view parameter.
     */
    @Provides
    @Tariff
    fun queueView() = view

    /**
     * Dagger must resolve all five parameters before the presenter is built, so a missing binding
     * for any of them fails the component build.
     */
    @Provides
    @Tariff
    fun queueProvider(
            view: TariffsSettingsView,
            facade: MirandaNetworkFacadeImpl,
            sharedPreferences: SharedPreferences,
            localStorageImpl: LocalStorageImpl,
            appEvents: AppEvents
    ) =
            TariffsSettingsPresenter(
                    view,
                    facade,
                    sharedPreferences,
                    localStorageImpl,
                appEvents
            )
}
