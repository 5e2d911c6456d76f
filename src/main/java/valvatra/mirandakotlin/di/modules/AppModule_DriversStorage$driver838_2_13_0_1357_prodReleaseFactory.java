/*
 * Supplies the module's drivers storage object on demand. get() and the static provideInstance()
 * both lead to the static proxy method, which calls the module's provider method and rejects a
 * null result. No instance is cached here, so each get() asks the module again.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.data.storages.DriversLocalStorageImpl;

public final class AppModule_DriversStorage$driver838_2_13_0_1357_prodReleaseFactory implements Factory<DriversLocalStorageImpl> {
  private final AppModule module;

  public AppModule_DriversStorage$driver838_2_13_0_1357_prodReleaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DriversLocalStorageImpl get() {
    return provideInstance(module);
  }

  public static DriversLocalStorageImpl provideInstance(AppModule module) {
    return proxyDriversStorage$driver838_2_13_0_1357_prodRelease(module);
  }

  public static AppModule_DriversStorage$driver838_2_13_0_1357_prodReleaseFactory create(
      AppModule module) {
    return new AppModule_DriversStorage$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static DriversLocalStorageImpl proxyDriversStorage$driver838_2_13_0_1357_prodRelease(
      AppModule instance) {
    // A null from the module method fails here with a NullPointerException carrying this message,
    // so it never reaches the consumer.
    return Preconditions.checkNotNull(instance.driversStorage$driver838_2_13_0_1357_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
