/*
 * Builds DriverSettingsPresenter instances from six dependencies. The factory keeps one provider
 * per constructor argument, and get hands them to provideInstance. That method resolves each
 * provider once and passes the values, in constructor order, to the presenter. create wraps the
 * providers in a factory, while newDriverSettingsPresenter skips providers for callers that
 * already hold the values.
 */
package valvatra.mirandakotlin.ui.driversetting;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.core.getways.TripRequestsRepository;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.ui.AppEvents;

/**
 * Nothing is cached here, so every get call yields a separate presenter; any sharing has to come
 * from whatever wraps this factory.
 */
public final class DriverSettingsPresenter_Factory implements Factory<DriverSettingsPresenter> {
  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<TripRequestsRepository> repositoryProvider;

  private final Provider<DriverCabRepoImpl> stateRepoProvider;

  public DriverSettingsPresenter_Factory(Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider, Provider<AppEvents> appEventsProvider,
      Provider<TripRequestsRepository> repositoryProvider,
      Provider<DriverCabRepoImpl> stateRepoProvider) {
    this.localStorageProvider = localStorageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.facadeProvider = facadeProvider;
    this.appEventsProvider = appEventsProvider;
    this.repositoryProvider = repositoryProvider;
    this.stateRepoProvider = stateRepoProvider;
  }

  /**
   * Providers are read only in this call, so building the factory touches no dependency, and each
   * request resolves all six afresh.
   */
  @Override
  public DriverSettingsPresenter get() {
    return provideInstance(localStorageProvider, sharedPreferencesProvider, facadeProvider, appEventsProvider, repositoryProvider, stateRepoProvider);
  }

  public static DriverSettingsPresenter provideInstance(
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider, Provider<AppEvents> appEventsProvider,
      Provider<TripRequestsRepository> repositoryProvider,
      Provider<DriverCabRepoImpl> stateRepoProvider) {
    // Arguments follow the constructor's order: local storage, preferences, network facade, app
    // events, trip requests repository, cab state repository. Providers are read in that order, so
    // one that throws stops the rest from being asked.
    return new DriverSettingsPresenter(localStorageProvider.get(), sharedPreferencesProvider.get(), facadeProvider.get(), appEventsProvider.get(), repositoryProvider.get(), stateRepoProvider.get());
  }

  public static DriverSettingsPresenter_Factory create(
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider, Provider<AppEvents> appEventsProvider,
      Provider<TripRequestsRepository> repositoryProvider,
      Provider<DriverCabRepoImpl> stateRepoProvider) {
    return new DriverSettingsPresenter_Factory(localStorageProvider, sharedPreferencesProvider, facadeProvider, appEventsProvider, repositoryProvider, stateRepoProvider);
  }

  /**
   * Builds the presenter from values that are already resolved, with no provider involved, and
   * passes nulls through unchanged.
   */
  public static DriverSettingsPresenter newDriverSettingsPresenter(LocalStorageImpl localStorage,
      SharedPreferences sharedPreferences, MirandaNetworkFacadeImpl facade, AppEvents appEvents,
      TripRequestsRepository repository, DriverCabRepoImpl stateRepo) {
    return new DriverSettingsPresenter(localStorage, sharedPreferences, facade, appEvents, repository, stateRepo);
  }
}
