/*
 * Builds MainPresenterImpl objects by calling its nine-argument constructor with one value from
 * each provider. The factory keeps only the providers, and nothing is built until get() runs; each
 * get() call constructs a new presenter. provideInstance holds the build step and is static, so
 * callers with providers in hand can use it without a factory object. newMainPresenterImpl takes
 * finished values and skips the providers entirely, while create is a static counterpart of the
 * constructor.
 */
package valvatra.mirandakotlin.ui.main;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.core.getways.SignUpFacade;
import valvatra.mirandakotlin.core.getways.TripRequestsRepository;
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager;
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor;

public final class MainPresenterImpl_Factory implements Factory<MainPresenterImpl> {
  private final Provider<MainView> mainViewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MainInteractorImpl> mainInteractorProvider;

  private final Provider<GeofenceInteractor> interactorProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<MirandaApi> mirandaApiProvider;

  private final Provider<TripRequestsRepository> repositoryProvider;

  private final Provider<SignUpFacade> signInFacadeProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  /**
   * Only stores the providers; none is queried here, so no dependency is resolved until get() is
   * called.
   */
  public MainPresenterImpl_Factory(Provider<MainView> mainViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MainInteractorImpl> mainInteractorProvider,
      Provider<GeofenceInteractor> interactorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepository> repositoryProvider,
      Provider<SignUpFacade> signInFacadeProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.mainViewProvider = mainViewProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mainInteractorProvider = mainInteractorProvider;
    this.interactorProvider = interactorProvider;
    this.localStorageProvider = localStorageProvider;
    this.mirandaApiProvider = mirandaApiProvider;
    this.repositoryProvider = repositoryProvider;
    this.signInFacadeProvider = signInFacadeProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  /**
   * Delegates to provideInstance with this factory's providers, so every call yields a separate
   * MainPresenterImpl even when the providers themselves hand back shared values.
   */
  @Override
  public MainPresenterImpl get() {
    return provideInstance(mainViewProvider, sharedPreferencesProvider, mainInteractorProvider, interactorProvider, localStorageProvider, mirandaApiProvider, repositoryProvider, signInFacadeProvider, sharedPrefManagerProvider);
  }

  public static MainPresenterImpl provideInstance(Provider<MainView> mainViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MainInteractorImpl> mainInteractorProvider,
      Provider<GeofenceInteractor> interactorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepository> repositoryProvider,
      Provider<SignUpFacade> signInFacadeProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    // Java evaluates arguments left to right, so the providers are queried in the listed order,
    // each exactly once per presenter, and the argument order must match MainPresenterImpl's
    // constructor position by position. If a provider throws, no presenter is built and the
    // providers after it are not queried.
    return new MainPresenterImpl(mainViewProvider.get(), sharedPreferencesProvider.get(), mainInteractorProvider.get(), interactorProvider.get(), localStorageProvider.get(), mirandaApiProvider.get(), repositoryProvider.get(), signInFacadeProvider.get(), sharedPrefManagerProvider.get());
  }

  /**
   * Returns a new factory on every call rather than caching one.
   */
  public static MainPresenterImpl_Factory create(Provider<MainView> mainViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MainInteractorImpl> mainInteractorProvider,
      Provider<GeofenceInteractor> interactorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepository> repositoryProvider,
      Provider<SignUpFacade> signInFacadeProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new MainPresenterImpl_Factory(mainViewProvider, sharedPreferencesProvider, mainInteractorProvider, interactorProvider, localStorageProvider, mirandaApiProvider, repositoryProvider, signInFacadeProvider, sharedPrefManagerProvider);
  }

  /**
   * Passes already resolved values straight to the constructor in the same order, with no provider
   * lookup.
   */
  public static MainPresenterImpl newMainPresenterImpl(MainView mainView,
      SharedPreferences sharedPreferences, MainInteractorImpl mainInteractor,
      GeofenceInteractor interactor, LocalStorageImpl localStorage, MirandaApi mirandaApi,
      TripRequestsRepository repository, SignUpFacade signInFacade,
      SharedPrefManager sharedPrefManager) {
    return new MainPresenterImpl(mainView, sharedPreferences, mainInteractor, interactor, localStorage, mirandaApi, repository, signInFacade, sharedPrefManager);
  }
}
