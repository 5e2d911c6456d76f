/*
 * Hands Dagger the OrdersOptionsView from OrdersOptionsModule.provideProductsView. The view needs
 * no dependencies, so get, provideInstance and proxyProvideProductsView pass only the module
 * along.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersoptions.OrdersOptionsView;

public final class OrdersOptionsModule_ProvideProductsViewFactory implements Factory<OrdersOptionsView> {
    private final OrdersOptionsModule module;

    public OrdersOptionsModule_ProvideProductsViewFactory(OrdersOptionsModule module) {
        this.module = module;
    }

    @Override
    public OrdersOptionsView get() {
        return provideInstance(module);
    }

    public static OrdersOptionsView provideInstance(OrdersOptionsModule module) {
        return proxyProvideProductsView(module);
    }

    public static OrdersOptionsModule_ProvideProductsViewFactory create(OrdersOptionsModule module) {
        return new OrdersOptionsModule_ProvideProductsViewFactory(module);
    }

    public static OrdersOptionsView proxyProvideProductsView(OrdersOptionsModule instance) {
        // Runs once per get; a null view from the module fails here with a NullPointerException
        // bearing this message.
        return Preconditions.checkNotNull(instance.provideProductsView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
