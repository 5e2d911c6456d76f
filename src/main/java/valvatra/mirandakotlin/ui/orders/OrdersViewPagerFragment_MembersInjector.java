/*
 * Fills four fields of an OrdersViewPagerFragment. injectMembers sets app events first, then the
 * presenter, the translate manager and the shared-preference manager, pulling one value from each
 * stored provider. The static setters let other code assign a single field without going through
 * the providers.
 */
package valvatra.mirandakotlin.ui.orders;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.ui.AppEvents;

public final class OrdersViewPagerFragment_MembersInjector implements MembersInjector<OrdersViewPagerFragment> {
  private final Provider<AppEvents> appEventsProvider;

  private final Provider<OrdersViewPagerPresenter> presenterProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  /**
   * The provider is typed to the concrete SharedPrefManagerImpl, so the object graph must bind
   * that class itself.
   */
  private final Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider;

  public OrdersViewPagerFragment_MembersInjector(
      Provider<AppEvents> appEventsProvider,
      Provider<OrdersViewPagerPresenter> presenterProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider) {
    this.appEventsProvider = appEventsProvider;
    this.presenterProvider = presenterProvider;
    this.translateManagerProvider = translateManagerProvider;
    this.sharedPrefManagerImplProvider = sharedPrefManagerImplProvider;
  }

  public static MembersInjector<OrdersViewPagerFragment> create(
      Provider<AppEvents> appEventsProvider,
      Provider<OrdersViewPagerPresenter> presenterProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider) {
    // The arguments must follow the constructor's order; because all four provider types differ, a
    // swapped argument fails to compile instead of filling the wrong field.
    return new OrdersViewPagerFragment_MembersInjector(appEventsProvider, presenterProvider, translateManagerProvider, sharedPrefManagerImplProvider);
  }

  @Override
  public void injectMembers(OrdersViewPagerFragment instance) {
    // App events are fetched and set before the presenter. If a provider throws, the fields
    // assigned before it remain set and the later ones stay empty.
    injectAppEvents(instance, appEventsProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectTranslateManager(instance, translateManagerProvider.get());
    injectSharedPrefManagerImpl(instance, sharedPrefManagerImplProvider.get());
  }

  public static void injectAppEvents(OrdersViewPagerFragment instance, AppEvents appEvents) {
    instance.appEvents = appEvents;
  }

  public static void injectPresenter(OrdersViewPagerFragment instance,
      OrdersViewPagerPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTranslateManager(OrdersViewPagerFragment instance,
      TranslateManagerImpl translateManager) {
    instance.translateManager = translateManager;
  }

  public static void injectSharedPrefManagerImpl(OrdersViewPagerFragment instance,
      SharedPrefManagerImpl sharedPrefManagerImpl) {
    // The field is written directly with no null check, so sharedPrefManagerImpl must stay visible
    // in this package.
    instance.sharedPrefManagerImpl = sharedPrefManagerImpl;
  }
}
