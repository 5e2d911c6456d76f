/*
 * Injects the presenter into an OrdersClassesFragment by direct field assignment. injectMembers
 * reads the stored provider once per call, while injectPresenter takes a presenter the caller
 * already has, so the field must be non-private and reachable from this package.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings.ordersclasses;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersClassesFragment_MembersInjector implements MembersInjector<OrdersClassesFragment> {
  private final Provider<OrdersClassesPresenter> presenterProvider;

  public OrdersClassesFragment_MembersInjector(
      Provider<OrdersClassesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrdersClassesFragment> create(
      Provider<OrdersClassesPresenter> presenterProvider) {
    return new OrdersClassesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrdersClassesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(OrdersClassesFragment instance,
      OrdersClassesPresenter presenter) {
    // Replaces any presenter the fragment held before, with no null check.
    instance.presenter = presenter;
  }
}
