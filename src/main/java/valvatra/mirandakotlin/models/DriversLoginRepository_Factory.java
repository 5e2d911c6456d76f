/*
 * Builds DriversLoginRepository around a DriversLocalStorage. The factory keeps only the Provider;
 * each get() fetches storage from it at call time and constructs a new repository, while
 * newDriversLoginRepository takes a ready storage object from callers outside the provider path.
 */
package valvatra.mirandakotlin.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.repositories.DriversLocalStorage;

public final class DriversLoginRepository_Factory implements Factory<DriversLoginRepository> {
  private final Provider<DriversLocalStorage> driversStorageProvider;

  public DriversLoginRepository_Factory(Provider<DriversLocalStorage> driversStorageProvider) {
    this.driversStorageProvider = driversStorageProvider;
  }

  @Override
  public DriversLoginRepository get() {
    return provideInstance(driversStorageProvider);
  }

  public static DriversLoginRepository provideInstance(
      Provider<DriversLocalStorage> driversStorageProvider) {
    // Whether successive repositories share one storage object depends on what the provider
    // returns per call, not on this factory.
    return new DriversLoginRepository(driversStorageProvider.get());
  }

  public static DriversLoginRepository_Factory create(
      Provider<DriversLocalStorage> driversStorageProvider) {
    return new DriversLoginRepository_Factory(driversStorageProvider);
  }

  public static DriversLoginRepository newDriversLoginRepository(
      DriversLocalStorage driversStorage) {
    return new DriversLoginRepository(driversStorage);
  }
}
