/*
 * Builds SearchAddressPresenter instances for Dagger from a SearchApi and a SharedPreferences
 * store. get() calls both providers and the presenter constructor each time, so every call yields
 * a new presenter. Whether the api and storage objects are shared depends on how those providers
 * are bound.
 */
package valvatra.mirandakotlin.ui.home.searchaddress;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.SearchApi;

public final class SearchAddressPresenter_Factory implements Factory<SearchAddressPresenter> {
  /**
   * Providers are held rather than values, so both dependencies are resolved when a presenter is
   * built, not when the factory is created.
   */
  private final Provider<SearchApi> searchApiProvider;

  private final Provider<SharedPreferences> storageProvider;

  public SearchAddressPresenter_Factory(
      Provider<SearchApi> searchApiProvider, Provider<SharedPreferences> storageProvider) {
    this.searchApiProvider = searchApiProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public SearchAddressPresenter get() {
    return provideInstance(searchApiProvider, storageProvider);
  }

  /**
   * Resolves the api first and the storage second, matching the constructor's parameter order.
   */
  public static SearchAddressPresenter provideInstance(
      Provider<SearchApi> searchApiProvider, Provider<SharedPreferences> storageProvider) {
    return new SearchAddressPresenter(searchApiProvider.get(), storageProvider.get());
  }

  public static SearchAddressPresenter_Factory create(
      Provider<SearchApi> searchApiProvider, Provider<SharedPreferences> storageProvider) {
    return new SearchAddressPresenter_Factory(searchApiProvider, storageProvider);
  }

  /**
   * Builds a presenter directly from dependencies the caller already has, bypassing the providers
   * entirely.
   */
  public static SearchAddressPresenter newSearchAddressPresenter(
      SearchApi searchApi, SharedPreferences storage) {
    return new SearchAddressPresenter(searchApi, storage);
  }
}
