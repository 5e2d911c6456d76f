/*
 * Assembles a StatisticInteractorImpl from a MirandaApi and SharedPreferences through
 * StatisticModule.provideStatisticInteractor. Both values are taken from providers stored at
 * construction and are resolved afresh on each get(). If the MirandaApi provider is
 * StatisticModule_ProvideMirandaApiFactory, every interactor request also runs provideMirandaApi,
 * because that factory keeps nothing between calls.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.ui.statistics.item.StatisticInteractorImpl;

/**
 * Statistic interactor provider.
 */
public final class StatisticModule_ProvideStatisticInteractorFactory implements Factory<StatisticInteractorImpl> {
  private final StatisticModule module;

  private final Provider<MirandaApi> mirandaApiProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public StatisticModule_ProvideStatisticInteractorFactory(
      StatisticModule module,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.mirandaApiProvider = mirandaApiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override public StatisticInteractorImpl get() {
    return provideInstance(module, mirandaApiProvider, sharedPreferencesProvider);
  }

  public static StatisticInteractorImpl provideInstance(StatisticModule module, Provider<MirandaApi> mirandaApiProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    // The API is fetched before the preferences. An exception from the API provider ends the call
    // before the preferences are requested.
    return proxyProvideStatisticInteractor(module, mirandaApiProvider.get(), sharedPreferencesProvider.get());
  }

  public static StatisticModule_ProvideStatisticInteractorFactory create(StatisticModule module, Provider<MirandaApi> mirandaApiProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new StatisticModule_ProvideStatisticInteractorFactory(module, mirandaApiProvider, sharedPreferencesProvider);
  }

  public static StatisticInteractorImpl proxyProvideStatisticInteractor(StatisticModule instance, MirandaApi mirandaApi, SharedPreferences sharedPreferences) {
    // A null interactor from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideStatisticInteractor(mirandaApi, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
