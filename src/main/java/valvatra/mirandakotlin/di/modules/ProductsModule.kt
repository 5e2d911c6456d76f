/*
 * Binds the product list screen under @Products and maps the ProductsPresenter and
 * ProductsInteractor interfaces to their Impl classes. The interactor is built from MirandaApi and
 * then injected into the presenter.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides

import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.di.scope.Products
import valvatra.mirandakotlin.ui.tariff.productlist.ProductsInteractor
import valvatra.mirandakotlin.ui.tariff.productlist.ProductsInteractorImpl
import valvatra.mirandakotlin.ui.tariff.productlist.ProductsPresenter
import valvatra.mirandakotlin.ui.tariff.productlist.ProductsPresenterImpl
import valvatra.mirandakotlin.ui.tariff.productlist.ProductsView

@Module
class ProductsModule(val productsView: ProductsView) {

    @Provides
    @Products
    fun provideProductsView(): ProductsView = productsView

    @Provides
    @Products
    fun providePresenter(interactor: ProductsInteractor): ProductsPresenter =
            ProductsPresenterImpl(productsView, interactor)


    @Provides
    @Products
    fun provideInteractor(api: MirandaApi): ProductsInteractor = ProductsInteractorImpl(api)

}
