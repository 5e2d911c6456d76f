/*
 * Produces a ProductsPresenter by obtaining a ProductsInteractor from its provider and passing it
 * to ProductsModule.providePresenter. The full path is get(), then provideInstance, then
 * proxyProvidePresenter. Each call resolves the interactor again and invokes the module again, so
 * this class holds only the module and the provider.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.ui.tariff.productlist.ProductsInteractor;
import valvatra.mirandakotlin.ui.tariff.productlist.ProductsPresenter;

@SuppressWarnings({
        "unchecked",
        "cast"
})
public final class ProductsModule_ProvidePresenterFactory implements Factory<ProductsPresenter> {
    private final ProductsModule module;

    // Supplies the interactor argument. How often a new interactor is built depends on this
    // provider, not on this factory.
    private final Provider<ProductsInteractor> interactorProvider;

    public ProductsModule_ProvidePresenterFactory(
            ProductsModule module, Provider<ProductsInteractor> interactorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public ProductsPresenter get() {
        return provideInstance(module, interactorProvider);
    }

    public static ProductsPresenter provideInstance(
            ProductsModule module, Provider<ProductsInteractor> interactorProvider) {
        return proxyProvidePresenter(module, interactorProvider.get());
    }

    public static ProductsModule_ProvidePresenterFactory create(
            ProductsModule module, Provider<ProductsInteractor> interactorProvider) {
        return new ProductsModule_ProvidePresenterFactory(module, interactorProvider);
    }

    public static ProductsPresenter proxyProvidePresenter(
            ProductsModule instance, ProductsInteractor interactor) {
        // Rejects a null presenter from the module with NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(
                instance.providePresenter(interactor),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
