/*
 * Creates a SearchAddressPresenter from a SearchApi and SharedPreferences by calling
 * SearchAddressModule.providePresenter. get() passes both stored providers to provideInstance,
 * which resolves them in argument order and calls proxyProvidePresenter. That method is the only
 * place the module is invoked, and it rejects a null presenter.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.SearchApi;
import valvatra.mirandakotlin.ui.home.searchaddress.SearchAddressPresenter;

public final class SearchAddressModule_ProvidePresenterFactory implements Factory<SearchAddressPresenter> {
  private final SearchAddressModule module;

  /**
   * Supplies the SearchApi given to the presenter. Its type matches what
   * SearchModule_ProvideApiFactory yields.
   */
  private final Provider<SearchApi> searchApiProvider;

  /**
   * Preferences handed to the presenter as its second argument, alongside the API.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public SearchAddressModule_ProvidePresenterFactory(SearchAddressModule module,
      Provider<SearchApi> searchApiProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.searchApiProvider = searchApiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SearchAddressPresenter get() {
    return provideInstance(module, searchApiProvider, preferencesProvider);
  }

  public static SearchAddressPresenter provideInstance(SearchAddressModule module,
      Provider<SearchApi> searchApiProvider, Provider<SharedPreferences> preferencesProvider) {
    // searchApiProvider is resolved before preferencesProvider, and both are fetched again on
    // every call.
    return proxyProvidePresenter(module, searchApiProvider.get(), preferencesProvider.get());
  }

  public static SearchAddressModule_ProvidePresenterFactory create(SearchAddressModule module,
      Provider<SearchApi> searchApiProvider, Provider<SharedPreferences> preferencesProvider) {
    return new SearchAddressModule_ProvidePresenterFactory(module, searchApiProvider, preferencesProvider);
  }

  public static SearchAddressPresenter proxyProvidePresenter(SearchAddressModule instance,
      SearchApi searchApi, SharedPreferences preferences) {
    // A null presenter from the module ends here as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePresenter(searchApi, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
