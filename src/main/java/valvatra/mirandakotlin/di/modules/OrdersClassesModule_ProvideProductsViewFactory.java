/*
 * Hands Dagger the OrdersClassesView that OrdersClassesModule.provideProductsView returns. get and
 * provideInstance both lead to proxyProvideProductsView, which needs no dependency other than the
 * module itself.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersclasses.OrdersClassesView;

public final class OrdersClassesModule_ProvideProductsViewFactory implements Factory<OrdersClassesView> {
    private final OrdersClassesModule module;

    public OrdersClassesModule_ProvideProductsViewFactory(OrdersClassesModule module) {
        this.module = module;
    }

    @Override
    public OrdersClassesView get() {
        return provideInstance(module);
    }

    public static OrdersClassesView provideInstance(OrdersClassesModule module) {
        return proxyProvideProductsView(module);
    }

    public static OrdersClassesModule_ProvideProductsViewFactory create(OrdersClassesModule module) {
        return new OrdersClassesModule_ProvideProductsViewFactory(module);
    }

    public static OrdersClassesView proxyProvideProductsView(OrdersClassesModule instance) {
        // A null view from the module fails here with a NullPointerException carrying this message
        // rather than reaching the caller.
        return Preconditions.checkNotNull(instance.provideProductsView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
