/*
 * Constructs TariffsSettingsPresenter instances from five dependencies: a view, the network
 * facade, SharedPreferences, local storage and the AppEvents object. The factory only stores the
 * five providers, and get forwards them to provideInstance, which calls get on each and hands the
 * results to the presenter constructor. newTariffsSettingsPresenter takes values that are already
 * resolved, and create is a static shorthand for the constructor.
 */
package valvatra.mirandakotlin.ui.settings.tariffs;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.ui.AppEvents;

public final class TariffsSettingsPresenter_Factory implements Factory<TariffsSettingsPresenter> {
  private final Provider<TariffsSettingsView> viewProvider;
  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<LocalStorageImpl> localStorageImplProvider;
  private final Provider<AppEvents> appEventsProvider;

  /**
   * Providers are stored unresolved, so no dependency is looked up until get or provideInstance
   * runs.
   */
  public TariffsSettingsPresenter_Factory(Provider<TariffsSettingsView> viewProvider, Provider<MirandaNetworkFacadeImpl> facadeProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<LocalStorageImpl> localStorageImplProvider, Provider<AppEvents> appEventsProvider) {
    this.viewProvider = viewProvider;
    this.facadeProvider = facadeProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.localStorageImplProvider = localStorageImplProvider;
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public TariffsSettingsPresenter get() {
    // No presenter is cached; each call yields a newly constructed one, though the dependencies
    // inside it are whatever each provider returns.
    return provideInstance(viewProvider, facadeProvider, sharedPreferencesProvider, localStorageImplProvider, appEventsProvider);
  }

  public static TariffsSettingsPresenter provideInstance(Provider<TariffsSettingsView> viewProvider, Provider<MirandaNetworkFacadeImpl> facadeProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<LocalStorageImpl> localStorageImplProvider, Provider<AppEvents> appEventsProvider) {
    // Arguments are evaluated left to right, so the view provider is queried first and appEvents
    // last. If any provider throws, no presenter is created and the providers after it are not
    // queried.
    return new TariffsSettingsPresenter(viewProvider.get(), facadeProvider.get(), sharedPreferencesProvider.get(), localStorageImplProvider.get(), appEventsProvider.get());
  }

  public static TariffsSettingsPresenter_Factory create(Provider<TariffsSettingsView> viewProvider, Provider<MirandaNetworkFacadeImpl> facadeProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<LocalStorageImpl> localStorageImplProvider, Provider<AppEvents> appEventsProvider) {
    return new TariffsSettingsPresenter_Factory(viewProvider, facadeProvider, sharedPreferencesProvider, localStorageImplProvider, appEventsProvider);
  }

  /** Proxies {@link TariffsSettingsPresenter#TariffsSettingsPresenter}. */
  public static TariffsSettingsPresenter newTariffsSettingsPresenter(TariffsSettingsView view, MirandaNetworkFacadeImpl facade, SharedPreferences sharedPreferences, LocalStorageImpl localStorageImpl, AppEvents appEvents) {
    return new TariffsSettingsPresenter(view, facade, sharedPreferences, localStorageImpl, appEvents);
  }
}
