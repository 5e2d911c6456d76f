/*
 * Creates FilterPresenter objects from local storage, preferences, the network facade and a cab
 * repository. The factory holds one provider per constructor argument, and get forwards them to
 * provideInstance, which calls each provider once and constructs the presenter. create builds the
 * factory from providers, and newFilterPresenter constructs directly from resolved values.
 */
package valvatra.mirandakotlin.ui.filter;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.core.getways.DriverCabRepository;

public final class FilterPresenter_Factory implements Factory<FilterPresenter> {
  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

  /**
   * The cab repository is requested by its DriverCabRepository type, so the concrete class comes
   * from whichever binding supplies that type.
   */
  private final Provider<DriverCabRepository> driverCabRepositoryProvider;

  public FilterPresenter_Factory(Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<DriverCabRepository> driverCabRepositoryProvider) {
    this.localStorageProvider = localStorageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.facadeProvider = facadeProvider;
    this.driverCabRepositoryProvider = driverCabRepositoryProvider;
  }

  /**
   * Every call builds a new presenter and resolves all four providers again; the factory keeps no
   * instance.
   */
  @Override
  public FilterPresenter get() {
    return provideInstance(localStorageProvider, sharedPreferencesProvider, facadeProvider, driverCabRepositoryProvider);
  }

  public static FilterPresenter provideInstance(Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<DriverCabRepository> driverCabRepositoryProvider) {
    // Providers are read left to right, so if one throws, the later ones are never asked.
    return new FilterPresenter(localStorageProvider.get(), sharedPreferencesProvider.get(), facadeProvider.get(), driverCabRepositoryProvider.get());
  }

  public static FilterPresenter_Factory create(Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<DriverCabRepository> driverCabRepositoryProvider) {
    return new FilterPresenter_Factory(localStorageProvider, sharedPreferencesProvider, facadeProvider, driverCabRepositoryProvider);
  }

  /**
   * Consults no provider and checks no argument for null.
   */
  public static FilterPresenter newFilterPresenter(LocalStorageImpl localStorage,
      SharedPreferences sharedPreferences, MirandaNetworkFacadeImpl facade,
      DriverCabRepository driverCabRepository) {
    return new FilterPresenter(localStorage, sharedPreferences, facade, driverCabRepository);
  }
}
