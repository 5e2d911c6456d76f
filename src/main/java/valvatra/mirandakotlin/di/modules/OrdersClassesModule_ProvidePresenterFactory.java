/*
 * Hands Dagger an OrdersClassesPresenter built by OrdersClassesModule.providePresenter from an
 * OrdersClassesInteractor. get forwards the stored module and interactor provider to
 * provideInstance. That method resolves the interactor and passes it to proxyProvidePresenter, the
 * one place the module method is actually called. The constructor and create only store
 * references, so no interactor or presenter exists until get runs.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersclasses.OrdersClassesInteractor;
import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersclasses.OrdersClassesPresenter;

public final class OrdersClassesModule_ProvidePresenterFactory implements Factory<OrdersClassesPresenter> {
    private final OrdersClassesModule module;

    private final Provider<OrdersClassesInteractor> interactorProvider;

    public OrdersClassesModule_ProvidePresenterFactory(OrdersClassesModule module, Provider<OrdersClassesInteractor> interactorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public OrdersClassesPresenter get() {
        return provideInstance(module, interactorProvider);
    }

    public static OrdersClassesPresenter provideInstance(OrdersClassesModule module, Provider<OrdersClassesInteractor> interactorProvider) {
        // The interactor is fetched from its provider on each call, so whether presenters share
        // one interactor is decided by that provider's binding, not here.
        return proxyProvidePresenter(module, interactorProvider.get());
    }

    public static OrdersClassesModule_ProvidePresenterFactory create(OrdersClassesModule module, Provider<OrdersClassesInteractor> interactorProvider) {
        return new OrdersClassesModule_ProvidePresenterFactory(module, interactorProvider);
    }

    public static OrdersClassesPresenter proxyProvidePresenter(OrdersClassesModule instance, OrdersClassesInteractor interactor) {
        return Preconditions.checkNotNull(instance.providePresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
    }


}
