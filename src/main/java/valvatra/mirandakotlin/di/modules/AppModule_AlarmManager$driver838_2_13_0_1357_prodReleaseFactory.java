/*
 * Supplies OfflineAlarmManagerImpl from AppModule's alarm manager method. That method receives
 * local storage, the shared preference manager and the driver cab repository, each resolved from
 * its own provider when an instance is requested.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.services.messaging.OfflineAlarmManagerImpl;

public final class AppModule_AlarmManager$driver838_2_13_0_1357_prodReleaseFactory
    implements Factory<OfflineAlarmManagerImpl> {
  private final AppModule module;

  /**
   * These providers stay unresolved until get, so building the factory does not create any of the
   * alarm manager's dependencies.
   */
  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  private final Provider<DriverCabRepoImpl> driverCabRepoProvider;

  public AppModule_AlarmManager$driver838_2_13_0_1357_prodReleaseFactory(
      AppModule module,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<DriverCabRepoImpl> driverCabRepoProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.driverCabRepoProvider = driverCabRepoProvider;
  }

  @Override
  public OfflineAlarmManagerImpl get() {
    // Every get resolves all three dependencies and invokes the module once more; the factory
    // itself keeps no instance.
    return provideInstance(
        module, localStorageProvider, sharedPrefManagerProvider, driverCabRepoProvider);
  }

  public static OfflineAlarmManagerImpl provideInstance(
      AppModule module,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<DriverCabRepoImpl> driverCabRepoProvider) {
    // Resolution order is local storage, then shared preference manager, then driver cab
    // repository, matching the parameter order of the module method.
    return proxyAlarmManager$driver838_2_13_0_1357_prodRelease(
        module, localStorageProvider.get(), sharedPrefManagerProvider.get(), driverCabRepoProvider.get());
  }

  /**
   * Captures the module and the three providers; nothing is resolved at creation.
   */
  public static AppModule_AlarmManager$driver838_2_13_0_1357_prodReleaseFactory create(
      AppModule module,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<DriverCabRepoImpl> driverCabRepoProvider) {
    return new AppModule_AlarmManager$driver838_2_13_0_1357_prodReleaseFactory(
        module, localStorageProvider, sharedPrefManagerProvider, driverCabRepoProvider);
  }

  public static OfflineAlarmManagerImpl proxyAlarmManager$driver838_2_13_0_1357_prodRelease(
      AppModule instance,
      LocalStorageImpl localStorage,
      SharedPrefManagerImpl sharedPrefManager,
      DriverCabRepoImpl driverCabRepo) {
    // The module's result must be non-null; a null return surfaces here as a NullPointerException
    // rather than later at the injection site.
    return Preconditions.checkNotNull(
        instance.alarmManager$driver838_2_13_0_1357_prodRelease(
            localStorage, sharedPrefManager, driverCabRepo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
