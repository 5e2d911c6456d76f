/*
 * Supplies SharedPreferences for a Context. get() hands the stored Context provider to
 * provideInstance(), which resolves it and calls the proxy, and the proxy runs the module method
 * and throws NullPointerException if it returns null. Each get() resolves the Context and calls
 * the module method again. Which preferences file is opened is decided by the module, not here.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSharedPreferences$driver838_2_13_0_1357_prodReleaseFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideSharedPreferences$driver838_2_13_0_1357_prodReleaseFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, contextProvider);
  }

  public static SharedPreferences provideInstance(AppModule module,
      Provider<Context> contextProvider) {
    return proxyProvideSharedPreferences$driver838_2_13_0_1357_prodRelease(module, contextProvider.get());
  }

  public static AppModule_ProvideSharedPreferences$driver838_2_13_0_1357_prodReleaseFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideSharedPreferences$driver838_2_13_0_1357_prodReleaseFactory(module, contextProvider);
  }

  public static SharedPreferences proxyProvideSharedPreferences$driver838_2_13_0_1357_prodRelease(
      AppModule instance, Context context) {
    // The Context is passed straight through, and this class does not check it for null before the
    // module receives it.
    return Preconditions.checkNotNull(instance.provideSharedPreferences$driver838_2_13_0_1357_prodRelease(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
