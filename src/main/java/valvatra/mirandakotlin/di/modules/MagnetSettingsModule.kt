/*
 * Wires the magnet settings screen for Dagger. The module is built around a MagnetSettingsView and
 * hands out that view, a presenter and an interactor, all under @Products. The interactor is built
 * from the network facade and a Context, neither of which is bound in this module, so the
 * component must supply them.
 */
package valvatra.mirandakotlin.di.modules

import android.content.Context

import dagger.Module
import dagger.Provides

import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.di.scope.Products
import valvatra.mirandakotlin.ui.settings.magnetsettings.MagnetSettingsInteractor
import valvatra.mirandakotlin.ui.settings.magnetsettings.MagnetSettingsInteractorImpl
import valvatra.mirandakotlin.ui.settings.magnetsettings.MagnetSettingsPresenter
import valvatra.mirandakotlin.ui.settings.magnetsettings.MagnetSettingsPresenterImpl
import valvatra.mirandakotlin.ui.settings.magnetsettings.MagnetSettingsView

@Module
class MagnetSettingsModule(val view: MagnetSettingsView) {

    @Provides
    @Products
    fun provideMagnetSettingsView(): MagnetSettingsView {
        return view
    }

    @Provides
    @Products
    fun providePresenter(interactor: MagnetSettingsInteractor): MagnetSettingsPresenter {
        // Passes the module's own view field rather than an injected MagnetSettingsView, and the
        // interactor argument is met by provideInteractor below.
        return MagnetSettingsPresenterImpl(view, interactor)
    }

    @Provides
    @Products
    fun provideInteractor(facade: MirandaNetworkFacadeImpl, context: Context): MagnetSettingsInteractor {
        return MagnetSettingsInteractorImpl(facade, context)
    }

}
