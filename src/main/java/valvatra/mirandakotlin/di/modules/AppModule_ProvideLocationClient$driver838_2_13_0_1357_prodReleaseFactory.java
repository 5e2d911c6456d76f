/*
 * Builds a FusedLocationProviderClient from an Android Context. get() passes the stored Context
 * provider to provideInstance(), which resolves it and calls the proxy, where the module method
 * creates the client and a null result is rejected. The factory caches nothing, so each get()
 * resolves the Context again and asks the module for a client.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocationClient$driver838_2_13_0_1357_prodReleaseFactory implements Factory<FusedLocationProviderClient> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideLocationClient$driver838_2_13_0_1357_prodReleaseFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    return provideInstance(module, contextProvider);
  }

  public static FusedLocationProviderClient provideInstance(AppModule module,
      Provider<Context> contextProvider) {
    // If the Context provider throws, the call stops here before the module method is reached.
    return proxyProvideLocationClient$driver838_2_13_0_1357_prodRelease(module, contextProvider.get());
  }

  public static AppModule_ProvideLocationClient$driver838_2_13_0_1357_prodReleaseFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideLocationClient$driver838_2_13_0_1357_prodReleaseFactory(module, contextProvider);
  }

  public static FusedLocationProviderClient proxyProvideLocationClient$driver838_2_13_0_1357_prodRelease(
      AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideLocationClient$driver838_2_13_0_1357_prodRelease(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
