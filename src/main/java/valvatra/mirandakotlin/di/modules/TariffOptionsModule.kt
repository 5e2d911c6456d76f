/*
 * Dagger module for tariff options, tagged @Products. It binds the presenter and interactor
 * interfaces to their implementations, so consumers depend only on the interfaces. The presenter
 * receives the interactor, which is built from MirandaApi and Context.
 */
package valvatra.mirandakotlin.di.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.di.scope.Products
import valvatra.mirandakotlin.ui.tariff.options.TariffOptionsInteractor
import valvatra.mirandakotlin.ui.tariff.options.TariffOptionsInteractorImpl
import valvatra.mirandakotlin.ui.tariff.options.TariffOptionsPresenter
import valvatra.mirandakotlin.ui.tariff.options.TariffOptionsPresenterImpl
import valvatra.mirandakotlin.ui.tariff.options.TariffOptionsView

@Module
class TariffOptionsModule(val view: TariffOptionsView) {

    /**
     * This exposes the view as a binding, but the presenter provider below reads the field
     * directly.
     */
    @Provides
    @Products
    fun provideProductsView() = view

    /**
     * The return type is the interface, so anything injecting TariffOptionsPresenter gets this
     * implementation.
     */
    @Provides
    @Products
    fun providePresenter(interactor: TariffOptionsInteractor): TariffOptionsPresenter =
            TariffOptionsPresenterImpl(view, interactor)

    /**
     * The API and Context come from the enclosing graph, since this module does not build them.
     */
    @Provides
    @Products
    fun provideInteractor(api: MirandaApi, context: Context): TariffOptionsInteractor =
            TariffOptionsInteractorImpl(api, context)
}
