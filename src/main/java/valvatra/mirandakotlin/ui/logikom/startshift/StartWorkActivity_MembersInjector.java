/*
 * Wires a StartWorkActivity with three dependencies: a LocalStorageImpl, a StartWorkPresenter and
 * Android SharedPreferences. The injector stores one provider per field, and injectMembers pulls a
 * value from each and passes it to the matching static setter, which assigns the activity field
 * directly. The static setters also let a caller set a single field without the providers.
 */
package valvatra.mirandakotlin.ui.logikom.startshift;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;

public final class StartWorkActivity_MembersInjector implements MembersInjector<StartWorkActivity> {
  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<StartWorkPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public StartWorkActivity_MembersInjector(Provider<LocalStorageImpl> localStorageProvider,
      Provider<StartWorkPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.localStorageProvider = localStorageProvider;
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<StartWorkActivity> create(
      Provider<LocalStorageImpl> localStorageProvider, Provider<StartWorkPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new StartWorkActivity_MembersInjector(localStorageProvider, presenterProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(StartWorkActivity instance) {
    // Fields are set in the order local storage, presenter, shared preferences. Each provider is
    // asked once per call, so injecting the same activity twice replaces all three fields.
    injectLocalStorage(instance, localStorageProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectLocalStorage(StartWorkActivity instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectPresenter(StartWorkActivity instance, StartWorkPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(StartWorkActivity instance,
      SharedPreferences sharedPreferences) {
    // Assigns whatever is passed in, null included, with no check.
    instance.sharedPreferences = sharedPreferences;
  }
}
