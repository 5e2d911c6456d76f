/*
 * Supplies AppEvents by calling AppModule's app events method, which takes no dependencies.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.AppEvents;

public final class AppModule_AppEvents$driver838_2_13_0_1357_prodReleaseFactory implements Factory<AppEvents> {
  private final AppModule module;

  public AppModule_AppEvents$driver838_2_13_0_1357_prodReleaseFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Calls the module on each get; reuse of one AppEvents instance has to come from the module
   * itself or from an outer scope.
   */
  @Override
  public AppEvents get() {
    return provideInstance(module);
  }

  public static AppEvents provideInstance(AppModule module) {
    return proxyAppEvents$driver838_2_13_0_1357_prodRelease(module);
  }

  public static AppModule_AppEvents$driver838_2_13_0_1357_prodReleaseFactory create(
      AppModule module) {
    return new AppModule_AppEvents$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  /**
   * A null from the module is rejected with a NullPointerException carrying the message below.
   */
  public static AppEvents proxyAppEvents$driver838_2_13_0_1357_prodRelease(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.appEvents$driver838_2_13_0_1357_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
