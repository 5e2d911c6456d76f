package valvatra.mirandakotlin.ui.login.signup.search;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.interactors.utax.SignUpInteractor;

/**
 * Builds SearchPresenter through its constructor. Unlike the dialog injector, nothing is assigned
 * after construction.
 */
public final class SearchPresenter_Factory implements Factory<SearchPresenter> {

  private final Provider<SearchSignInView> viewProvider;

  private final Provider<SignUpInteractor> interactorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocalStorage> localStorageProvider;

  /**
   * SearchPresenter_Factory
   *
   * @param viewProvider
   *   the viewProvider
   * @param interactorProvider
   *   the interactorProvider
   * @param sharedPreferencesProvider
   *   the sharedPreferencesProvider
   * @param localStorageProvider
   *   the localStorageProvider
   */
  public SearchPresenter_Factory(Provider<SearchSignInView> viewProvider,
                                 Provider<SignUpInteractor> interactorProvider, Provider<SharedPreferences> sharedPreferencesProvider,
                                 Provider<LocalStorage> localStorageProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Creates a new presenter on every call. This class keeps no instance, so any sharing of one
   * presenter has to come from whatever wraps this factory.
   */
  @Override
  public SearchPresenter get() {
    return provideInstance(viewProvider, interactorProvider, sharedPreferencesProvider, localStorageProvider);
  }

  /**
   * Provides a new instance.
   *
   * @param viewProvider
   *   the viewProvider
   * @param interactorProvider
   *   the interactorProvider
   * @param sharedPreferencesProvider
   *   the sharedPreferencesProvider
   * @param localStorageProvider
   *   the localStorageProvider
   *
   * @return {@link SearchPresenter} instance
   */
  public static SearchPresenter provideInstance(Provider<SearchSignInView> viewProvider,
                                                Provider<SignUpInteractor> interactorProvider,
                                                Provider<SharedPreferences> sharedPreferencesProvider,
                                                Provider<LocalStorage> localStorageProvider) {
    // Resolves all four providers in argument order before the constructor runs, and a throwing
    // get() means no presenter is created. Local storage is requested here as the LocalStorage
    // type while the dialog asks for LocalStorageImpl, so the graph must supply both.
    return new SearchPresenter(viewProvider.get(), interactorProvider.get(), sharedPreferencesProvider.get(), localStorageProvider.get());
  }

  /**
   * SearchPresenter_Factory
   *
   * @param viewProvider
   *   the viewProvider
   * @param interactorProvider
   *   the interactorProvider
   * @param sharedPreferencesProvider
   *   the sharedPreferencesProvider
   * @param localStorageProvider
   *   the localStorageProvider
   */
  public static SearchPresenter_Factory create(Provider<SearchSignInView> viewProvider,
                                               Provider<SignUpInteractor> interactorProvider,
                                               Provider<SharedPreferences> sharedPreferencesProvider,
                                               Provider<LocalStorage> localStorageProvider) {
    return new SearchPresenter_Factory(viewProvider, interactorProvider, sharedPreferencesProvider, localStorageProvider);
  }

  /**
   * SearchPresenter
   *
   * @param view
   *   the view
   * @param interactor
   *   the interactor
   * @param sharedPreferences
   *   the sharedPreferences
   * @param localStorage
   *   the localStorage
   */
  public static SearchPresenter newSearchPresenter(SearchSignInView view, SignUpInteractor interactor,
                                                   SharedPreferences sharedPreferences, LocalStorage localStorage) {
    // Takes ready instances and does no provider lookups, for callers that already hold the
    // dependencies.
    return new SearchPresenter(view, interactor, sharedPreferences, localStorage);
  }
}
