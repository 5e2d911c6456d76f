/*
 * Fills a home activity's two storage fields, one with a local-storage object and one with shared
 * preferences, from two providers. injectMembers resolves the local-storage provider before the
 * preferences provider and assigns each value through its own static setter.
 */
package valvatra.mirandakotlin.ui.home;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPreferences> storageProvider;

  public HomeActivity_MembersInjector(Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> storageProvider) {
    this.localStorageProvider = localStorageProvider;
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> storageProvider) {
    return new HomeActivity_MembersInjector(localStorageProvider, storageProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    injectLocalStorage(instance, localStorageProvider.get());
    injectStorage(instance, storageProvider.get());
  }

  public static void injectLocalStorage(HomeActivity instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }

  /**
   * The storage field receives the SharedPreferences instance, not the local-storage object; the
   * two setters target separate fields and do not depend on each other's order.
   */
  public static void injectStorage(HomeActivity instance, SharedPreferences storage) {
    instance.storage = storage;
  }
}
