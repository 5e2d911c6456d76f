/*
 * Supplies AppVersionControl through SplashModule.providesAppVersionControl, which needs no
 * inputs, so only the module is stored. get, provideInstance and proxyProvidesAppVersionControl
 * forward in sequence, and the result is of the AppVersionControl type the splash presenter
 * factory requires.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.utils.AppVersionControl;

public final class SplashModule_ProvidesAppVersionControlFactory implements Factory<AppVersionControl> {
  private final SplashModule module;

  public SplashModule_ProvidesAppVersionControlFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public AppVersionControl get() {
    return provideInstance(module);
  }

  public static AppVersionControl provideInstance(SplashModule module) {
    return proxyProvidesAppVersionControl(module);
  }

  public static SplashModule_ProvidesAppVersionControlFactory create(SplashModule module) {
    return new SplashModule_ProvidesAppVersionControlFactory(module);
  }

  public static AppVersionControl proxyProvidesAppVersionControl(SplashModule instance) {
    // A null from the module method is rejected with a NullPointerException and this message.
    return Preconditions.checkNotNull(
        instance.providesAppVersionControl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
