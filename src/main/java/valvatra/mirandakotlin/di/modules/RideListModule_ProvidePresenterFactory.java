/*
 * Assembles a RideListPresenter from ten dependencies: the view, shared preferences, local
 * storage, translation manager, network facade, trip-request repository, and the sector, filter
 * and payment interactors plus the driver repository. The constructor and create store one
 * provider per dependency without resolving any. get passes all of them to provideInstance, which
 * calls each provider once and forwards the values positionally to the module's providePresenter.
 * The module's result is null-checked before being returned. Adding or reordering a dependency
 * means changing the fields, constructor, get, provideInstance, create and proxyProvidePresenter
 * together, because each lists the same ten in the same order.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor;
import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor;
import valvatra.mirandakotlin.core.interactors.utax.SectorInteractor;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.dashboard.rides.RideListPresenter;
import valvatra.mirandakotlin.ui.dashboard.rides.RideListView;

public final class RideListModule_ProvidePresenterFactory implements Factory<RideListPresenter> {
  private final RideListModule module;

  /**
   * Provides the RideListView; the variable name says orders, but the type is the ride-list view
   * passed as providePresenter's first argument.
   */
  private final Provider<RideListView> ordersViewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  /**
   * Supplies the MirandaNetworkFacadeImpl that becomes the module method's fifth argument, named
   * api there.
   */
  private final Provider<MirandaNetworkFacadeImpl> apiProvider;

  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

  /**
   * The three interactor providers may themselves be backed by the module's other provider
   * methods, but this class only sees them as Providers and calls get on each.
   */
  private final Provider<SectorInteractor> sectorInteractorProvider;

  private final Provider<FilterRideRequestsInteractor> filterRideRequestsInteractorProvider;

  private final Provider<DriverCabRepoImpl> driverRepoProvider;

  private final Provider<PaymentInteractor> paymentInteractorProvider;

  /**
   * Only stores references; a null provider here would surface later as a NullPointerException in
   * get, not at construction.
   */
  public RideListModule_ProvidePresenterFactory(RideListModule module,
      Provider<RideListView> ordersViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<MirandaNetworkFacadeImpl> apiProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<SectorInteractor> sectorInteractorProvider,
      Provider<FilterRideRequestsInteractor> filterRideRequestsInteractorProvider,
      Provider<DriverCabRepoImpl> driverRepoProvider,
      Provider<PaymentInteractor> paymentInteractorProvider) {
    this.module = module;
    this.ordersViewProvider = ordersViewProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.localStorageProvider = localStorageProvider;
    this.translateManagerProvider = translateManagerProvider;
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.sectorInteractorProvider = sectorInteractorProvider;
    this.filterRideRequestsInteractorProvider = filterRideRequestsInteractorProvider;
    this.driverRepoProvider = driverRepoProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
  }

  @Override
  public RideListPresenter get() {
    // Forwards all eleven stored references. Nothing is cached, so every call yields a new module
    // invocation and ten provider lookups.
    return provideInstance(module, ordersViewProvider, sharedPreferencesProvider, localStorageProvider, translateManagerProvider, apiProvider, repositoryProvider, sectorInteractorProvider, filterRideRequestsInteractorProvider, driverRepoProvider, paymentInteractorProvider);
  }

  public static RideListPresenter provideInstance(RideListModule module,
      Provider<RideListView> ordersViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<MirandaNetworkFacadeImpl> apiProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<SectorInteractor> sectorInteractorProvider,
      Provider<FilterRideRequestsInteractor> filterRideRequestsInteractorProvider,
      Provider<DriverCabRepoImpl> driverRepoProvider,
      Provider<PaymentInteractor> paymentInteractorProvider) {
    // Java evaluates the ten get calls left to right, from the view through the payment
    // interactor, before providePresenter runs. The first provider that throws aborts the build
    // and leaves later providers uncalled. checkNotNull turns a null presenter into
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePresenter(ordersViewProvider.get(), sharedPreferencesProvider.get(), localStorageProvider.get(), translateManagerProvider.get(), apiProvider.get(), repositoryProvider.get(), sectorInteractorProvider.get(), filterRideRequestsInteractorProvider.get(), driverRepoProvider.get(), paymentInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory equivalent to the constructor, taking the module followed by the ten providers
   * in the same order.
   */
  public static RideListModule_ProvidePresenterFactory create(RideListModule module,
      Provider<RideListView> ordersViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<MirandaNetworkFacadeImpl> apiProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<SectorInteractor> sectorInteractorProvider,
      Provider<FilterRideRequestsInteractor> filterRideRequestsInteractorProvider,
      Provider<DriverCabRepoImpl> driverRepoProvider,
      Provider<PaymentInteractor> paymentInteractorProvider) {
    return new RideListModule_ProvidePresenterFactory(module, ordersViewProvider, sharedPreferencesProvider, localStorageProvider, translateManagerProvider, apiProvider, repositoryProvider, sectorInteractorProvider, filterRideRequestsInteractorProvider, driverRepoProvider, paymentInteractorProvider);
  }

  /**
   * Same providePresenter call and null check for a caller holding the ten resolved values; the
   * argument order matches provideInstance.
   */
  public static RideListPresenter proxyProvidePresenter(RideListModule instance,
      RideListView ordersView, SharedPreferences sharedPreferences, LocalStorageImpl localStorage,
      TranslateManagerImpl translateManager, MirandaNetworkFacadeImpl api,
      TripRequestsRepositoryImpl repository, SectorInteractor sectorInteractor,
      FilterRideRequestsInteractor filterRideRequestsInteractor,
      DriverCabRepoImpl driverRepo, PaymentInteractor paymentInteractor) {
    return Preconditions.checkNotNull(instance.providePresenter(ordersView, sharedPreferences, localStorage, translateManager, api, repository, sectorInteractor, filterRideRequestsInteractor, driverRepo, paymentInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
