/*
 * Creates a SelectWorkModePresenter by calling SelectWorkModeModule.providesPresenter with local
 * storage, SharedPreferences, a DriverCabRepoImpl and two MirandaNetworkFacadeImpl arguments. Both
 * facade arguments come from one provider, mirandaFacadeAndMirandaNetworkFacadeImplProvider, so
 * the factory holds four providers while the module method takes five values. get() forwards the
 * providers to provideInstance, which resolves them and calls proxyProvidesPresenter, where a null
 * presenter is rejected.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.ui.dialog.selectworkmode.SelectWorkModePresenter;

public final class SelectWorkModeModule_ProvidesPresenterFactory implements Factory<SelectWorkModePresenter> {
  private final SelectWorkModeModule module;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * A single provider feeds both the sdkMirandaNetworkFacade and mirandaNetworkFacade parameters
   * of the module method.
   */
  private final Provider<MirandaNetworkFacadeImpl> mirandaFacadeAndMirandaNetworkFacadeImplProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<DriverCabRepoImpl> driverCabRepoImplProvider;

  public SelectWorkModeModule_ProvidesPresenterFactory(SelectWorkModeModule module,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaFacadeAndMirandaNetworkFacadeImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DriverCabRepoImpl> driverCabRepoImplProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
    this.mirandaFacadeAndMirandaNetworkFacadeImplProvider = mirandaFacadeAndMirandaNetworkFacadeImplProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.driverCabRepoImplProvider = driverCabRepoImplProvider;
  }

  /**
   * Each call resolves five values from four providers and calls the module again, and nothing is
   * cached in this class.
   */
  @Override
  public SelectWorkModePresenter get() {
    return provideInstance(module, localStorageProvider, mirandaFacadeAndMirandaNetworkFacadeImplProvider, sharedPreferencesProvider, driverCabRepoImplProvider);
  }

  public static SelectWorkModePresenter provideInstance(SelectWorkModeModule module,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaFacadeAndMirandaNetworkFacadeImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DriverCabRepoImpl> driverCabRepoImplProvider) {
    // The facade provider's get() runs twice, as the second and fifth arguments in evaluation
    // order. If that binding is scoped, both arguments are the same object. If it is unscoped,
    // each get() may build a separate instance, and the module receives whatever two results the
    // provider yields.
    return proxyProvidesPresenter(module, localStorageProvider.get(), mirandaFacadeAndMirandaNetworkFacadeImplProvider.get(), sharedPreferencesProvider.get(), driverCabRepoImplProvider.get(), mirandaFacadeAndMirandaNetworkFacadeImplProvider.get());
  }

  public static SelectWorkModeModule_ProvidesPresenterFactory create(SelectWorkModeModule module,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaFacadeAndMirandaNetworkFacadeImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DriverCabRepoImpl> driverCabRepoImplProvider) {
    return new SelectWorkModeModule_ProvidesPresenterFactory(module, localStorageProvider, mirandaFacadeAndMirandaNetworkFacadeImplProvider, sharedPreferencesProvider, driverCabRepoImplProvider);
  }

  public static SelectWorkModePresenter proxyProvidesPresenter(SelectWorkModeModule instance,
      LocalStorageImpl localStorage, MirandaNetworkFacadeImpl sdkMirandaNetworkFacade,
      SharedPreferences sharedPreferences, DriverCabRepoImpl driverCabRepo,
      MirandaNetworkFacadeImpl mirandaNetworkFacade) {
    // The first facade fills sdkMirandaNetworkFacade and the second fills mirandaNetworkFacade. A
    // null return from providesPresenter becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesPresenter(localStorage, sdkMirandaNetworkFacade, sharedPreferences, driverCabRepo, mirandaNetworkFacade), "Cannot return null from a non-@Nullable @Provides method");
  }
}
