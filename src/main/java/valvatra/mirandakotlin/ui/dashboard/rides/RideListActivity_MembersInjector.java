/*
 * Fills the injectable fields of a RideListActivity with its presenter, app events, shared
 * preferences, translate manager and local storage. The five providers are kept from construction,
 * made either directly or through the static create method. injectMembers pulls one value from
 * each provider and hands it to a matching static setter. The setters write straight into the
 * activity's fields, so those fields must be visible from this package. Each static setter can
 * also be called on its own to place one value obtained elsewhere.
 */
package valvatra.mirandakotlin.ui.dashboard.rides;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.ui.AppEvents;

public final class RideListActivity_MembersInjector implements MembersInjector<RideListActivity> {
  /**
   * Each provider is asked for a value only when injectMembers runs, not when this object is
   * built.
   */
  private final Provider<RideListPresenter> presenterProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public RideListActivity_MembersInjector(Provider<RideListPresenter> presenterProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.appEventsProvider = appEventsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.translateManagerProvider = translateManagerProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<RideListActivity> create(
      Provider<RideListPresenter> presenterProvider, Provider<AppEvents> appEventsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new RideListActivity_MembersInjector(presenterProvider, appEventsProvider,
        sharedPreferencesProvider, translateManagerProvider, localStorageProvider);
  }

  /**
   * Calls each provider once per call, in the order presenter, app events, shared preferences,
   * translate manager, local storage, and assigns the results without null checks. If a provider
   * throws, the fields after it are not set.
   */
  @Override
  public void injectMembers(RideListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAppEvents(instance, appEventsProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectTranslateManager(instance, translateManagerProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  public static void injectPresenter(RideListActivity instance, RideListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppEvents(RideListActivity instance, AppEvents appEvents) {
    instance.appEvents = appEvents;
  }

  public static void injectSharedPreferences(RideListActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectTranslateManager(RideListActivity instance,
      TranslateManagerImpl translateManager) {
    instance.translateManager = translateManager;
  }

  public static void injectLocalStorage(RideListActivity instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }
}
