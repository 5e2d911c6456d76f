/*
 * Builds the FilterPresenter from a LocalStorageImpl, Android SharedPreferences, a
 * MirandaNetworkFacadeImpl and a DriverCabRepoImpl. get forwards the module and the four providers
 * to provideInstance, which resolves them and calls proxyProvidePresenter. There
 * FilterModule.providePresenter creates the presenter and a null result is rejected. The static
 * methods give the same result without a factory instance, and since no presenter is kept between
 * calls, every get repeats the four provider lookups and the module call.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.ui.filter.FilterPresenter;

public final class FilterModule_ProvidePresenterFactory implements Factory<FilterPresenter> {
  private final FilterModule module;

  private final Provider<LocalStorageImpl> localStorageImplProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

  private final Provider<DriverCabRepoImpl> driverCabRepoProvider;

  public FilterModule_ProvidePresenterFactory(FilterModule module,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<DriverCabRepoImpl> driverCabRepoProvider) {
    this.module = module;
    this.localStorageImplProvider = localStorageImplProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.facadeProvider = facadeProvider;
    this.driverCabRepoProvider = driverCabRepoProvider;
  }

  @Override
  public FilterPresenter get() {
    return provideInstance(module, localStorageImplProvider, sharedPreferencesProvider, facadeProvider, driverCabRepoProvider);
  }

  public static FilterPresenter provideInstance(FilterModule module,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<DriverCabRepoImpl> driverCabRepoProvider) {
    // One lookup per provider per call, evaluated left to right: local storage, shared
    // preferences, network facade, then driver cab repository.
    return proxyProvidePresenter(module, localStorageImplProvider.get(), sharedPreferencesProvider.get(), facadeProvider.get(), driverCabRepoProvider.get());
  }

  public static FilterModule_ProvidePresenterFactory create(FilterModule module,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<DriverCabRepoImpl> driverCabRepoProvider) {
    // Same as the constructor, with the module and the four providers in the same order.
    return new FilterModule_ProvidePresenterFactory(module, localStorageImplProvider, sharedPreferencesProvider, facadeProvider, driverCabRepoProvider);
  }

  public static FilterPresenter proxyProvidePresenter(FilterModule instance,
      LocalStorageImpl localStorageImpl, SharedPreferences sharedPreferences,
      MirandaNetworkFacadeImpl facade, DriverCabRepoImpl driverCabRepository) {
    // Arguments go to providePresenter in the order they were resolved; a null result throws
    // NullPointerException with this message instead of reaching the caller.
    return Preconditions.checkNotNull(instance.providePresenter(localStorageImpl, sharedPreferences, facade, driverCabRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
