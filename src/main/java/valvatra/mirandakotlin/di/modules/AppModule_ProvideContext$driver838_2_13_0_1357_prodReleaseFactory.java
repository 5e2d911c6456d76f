/*
 * Exposes the module's Android Context. get() and the static provideInstance() both reach the
 * proxy, which calls the module method and throws NullPointerException if it yields null.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The location client and shared preferences factories in this package take a Provider<Context>.
 * This type can serve as one, because Factory extends Provider.
 */
public final class AppModule_ProvideContext$driver838_2_13_0_1357_prodReleaseFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvideContext$driver838_2_13_0_1357_prodReleaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(AppModule module) {
    return proxyProvideContext$driver838_2_13_0_1357_prodRelease(module);
  }

  public static AppModule_ProvideContext$driver838_2_13_0_1357_prodReleaseFactory create(
      AppModule module) {
    return new AppModule_ProvideContext$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static Context proxyProvideContext$driver838_2_13_0_1357_prodRelease(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideContext$driver838_2_13_0_1357_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
