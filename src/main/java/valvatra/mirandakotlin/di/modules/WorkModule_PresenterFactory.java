/*
 * Builds a DashboardFragmentPresenter by resolving ten Providers and passing their values to
 * WorkModule.presenter. The providers cover the WorkView, local storage, app events, estimate
 * facade, network facade, shared preference manager, trip requests repository, driver cab
 * repository, translate manager and ride-request filter interactor. get() delegates to
 * provideInstance, which resolves every provider in parameter order and then calls proxyPresenter.
 * proxyPresenter invokes the module and rejects a null result. The constructor and create only
 * store references, so all resolution and any failure happen when get() is called.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.EstimateFacadeImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.dashboard.work.DashboardFragmentPresenter;
import valvatra.mirandakotlin.ui.dashboard.work.WorkView;

public final class WorkModule_PresenterFactory implements Factory<DashboardFragmentPresenter> {
  /**
   * Module whose presenter method receives all ten resolved dependencies on every get().
   */
  private final WorkModule module;

  private final Provider<WorkView> viewProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  /**
   * The field names differ from the parameter names of proxyPresenter. estimateFacadeImplProvider
   * feeds estimatePriceFacade, mirandaFacadeProvider feeds mirandaServerFacade and
   * filteredInteractorProvider feeds filterRideRequestsInteractor, so match by position when
   * editing.
   */
  private final Provider<EstimateFacadeImpl> estimateFacadeImplProvider;

  private final Provider<MirandaNetworkFacadeImpl> mirandaFacadeProvider;

  private final Provider<SharedPrefManagerImpl> sharedPrefProvider;

  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

  private final Provider<DriverCabRepoImpl> driverCabRepoProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  /**
   * WorkModule also has provideFilterRideRequestsInteractor, but this class calls only this
   * Provider and never that module method itself.
   */
  private final Provider<FilterRideRequestsInteractor> filteredInteractorProvider;

  /**
   * Parameter order must match the field assignments below and the argument lists of
   * provideInstance and create. Several parameters would still compile if swapped in the same
   * position, because each one is a Provider.
   */
  public WorkModule_PresenterFactory(WorkModule module, Provider<WorkView> viewProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider,
      Provider<EstimateFacadeImpl> estimateFacadeImplProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaFacadeProvider,
      Provider<SharedPrefManagerImpl> sharedPrefProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<DriverCabRepoImpl> driverCabRepoProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<FilterRideRequestsInteractor> filteredInteractorProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
    this.estimateFacadeImplProvider = estimateFacadeImplProvider;
    this.mirandaFacadeProvider = mirandaFacadeProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.repositoryProvider = repositoryProvider;
    this.driverCabRepoProvider = driverCabRepoProvider;
    this.translateManagerProvider = translateManagerProvider;
    this.filteredInteractorProvider = filteredInteractorProvider;
  }

  /**
   * Calling get() twice resolves all ten providers twice and asks the module for a second
   * presenter. Nothing here caches the result.
   */
  @Override
  public DashboardFragmentPresenter get() {
    return provideInstance(module, viewProvider, localStorageProvider, appEventsProvider, estimateFacadeImplProvider, mirandaFacadeProvider, sharedPrefProvider, repositoryProvider, driverCabRepoProvider, translateManagerProvider, filteredInteractorProvider);
  }

  public static DashboardFragmentPresenter provideInstance(WorkModule module,
      Provider<WorkView> viewProvider, Provider<LocalStorageImpl> localStorageProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<EstimateFacadeImpl> estimateFacadeImplProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaFacadeProvider,
      Provider<SharedPrefManagerImpl> sharedPrefProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<DriverCabRepoImpl> driverCabRepoProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<FilterRideRequestsInteractor> filteredInteractorProvider) {
    // Providers are queried left to right, from the view to the filter interactor. The same
    // shared-pref, local storage and repository providers may also feed the filter interactor, so
    // whether those objects are shared depends on their bindings.
    return proxyPresenter(module, viewProvider.get(), localStorageProvider.get(), appEventsProvider.get(), estimateFacadeImplProvider.get(), mirandaFacadeProvider.get(), sharedPrefProvider.get(), repositoryProvider.get(), driverCabRepoProvider.get(), translateManagerProvider.get(), filteredInteractorProvider.get());
  }

  /**
   * Performs no checks; a null provider shows up only as a NullPointerException inside
   * provideInstance.
   */
  public static WorkModule_PresenterFactory create(WorkModule module,
      Provider<WorkView> viewProvider, Provider<LocalStorageImpl> localStorageProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<EstimateFacadeImpl> estimateFacadeImplProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaFacadeProvider,
      Provider<SharedPrefManagerImpl> sharedPrefProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<DriverCabRepoImpl> driverCabRepoProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<FilterRideRequestsInteractor> filteredInteractorProvider) {
    return new WorkModule_PresenterFactory(module, viewProvider, localStorageProvider, appEventsProvider, estimateFacadeImplProvider, mirandaFacadeProvider, sharedPrefProvider, repositoryProvider, driverCabRepoProvider, translateManagerProvider, filteredInteractorProvider);
  }

  /**
   * Lets callers that already hold concrete dependencies bypass the providers.
   */
  public static DashboardFragmentPresenter proxyPresenter(WorkModule instance, WorkView view,
      LocalStorageImpl localStorage, AppEvents appEvents, EstimateFacadeImpl estimatePriceFacade,
      MirandaNetworkFacadeImpl mirandaServerFacade, SharedPrefManagerImpl sharedPrefManagerImpl,
      TripRequestsRepositoryImpl tripRepository, DriverCabRepoImpl driverCabRepo,
      TranslateManagerImpl translateManager,
      FilterRideRequestsInteractor filterRideRequestsInteractor) {
    // Preconditions.checkNotNull throws NullPointerException with the quoted message if
    // WorkModule.presenter returns null.
    return Preconditions.checkNotNull(instance.presenter(view, localStorage, appEvents, estimatePriceFacade, mirandaServerFacade, sharedPrefManagerImpl, tripRepository, driverCabRepo, translateManager, filterRideRequestsInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
