/*
 * Fills the four injectable fields of an already constructed RequestRestFragment from Dagger
 * providers. The constructor, or the static create that wraps it, stores one provider per
 * dependency. injectMembers then asks each provider for a value and hands it to the matching
 * static setter, which writes straight into the fragment's field. Nothing here constructs the
 * fragment, so it must already exist when injectMembers runs.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.rest;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;

public final class RequestRestFragment_MembersInjector implements MembersInjector<RequestRestFragment> {
  /**
   * Each injectMembers call reads this provider once. Whether the fragment gets a fresh presenter
   * or a shared one depends on the scope of the binding, not on this class.
   */
  private final Provider<RequestRestPresenter> presenterProvider;

  /**
   * The fragment receives the concrete LocalStorageImpl here, while the presenter factories in
   * this package take the LocalStorage interface.
   */
  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  public RequestRestFragment_MembersInjector(
      Provider<RequestRestPresenter> presenterProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.localStorageProvider = localStorageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.translateManagerProvider = translateManagerProvider;
  }

  public static MembersInjector<RequestRestFragment> create(
      Provider<RequestRestPresenter> presenterProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    return new RequestRestFragment_MembersInjector(
        presenterProvider,
        localStorageProvider,
        sharedPreferencesProvider,
        translateManagerProvider);
  }

  @Override
  public void injectMembers(RequestRestFragment instance) {
    // Fields are set in a fixed order: presenter, local storage, shared preferences, then
    // translate manager. If one provider throws, the fields after it stay unset. Injecting the
    // same fragment twice replaces all four fields.
    injectPresenter(instance, presenterProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectTranslateManager(instance, translateManagerProvider.get());
  }

  /**
   * These static setters let other injection code set a single field without building an injector.
   * They assign directly, so the fragment's fields must be visible from this package.
   */
  public static void injectPresenter(
      RequestRestFragment instance, RequestRestPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLocalStorage(
      RequestRestFragment instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectSharedPreferences(
      RequestRestFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectTranslateManager(
      RequestRestFragment instance, TranslateManagerImpl translateManager) {
    instance.translateManager = translateManager;
  }
}
