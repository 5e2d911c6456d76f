/*
 * Wires the order options screen under @Products. Dagger gets the constructor's view, a presenter
 * combining it with the interactor, and an interactor built from the network facade and a Context.
 */
package valvatra.mirandakotlin.di.modules

import android.content.Context

import dagger.Module
import dagger.Provides

import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.di.scope.Products
import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersoptions.OrdersOptionsInteractor
import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersoptions.OrdersOptionsInteractorImpl
import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersoptions.OrdersOptionsPresenter
import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersoptions.OrdersOptionsPresenterImpl
import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersoptions.OrdersOptionsView

@Module
class OrdersOptionsModule(val view: OrdersOptionsView) {

    @Provides
    @Products
    fun provideProductsView(): OrdersOptionsView {
        return view
    }

    @Provides
    @Products
    fun providePresenter(interactor: OrdersOptionsInteractor): OrdersOptionsPresenter {
        return OrdersOptionsPresenterImpl(view, interactor)
    }

    @Provides
    @Products
    fun provideInteractor(facade: MirandaNetworkFacadeImpl, context: Context): OrdersOptionsInteractor {
        return OrdersOptionsInteractorImpl(context, facade)
    }
}
