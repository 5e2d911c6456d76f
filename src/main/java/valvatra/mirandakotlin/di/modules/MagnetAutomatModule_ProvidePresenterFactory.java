/*
 * Builds a MagnetSimplePresenter for Dagger by taking one value from each of seven providers and
 * passing them to MagnetAutomatModule.providePresenter. The factory holds only the module and the
 * providers. get() forwards them to the static provideInstance, which resolves each provider in
 * argument order and hands the values to proxyProvidePresenter. That method turns a null presenter
 * into a NullPointerException. The static create and proxy methods let callers build the factory,
 * or call the module method directly, without an existing instance.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.MagnetSimplePresenter;

public final class MagnetAutomatModule_ProvidePresenterFactory implements Factory<MagnetSimplePresenter> {
  private final MagnetAutomatModule module;

  private final Provider<LocalStorageImpl> localStorageImplProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

  private final Provider<DriverCabRepoImpl> stateRepoProvider;

  private final Provider<TranslateManagerImpl> translateManagerImplProvider;

  /**
   * Only stores the providers and does not call them, so no dependency is resolved until get().
   * The constructor does no null checks on its arguments.
   */
  public MagnetAutomatModule_ProvidePresenterFactory(MagnetAutomatModule module,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider, Provider<AppEvents> appEventsProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<DriverCabRepoImpl> stateRepoProvider,
      Provider<TranslateManagerImpl> translateManagerImplProvider) {
    this.module = module;
    this.localStorageImplProvider = localStorageImplProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.facadeProvider = facadeProvider;
    this.appEventsProvider = appEventsProvider;
    this.repositoryProvider = repositoryProvider;
    this.stateRepoProvider = stateRepoProvider;
    this.translateManagerImplProvider = translateManagerImplProvider;
  }

  @Override
  public MagnetSimplePresenter get() {
    return provideInstance(module, localStorageImplProvider, sharedPreferencesProvider, facadeProvider, appEventsProvider, repositoryProvider, stateRepoProvider, translateManagerImplProvider);
  }

  public static MagnetSimplePresenter provideInstance(MagnetAutomatModule module,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider, Provider<AppEvents> appEventsProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<DriverCabRepoImpl> stateRepoProvider,
      Provider<TranslateManagerImpl> translateManagerImplProvider) {
    // Every call to this method runs each provider's get() here, left to right. Unscoped providers
    // therefore give each presenter its own storage, repositories and other objects, while scoped
    // ones hand back shared instances. If any provider throws, construction stops before the
    // module is reached.
    return proxyProvidePresenter(module, localStorageImplProvider.get(), sharedPreferencesProvider.get(), facadeProvider.get(), appEventsProvider.get(), repositoryProvider.get(), stateRepoProvider.get(), translateManagerImplProvider.get());
  }

  /**
   * Static equivalent of the constructor. The module and providers are passed on unchanged and in
   * the same order.
   */
  public static MagnetAutomatModule_ProvidePresenterFactory create(MagnetAutomatModule module,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider, Provider<AppEvents> appEventsProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<DriverCabRepoImpl> stateRepoProvider,
      Provider<TranslateManagerImpl> translateManagerImplProvider) {
    return new MagnetAutomatModule_ProvidePresenterFactory(module, localStorageImplProvider, sharedPreferencesProvider, facadeProvider, appEventsProvider, repositoryProvider, stateRepoProvider, translateManagerImplProvider);
  }

  public static MagnetSimplePresenter proxyProvidePresenter(MagnetAutomatModule instance,
      LocalStorageImpl localStorageImpl, SharedPreferences sharedPreferences,
      MirandaNetworkFacadeImpl facade, AppEvents appEvents,
      TripRequestsRepositoryImpl repository, DriverCabRepoImpl stateRepo,
      TranslateManagerImpl translateManagerImpl) {
    // The module receives the seven values in parameter order. If providePresenter's parameters
    // are reordered, this call, the provideInstance call and create must all change together.
    return Preconditions.checkNotNull(instance.providePresenter(localStorageImpl, sharedPreferences, facade, appEvents, repository, stateRepo, translateManagerImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
