/*
 * Builds a MuteSettingsPresenter from a MuteSettingsView, SharedPreferences, LocalStorageImpl and
 * MirandaApi, each taken from its provider, via providesPresenter on the held MuteSettingsModule.
 * create wraps the module and providers, and get forwards them to provideInstance, which resolves
 * all four and calls proxyProvidesPresenter. A null presenter from the module is turned into a
 * NullPointerException. Every get call resolves the providers and calls the module afresh.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.ui.mute.MuteSettingsPresenter;
import valvatra.mirandakotlin.ui.mute.MuteSettingsView;

@SuppressWarnings("all")
public final class MuteSettingsModule_ProvidesPresenterFactory
    implements Factory<MuteSettingsPresenter> {
  private final MuteSettingsModule module;

  /**
   * Supplies the MuteSettingsView that becomes the first argument to providesPresenter.
   */
  private final Provider<MuteSettingsView> mainViewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<MirandaApi> mirandaApiProvider;

  public MuteSettingsModule_ProvidesPresenterFactory(
      MuteSettingsModule module,
      Provider<MuteSettingsView> mainViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<MirandaApi> mirandaApiProvider) {
    // The constructor only records references, so building the factory does not create the view,
    // the storage or the API client.
    this.module = module;
    this.mainViewProvider = mainViewProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.localStorageProvider = localStorageProvider;
    this.mirandaApiProvider = mirandaApiProvider;
  }

  @Override
  public MuteSettingsPresenter get() {
    return provideInstance(
        module, mainViewProvider, sharedPreferencesProvider, localStorageProvider, mirandaApiProvider);
  }

  public static MuteSettingsPresenter provideInstance(
      MuteSettingsModule module,
      Provider<MuteSettingsView> mainViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<MirandaApi> mirandaApiProvider) {
    // Providers are resolved in argument order: view, preferences, local storage, then the API. An
    // exception from one stops the rest, and the module method is never reached.
    return proxyProvidesPresenter(
        module, mainViewProvider.get(), sharedPreferencesProvider.get(), localStorageProvider.get(), mirandaApiProvider.get());
  }

  public static MuteSettingsModule_ProvidesPresenterFactory create(
      MuteSettingsModule module,
      Provider<MuteSettingsView> mainViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<MirandaApi> mirandaApiProvider) {
    return new MuteSettingsModule_ProvidesPresenterFactory(
        module, mainViewProvider, sharedPreferencesProvider, localStorageProvider, mirandaApiProvider);
  }

  public static MuteSettingsPresenter proxyProvidesPresenter(
      MuteSettingsModule instance,
      MuteSettingsView mainView,
      SharedPreferences sharedPreferences,
      LocalStorageImpl localStorage,
      MirandaApi mirandaApi) {
    // checkNotNull passes a non-null presenter through unchanged.
    return Preconditions.checkNotNull(
        instance.providesPresenter(mainView, sharedPreferences, localStorage, mirandaApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
