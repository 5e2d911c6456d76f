/*
 * Produces a SurchargePresenter by resolving SharedPreferences, a MirandaNetworkFacadeImpl, a
 * LocalStorageImpl and a TripRequestsRepositoryImpl and passing them, in that order, to
 * SurchargeModule.providePresenter. The instance method get() only forwards the module and
 * providers captured by the constructor to the static provideInstance. That method unwraps each
 * provider and calls proxyProvidePresenter. Both of these are static, so a caller holding the
 * module and either providers or ready values can get a presenter without constructing this
 * factory.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.surcharge.SurchargePresenter;

public final class SurchargeModule_ProvidePresenterFactory implements Factory<SurchargePresenter> {
  private final SurchargeModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MirandaNetworkFacadeImpl> mirandaNetworkFacadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * Supplies the trip requests repository, which is the last argument to the module method.
   */
  private final Provider<TripRequestsRepositoryImpl> tripRequestsRepositoryProvider;

  public SurchargeModule_ProvidePresenterFactory(
      SurchargeModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaNetworkFacadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TripRequestsRepositoryImpl> tripRequestsRepositoryProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mirandaNetworkFacadeImplProvider = mirandaNetworkFacadeImplProvider;
    this.localStorageProvider = localStorageProvider;
    this.tripRequestsRepositoryProvider = tripRequestsRepositoryProvider;
  }

  @Override public SurchargePresenter get() {
    return provideInstance(module, sharedPreferencesProvider, mirandaNetworkFacadeImplProvider, localStorageProvider, tripRequestsRepositoryProvider);
  }

  public static SurchargePresenter provideInstance(SurchargeModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<MirandaNetworkFacadeImpl> mirandaNetworkFacadeImplProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<TripRequestsRepositoryImpl> tripRequestsRepositoryProvider) {
    // Each provider's get() runs once per call in argument order, and a failure in an earlier
    // provider leaves the later ones unrequested.
    return proxyProvidePresenter(module, sharedPreferencesProvider.get(), mirandaNetworkFacadeImplProvider.get(), localStorageProvider.get(), tripRequestsRepositoryProvider.get());
  }

  public static SurchargeModule_ProvidePresenterFactory create(SurchargeModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<MirandaNetworkFacadeImpl> mirandaNetworkFacadeImplProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<TripRequestsRepositoryImpl> tripRequestsRepositoryProvider) {
    // Works the same as the constructor: it stores the providers without calling any of them, so
    // no dependency is resolved until get().
    return new SurchargeModule_ProvidePresenterFactory(module, sharedPreferencesProvider, mirandaNetworkFacadeImplProvider, localStorageProvider, tripRequestsRepositoryProvider);
  }

  public static SurchargePresenter proxyProvidePresenter(SurchargeModule instance, SharedPreferences sharedPreferences, MirandaNetworkFacadeImpl mirandaNetworkFacadeImpl, LocalStorageImpl localStorage, TripRequestsRepositoryImpl tripRequestsRepositoryImpl) {
    // Turns a null presenter from the module into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providePresenter(sharedPreferences, mirandaNetworkFacadeImpl, localStorage, tripRequestsRepositoryImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
