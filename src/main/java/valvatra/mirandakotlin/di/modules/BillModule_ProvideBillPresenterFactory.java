/*
 * Assembles a BillPresenter from BillModule and eight providers. get() passes all providers to the
 * static provideInstance, which resolves each one and forwards the values to
 * proxyProvideBillPresenter. There, BillModule.provideBillPresenter builds the presenter and a
 * null result is rejected. The module method takes nine dependencies, but only eight providers
 * exist, because the MirandaNetworkFacadeImpl provider fills two parameters.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.UtaxPaymentFacadeImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.bill.BillPresenter;
import valvatra.mirandakotlin.ui.bill.BillView;

public final class BillModule_ProvideBillPresenterFactory implements Factory<BillPresenter> {
  private final BillModule module;

  private final Provider<BillView> billViewProvider;

  private final Provider<UtaxPaymentFacadeImpl> paymentFacadeImplProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * This single provider serves two parameters of provideBillPresenter, mirandaFacade and
   * mirandaNetworkFacade, which is why its name joins both.
   */
  private final Provider<MirandaNetworkFacadeImpl> mirandaFacadeAndMirandaNetworkFacadeProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<TripRequestsRepositoryImpl> tripRequestsRepositoryProvider;

  private final Provider<DriverCabRepoImpl> driverCabRepoImplProvider;

  private final Provider<MirandaApi> mirandaApiProvider;

  /**
   * The constructor only stores references, and nothing is resolved until get(). Creating the
   * factory therefore builds none of the payment facade, storage, repositories or API.
   */
  public BillModule_ProvideBillPresenterFactory(BillModule module,
      Provider<BillView> billViewProvider,
      Provider<UtaxPaymentFacadeImpl> paymentFacadeImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaFacadeAndMirandaNetworkFacadeProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TripRequestsRepositoryImpl> tripRequestsRepositoryProvider,
      Provider<DriverCabRepoImpl> driverCabRepoImplProvider,
      Provider<MirandaApi> mirandaApiProvider) {
    this.module = module;
    this.billViewProvider = billViewProvider;
    this.paymentFacadeImplProvider = paymentFacadeImplProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mirandaFacadeAndMirandaNetworkFacadeProvider = mirandaFacadeAndMirandaNetworkFacadeProvider;
    this.localStorageProvider = localStorageProvider;
    this.tripRequestsRepositoryProvider = tripRequestsRepositoryProvider;
    this.driverCabRepoImplProvider = driverCabRepoImplProvider;
    this.mirandaApiProvider = mirandaApiProvider;
  }

  @Override
  public BillPresenter get() {
    // Nothing is cached, so each call yields whatever provideBillPresenter returns for
    // dependencies resolved at that moment.
    return provideInstance(module, billViewProvider, paymentFacadeImplProvider, sharedPreferencesProvider, mirandaFacadeAndMirandaNetworkFacadeProvider, localStorageProvider, tripRequestsRepositoryProvider, driverCabRepoImplProvider, mirandaApiProvider);
  }

  public static BillPresenter provideInstance(BillModule module, Provider<BillView> billViewProvider,
      Provider<UtaxPaymentFacadeImpl> paymentFacadeImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaFacadeAndMirandaNetworkFacadeProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TripRequestsRepositoryImpl> tripRequestsRepositoryProvider,
      Provider<DriverCabRepoImpl> driverCabRepoImplProvider, Provider<MirandaApi> mirandaApiProvider) {
    // The providers resolve left to right. The network facade provider is asked twice, for the
    // fourth and eighth values. Whether those two parameters receive the same object depends on
    // what that provider returns on repeated calls.
    return proxyProvideBillPresenter(module, billViewProvider.get(), paymentFacadeImplProvider.get(), sharedPreferencesProvider.get(), mirandaFacadeAndMirandaNetworkFacadeProvider.get(), localStorageProvider.get(), tripRequestsRepositoryProvider.get(), driverCabRepoImplProvider.get(), mirandaFacadeAndMirandaNetworkFacadeProvider.get(), mirandaApiProvider.get());
  }

  /**
   * Takes the module plus the same eight providers as the constructor, in the same order, and
   * returns a new factory that has resolved nothing yet.
   */
  public static BillModule_ProvideBillPresenterFactory create(BillModule module,
      Provider<BillView> billViewProvider,
      Provider<UtaxPaymentFacadeImpl> paymentFacadeImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaFacadeAndMirandaNetworkFacadeProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TripRequestsRepositoryImpl> tripRequestsRepositoryProvider,
      Provider<DriverCabRepoImpl> driverCabRepoImplProvider,
      Provider<MirandaApi> mirandaApiProvider) {
    return new BillModule_ProvideBillPresenterFactory(module, billViewProvider, paymentFacadeImplProvider, sharedPreferencesProvider, mirandaFacadeAndMirandaNetworkFacadeProvider, localStorageProvider, tripRequestsRepositoryProvider, driverCabRepoImplProvider, mirandaApiProvider);
  }

  /**
   * Works on already resolved values, so a caller that holds concrete objects can run the module
   * method without providers. The mirandaFacade and mirandaNetworkFacade parameters are separate
   * and may be given different objects.
   */
  public static BillPresenter proxyProvideBillPresenter(BillModule instance, BillView billView,
      UtaxPaymentFacadeImpl paymentFacadeImpl, SharedPreferences sharedPreferences,
      MirandaNetworkFacadeImpl mirandaFacade, LocalStorageImpl localStorage,
      TripRequestsRepositoryImpl tripRequestsRepository, DriverCabRepoImpl driverCabRepoImpl,
      MirandaNetworkFacadeImpl mirandaNetworkFacade, MirandaApi mirandaApi) {
    // A null presenter from the module becomes a NullPointerException with this message instead of
    // a null injection.
    return Preconditions.checkNotNull(instance.provideBillPresenter(billView, paymentFacadeImpl, sharedPreferences, mirandaFacade, localStorage, tripRequestsRepository, driverCabRepoImpl, mirandaNetworkFacade, mirandaApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
