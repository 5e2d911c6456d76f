/*
 * Creates the TariffsSettingsPresenter by calling the module's queueProvider with five
 * dependencies: the settings view, a network facade, SharedPreferences, local storage and app
 * events. Each dependency is held as a Provider and is resolved only inside provideInstance, once
 * per get() call. The static proxyQueueProvider is the one place where the module is called and
 * where a null result becomes a NullPointerException. The constructor and create only store the
 * module and the providers, so nothing is resolved until get() runs.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.settings.tariffs.TariffsSettingsPresenter;
import valvatra.mirandakotlin.ui.settings.tariffs.TariffsSettingsView;

public final class TariffSettingsModule_QueueProviderFactory implements Factory<TariffsSettingsPresenter> {
  private final TariffSettingsModule module;

  private final Provider<TariffsSettingsView> viewProvider;

  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocalStorageImpl> localStorageImplProvider;

  private final Provider<AppEvents> appEventsProvider;

  /**
   * Stores references only; the providers are not called here, so a provider that fails shows up
   * at get(), not at construction.
   */
  public TariffSettingsModule_QueueProviderFactory(TariffSettingsModule module,
      Provider<TariffsSettingsView> viewProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageImplProvider, Provider<AppEvents> appEventsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.facadeProvider = facadeProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.localStorageImplProvider = localStorageImplProvider;
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public TariffsSettingsPresenter get() {
    // Passes the stored module and providers to the static path, so the instance and static routes
    // behave the same.
    return provideInstance(module, viewProvider, facadeProvider, sharedPreferencesProvider, localStorageImplProvider, appEventsProvider);
  }

  public static TariffsSettingsPresenter provideInstance(TariffSettingsModule module,
      Provider<TariffsSettingsView> viewProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageImplProvider, Provider<AppEvents> appEventsProvider) {
    // Arguments are evaluated left to right: view, facade, preferences, local storage, then
    // events. If one provider throws, the later providers and queueProvider are never reached.
    return proxyQueueProvider(module, viewProvider.get(), facadeProvider.get(), sharedPreferencesProvider.get(), localStorageImplProvider.get(), appEventsProvider.get());
  }

  public static TariffSettingsModule_QueueProviderFactory create(TariffSettingsModule module,
      Provider<TariffsSettingsView> viewProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageImplProvider, Provider<AppEvents> appEventsProvider) {
    // Calls none of the providers; building the factory does not touch the dependencies.
    return new TariffSettingsModule_QueueProviderFactory(module, viewProvider, facadeProvider, sharedPreferencesProvider, localStorageImplProvider, appEventsProvider);
  }

  public static TariffsSettingsPresenter proxyQueueProvider(TariffSettingsModule instance,
      TariffsSettingsView view, MirandaNetworkFacadeImpl facade,
      SharedPreferences preferences, LocalStorageImpl localStorage, AppEvents events) {
    // queueProvider must not return null; if it does, checkNotNull throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        instance.queueProvider(view, facade, preferences, localStorage, events), "Cannot return null from a non-@Nullable @Provides method");
  }
}
