/*
 * Obtains a MirandaApi from StatisticModule.provideMirandaApi, passing it the SharedPreferences
 * and Context that its two providers return at the moment get() is called. get() hands off to the
 * static provideInstance, which resolves both providers. It then passes the values to
 * proxyProvideMirandaApi for the module call and the null check.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.MirandaApi;

/**
 * Miranda api provider.
 */
public final class StatisticModule_ProvideMirandaApiFactory implements Factory<MirandaApi> {
  private final StatisticModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public StatisticModule_ProvideMirandaApiFactory(
      StatisticModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override public MirandaApi get() {
    return provideInstance(module, sharedPreferencesProvider, contextProvider);
  }

  public static MirandaApi provideInstance(StatisticModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider) {
    // Preferences are fetched before the Context, matching the module method's parameter order,
    // and each get() asks both providers again.
    return proxyProvideMirandaApi(module, sharedPreferencesProvider.get(), contextProvider.get());
  }

  public static StatisticModule_ProvideMirandaApiFactory create(StatisticModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider) {
    return new StatisticModule_ProvideMirandaApiFactory(module, sharedPreferencesProvider, contextProvider);
  }

  public static MirandaApi proxyProvideMirandaApi(StatisticModule instance, SharedPreferences sharedPreferences, Context context) {
    // If the module yields null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMirandaApi(sharedPreferences, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
