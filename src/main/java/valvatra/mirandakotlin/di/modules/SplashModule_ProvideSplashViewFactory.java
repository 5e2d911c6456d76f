/*
 * Supplies a SplashView by calling SplashModule.provideSplashView on each get(), with no providers
 * to resolve and nothing cached. get, provideInstance and proxyProvideSplashView form a straight
 * chain, and create only calls the constructor. The last step throws NullPointerException with the
 * given message if the module returns null.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.login.splash.SplashView;

public final class SplashModule_ProvideSplashViewFactory implements Factory<SplashView> {

  private final SplashModule module;

  public SplashModule_ProvideSplashViewFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashView get() {
    return provideInstance(module);
  }

  public static SplashView provideInstance(SplashModule module) {
    return proxyProvideSplashView(module);
  }

  public static SplashModule_ProvideSplashViewFactory create(SplashModule module) {
    return new SplashModule_ProvideSplashViewFactory(module);
  }

  public static SplashView proxyProvideSplashView(SplashModule instance) {
    return Preconditions.checkNotNull(instance.provideSplashView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
