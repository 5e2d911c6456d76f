/*
 * Supplies DriverCabRepoImpl from AppModule's driver repo method, which needs no other dependency.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.models.DriverCabRepoImpl;

public final class AppModule_DriverRepo$driver838_2_13_0_1357_prodReleaseFactory
    implements Factory<DriverCabRepoImpl> {
  private final AppModule module;

  public AppModule_DriverRepo$driver838_2_13_0_1357_prodReleaseFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Makes a new module call on each get; the factory holds only the module reference, so any
   * sharing of one repository depends on the module or an outer scope.
   */
  @Override
  public DriverCabRepoImpl get() {
    return provideInstance(module);
  }

  public static DriverCabRepoImpl provideInstance(AppModule module) {
    return proxyDriverRepo$driver838_2_13_0_1357_prodRelease(module);
  }

  public static AppModule_DriverRepo$driver838_2_13_0_1357_prodReleaseFactory create(
      AppModule module) {
    return new AppModule_DriverRepo$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  /**
   * Rejects a null repository from the module with a NullPointerException.
   */
  public static DriverCabRepoImpl proxyDriverRepo$driver838_2_13_0_1357_prodRelease(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.driverRepo$driver838_2_13_0_1357_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
