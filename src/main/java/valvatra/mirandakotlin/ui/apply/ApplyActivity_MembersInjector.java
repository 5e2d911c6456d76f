/*
 * Fills three fields of an existing ApplyActivity: a trip request repository, a driver cab
 * repository and local storage. injectMembers resolves each stored provider once and routes the
 * value through a static setter. The setters write the fields directly and can be used on their
 * own when the values are already at hand.
 */
package valvatra.mirandakotlin.ui.apply;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;

public final class ApplyActivity_MembersInjector implements MembersInjector<ApplyActivity> {
  /**
   * All three providers are typed to concrete implementation classes, so the graph needs bindings
   * for those exact classes.
   */
  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

  private final Provider<DriverCabRepoImpl> driverRepoProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public ApplyActivity_MembersInjector(
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<DriverCabRepoImpl> driverRepoProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.repositoryProvider = repositoryProvider;
    this.driverRepoProvider = driverRepoProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<ApplyActivity> create(
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<DriverCabRepoImpl> driverRepoProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new ApplyActivity_MembersInjector(repositoryProvider, driverRepoProvider, localStorageProvider);
  }

  /**
   * Overwrites whatever repository the activity held; calling it twice keeps only the last value.
   */
  public static void injectRepository(ApplyActivity instance,
      TripRequestsRepositoryImpl repository) {
    instance.repository = repository;
  }

  public static void injectDriverRepo(ApplyActivity instance, DriverCabRepoImpl driverRepo) {
    instance.driverRepo = driverRepo;
  }

  public static void injectLocalStorage(ApplyActivity instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }

  /**
   * Runs in the order repository, driver repository, local storage. A provider that throws stops
   * the sequence and leaves the later fields untouched.
   */
  @Override
  public void injectMembers(ApplyActivity instance) {
    injectRepository(instance, repositoryProvider.get());
    injectDriverRepo(instance, driverRepoProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }
}
