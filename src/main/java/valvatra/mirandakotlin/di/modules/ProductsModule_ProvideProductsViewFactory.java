/*
 * Returns the ProductsView from ProductsModule.provideProductsView() on every get(), throwing
 * NullPointerException instead of returning null. The module is the only state, and no providers
 * are needed because the module method takes no arguments.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.tariff.productlist.ProductsView;

@SuppressWarnings({
        "unchecked",
        "cast"
})
public final class ProductsModule_ProvideProductsViewFactory implements Factory<ProductsView> {
    private final ProductsModule module;

    public ProductsModule_ProvideProductsViewFactory(ProductsModule module) {
        this.module = module;
    }

    @Override
    public ProductsView get() {
        return provideInstance(module);
    }

    public static ProductsView provideInstance(ProductsModule module) {
        return proxyProvideProductsView(module);
    }

    public static ProductsModule_ProvideProductsViewFactory create(ProductsModule module) {
        return new ProductsModule_ProvideProductsViewFactory(module);
    }

    public static ProductsView proxyProvideProductsView(ProductsModule instance) {
        // A null result from provideProductsView() is turned into NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                instance.provideProductsView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
