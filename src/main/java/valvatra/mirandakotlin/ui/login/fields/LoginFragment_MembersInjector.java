/*
 * Fills three fields of a LoginFragment from Providers captured at construction: a
 * FusedLocationProviderClient, a login presenter and local storage. injectMembers calls get() on
 * each Provider in that fixed order and hands each result to a matching static setter that writes
 * the field directly. The static create method only wraps the constructor, so either one can build
 * the injector.
 */
package valvatra.mirandakotlin.ui.login.fields;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<FusedLocationProviderClient> locationClientProvider;
  private final Provider<LoginPresenterImpl> loginPresenterProvider;
  private final Provider<LocalStorageImpl> localStorageProvider;

  public LoginFragment_MembersInjector(Provider<FusedLocationProviderClient> locationClientProvider,
      Provider<LoginPresenterImpl> loginPresenterProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.locationClientProvider = locationClientProvider;
    this.loginPresenterProvider = loginPresenterProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<FusedLocationProviderClient> locationClientProvider,
      Provider<LoginPresenterImpl> loginPresenterProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new LoginFragment_MembersInjector(locationClientProvider, loginPresenterProvider, localStorageProvider);
  }

  /**
   * Each call fetches values again, so injecting the same fragment twice can replace its objects
   * with new ones unless a Provider returns a shared instance.
   */
  @Override
  public void injectMembers(LoginFragment instance) {
    injectLocationClient(instance, locationClientProvider.get());
    injectLoginPresenter(instance, loginPresenterProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  /**
   * These static setters skip the Providers, so a caller can supply a specific location client,
   * presenter or storage; none of them checks for null.
   */
  public static void injectLocationClient(LoginFragment instance,
      FusedLocationProviderClient locationClient) {
    instance.locationClient = locationClient;
  }

  public static void injectLoginPresenter(LoginFragment instance,
      LoginPresenterImpl loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }

  public static void injectLocalStorage(LoginFragment instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }
}
