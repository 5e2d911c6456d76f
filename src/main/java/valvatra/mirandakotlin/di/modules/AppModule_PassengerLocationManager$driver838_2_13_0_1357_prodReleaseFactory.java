/*
 * Supplies the module's passenger location manager. get() and the static provideInstance() lead to
 * the proxy, which calls the module method and throws NullPointerException if it returns null.
 * Only the module reference is held, so each get() call reaches the module method again.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.utils.PassengerLocationManager;

public final class AppModule_PassengerLocationManager$driver838_2_13_0_1357_prodReleaseFactory implements Factory<PassengerLocationManager> {
  private final AppModule module;

  /**
   * Takes the module whose provider method supplies every instance. It is stored without a null
   * check, so a null module fails only on the first get().
   */
  public AppModule_PassengerLocationManager$driver838_2_13_0_1357_prodReleaseFactory(
      AppModule module) {
    this.module = module;
  }

  @Override
  public PassengerLocationManager get() {
    return provideInstance(module);
  }

  public static PassengerLocationManager provideInstance(AppModule module) {
    return proxyPassengerLocationManager$driver838_2_13_0_1357_prodRelease(module);
  }

  public static AppModule_PassengerLocationManager$driver838_2_13_0_1357_prodReleaseFactory create(
      AppModule module) {
    return new AppModule_PassengerLocationManager$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static PassengerLocationManager proxyPassengerLocationManager$driver838_2_13_0_1357_prodRelease(
      AppModule instance) {
    return Preconditions.checkNotNull(instance.passengerLocationManager$driver838_2_13_0_1357_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
