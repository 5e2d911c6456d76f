/*
 * Fills four fields of an OrdersFragment from Dagger providers: the orders presenter, the app
 * events object, the shared preferences and the translate manager. The constructor, or create,
 * stores one Provider per dependency. injectMembers then asks each provider for a value and hands
 * it to the matching static setter. Each setter can also be called alone to set one field. The
 * injector keeps no state besides the providers, so one instance can fill any number of fragments.
 */
package valvatra.mirandakotlin.ui.orders.item;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.ui.AppEvents;

public final class OrdersFragment_MembersInjector implements MembersInjector<OrdersFragment> {
  private final Provider<OrdersPresenterImpl> ordersPresenterProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  public OrdersFragment_MembersInjector(Provider<OrdersPresenterImpl> ordersPresenterProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    this.ordersPresenterProvider = ordersPresenterProvider;
    this.appEventsProvider = appEventsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.translateManagerProvider = translateManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the MembersInjector interface
   * type, so callers do not depend on this concrete class.
   */
  public static MembersInjector<OrdersFragment> create(
      Provider<OrdersPresenterImpl> ordersPresenterProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    return new OrdersFragment_MembersInjector(
        ordersPresenterProvider,
        appEventsProvider,
        sharedPreferencesProvider,
        translateManagerProvider);
  }

  /**
   * Each call runs get() on every provider in turn: presenter, events, preferences, then translate
   * manager. Whether a fresh object or a shared one comes back depends on the provider's binding,
   * not on this class.
   */
  @Override
  public void injectMembers(OrdersFragment instance) {
    injectOrdersPresenter(instance, ordersPresenterProvider.get());
    injectAppEvents(instance, appEventsProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectTranslateManager(instance, translateManagerProvider.get());
  }

  /**
   * Assigns the field directly with no null check. OrdersFragment's ordersPresenter field
   * therefore cannot be private, since this class sits in the same package and reads it by name.
   */
  public static void injectOrdersPresenter(
      OrdersFragment instance, OrdersPresenterImpl ordersPresenter) {
    instance.ordersPresenter = ordersPresenter;
  }

  public static void injectAppEvents(OrdersFragment instance, AppEvents appEvents) {
    instance.appEvents = appEvents;
  }

  public static void injectSharedPreferences(
      OrdersFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectTranslateManager(
      OrdersFragment instance, TranslateManagerImpl translateManager) {
    instance.translateManager = translateManager;
  }
}
