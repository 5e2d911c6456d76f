/*
 * Builds StatisticInteractorImpl instances from a MirandaApi and SharedPreferences. create stores
 * the two providers, and get delegates to provideInstance, which resolves both and passes them to
 * the constructor with the API first. newStatisticInteractorImpl skips the providers when the
 * caller already has both values.
 */
package valvatra.mirandakotlin.ui.statistics.item;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.MirandaApi;

public final class StatisticInteractorImpl_Factory implements Factory<StatisticInteractorImpl> {
  private final Provider<MirandaApi> mirandaApiProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public StatisticInteractorImpl_Factory(Provider<MirandaApi> mirandaApiProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.mirandaApiProvider = mirandaApiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StatisticInteractorImpl get() {
    // Nothing is cached here, so each get call constructs a new interactor.
    return provideInstance(mirandaApiProvider, sharedPreferencesProvider);
  }

  public static StatisticInteractorImpl provideInstance(Provider<MirandaApi> mirandaApiProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    // Both providers are queried on every construction. A throwing API provider stops construction
    // before SharedPreferences is requested.
    return new StatisticInteractorImpl(mirandaApiProvider.get(), sharedPreferencesProvider.get());
  }

  public static StatisticInteractorImpl_Factory create(Provider<MirandaApi> mirandaApiProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new StatisticInteractorImpl_Factory(mirandaApiProvider, sharedPreferencesProvider);
  }

  /** Proxies {@link StatisticInteractorImpl#StatisticInteractorImpl}. */
  public static StatisticInteractorImpl newStatisticInteractorImpl(MirandaApi mirandaApi, SharedPreferences sharedPreferences) {
    return new StatisticInteractorImpl(mirandaApi, sharedPreferences);
  }
}
