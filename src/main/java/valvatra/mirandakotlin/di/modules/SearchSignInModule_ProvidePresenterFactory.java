/*
 * Assembles a SearchPresenter from a SearchSignInView, a SignUpInteractor, SharedPreferences and a
 * LocalStorageImpl through SearchSignInModule.providePresenter. get() passes the four stored
 * providers to provideInstance, which resolves each and calls proxyProvidePresenter, where a null
 * presenter is rejected. Its view and interactor parameter types are the ones produced by
 * SearchSignInModule_ProvideViewFactory and SearchSignInModule_InteractorFactory.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.utax.SignUpInteractor;
import valvatra.mirandakotlin.ui.login.signup.search.SearchPresenter;
import valvatra.mirandakotlin.ui.login.signup.search.SearchSignInView;

public final class SearchSignInModule_ProvidePresenterFactory implements Factory<SearchPresenter> {
  private final SearchSignInModule module;

  private final Provider<SearchSignInView> viewProvider;

  private final Provider<SignUpInteractor> interactorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public SearchSignInModule_ProvidePresenterFactory(SearchSignInModule module,
      Provider<SearchSignInView> viewProvider, Provider<SignUpInteractor> interactorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Every call resolves all four providers again, and nothing is stored between calls. Reuse of a
   * presenter therefore depends on the module and on the bindings behind the providers.
   */
  @Override
  public SearchPresenter get() {
    return provideInstance(module, viewProvider, interactorProvider, sharedPreferencesProvider, localStorageProvider);
  }

  public static SearchPresenter provideInstance(SearchSignInModule module,
      Provider<SearchSignInView> viewProvider, Provider<SignUpInteractor> interactorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // Arguments resolve in the order view, interactor, preferences, storage. A provider that
    // throws stops the rest from being resolved and keeps the module from being called.
    return proxyProvidePresenter(module, viewProvider.get(), interactorProvider.get(), sharedPreferencesProvider.get(), localStorageProvider.get());
  }

  public static SearchSignInModule_ProvidePresenterFactory create(SearchSignInModule module,
      Provider<SearchSignInView> viewProvider, Provider<SignUpInteractor> interactorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new SearchSignInModule_ProvidePresenterFactory(module, viewProvider, interactorProvider, sharedPreferencesProvider, localStorageProvider);
  }

  public static SearchPresenter proxyProvidePresenter(SearchSignInModule instance,
      SearchSignInView view, SignUpInteractor interactor, SharedPreferences sharedPreferences,
      LocalStorageImpl localStorage) {
    // Throws NullPointerException with this message if providePresenter returns null.
    return Preconditions.checkNotNull(instance.providePresenter(view, interactor, sharedPreferences, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
