/*
 * Supplies an OrdersOptionsPresenter to Dagger through OrdersOptionsModule.providePresenter, given
 * an OrdersOptionsInteractor pulled from the stored provider. get forwards to provideInstance,
 * which resolves the interactor and calls proxyProvidePresenter. That proxy runs the module and
 * rejects a null result.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersoptions.OrdersOptionsInteractor;
import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersoptions.OrdersOptionsPresenter;

public final class OrdersOptionsModule_ProvidePresenterFactory implements Factory<OrdersOptionsPresenter> {
    private final OrdersOptionsModule module;

    /**
     * Carries the same OrdersOptionsInteractor type that
     * OrdersOptionsModule_ProvideInteractorFactory produces; whether that factory backs this
     * provider is settled by the caller of create.
     */
    private final Provider<OrdersOptionsInteractor> interactorProvider;

    public OrdersOptionsModule_ProvidePresenterFactory(OrdersOptionsModule module, Provider<OrdersOptionsInteractor> interactorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public OrdersOptionsPresenter get() {
        return provideInstance(module, interactorProvider);
    }

    public static OrdersOptionsPresenter provideInstance(OrdersOptionsModule module, Provider<OrdersOptionsInteractor> interactorProvider) {
        // The interactor is requested afresh on each get, so presenters share one only if the
        // provider does.
        return proxyProvidePresenter(module, interactorProvider.get());
    }

    public static OrdersOptionsModule_ProvidePresenterFactory create(OrdersOptionsModule module, Provider<OrdersOptionsInteractor> interactorProvider) {
        return new OrdersOptionsModule_ProvidePresenterFactory(module, interactorProvider);
    }

    public static OrdersOptionsPresenter proxyProvidePresenter(OrdersOptionsModule instance, OrdersOptionsInteractor interactor) {
        return Preconditions.checkNotNull(instance.providePresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
