/*
 * Creates the DriverSettingsPresenter through DriverSettingsModule.providePresenter. The module
 * receives local storage, shared preferences, the network facade, app events, the trip-requests
 * repository and the cab repository. The factory keeps one provider for each of these six inputs.
 * get() resolves them left to right and calls the module. provideInstance repeats that with
 * supplied providers, and the proxy works from values already resolved. Every route ends in the
 * same check, so a module returning null raises a NullPointerException here.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.driversetting.DriverSettingsPresenter;

public final class DriverSettingsModule_ProvidePresenterFactory implements Factory<DriverSettingsPresenter> {
  private final DriverSettingsModule module;
  /**
   * The six provider fields follow the module method's parameter order, which is also the order
   * used at every call site in this class.
   */
  private final Provider<LocalStorageImpl> localStorageImplProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;
  /**
   * AppEvents arrives like any other dependency, so this factory has no say in whether the
   * presenter shares one event object with other users.
   */
  private final Provider<AppEvents> appEventsProvider;
  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;
  private final Provider<DriverCabRepoImpl> cabRepoImplProvider;

  public DriverSettingsModule_ProvidePresenterFactory(DriverSettingsModule module, Provider<LocalStorageImpl> localStorageImplProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<MirandaNetworkFacadeImpl> facadeProvider, Provider<AppEvents> appEventsProvider, Provider<TripRequestsRepositoryImpl> repositoryProvider, Provider<DriverCabRepoImpl> cabRepoImplProvider) {  
    this.module = module;
    this.localStorageImplProvider = localStorageImplProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.facadeProvider = facadeProvider;
    this.appEventsProvider = appEventsProvider;
    this.repositoryProvider = repositoryProvider;
    this.cabRepoImplProvider = cabRepoImplProvider;
  }

  @Override 
  public DriverSettingsPresenter get() {  
    // Argument evaluation is left to right, so the providers run in this order: local storage,
    // preferences, network facade, app events, trip repository, cab repository.
    return Preconditions.checkNotNull(
        module.providePresenter(localStorageImplProvider.get(), sharedPreferencesProvider.get(), facadeProvider.get(), appEventsProvider.get(), repositoryProvider.get(), cabRepoImplProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DriverSettingsPresenter provideInstance(DriverSettingsModule module, Provider<LocalStorageImpl> localStorageImplProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<MirandaNetworkFacadeImpl> facadeProvider, Provider<AppEvents> appEventsProvider, Provider<TripRequestsRepositoryImpl> repositoryProvider, Provider<DriverCabRepoImpl> cabRepoImplProvider) {  
    // Follows the same provider order as get() and delegates to the proxy, so the non-null rule
    // lives in one place for the static routes.
    return proxyProvidePresenter(module, localStorageImplProvider.get(), sharedPreferencesProvider.get(), facadeProvider.get(), appEventsProvider.get(), repositoryProvider.get(), cabRepoImplProvider.get());
  }

  public static DriverSettingsModule_ProvidePresenterFactory create(DriverSettingsModule module, Provider<LocalStorageImpl> localStorageImplProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<MirandaNetworkFacadeImpl> facadeProvider, Provider<AppEvents> appEventsProvider, Provider<TripRequestsRepositoryImpl> repositoryProvider, Provider<DriverCabRepoImpl> cabRepoImplProvider) {  
    // Construction only records the providers. Dependency resolution and presenter creation are
    // deferred to get().
    return new DriverSettingsModule_ProvidePresenterFactory(module, localStorageImplProvider, sharedPreferencesProvider, facadeProvider, appEventsProvider, repositoryProvider, cabRepoImplProvider);
  }

  /** Proxies {@link DriverSettingsModule#providePresenter(LocalStorageImpl, SharedPreferences, MirandaNetworkFacadeImpl, AppEvents, TripRequestsRepositoryImpl, DriverCabRepoImpl)}. */
  public static DriverSettingsPresenter proxyProvidePresenter(DriverSettingsModule instance, LocalStorageImpl localStorageImpl, SharedPreferences sp, MirandaNetworkFacadeImpl facade, AppEvents appEvents, TripRequestsRepositoryImpl repository, DriverCabRepoImpl cabRepo) {  
    // The short names map by position: sp is the SharedPreferences, facade is the
    // MirandaNetworkFacadeImpl and cabRepo is the DriverCabRepoImpl.
    return Preconditions.checkNotNull(
        instance.providePresenter(localStorageImpl, sp, facade, appEvents, repository, cabRepo), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
