/*
 * Creates OrdersClassesPresenterImpl instances for Dagger from a view provider and an interactor
 * provider. get delegates to provideInstance, which reads each provider once and passes both
 * results to the constructor, so every get returns a new presenter. create wraps the providers in
 * a factory, and newOrdersClassesPresenterImpl builds a presenter from ready objects without
 * providers.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings.ordersclasses;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrdersClassesPresenterImpl_Factory implements Factory<OrdersClassesPresenterImpl> {
  private final Provider<OrdersClassesView> viewProvider;

  private final Provider<OrdersClassesInteractor> interactorProvider;

  public OrdersClassesPresenterImpl_Factory(Provider<OrdersClassesView> viewProvider,
      Provider<OrdersClassesInteractor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public OrdersClassesPresenterImpl get() {
    return provideInstance(viewProvider, interactorProvider);
  }

  public static OrdersClassesPresenterImpl provideInstance(Provider<OrdersClassesView> viewProvider,
      Provider<OrdersClassesInteractor> interactorProvider) {
    // Arguments are evaluated left to right, so the view is obtained before the interactor.
    return new OrdersClassesPresenterImpl(viewProvider.get(), interactorProvider.get());
  }

  public static OrdersClassesPresenterImpl_Factory create(Provider<OrdersClassesView> viewProvider,
      Provider<OrdersClassesInteractor> interactorProvider) {
    return new OrdersClassesPresenterImpl_Factory(viewProvider, interactorProvider);
  }

  public static OrdersClassesPresenterImpl newOrdersClassesPresenterImpl(OrdersClassesView view,
      OrdersClassesInteractor interactor) {
    return new OrdersClassesPresenterImpl(view, interactor);
  }
}
