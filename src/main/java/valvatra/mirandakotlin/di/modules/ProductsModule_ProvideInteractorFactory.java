/*
 * Builds a ProductsInteractor by resolving a MirandaApi from its provider and passing it to
 * ProductsModule.provideInteractor. Each get() runs provideInstance and then
 * proxyProvideInteractor, resolving the API and calling the module again, with no caching in this
 * class.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.ui.tariff.productlist.ProductsInteractor;

@SuppressWarnings({
        "unchecked",
        "cast"
})
public final class ProductsModule_ProvideInteractorFactory implements Factory<ProductsInteractor> {
    private final ProductsModule module;

    private final Provider<MirandaApi> apiProvider;

    public ProductsModule_ProvideInteractorFactory(
            ProductsModule module, Provider<MirandaApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public ProductsInteractor get() {
        return provideInstance(module, apiProvider);
    }

    public static ProductsInteractor provideInstance(
            ProductsModule module, Provider<MirandaApi> apiProvider) {
        // The API provider is queried before the module runs, so a failure there prevents the
        // module call.
        return proxyProvideInteractor(module, apiProvider.get());
    }

    public static ProductsModule_ProvideInteractorFactory create(
            ProductsModule module, Provider<MirandaApi> apiProvider) {
        return new ProductsModule_ProvideInteractorFactory(module, apiProvider);
    }

    public static ProductsInteractor proxyProvideInteractor(
            ProductsModule instance, MirandaApi api) {
        // A null interactor from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.provideInteractor(api), "Cannot return null from a non-@Nullable @Provides method");
    }
}
