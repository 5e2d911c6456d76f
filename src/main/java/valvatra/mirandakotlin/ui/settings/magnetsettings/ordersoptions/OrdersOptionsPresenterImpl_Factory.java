/*
 * Builds OrdersOptionsPresenterImpl objects under Dagger's Factory contract. get delegates to
 * provideInstance, which resolves a view and an interactor from the two stored providers and
 * passes them to the presenter's constructor in that order. create wraps the providers, and
 * newOrdersOptionsPresenterImpl builds from values the caller already holds.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings.ordersoptions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrdersOptionsPresenterImpl_Factory implements Factory<OrdersOptionsPresenterImpl> {
  private final Provider<OrdersOptionsView> viewProvider;
  private final Provider<OrdersOptionsInteractor> interactorProvider;

  public OrdersOptionsPresenterImpl_Factory(Provider<OrdersOptionsView> viewProvider, Provider<OrdersOptionsInteractor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public OrdersOptionsPresenterImpl get() {
    // No instance is kept here, so every get call constructs a new presenter from fresh provider
    // lookups.
    return provideInstance(viewProvider, interactorProvider);
  }

  public static OrdersOptionsPresenterImpl provideInstance(Provider<OrdersOptionsView> viewProvider, Provider<OrdersOptionsInteractor> interactorProvider) {
    // Java evaluates arguments left to right, so the view provider is read before the interactor
    // provider.
    return new OrdersOptionsPresenterImpl(viewProvider.get(), interactorProvider.get());
  }

  public static OrdersOptionsPresenterImpl_Factory create(Provider<OrdersOptionsView> viewProvider, Provider<OrdersOptionsInteractor> interactorProvider) {
    return new OrdersOptionsPresenterImpl_Factory(viewProvider, interactorProvider);
  }

  /** Proxies {@link OrdersOptionsPresenterImpl#OrdersOptionsPresenterImpl}. */
  public static OrdersOptionsPresenterImpl newOrdersOptionsPresenterImpl(OrdersOptionsView view, OrdersOptionsInteractor interactor) {
    return new OrdersOptionsPresenterImpl(view, interactor);
  }
}
