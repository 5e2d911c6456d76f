/*
 * Builds DashboardFragmentPresenter objects from nine dependencies: app events, local storage, an
 * estimate facade, a network facade, a shared preference manager, a trip requests repository, a
 * driver cab repository, a translate manager and a ride request filter interactor. An instance
 * keeps the nine providers it was made with. Each get call forwards them to the static
 * provideInstance, which reads one value from every provider and passes them to the presenter
 * constructor in a fixed order. The static newDashboardFragmentPresenter skips providers and takes
 * ready values, and create is a static shorthand for the constructor.
 */
package valvatra.mirandakotlin.ui.dashboard.work;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.internal.EstimateFacadeImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.core.getways.DriverCabRepository;
import valvatra.mirandakotlin.core.getways.TripRequestsRepository;
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager;
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.TranslateManager;

public final class DashboardFragmentPresenter_Factory implements Factory<DashboardFragmentPresenter> {
  /**
   * The nine provider fields are final and set once in the constructor. Their declaration order
   * matches the presenter constructor's parameter order, which every method below follows.
   */
  private final Provider<AppEvents> appEventsProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<EstimateFacadeImpl> estimateFacadeProvider;

  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

  private final Provider<SharedPrefManager> sharedPrefProvider;

  private final Provider<TripRequestsRepository> repositoryProvider;

  private final Provider<DriverCabRepository> driverCabRepoProvider;

  private final Provider<TranslateManager> translateManagerProvider;

  private final Provider<FilterRideRequestsInteractor> filterInteractorProvider;

  public DashboardFragmentPresenter_Factory(Provider<AppEvents> appEventsProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<EstimateFacadeImpl> estimateFacadeProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<SharedPrefManager> sharedPrefProvider,
      Provider<TripRequestsRepository> repositoryProvider,
      Provider<DriverCabRepository> driverCabRepoProvider,
      Provider<TranslateManager> translateManagerProvider,
      Provider<FilterRideRequestsInteractor> filterInteractorProvider) {
    this.appEventsProvider = appEventsProvider;
    this.localStorageProvider = localStorageProvider;
    this.estimateFacadeProvider = estimateFacadeProvider;
    this.facadeProvider = facadeProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.repositoryProvider = repositoryProvider;
    this.driverCabRepoProvider = driverCabRepoProvider;
    this.translateManagerProvider = translateManagerProvider;
    this.filterInteractorProvider = filterInteractorProvider;
  }

  /**
   * Returns a new presenter on every call, because provideInstance always uses new. Whether two
   * presenters share a dependency depends only on what each provider returns.
   */
  @Override
  public DashboardFragmentPresenter get() {
    return provideInstance(appEventsProvider, localStorageProvider, estimateFacadeProvider, facadeProvider, sharedPrefProvider, repositoryProvider, driverCabRepoProvider, translateManagerProvider, filterInteractorProvider);
  }

  public static DashboardFragmentPresenter provideInstance(
      Provider<AppEvents> appEventsProvider, Provider<LocalStorage> localStorageProvider,
      Provider<EstimateFacadeImpl> estimateFacadeProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<SharedPrefManager> sharedPrefProvider,
      Provider<TripRequestsRepository> repositoryProvider,
      Provider<DriverCabRepository> driverCabRepoProvider,
      Provider<TranslateManager> translateManagerProvider,
      Provider<FilterRideRequestsInteractor> filterInteractorProvider) {
    // Every provider is queried on each call, in declaration order, before the constructor runs.
    // If one throws, no presenter is built and the values already read are dropped.
    return new DashboardFragmentPresenter(appEventsProvider.get(), localStorageProvider.get(), estimateFacadeProvider.get(), facadeProvider.get(), sharedPrefProvider.get(), repositoryProvider.get(), driverCabRepoProvider.get(), translateManagerProvider.get(), filterInteractorProvider.get());
  }

  public static DashboardFragmentPresenter_Factory create(
      Provider<AppEvents> appEventsProvider, Provider<LocalStorage> localStorageProvider,
      Provider<EstimateFacadeImpl> estimateFacadeProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<SharedPrefManager> sharedPrefProvider,
      Provider<TripRequestsRepository> repositoryProvider,
      Provider<DriverCabRepository> driverCabRepoProvider,
      Provider<TranslateManager> translateManagerProvider,
      Provider<FilterRideRequestsInteractor> filterInteractorProvider) {
    // Holds the providers without calling them, so nothing is resolved until get is called.
    return new DashboardFragmentPresenter_Factory(appEventsProvider, localStorageProvider, estimateFacadeProvider, facadeProvider, sharedPrefProvider, repositoryProvider, driverCabRepoProvider, translateManagerProvider, filterInteractorProvider);
  }

  public static DashboardFragmentPresenter newDashboardFragmentPresenter(AppEvents appEvents,
      LocalStorage localStorage, EstimateFacadeImpl estimateFacade, MirandaNetworkFacadeImpl facade,
      SharedPrefManager sharedPref, TripRequestsRepository repository,
      DriverCabRepository driverCabRepo, TranslateManager translateManager,
      FilterRideRequestsInteractor filterInteractor) {
    // Takes values that are already resolved, so no provider is called. Each argument is handed
    // straight to the constructor in the same order that provideInstance uses.
    return new DashboardFragmentPresenter(appEvents, localStorage, estimateFacade, facade, sharedPref, repository, driverCabRepo, translateManager, filterInteractor);
  }
}
