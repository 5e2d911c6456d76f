/*
 * Fills the localStorage field of an already-created WashingActivity. The value comes from a
 * Provider of the concrete LocalStorageImpl type rather than the LocalStorage type the presenters
 * use.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.washing;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;

public final class WashingActivity_MembersInjector implements MembersInjector<WashingActivity> {
  private final Provider<LocalStorageImpl> localStorageProvider;

  public WashingActivity_MembersInjector(Provider<LocalStorageImpl> localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<WashingActivity> create(
      Provider<LocalStorageImpl> localStorageProvider) {
    return new WashingActivity_MembersInjector(localStorageProvider);
  }

  /**
   * Asks the Provider on every injection, so injecting again replaces the stored object.
   */
  @Override
  public void injectMembers(WashingActivity instance) {
    injectLocalStorage(instance, localStorageProvider.get());
  }

  /**
   * Writes the field directly, so localStorage in WashingActivity must be visible within this
   * package and typed to accept a LocalStorageImpl.
   */
  public static void injectLocalStorage(WashingActivity instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }
}
