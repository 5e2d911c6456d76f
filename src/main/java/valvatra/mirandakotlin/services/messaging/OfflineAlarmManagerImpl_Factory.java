/*
 * Supplies OfflineAlarmManagerImpl objects to Dagger from three dependencies: a local storage, a
 * shared-preference manager and a driver cab repository. They are passed to the manager's
 * constructor in that order. create stores the providers without resolving them. get and
 * provideInstance resolve them on every call and always construct a new manager.
 */
package valvatra.mirandakotlin.services.messaging;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.DriverCabRepository;
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager;

public final class OfflineAlarmManagerImpl_Factory implements Factory<OfflineAlarmManagerImpl> {
  /**
   * Typed to the LocalStorage interface, so the graph's binding for that interface is used.
   * OfflineAlarmReceiver_MembersInjector, by contrast, asks for the concrete LocalStorageImpl.
   */
  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<DriverCabRepository> driverCabRepoProvider;

  public OfflineAlarmManagerImpl_Factory(
      Provider<LocalStorage> localStorageProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<DriverCabRepository> driverCabRepoProvider) {
    this.localStorageProvider = localStorageProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.driverCabRepoProvider = driverCabRepoProvider;
  }

  @Override
  public OfflineAlarmManagerImpl get() {
    return provideInstance(localStorageProvider, sharedPrefManagerProvider, driverCabRepoProvider);
  }

  /**
   * Calls get() on each provider in argument order; if one throws, the later providers are not
   * asked and no manager is built.
   */
  public static OfflineAlarmManagerImpl provideInstance(
      Provider<LocalStorage> localStorageProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<DriverCabRepository> driverCabRepoProvider) {
    return new OfflineAlarmManagerImpl(
        localStorageProvider.get(),
        sharedPrefManagerProvider.get(),
        driverCabRepoProvider.get()
    );
  }

  public static OfflineAlarmManagerImpl_Factory create(
      Provider<LocalStorage> localStorageProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<DriverCabRepository> driverCabRepoProvider) {
    return new OfflineAlarmManagerImpl_Factory(localStorageProvider, sharedPrefManagerProvider, driverCabRepoProvider);
  }

  /**
   * Takes the three dependencies already resolved and bypasses the providers; the parameter order
   * mirrors the constructor.
   */
  public static OfflineAlarmManagerImpl newOfflineAlarmManagerImpl(LocalStorage localStorage,
      SharedPrefManager sharedPrefManager, DriverCabRepository driverCabRepo) {
    return new OfflineAlarmManagerImpl(
        localStorage,
        sharedPrefManager,
        driverCabRepo
    );
  }
}
