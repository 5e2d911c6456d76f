/*
 * Fills a LoginActivity's localStorage and sharedPrefManager fields from two Providers held since
 * construction. On every call, injectMembers takes one value from each Provider, local storage
 * first and then the shared-preference manager. It hands each value to a static setter that writes
 * the field directly. Those setters can also be called on their own with a value the caller
 * already has.
 */
package valvatra.mirandakotlin.ui.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  public LoginActivity_MembersInjector(Provider<LocalStorageImpl> localStorageProvider, Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    this.localStorageProvider = localStorageProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LocalStorageImpl> localStorageProvider, Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    return new LoginActivity_MembersInjector(localStorageProvider, sharedPrefManagerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // get() runs on each injection, so whether two activities share one object depends on how the
    // supplied Provider scopes its values.
    injectLocalStorage(instance, localStorageProvider.get());
    injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
  }

  /**
   * Assigns the field with no null check, so a null argument is stored as is.
   */
  public static void injectLocalStorage(LoginActivity instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectSharedPrefManager(LoginActivity instance,
      SharedPrefManagerImpl sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }
}
