/*
 * Builds DashboardPresenter objects for Dagger from thirteen providers, which the constructor
 * stores without checks. get passes the stored providers to provideInstance. provideInstance calls
 * get() on each of them and hands the results to the presenter constructor, in the same order as
 * its parameters. create is the static entry point a component uses to make the factory.
 * newDashboardPresenter takes values that are already resolved and calls the same constructor with
 * no providers involved. Nothing is cached here, so whether the presenters are shared depends on
 * the providers' own bindings, not on this factory.
 */
package valvatra.mirandakotlin.ui.dashboard;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.core.getways.DriverCabRepository;
import valvatra.mirandakotlin.core.getways.MirandaFacade;
import valvatra.mirandakotlin.core.getways.SignUpFacade;
import valvatra.mirandakotlin.core.getways.TripRequestsRepository;
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager;
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor;
import valvatra.mirandakotlin.core.interactors.utax.TinInteractor;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.ui.main.MainInteractorImpl;

public final class DashboardPresenter_Factory implements Factory<DashboardPresenter> {
  /**
   * The view is the first constructor argument; it is resolved from the graph like every other
   * dependency.
   */
  private final Provider<DashboardView> mainViewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MainInteractorImpl> mainInteractorProvider;

  private final Provider<GeofenceInteractor> interactorProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<MirandaApi> mirandaApiProvider;

  private final Provider<TripRequestsRepository> repositoryProvider;

  private final Provider<SignUpFacade> signInFacadeProvider;

  /**
   * Dagger looks bindings up by type. DriverCabRepository here and DriverCabRepoImpl below are
   * therefore separate keys, and each fills its own constructor parameter.
   */
  private final Provider<DriverCabRepository> driverCabRepositoryProvider;

  private final Provider<MirandaFacade> networkFacadeProvider;

  private final Provider<DriverCabRepoImpl> stateRepoProvider;

  private final Provider<TinInteractor> tinInteractorProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public DashboardPresenter_Factory(Provider<DashboardView> mainViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MainInteractorImpl> mainInteractorProvider,
      Provider<GeofenceInteractor> interactorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepository> repositoryProvider,
      Provider<SignUpFacade> signInFacadeProvider,
      Provider<DriverCabRepository> driverCabRepositoryProvider,
      Provider<MirandaFacade> networkFacadeProvider,
      Provider<DriverCabRepoImpl> stateRepoProvider,
      Provider<TinInteractor> tinInteractorProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    // The providers are only stored. A null one goes unnoticed until get() dereferences it.
    this.mainViewProvider = mainViewProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mainInteractorProvider = mainInteractorProvider;
    this.interactorProvider = interactorProvider;
    this.localStorageProvider = localStorageProvider;
    this.mirandaApiProvider = mirandaApiProvider;
    this.repositoryProvider = repositoryProvider;
    this.signInFacadeProvider = signInFacadeProvider;
    this.driverCabRepositoryProvider = driverCabRepositoryProvider;
    this.networkFacadeProvider = networkFacadeProvider;
    this.stateRepoProvider = stateRepoProvider;
    this.tinInteractorProvider = tinInteractorProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public DashboardPresenter get() {
    // Every call resolves all thirteen dependencies again and builds a new presenter, so repeated
    // calls to get() return distinct presenter objects.
    return provideInstance(mainViewProvider, sharedPreferencesProvider, mainInteractorProvider, interactorProvider, localStorageProvider, mirandaApiProvider, repositoryProvider, signInFacadeProvider, driverCabRepositoryProvider, networkFacadeProvider, stateRepoProvider, tinInteractorProvider, sharedPrefManagerProvider);
  }

  public static DashboardPresenter provideInstance(
      Provider<DashboardView> mainViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MainInteractorImpl> mainInteractorProvider,
      Provider<GeofenceInteractor> interactorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepository> repositoryProvider,
      Provider<SignUpFacade> signInFacadeProvider,
      Provider<DriverCabRepository> driverCabRepositoryProvider,
      Provider<MirandaFacade> networkFacadeProvider,
      Provider<DriverCabRepoImpl> stateRepoProvider,
      Provider<TinInteractor> tinInteractorProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    // The providers are asked left to right, and the results are passed in exactly the order of
    // the constructor's parameters. Reordering the fields or the constructor's parameters without
    // changing this line would pass values to the wrong parameters or fail to compile;
    // SharedPreferences and SharedPrefManager, for example, sit in the second and last slots. If a
    // provider's get() throws, the providers to its right are never asked and no presenter is
    // built.
    return new DashboardPresenter(mainViewProvider.get(), sharedPreferencesProvider.get(), mainInteractorProvider.get(), interactorProvider.get(), localStorageProvider.get(), mirandaApiProvider.get(), repositoryProvider.get(), signInFacadeProvider.get(), driverCabRepositoryProvider.get(), networkFacadeProvider.get(), stateRepoProvider.get(), tinInteractorProvider.get(), sharedPrefManagerProvider.get());
  }

  public static DashboardPresenter_Factory create(Provider<DashboardView> mainViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MainInteractorImpl> mainInteractorProvider,
      Provider<GeofenceInteractor> interactorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepository> repositoryProvider,
      Provider<SignUpFacade> signInFacadeProvider,
      Provider<DriverCabRepository> driverCabRepositoryProvider,
      Provider<MirandaFacade> networkFacadeProvider,
      Provider<DriverCabRepoImpl> stateRepoProvider,
      Provider<TinInteractor> tinInteractorProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    // Wraps the thirteen providers in a new factory; no dependency is resolved until get() is
    // called.
    return new DashboardPresenter_Factory(mainViewProvider, sharedPreferencesProvider, mainInteractorProvider, interactorProvider, localStorageProvider, mirandaApiProvider, repositoryProvider, signInFacadeProvider, driverCabRepositoryProvider, networkFacadeProvider, stateRepoProvider, tinInteractorProvider, sharedPrefManagerProvider);
  }

  public static DashboardPresenter newDashboardPresenter(DashboardView mainView, SharedPreferences sharedPreferences, MainInteractorImpl mainInteractor, GeofenceInteractor interactor, LocalStorageImpl localStorage, MirandaApi mirandaApi, TripRequestsRepository repository, SignUpFacade signInFacade, DriverCabRepository driverCabRepository, MirandaFacade networkFacade, DriverCabRepoImpl stateRepo, TinInteractor tinInteractor, SharedPrefManager sharedPrefManager) {
    // Takes plain values instead of providers, so the caller controls each instance. The presenter
    // constructor receives them unchanged and in the same thirteen-argument order as
    // provideInstance.
    return new DashboardPresenter(mainView, sharedPreferences, mainInteractor, interactor, localStorage, mirandaApi, repository, signInFacade, driverCabRepository, networkFacade, stateRepo, tinInteractor, sharedPrefManager);
  }
}
