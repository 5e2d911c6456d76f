/*
 * Supplies MagnetPresenter instances to Dagger from MagnetModule.providePresenter, which takes six
 * dependencies. An instance holds the module and six providers. get() passes them to the static
 * provideInstance, which pulls one value from each provider and calls proxyProvidePresenter, where
 * a null return is rejected with a NullPointerException. The inputs are the same as for the
 * MagnetSimplePresenter factory, minus the TranslateManagerImpl.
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
import valvatra.mirandakotlin.ui.magnet.MagnetPresenter;

public final class MagnetModule_ProvidePresenterFactory implements Factory<MagnetPresenter> {
  private final MagnetModule module;

  private final Provider<LocalStorageImpl> localStorageImplProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

  private final Provider<DriverCabRepoImpl> stateRepoProvider;

  /**
   * Only records the module and the providers. Nothing is fetched until get(), so creating the
   * factory triggers no work in any dependency.
   */
  public MagnetModule_ProvidePresenterFactory(MagnetModule module,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider, Provider<AppEvents> appEventsProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<DriverCabRepoImpl> stateRepoProvider) {
    this.module = module;
    this.localStorageImplProvider = localStorageImplProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.facadeProvider = facadeProvider;
    this.appEventsProvider = appEventsProvider;
    this.repositoryProvider = repositoryProvider;
    this.stateRepoProvider = stateRepoProvider;
  }

  @Override
  public MagnetPresenter get() {
    return provideInstance(module, localStorageImplProvider, sharedPreferencesProvider, facadeProvider, appEventsProvider, repositoryProvider, stateRepoProvider);
  }

  public static MagnetPresenter provideInstance(MagnetModule module,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider, Provider<AppEvents> appEventsProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<DriverCabRepoImpl> stateRepoProvider) {
    // Each call resolves all six providers again, in parameter order. Whether the presenter shares
    // its repositories and AppEvents with other objects therefore depends on how those providers
    // are scoped.
    return proxyProvidePresenter(module, localStorageImplProvider.get(), sharedPreferencesProvider.get(), facadeProvider.get(), appEventsProvider.get(), repositoryProvider.get(), stateRepoProvider.get());
  }

  /**
   * Static factory method that mirrors the constructor, with the same parameter order.
   */
  public static MagnetModule_ProvidePresenterFactory create(MagnetModule module,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider, Provider<AppEvents> appEventsProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<DriverCabRepoImpl> stateRepoProvider) {
    return new MagnetModule_ProvidePresenterFactory(module, localStorageImplProvider, sharedPreferencesProvider, facadeProvider, appEventsProvider, repositoryProvider, stateRepoProvider);
  }

  public static MagnetPresenter proxyProvidePresenter(MagnetModule instance,
      LocalStorageImpl localStorageImpl, SharedPreferences sharedPreferences,
      MirandaNetworkFacadeImpl facade, AppEvents appEvents,
      TripRequestsRepositoryImpl repository, DriverCabRepoImpl stateRepo) {
    // The presenter goes straight back to Dagger. If providePresenter returns null, checkNotNull
    // throws here instead of letting a null reach an injection site.
    return Preconditions.checkNotNull(instance.providePresenter(localStorageImpl, sharedPreferences, facade, appEvents, repository, stateRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
