/*
 * Builds MagnetPresenter objects for Dagger from six dependency providers. The constructor and
 * create only store the providers; nothing is resolved until get() runs. Each get() goes through
 * provideInstance, which calls get() on every provider and passes the results to a new
 * MagnetPresenter. newMagnetPresenter skips the providers entirely and takes instances the caller
 * has already resolved.
 */
package valvatra.mirandakotlin.ui.magnet;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.core.getways.TripRequestsRepository;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.ui.AppEvents;

public final class MagnetPresenter_Factory implements Factory<MagnetPresenter> {

  /**
   * The six provider fields are final and set once in the constructor, so every later get() reads
   * from the same providers.
   */
  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<TripRequestsRepository> repositoryProvider;

  private final Provider<DriverCabRepoImpl> stateRepoProvider;

  /**
   * Stores the providers exactly as given, with no null checks and no calls to get(), so a bad
   * provider only shows up on the first get().
   */
  public MagnetPresenter_Factory(Provider<LocalStorageImpl> localStorageProvider,
                                 Provider<SharedPreferences> sharedPreferencesProvider, Provider<MirandaNetworkFacadeImpl> facadeProvider,
                                 Provider<AppEvents> appEventsProvider, Provider<TripRequestsRepository> repositoryProvider,
                                 Provider<DriverCabRepoImpl> stateRepoProvider) {
    this.localStorageProvider = localStorageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.facadeProvider = facadeProvider;
    this.appEventsProvider = appEventsProvider;
    this.repositoryProvider = repositoryProvider;
    this.stateRepoProvider = stateRepoProvider;
  }

  @Override
  public MagnetPresenter get() {
    // Each call returns a separate MagnetPresenter, because provideInstance always runs new;
    // whether the dependencies inside are shared depends on the providers.
    return provideInstance(localStorageProvider, sharedPreferencesProvider, facadeProvider, appEventsProvider,
        repositoryProvider, stateRepoProvider);
  }

  public static MagnetPresenter provideInstance(Provider<LocalStorageImpl> localStorageProvider,
                                                Provider<SharedPreferences> sharedPreferencesProvider, Provider<MirandaNetworkFacadeImpl> facadeProvider,
                                                Provider<AppEvents> appEventsProvider, Provider<TripRequestsRepository> repositoryProvider,
                                                Provider<DriverCabRepoImpl> stateRepoProvider) {
    // Java evaluates arguments left to right, so the providers are asked in this order; the
    // argument order must match MagnetPresenter's constructor parameters.
    return new MagnetPresenter(localStorageProvider.get(), sharedPreferencesProvider.get(), facadeProvider.get(),
        appEventsProvider.get(), repositoryProvider.get(), stateRepoProvider.get());
  }

  /**
   * Static entry point that wraps the providers; it is equivalent to calling the constructor
   * directly.
   */
  public static MagnetPresenter_Factory create(Provider<LocalStorageImpl> localStorageProvider,
                                               Provider<SharedPreferences> sharedPreferencesProvider, Provider<MirandaNetworkFacadeImpl> facadeProvider,
                                               Provider<AppEvents> appEventsProvider, Provider<TripRequestsRepository> repositoryProvider,
                                               Provider<DriverCabRepoImpl> stateRepoProvider) {
    return new MagnetPresenter_Factory(localStorageProvider, sharedPreferencesProvider, facadeProvider, appEventsProvider,
        repositoryProvider, stateRepoProvider);
  }

  /**
   * Use this when the dependencies are already in hand; the arguments go to the constructor
   * unchanged and in the same order.
   */
  public static MagnetPresenter newMagnetPresenter(LocalStorageImpl localStorageImpl,
                                                   SharedPreferences sharedPreferences, MirandaNetworkFacadeImpl facadeImpl, AppEvents appEvents,
                                                   TripRequestsRepository tripRequestsRepository, DriverCabRepoImpl driverCabRepoImpl) {
    return new MagnetPresenter(localStorageImpl, sharedPreferences, facadeImpl, appEvents, tripRequestsRepository, driverCabRepoImpl);
  }
}
