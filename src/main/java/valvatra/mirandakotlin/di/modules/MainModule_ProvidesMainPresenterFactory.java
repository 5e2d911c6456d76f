/*
 * Builds a MainPresenterImpl by resolving nine dependencies from injected providers and passing
 * them, with the held MainModule, to providesMainPresenter. create wraps the module and providers,
 * and get forwards them to the static provideInstance. provideInstance calls get on each provider
 * in parameter order and hands the values to proxyProvidesMainPresenter, where a null result
 * becomes a NullPointerException. Nothing is cached, so every get call resolves all providers and
 * calls the module method again.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.SignUpFacadeImpl;
import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.main.MainInteractorImpl;
import valvatra.mirandakotlin.ui.main.MainPresenterImpl;
import valvatra.mirandakotlin.ui.main.MainView;

@SuppressWarnings("all")
public final class MainModule_ProvidesMainPresenterFactory implements Factory<MainPresenterImpl> {
  /**
   * The module is held directly rather than through a provider, so every presenter this factory
   * builds comes from the same MainModule object and any state it keeps.
   */
  private final MainModule module;

  private final Provider<MainView> mainViewProvider;

  private final Provider<MainInteractorImpl> mainInteractorImplProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<GeofenceInteractor> interactorProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<MirandaApi> mirandaApiProvider;

  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

  private final Provider<SignUpFacadeImpl> signUpFacadeImplProvider;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  /**
   * Only stores references and calls none of the providers, so building the factory does not
   * construct views, interactors or storage; resolution waits until get runs.
   */
  public MainModule_ProvidesMainPresenterFactory(
      MainModule module,
      Provider<MainView> mainViewProvider,
      Provider<MainInteractorImpl> mainInteractorImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GeofenceInteractor> interactorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<SignUpFacadeImpl> signUpFacadeImplProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    this.module = module;
    this.mainViewProvider = mainViewProvider;
    this.mainInteractorImplProvider = mainInteractorImplProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.interactorProvider = interactorProvider;
    this.localStorageProvider = localStorageProvider;
    this.mirandaApiProvider = mirandaApiProvider;
    this.repositoryProvider = repositoryProvider;
    this.signUpFacadeImplProvider = signUpFacadeImplProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  /**
   * Delegates to the static provideInstance with the stored fields, so the instance path and the
   * static path share one resolution sequence.
   */
  @Override
  public MainPresenterImpl get() {
    return provideInstance(
        module,
        mainViewProvider,
        mainInteractorImplProvider,
        sharedPreferencesProvider,
        interactorProvider,
        localStorageProvider,
        mirandaApiProvider,
        repositoryProvider,
        signUpFacadeImplProvider,
        sharedPrefManagerProvider);
  }

  /**
   * Java evaluates the arguments left to right, so providers are resolved from the view through to
   * the shared-preferences manager before the module runs. If one throws, the later ones are never
   * resolved and the module is not called.
   */
  public static MainPresenterImpl provideInstance(
      MainModule module,
      Provider<MainView> mainViewProvider,
      Provider<MainInteractorImpl> mainInteractorImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GeofenceInteractor> interactorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<SignUpFacadeImpl> signUpFacadeImplProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    return proxyProvidesMainPresenter(
        module,
        mainViewProvider.get(),
        mainInteractorImplProvider.get(),
        sharedPreferencesProvider.get(),
        interactorProvider.get(),
        localStorageProvider.get(),
        mirandaApiProvider.get(),
        repositoryProvider.get(),
        signUpFacadeImplProvider.get(),
        sharedPrefManagerProvider.get());
  }

  /**
   * Only wraps the arguments, so a null provider is not detected here and fails later, when get
   * resolves it.
   */
  public static MainModule_ProvidesMainPresenterFactory create(
      MainModule module,
      Provider<MainView> mainViewProvider,
      Provider<MainInteractorImpl> mainInteractorImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GeofenceInteractor> interactorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<SignUpFacadeImpl> signUpFacadeImplProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    return new MainModule_ProvidesMainPresenterFactory(
        module,
        mainViewProvider,
        mainInteractorImplProvider,
        sharedPreferencesProvider,
        interactorProvider,
        localStorageProvider,
        mirandaApiProvider,
        repositoryProvider,
        signUpFacadeImplProvider,
        sharedPrefManagerProvider);
  }

  /**
   * Lets callers that already hold resolved instances reach the module method without going
   * through providers.
   */
  public static MainPresenterImpl proxyProvidesMainPresenter(
      MainModule instance,
      MainView mainView,
      MainInteractorImpl mainInteractorImpl,
      SharedPreferences sharedPreferences,
      GeofenceInteractor interactor,
      LocalStorageImpl localStorage,
      MirandaApi mirandaApi,
      TripRequestsRepositoryImpl repository,
      SignUpFacadeImpl signUpFacade,
      SharedPrefManagerImpl sharedPrefManager) {
    // checkNotNull returns a non-null presenter unchanged and otherwise throws a
    // NullPointerException with the message below, so a module returning null fails at injection
    // time.
    return Preconditions.checkNotNull(
        instance.providesMainPresenter(
            mainView,
            mainInteractorImpl,
            sharedPreferences,
            interactor,
            localStorage,
            mirandaApi,
            repository,
            signUpFacade,
            sharedPrefManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
