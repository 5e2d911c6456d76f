/*
 * Injects three dependencies into a TripActivity: the driver cab repository, the trip requests
 * repository and local storage. Each comes from its own Dagger provider, kept in a final field
 * since construction. injectMembers resolves them in that fixed order. It hands each to a static
 * setter that writes one field of the activity, so any single field can also be set on its own.
 */
package valvatra.mirandakotlin.ui.trip;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;

public final class TripActivity_MembersInjector implements MembersInjector<TripActivity> {
  private final Provider<DriverCabRepoImpl> driverCabRepositoryProvider;

  private final Provider<TripRequestsRepositoryImpl> tripRepoProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public TripActivity_MembersInjector(Provider<DriverCabRepoImpl> driverCabRepositoryProvider,
      Provider<TripRequestsRepositoryImpl> tripRepoProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.driverCabRepositoryProvider = driverCabRepositoryProvider;
    this.tripRepoProvider = tripRepoProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Same as calling the constructor. The parameters follow the same order as the fields.
   */
  public static MembersInjector<TripActivity> create(
      Provider<DriverCabRepoImpl> driverCabRepositoryProvider,
      Provider<TripRequestsRepositoryImpl> tripRepoProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new TripActivity_MembersInjector(driverCabRepositoryProvider, tripRepoProvider, localStorageProvider);
  }

  @Override
  public void injectMembers(TripActivity instance) {
    // Each get runs right before its own assignment. If a provider throws, the fields after it
    // keep their previous values.
    injectDriverCabRepository(instance, driverCabRepositoryProvider.get());
    injectTripRepo(instance, tripRepoProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  public static void injectDriverCabRepository(TripActivity instance,
      DriverCabRepoImpl driverCabRepository) {
    instance.driverCabRepository = driverCabRepository;
  }

  public static void injectTripRepo(TripActivity instance, TripRequestsRepositoryImpl tripRepo) {
    instance.tripRepo = tripRepo;
  }

  public static void injectLocalStorage(TripActivity instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }
}
