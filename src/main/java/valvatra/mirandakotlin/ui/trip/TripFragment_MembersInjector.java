/*
 * Sets four fields of a TripFragment: its presenter, a translate manager, Android
 * SharedPreferences and local storage. The providers for them are passed together to create or the
 * constructor and kept for the injector's life. Every injectMembers call asks each provider for a
 * value in turn and routes it through a matching static inject method. Each inject method performs
 * a single field assignment and can be used alone.
 */
package valvatra.mirandakotlin.ui.trip;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;

public final class TripFragment_MembersInjector implements MembersInjector<TripFragment> {
  private final Provider<TripPresenter> presenterProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public TripFragment_MembersInjector(Provider<TripPresenter> presenterProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.translateManagerProvider = translateManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<TripFragment> create(Provider<TripPresenter> presenterProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new TripFragment_MembersInjector(presenterProvider, translateManagerProvider, sharedPreferencesProvider, localStorageProvider);
  }

  @Override
  public void injectMembers(TripFragment instance) {
    // The presenter is assigned first and local storage last. Because each value is fetched just
    // before it is stored, a failing provider leaves the later fields as they were.
    injectPresenter(instance, presenterProvider.get());
    injectTranslateManager(instance, translateManagerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  public static void injectPresenter(TripFragment instance, TripPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTranslateManager(TripFragment instance,
      TranslateManagerImpl translateManager) {
    instance.translateManager = translateManager;
  }

  public static void injectSharedPreferences(TripFragment instance,
      SharedPreferences sharedPreferences) {
    // The SharedPreferences instance is whatever the provider yields. This class does not choose
    // the preferences file or its mode.
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectLocalStorage(TripFragment instance,
      LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }
}
