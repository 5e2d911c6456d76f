/*
 * Hands Dagger the OrdersView returned by OrdersModule.provideView. get, provideInstance and
 * proxyProvideView form a chain that needs only the stored module.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.orders.item.OrdersView;

public final class OrdersModule_ProvideViewFactory implements Factory<OrdersView> {
    private final OrdersModule module;

    public OrdersModule_ProvideViewFactory(OrdersModule module) {
        this.module = module;
    }

    @Override
    public OrdersView get() {
        return provideInstance(module);
    }

    public static OrdersView provideInstance(OrdersModule module) {
        return proxyProvideView(module);
    }

    public static OrdersModule_ProvideViewFactory create(OrdersModule module) {
        return new OrdersModule_ProvideViewFactory(module);
    }

    public static OrdersView proxyProvideView(OrdersModule instance) {
        // The view is requested from the module on every get, and a null return fails with this
        // message instead of being passed on.
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
