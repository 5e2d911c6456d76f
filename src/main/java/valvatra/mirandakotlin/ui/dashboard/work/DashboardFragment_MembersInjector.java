/*
 * Sets the five injectable fields of a DashboardFragment: its presenter, app events, local
 * storage, shared preferences and translate manager. The providers are captured by the constructor
 * or by the static create method. injectMembers asks each provider for one value and passes it to
 * a static setter that writes the field directly. Because the setters assign straight into the
 * fragment, those fields must not be private. Each setter can also be used alone to place one
 * value.
 */
package valvatra.mirandakotlin.ui.dashboard.work;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.ui.AppEvents;

public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  /**
   * Nothing is read from these providers until injectMembers runs.
   */
  private final Provider<DashboardFragmentPresenter> presenterProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  public DashboardFragment_MembersInjector(
      Provider<DashboardFragmentPresenter> presenterProvider,
      Provider<AppEvents> appEventsProvider, Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.appEventsProvider = appEventsProvider;
    this.localStorageProvider = localStorageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.translateManagerProvider = translateManagerProvider;
  }

  public static MembersInjector<DashboardFragment> create(
      Provider<DashboardFragmentPresenter> presenterProvider,
      Provider<AppEvents> appEventsProvider, Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    return new DashboardFragment_MembersInjector(presenterProvider, appEventsProvider, localStorageProvider, sharedPreferencesProvider, translateManagerProvider);
  }

  /**
   * Takes one value per provider on each call, in the order presenter, app events, local storage,
   * shared preferences, translate manager. Calling it again replaces all five fields with whatever
   * the providers return at that time.
   */
  @Override
  public void injectMembers(DashboardFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAppEvents(instance, appEventsProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectTranslateManager(instance, translateManagerProvider.get());
  }

  public static void injectPresenter(DashboardFragment instance,
      DashboardFragmentPresenter presenter) {
    // There is no null check, so a null from the provider leaves the field null.
    instance.presenter = presenter;
  }

  public static void injectAppEvents(DashboardFragment instance, AppEvents appEvents) {
    instance.appEvents = appEvents;
  }

  public static void injectLocalStorage(DashboardFragment instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectSharedPreferences(DashboardFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectTranslateManager(DashboardFragment instance,
      TranslateManagerImpl translateManager) {
    instance.translateManager = translateManager;
  }
}
