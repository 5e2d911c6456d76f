/*
 * Fills a DiscountActivity with two storage dependencies, a LocalStorageImpl and a
 * SharedPreferences, taken from providers kept since construction. injectMembers reads one value
 * from each provider, local storage first, and passes them to static setters that assign the
 * activity's fields directly.
 */
package valvatra.mirandakotlin.ui.discounts;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;

public final class DiscountActivity_MembersInjector implements MembersInjector<DiscountActivity> {
  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * Supplies the SharedPreferences that goes into the activity's field named storage, separate
   * from the LocalStorageImpl above.
   */
  private final Provider<SharedPreferences> storageProvider;

  public DiscountActivity_MembersInjector(Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> storageProvider) {
    this.localStorageProvider = localStorageProvider;
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<DiscountActivity> create(
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> storageProvider) {
    return new DiscountActivity_MembersInjector(localStorageProvider, storageProvider);
  }

  /**
   * If the local storage provider throws, the storage field is left unset.
   */
  @Override
  public void injectMembers(DiscountActivity instance) {
    injectLocalStorage(instance, localStorageProvider.get());
    injectStorage(instance, storageProvider.get());
  }

  public static void injectLocalStorage(DiscountActivity instance,
      LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectStorage(DiscountActivity instance, SharedPreferences storage) {
    instance.storage = storage;
  }
}
