/*
 * Populates three fields of a SignUpActivity: a presenter, SharedPreferences and local storage.
 * Each comes from a Provider stored at construction or through create. injectMembers takes one
 * value from each Provider in that order and writes it through a static setter. The setters assign
 * fields directly and can be used alone when the caller already has the objects.
 */
package valvatra.mirandakotlin.ui.login.signup;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<SignUpPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public SignUpActivity_MembersInjector(Provider<SignUpPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<SignUpActivity> create(Provider<SignUpPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new SignUpActivity_MembersInjector(presenterProvider, sharedPreferencesProvider, localStorageProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    // Every call asks the Providers again, so whether repeated injections share objects is decided
    // by the Providers supplied.
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  /**
   * Assigns directly with no null check; the field must be reachable from this class, which the
   * same package allows.
   */
  public static void injectPresenter(SignUpActivity instance, SignUpPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(SignUpActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Takes the concrete LocalStorageImpl type, matching the field it writes, rather than the
   * LocalStorage type used by the presenter factories.
   */
  public static void injectLocalStorage(SignUpActivity instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }
}
