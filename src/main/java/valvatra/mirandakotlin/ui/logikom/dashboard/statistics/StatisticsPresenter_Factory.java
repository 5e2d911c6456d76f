/*
 * Builds StatisticsPresenter objects from a StatisticsView, a SocketInteractor, a LocalStorage and
 * a SharedPreferences. A factory made through create keeps the four Providers and resolves all of
 * them through provideInstance each time get runs. newStatisticsPresenter is for callers that
 * already hold the four objects and need no Providers.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.statistics;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;

public final class StatisticsPresenter_Factory implements Factory<StatisticsPresenter> {
  private final Provider<StatisticsView> viewProvider;

  private final Provider<SocketInteractor> intercatorProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public StatisticsPresenter_Factory(Provider<StatisticsView> viewProvider,
      Provider<SocketInteractor> intercatorProvider, Provider<LocalStorage> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.viewProvider = viewProvider;
    this.intercatorProvider = intercatorProvider;
    this.localStorageProvider = localStorageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Returns a new presenter on every call, because provideInstance always calls the constructor
   * and asks every Provider again; nothing is cached here.
   */
  @Override
  public StatisticsPresenter get() {
    return provideInstance(viewProvider, intercatorProvider, localStorageProvider, sharedPreferencesProvider);
  }

  /**
   * Asks the Providers in the constructor's parameter order: view, then intercator, then local
   * storage, then preferences. If the StatisticsPresenter constructor changes its parameters, this
   * call and the three other signatures must change with it.
   */
  public static StatisticsPresenter provideInstance(Provider<StatisticsView> viewProvider,
      Provider<SocketInteractor> intercatorProvider, Provider<LocalStorage> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new StatisticsPresenter(viewProvider.get(), intercatorProvider.get(), localStorageProvider.get(), sharedPreferencesProvider.get());
  }

  public static StatisticsPresenter_Factory create(Provider<StatisticsView> viewProvider,
      Provider<SocketInteractor> intercatorProvider, Provider<LocalStorage> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new StatisticsPresenter_Factory(viewProvider, intercatorProvider, localStorageProvider, sharedPreferencesProvider);
  }

  /**
   * Skips the Providers and passes the four arguments to the constructor unchanged.
   */
  public static StatisticsPresenter newStatisticsPresenter(StatisticsView view,
      SocketInteractor intercator, LocalStorage localStorage,
      SharedPreferences sharedPreferences) {
    return new StatisticsPresenter(view, intercator, localStorage, sharedPreferences);
  }
}
