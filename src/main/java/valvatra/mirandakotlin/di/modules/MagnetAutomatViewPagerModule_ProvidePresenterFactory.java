/*
 * Produces a MagnetAutomatViewPagerPresenter by resolving four providers and passing the results,
 * with the MagnetAutomatViewPagerModule, to the module's providePresenter. get() delegates to the
 * static provideInstance, which calls each provider once and hands the values to
 * proxyProvidePresenter. That last step fails with a NullPointerException if the module returns
 * null. No result is cached, so each get() builds a new presenter unless the module itself reuses
 * one.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.MagnetAutomatViewPagerPresenter;

public final class MagnetAutomatViewPagerModule_ProvidePresenterFactory implements Factory<MagnetAutomatViewPagerPresenter> {
  private final MagnetAutomatViewPagerModule module;

  private final Provider<LocalStorageImpl> localStorageImplProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<DriverCabRepoImpl> stateRepoProvider;

  private final Provider<MirandaNetworkFacadeImpl> mirandaFacadeProvider;

  /**
   * Keeps the providers unresolved. The order used here (module, local storage, shared
   * preferences, state repo, network facade) is the same one every static method in this class
   * expects.
   */
  public MagnetAutomatViewPagerModule_ProvidePresenterFactory(MagnetAutomatViewPagerModule module,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DriverCabRepoImpl> stateRepoProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaFacadeProvider) {
    this.module = module;
    this.localStorageImplProvider = localStorageImplProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.stateRepoProvider = stateRepoProvider;
    this.mirandaFacadeProvider = mirandaFacadeProvider;
  }

  @Override
  public MagnetAutomatViewPagerPresenter get() {
    return provideInstance(module, localStorageImplProvider, sharedPreferencesProvider, stateRepoProvider, mirandaFacadeProvider);
  }

  public static MagnetAutomatViewPagerPresenter provideInstance(
      MagnetAutomatViewPagerModule module,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DriverCabRepoImpl> stateRepoProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaFacadeProvider) {
    // Providers are resolved in this order: local storage, preferences, state repository, then
    // facade. If an earlier provider fails, the later ones never run.
    return proxyProvidePresenter(module, localStorageImplProvider.get(), sharedPreferencesProvider.get(), stateRepoProvider.get(), mirandaFacadeProvider.get());
  }

  public static MagnetAutomatViewPagerModule_ProvidePresenterFactory create(
      MagnetAutomatViewPagerModule module,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DriverCabRepoImpl> stateRepoProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaFacadeProvider) {
    return new MagnetAutomatViewPagerModule_ProvidePresenterFactory(module, localStorageImplProvider, sharedPreferencesProvider, stateRepoProvider, mirandaFacadeProvider);
  }

  public static MagnetAutomatViewPagerPresenter proxyProvidePresenter(
      MagnetAutomatViewPagerModule instance, LocalStorageImpl localStorageImpl,
      SharedPreferences sharedPreferences, DriverCabRepoImpl stateRepo,
      MirandaNetworkFacadeImpl mirandaFacade) {
    // The message names the non-@Nullable contract that the module's return value must honour.
    return Preconditions.checkNotNull(instance.providePresenter(localStorageImpl, sharedPreferences, stateRepo, mirandaFacade), "Cannot return null from a non-@Nullable @Provides method");
  }
}
