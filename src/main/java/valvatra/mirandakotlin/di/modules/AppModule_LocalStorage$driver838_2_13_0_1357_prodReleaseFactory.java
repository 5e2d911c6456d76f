/*
 * Hands out the module's local storage object. get() and the static provideInstance() both reach
 * the proxy, which calls the module method and throws if it returns null. This class holds no
 * cache, so each get() calls the module again.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.data.LocalStorageImpl;

public final class AppModule_LocalStorage$driver838_2_13_0_1357_prodReleaseFactory implements Factory<LocalStorageImpl> {
  private final AppModule module;

  public AppModule_LocalStorage$driver838_2_13_0_1357_prodReleaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LocalStorageImpl get() {
    return provideInstance(module);
  }

  public static LocalStorageImpl provideInstance(AppModule module) {
    return proxyLocalStorage$driver838_2_13_0_1357_prodRelease(module);
  }

  public static AppModule_LocalStorage$driver838_2_13_0_1357_prodReleaseFactory create(
      AppModule module) {
    return new AppModule_LocalStorage$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static LocalStorageImpl proxyLocalStorage$driver838_2_13_0_1357_prodRelease(
      AppModule instance) {
    // A null return fails here with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.localStorage$driver838_2_13_0_1357_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
