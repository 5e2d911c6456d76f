/*
 * Supplies an OrdersOptionsFragment with its presenter once the fragment already exists.
 * injectMembers takes one presenter from the provider given to create or the constructor. It
 * writes that presenter into the fragment's presenter field through injectPresenter.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings.ordersoptions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersOptionsFragment_MembersInjector implements MembersInjector<OrdersOptionsFragment> {
  private final Provider<OrdersOptionsPresenter> presenterProvider;

  public OrdersOptionsFragment_MembersInjector(Provider<OrdersOptionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrdersOptionsFragment> create(Provider<OrdersOptionsPresenter> presenterProvider) {
    return new OrdersOptionsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrdersOptionsFragment instance) {
    // The provider is asked on every injection rather than once at construction, so the fragment
    // gets whatever the binding yields at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(OrdersOptionsFragment instance, OrdersOptionsPresenter presenter) {
    instance.presenter = presenter;
  }
}
