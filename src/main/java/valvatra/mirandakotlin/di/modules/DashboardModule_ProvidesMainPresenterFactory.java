/*
 * Assembles the DashboardPresenter from a DashboardView plus eleven distinct dependencies held as
 * twelve providers alongside the module. get() and provideInstance resolve every provider and call
 * DashboardModule.providesMainPresenter with thirteen arguments. The DriverCabRepoImpl provider
 * fills two of those slots. The proxy takes the thirteen values directly and enforces the non-null
 * result. Order matters across all three paths: the arguments are positional, so each call must
 * list them in the order the module method declares.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.data.internal.SignUpFacadeImpl;
import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor;
import valvatra.mirandakotlin.core.interactors.utax.TinInteractor;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.dashboard.DashboardPresenter;
import valvatra.mirandakotlin.ui.dashboard.DashboardView;
import valvatra.mirandakotlin.ui.main.MainInteractorImpl;

public final class DashboardModule_ProvidesMainPresenterFactory implements Factory<DashboardPresenter> {
  private final DashboardModule module;
  /**
   * The view the presenter is built around. It comes from a provider like every other dependency,
   * so this factory does not decide where the view comes from.
   */
  private final Provider<DashboardView> mainViewProvider;
  private final Provider<MainInteractorImpl> mainInteractorImplProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<GeofenceInteractor> interactorProvider;
  private final Provider<LocalStorageImpl> localStorageProvider;
  private final Provider<MirandaApi> mirandaApiProvider;
  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;
  private final Provider<SignUpFacadeImpl> signUpFacadeImplProvider;
  /**
   * The only provider used twice per construction. It feeds both the ninth argument, the
   * cab-and-state repository, and the eleventh, the cab repository.
   */
  private final Provider<DriverCabRepoImpl> driverCabRepoAndStateRepoProvider;
  private final Provider<MirandaNetworkFacadeImpl> networkFacadeProvider;
  private final Provider<TinInteractor> tinInteractorProvider;
  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  public DashboardModule_ProvidesMainPresenterFactory(DashboardModule module, Provider<DashboardView> mainViewProvider, Provider<MainInteractorImpl> mainInteractorImplProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<GeofenceInteractor> interactorProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<MirandaApi> mirandaApiProvider, Provider<TripRequestsRepositoryImpl> repositoryProvider, Provider<SignUpFacadeImpl> signUpFacadeImplProvider, Provider<DriverCabRepoImpl> driverCabRepoAndStateRepoProvider, Provider<MirandaNetworkFacadeImpl> networkFacadeProvider, Provider<TinInteractor> tinInteractorProvider, Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {  
    this.module = module;
    this.mainViewProvider = mainViewProvider;
    this.mainInteractorImplProvider = mainInteractorImplProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.interactorProvider = interactorProvider;
    this.localStorageProvider = localStorageProvider;
    this.mirandaApiProvider = mirandaApiProvider;
    this.repositoryProvider = repositoryProvider;
    this.signUpFacadeImplProvider = signUpFacadeImplProvider;
    this.driverCabRepoAndStateRepoProvider = driverCabRepoAndStateRepoProvider;
    this.networkFacadeProvider = networkFacadeProvider;
    this.tinInteractorProvider = tinInteractorProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override 
  public DashboardPresenter get() {  
    // The cab provider is called twice, before and after the network facade. Both calls go to the
    // same provider, and that provider decides whether they return the same object. Arguments are
    // evaluated left to right, so providers run in the listed order.
    return Preconditions.checkNotNull(
        module.providesMainPresenter(mainViewProvider.get(), mainInteractorImplProvider.get(), sharedPreferencesProvider.get(), interactorProvider.get(), localStorageProvider.get(), mirandaApiProvider.get(), repositoryProvider.get(), signUpFacadeImplProvider.get(), driverCabRepoAndStateRepoProvider.get(), networkFacadeProvider.get(), driverCabRepoAndStateRepoProvider.get(), tinInteractorProvider.get(), sharedPrefManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  // The cab repository is passed twice: once as the cab-and-state repository and once as the cab repository.
  public static DashboardPresenter provideInstance(DashboardModule module, Provider<DashboardView> mainViewProvider, Provider<MainInteractorImpl> mainInteractorImplProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<GeofenceInteractor> interactorProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<MirandaApi> mirandaApiProvider, Provider<TripRequestsRepositoryImpl> repositoryProvider, Provider<SignUpFacadeImpl> signUpFacadeImplProvider, Provider<DriverCabRepoImpl> driverCabRepoAndStateRepoProvider, Provider<MirandaNetworkFacadeImpl> networkFacadeProvider, Provider<TinInteractor> tinInteractorProvider, Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {  
    // Resolves the providers in exactly the same sequence as get(), so both routes call the cab
    // provider twice and in the same positions.
    return proxyProvidesMainPresenter(module, mainViewProvider.get(), mainInteractorImplProvider.get(), sharedPreferencesProvider.get(), interactorProvider.get(), localStorageProvider.get(), mirandaApiProvider.get(), repositoryProvider.get(), signUpFacadeImplProvider.get(), driverCabRepoAndStateRepoProvider.get(), networkFacadeProvider.get(), driverCabRepoAndStateRepoProvider.get(), tinInteractorProvider.get(), sharedPrefManagerProvider.get());
  }

  public static DashboardModule_ProvidesMainPresenterFactory create(DashboardModule module, Provider<DashboardView> mainViewProvider, Provider<MainInteractorImpl> mainInteractorImplProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<GeofenceInteractor> interactorProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<MirandaApi> mirandaApiProvider, Provider<TripRequestsRepositoryImpl> repositoryProvider, Provider<SignUpFacadeImpl> signUpFacadeImplProvider, Provider<DriverCabRepoImpl> driverCabRepoAndStateRepoProvider, Provider<MirandaNetworkFacadeImpl> networkFacadeProvider, Provider<TinInteractor> tinInteractorProvider, Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {  
    // Takes twelve providers, one per distinct dependency. The duplication into thirteen arguments
    // happens only when a presenter is built.
    return new DashboardModule_ProvidesMainPresenterFactory(module, mainViewProvider, mainInteractorImplProvider, sharedPreferencesProvider, interactorProvider, localStorageProvider, mirandaApiProvider, repositoryProvider, signUpFacadeImplProvider, driverCabRepoAndStateRepoProvider, networkFacadeProvider, tinInteractorProvider, sharedPrefManagerProvider);
  }

  /** Proxies {@link DashboardModule#providesMainPresenter(DashboardView, MainInteractorImpl, SharedPreferences, GeofenceInteractor, LocalStorageImpl, MirandaApi, TripRequestsRepositoryImpl, SignUpFacadeImpl, DriverCabRepoImpl, MirandaNetworkFacadeImpl, DriverCabRepoImpl, TinInteractor, SharedPrefManagerImpl)}. */
  public static DashboardPresenter proxyProvidesMainPresenter(DashboardModule instance, DashboardView mainView, MainInteractorImpl mainInteractorImpl, SharedPreferences mSharedPreferences, GeofenceInteractor mInteractor, LocalStorageImpl localStorage, MirandaApi mirandaApi, TripRequestsRepositoryImpl mTripRepository, SignUpFacadeImpl signUpFacadeImpl, DriverCabRepoImpl driverCabRepoAndStateRepository, MirandaNetworkFacadeImpl networkFacade, DriverCabRepoImpl driverCabRepository, TinInteractor tinInteractor, SharedPrefManagerImpl sharedPrefManager) {  
    // Passes all thirteen values through in declared order. The ninth and eleventh parameters
    // share the type DriverCabRepoImpl, so swapping them would still compile. Keep their positions
    // matched to the module method.
    return Preconditions.checkNotNull(
        instance.providesMainPresenter(mainView, mainInteractorImpl, mSharedPreferences, mInteractor, localStorage, mirandaApi, mTripRepository, signUpFacadeImpl, driverCabRepoAndStateRepository, networkFacade, driverCabRepository, tinInteractor, sharedPrefManager), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
