/*
 * Constructs EditFilterPresenter objects from local storage, preferences, the network facade and a
 * cab repository. Each dependency arrives as a provider kept in a final field. get passes the four
 * to provideInstance, which resolves each once and calls the constructor. create builds the
 * factory, and newEditFilterPresenter constructs the presenter from values the caller already
 * holds.
 */
package valvatra.mirandakotlin.ui.filter.create;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.core.getways.DriverCabRepository;

public final class EditFilterPresenter_Factory implements Factory<EditFilterPresenter> {
  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

  /**
   * Typed to the DriverCabRepository interface, so the implementation comes from the binding that
   * supplies it.
   */
  private final Provider<DriverCabRepository> driverCabRepositoryProvider;

  public EditFilterPresenter_Factory(Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<DriverCabRepository> driverCabRepositoryProvider) {
    this.localStorageProvider = localStorageProvider;
    this.preferencesProvider = preferencesProvider;
    this.facadeProvider = facadeProvider;
    this.driverCabRepositoryProvider = driverCabRepositoryProvider;
  }

  /**
   * No instance is kept; each call yields a new presenter built from freshly resolved
   * dependencies.
   */
  @Override
  public EditFilterPresenter get() {
    return provideInstance(localStorageProvider, preferencesProvider, facadeProvider, driverCabRepositoryProvider);
  }

  public static EditFilterPresenter provideInstance(Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<DriverCabRepository> driverCabRepositoryProvider) {
    // Providers are read left to right, so a failure in one stops the ones after it from being
    // asked.
    return new EditFilterPresenter(localStorageProvider.get(), preferencesProvider.get(), facadeProvider.get(), driverCabRepositoryProvider.get());
  }

  public static EditFilterPresenter_Factory create(Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<DriverCabRepository> driverCabRepositoryProvider) {
    return new EditFilterPresenter_Factory(localStorageProvider, preferencesProvider, facadeProvider, driverCabRepositoryProvider);
  }

  /**
   * Bypasses providers and passes each argument through unchanged, null included.
   */
  public static EditFilterPresenter newEditFilterPresenter(LocalStorageImpl localStorage,
      SharedPreferences preferences, MirandaNetworkFacadeImpl facade,
      DriverCabRepository driverCabRepository) {
    return new EditFilterPresenter(localStorage, preferences, facade, driverCabRepository);
  }
}
