/*
 * Supplies the OrdersViewPagerView that the module's provideOrdersViewPagerView returns. Each get
 * passes through provideInstance and the proxy, which calls the module with no other inputs.
 * Nothing is cached, so every get calls the module again.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.orders.OrdersViewPagerPresenter;

public final class OrdersPagerViewModule_ProvideOrdersViewPagerViewFactory
    implements Factory<OrdersViewPagerPresenter.OrdersViewPagerView> {
  private final OrdersPagerViewModule module;

  public OrdersPagerViewModule_ProvideOrdersViewPagerViewFactory(OrdersPagerViewModule module) {
    this.module = module;
  }

  @Override
  public OrdersViewPagerPresenter.OrdersViewPagerView get() {
    return provideInstance(module);
  }

  public static OrdersViewPagerPresenter.OrdersViewPagerView provideInstance(
      OrdersPagerViewModule module) {
    return proxyProvideOrdersViewPagerView(module);
  }

  public static OrdersPagerViewModule_ProvideOrdersViewPagerViewFactory create(
      OrdersPagerViewModule module) {
    return new OrdersPagerViewModule_ProvideOrdersViewPagerViewFactory(module);
  }

  public static OrdersViewPagerPresenter.OrdersViewPagerView proxyProvideOrdersViewPagerView(
      OrdersPagerViewModule instance) {
    // A null from the module becomes a NullPointerException carrying this message instead of a
    // null view reaching callers.
    return Preconditions.checkNotNull(
        instance.provideOrdersViewPagerView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
