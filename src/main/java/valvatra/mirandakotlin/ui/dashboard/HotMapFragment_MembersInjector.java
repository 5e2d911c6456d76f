/*
 * Fills five fields of an existing HotMapFragment: its presenter, app events, local storage,
 * shared preferences and translate manager. The injector keeps one provider per field, and the
 * component passes them to create. injectMembers then resolves each provider and writes the result
 * through a matching static setter. The setters can also be called one by one to set a single
 * field directly. The providers are not checked for null, so a missing binding shows up as a
 * NullPointerException only during injection.
 */
package valvatra.mirandakotlin.ui.dashboard;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.ui.AppEvents;

public final class HotMapFragment_MembersInjector implements MembersInjector<HotMapFragment> {
  private final Provider<HotMapPresenter> presenterProvider;

  private final Provider<AppEvents> appEventsProvider;

  /**
   * The fragment asks for LocalStorageImpl, while HotMapPresenter_Factory asks for LocalStorage,
   * so Dagger resolves these under different type keys.
   */
  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  public HotMapFragment_MembersInjector(Provider<HotMapPresenter> presenterProvider,
      Provider<AppEvents> appEventsProvider, Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.appEventsProvider = appEventsProvider;
    this.localStorageProvider = localStorageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.translateManagerProvider = translateManagerProvider;
  }

  public static MembersInjector<HotMapFragment> create(
      Provider<HotMapPresenter> presenterProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    return new HotMapFragment_MembersInjector(presenterProvider, appEventsProvider, localStorageProvider, sharedPreferencesProvider, translateManagerProvider);
  }

  @Override
  public void injectMembers(HotMapFragment instance) {
    // Fields are filled in this order, each right after its provider's get(). If, say, the
    // sharedPreferencesProvider throws, the presenter, app events and local storage are already
    // set and the translate manager is not.
    injectPresenter(instance, presenterProvider.get());
    injectAppEvents(instance, appEventsProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectTranslateManager(instance, translateManagerProvider.get());
  }

  public static void injectPresenter(HotMapFragment instance, HotMapPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppEvents(HotMapFragment instance, AppEvents appEvents) {
    instance.appEvents = appEvents;
  }

  public static void injectLocalStorage(HotMapFragment instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectSharedPreferences(HotMapFragment instance,
      SharedPreferences sharedPreferences) {
    // The value is stored as given, without a null check, so whatever the SharedPreferences
    // binding yields is used.
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectTranslateManager(HotMapFragment instance,
      TranslateManagerImpl translateManager) {
    // Like the other setters, this writes a field that must not be private, because the write is
    // done from this class in the fragment's package.
    instance.translateManager = translateManager;
  }
}
