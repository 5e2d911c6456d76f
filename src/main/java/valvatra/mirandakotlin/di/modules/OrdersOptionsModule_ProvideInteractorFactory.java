/*
 * Builds an OrdersOptionsInteractor for Dagger by calling OrdersOptionsModule.provideInteractor
 * with a MirandaNetworkFacadeImpl and an Android Context. Both come from providers kept since
 * construction and are resolved only inside provideInstance. provideInstance then hands them to
 * proxyProvideInteractor, the one call into the module. A null interactor from the module becomes
 * an exception there.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersoptions.OrdersOptionsInteractor;

public final class OrdersOptionsModule_ProvideInteractorFactory implements Factory<OrdersOptionsInteractor> {
    private final OrdersOptionsModule module;

    private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

    /**
     * The Context comes from a provider, so which Context the interactor holds depends on how that
     * provider is bound.
     */
    private final Provider<Context> contextProvider;

    public OrdersOptionsModule_ProvideInteractorFactory(OrdersOptionsModule module, Provider<MirandaNetworkFacadeImpl> facadeProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.facadeProvider = facadeProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public OrdersOptionsInteractor get() {
        return provideInstance(module, facadeProvider, contextProvider);
    }

    public static OrdersOptionsInteractor provideInstance(OrdersOptionsModule module, Provider<MirandaNetworkFacadeImpl> facadeProvider, Provider<Context> contextProvider) {
        // The facade is resolved before the context, on every call to get.
        return proxyProvideInteractor(module, facadeProvider.get(), contextProvider.get());
    }

    public static OrdersOptionsModule_ProvideInteractorFactory create(OrdersOptionsModule module, Provider<MirandaNetworkFacadeImpl> facadeProvider, Provider<Context> contextProvider) {
        return new OrdersOptionsModule_ProvideInteractorFactory(module, facadeProvider, contextProvider);
    }

    public static OrdersOptionsInteractor proxyProvideInteractor(OrdersOptionsModule instance, MirandaNetworkFacadeImpl facade, Context context) {
        return Preconditions.checkNotNull(instance.provideInteractor(facade, context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
