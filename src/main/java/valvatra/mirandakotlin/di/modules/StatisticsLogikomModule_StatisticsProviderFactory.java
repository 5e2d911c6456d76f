/*
 * Builds the StatisticsPresenter for the statistics screen by resolving a StatisticsView,
 * SocketInteractor, LocalStorageImpl and SharedPreferences and passing them to
 * StatisticsLogikomModule.statisticsProvider. get() passes the stored module and providers to the
 * static provideInstance. That method calls get() on each provider and forwards the values to
 * proxyStatisticsProvider for the module call and the null check. Nothing is kept between calls,
 * so repeated get() calls resolve all four dependencies again.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.logikom.dashboard.statistics.StatisticsPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.statistics.StatisticsView;

/**
 * Provides presenter for statistics screen.
 */
public final class StatisticsLogikomModule_StatisticsProviderFactory implements Factory<StatisticsPresenter> {
  private final StatisticsLogikomModule module;

  private final Provider<StatisticsView> viewProvider;

  /**
   * Despite its name, this field supplies a SocketInteractor, which is passed as the module
   * method's second argument.
   */
  private final Provider<SocketInteractor> carInteractorProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public StatisticsLogikomModule_StatisticsProviderFactory(
      StatisticsLogikomModule module,
      Provider<StatisticsView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.carInteractorProvider = carInteractorProvider;
    this.localStorageProvider = localStorageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override public StatisticsPresenter get() {
    return provideInstance(module, viewProvider, carInteractorProvider, localStorageProvider, sharedPreferencesProvider);
  }

  public static StatisticsPresenter provideInstance(StatisticsLogikomModule module, Provider<StatisticsView> viewProvider, Provider<SocketInteractor> carInteractorProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    // Arguments are evaluated left to right: view, interactor, local storage, then preferences. A
    // provider that throws prevents the later ones and the module call.
    return proxyStatisticsProvider(module, viewProvider.get(), carInteractorProvider.get(), localStorageProvider.get(), sharedPreferencesProvider.get());
  }

  public static StatisticsLogikomModule_StatisticsProviderFactory create(StatisticsLogikomModule module, Provider<StatisticsView> viewProvider, Provider<SocketInteractor> carInteractorProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new StatisticsLogikomModule_StatisticsProviderFactory(module, viewProvider, carInteractorProvider, localStorageProvider, sharedPreferencesProvider);
  }

  public static StatisticsPresenter proxyStatisticsProvider(StatisticsLogikomModule instance, StatisticsView view, SocketInteractor carInteractor, LocalStorageImpl localStorage, SharedPreferences sharedPreferences) {
    // A null presenter from the module is reported as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.statisticsProvider(view, carInteractor, localStorage, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
