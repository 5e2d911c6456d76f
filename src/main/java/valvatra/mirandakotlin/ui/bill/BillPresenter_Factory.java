package valvatra.mirandakotlin.ui.bill;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.core.getways.MirandaFacade;
import valvatra.mirandakotlin.core.getways.TripRequestsRepository;
import valvatra.mirandakotlin.core.getways.UtaxPaymentFacade;
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;

public final class BillPresenter_Factory implements Factory<BillPresenter> {
  /**
   * Providers are stored unresolved; each is asked for a value only when a presenter is built.
   */
  private final Provider<BillView> viewProvider;

  /**
   * Declared as the UtaxPaymentFacade interface, while the network facade below is requested as
   * the concrete MirandaNetworkFacadeImpl, so the two are separate bindings in the graph.
   */
  private final Provider<UtaxPaymentFacade> networkFacadeProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MirandaFacade> mirandaFacadeProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<TripRequestsRepository> tripRequestsRepositoryProvider;

  /**
   * Requested by its concrete class rather than an interface, unlike localStorage and the
   * trip-requests repository.
   */
  private final Provider<DriverCabRepoImpl> driverCabRepoImplProvider;

  private final Provider<MirandaNetworkFacadeImpl> mirandaNetworkFacadeProvider;

  private final Provider<MirandaApi> mirandaApiProvider;

  public BillPresenter_Factory(Provider<BillView> viewProvider,
      Provider<UtaxPaymentFacade> networkFacadeProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaFacade> mirandaFacadeProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<TripRequestsRepository> tripRequestsRepositoryProvider,
      Provider<DriverCabRepoImpl> driverCabRepoImplProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaNetworkFacadeProvider,
      Provider<MirandaApi> mirandaApiProvider) {
    this.viewProvider = viewProvider;
    this.networkFacadeProvider = networkFacadeProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mirandaFacadeProvider = mirandaFacadeProvider;
    this.localStorageProvider = localStorageProvider;
    this.tripRequestsRepositoryProvider = tripRequestsRepositoryProvider;
    this.driverCabRepoImplProvider = driverCabRepoImplProvider;
    this.mirandaNetworkFacadeProvider = mirandaNetworkFacadeProvider;
    this.mirandaApiProvider = mirandaApiProvider;
  }

  @Override
  public BillPresenter get() {
    // Forwards the stored providers unchanged; every call builds a new BillPresenter and calls get
    // again on all nine providers.
    return provideInstance(viewProvider, networkFacadeProvider, sharedPreferencesProvider, mirandaFacadeProvider, localStorageProvider, tripRequestsRepositoryProvider, driverCabRepoImplProvider, mirandaNetworkFacadeProvider, mirandaApiProvider);
  }

  public static BillPresenter provideInstance(Provider<BillView> viewProvider,
      Provider<UtaxPaymentFacade> networkFacadeProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaFacade> mirandaFacadeProvider, Provider<LocalStorage> localStorageProvider,
      Provider<TripRequestsRepository> tripRequestsRepositoryProvider,
      Provider<DriverCabRepoImpl> driverCabRepoImplProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaNetworkFacadeProvider,
      Provider<MirandaApi> mirandaApiProvider) {
    // Providers are resolved left to right in constructor-parameter order, view first and API
    // last; an exception from any of them aborts construction before the presenter exists.
    return new BillPresenter(viewProvider.get(), networkFacadeProvider.get(), sharedPreferencesProvider.get(), mirandaFacadeProvider.get(), localStorageProvider.get(), tripRequestsRepositoryProvider.get(), driverCabRepoImplProvider.get(), mirandaNetworkFacadeProvider.get(), mirandaApiProvider.get());
  }

  public static BillPresenter_Factory create(Provider<BillView> viewProvider,
      Provider<UtaxPaymentFacade> networkFacadeProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaFacade> mirandaFacadeProvider, Provider<LocalStorage> localStorageProvider,
      Provider<TripRequestsRepository> tripRequestsRepositoryProvider,
      Provider<DriverCabRepoImpl> driverCabRepoImplProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaNetworkFacadeProvider,
      Provider<MirandaApi> mirandaApiProvider) {
    // Same effect as the public constructor; nothing is resolved here.
    return new BillPresenter_Factory(viewProvider, networkFacadeProvider, sharedPreferencesProvider, mirandaFacadeProvider, localStorageProvider, tripRequestsRepositoryProvider, driverCabRepoImplProvider, mirandaNetworkFacadeProvider, mirandaApiProvider);
  }

  public static BillPresenter newBillPresenter(BillView view, UtaxPaymentFacade networkFacade,
      SharedPreferences sharedPreferences, MirandaFacade mirandaFacade,
      LocalStorage localStorage, TripRequestsRepository tripRequestsRepository,
      DriverCabRepoImpl driverCabRepoImpl, MirandaNetworkFacadeImpl mirandaNetworkFacade,
      MirandaApi mirandaApi) {
    // Skips the providers entirely, so the caller must supply all nine values already built and in
    // this order.
    return new BillPresenter(view, networkFacade, sharedPreferences, mirandaFacade, localStorage, tripRequestsRepository, driverCabRepoImpl, mirandaNetworkFacade, mirandaApi);
  }
}
