/*
 * Wires the order classes screen under the same @Products annotation as the magnet settings and
 * order options modules. The view comes from the constructor, and the presenter pairs it with the
 * interactor. The interactor needs a Context and the network facade from the component.
 */
package valvatra.mirandakotlin.di.modules

import android.content.Context

import dagger.Module
import dagger.Provides

import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.di.scope.Products
import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersclasses.OrdersClassesInteractor
import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersclasses.OrdersClassesInteractorImpl
import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersclasses.OrdersClassesPresenter
import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersclasses.OrdersClassesPresenterImpl
import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersclasses.OrdersClassesView

@Module
class OrdersClassesModule(val view: OrdersClassesView) {

    @Provides
    @Products
    fun provideProductsView(): OrdersClassesView {
        return view
    }

    @Provides
    @Products
    fun providePresenter(interactor: OrdersClassesInteractor): OrdersClassesPresenter {
        return OrdersClassesPresenterImpl(view, interactor)
    }

    @Provides
    @Products
    fun provideInteractor(context: Context, facade: MirandaNetworkFacadeImpl): OrdersClassesInteractor {
        // Dagger matches parameters by type, so their order here need not follow the constructor,
        // which also happens to take the Context first.
        return OrdersClassesInteractorImpl(context, facade)
    }
}
