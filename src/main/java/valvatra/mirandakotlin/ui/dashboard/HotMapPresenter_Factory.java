/*
 * Creates HotMapPresenter objects from five providers: app events, local storage, estimate facade,
 * API and shared preferences. get delegates to provideInstance, which resolves every provider and
 * calls the presenter constructor. create wraps the providers in a new factory, and
 * newHotMapPresenter builds a presenter from values the caller already holds. The factory keeps no
 * presenter of its own, so each get() call constructs another one.
 */
package valvatra.mirandakotlin.ui.dashboard;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.internal.EstimateFacadeImpl;
import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.ui.AppEvents;

public final class HotMapPresenter_Factory implements Factory<HotMapPresenter> {
  private final Provider<AppEvents> appEventsProvider;

  /**
   * This is requested as LocalStorage, not LocalStorageImpl, so it is a different binding key from
   * the one used when injecting the fragment.
   */
  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<EstimateFacadeImpl> estimateFacadeProvider;

  private final Provider<MirandaApi> mirandaApiProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public HotMapPresenter_Factory(Provider<AppEvents> appEventsProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<EstimateFacadeImpl> estimateFacadeProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.appEventsProvider = appEventsProvider;
    this.localStorageProvider = localStorageProvider;
    this.estimateFacadeProvider = estimateFacadeProvider;
    this.mirandaApiProvider = mirandaApiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public HotMapPresenter get() {
    return provideInstance(appEventsProvider, localStorageProvider, estimateFacadeProvider, mirandaApiProvider, sharedPreferencesProvider);
  }

  public static HotMapPresenter provideInstance(Provider<AppEvents> appEventsProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<EstimateFacadeImpl> estimateFacadeProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The argument order must match the HotMapPresenter constructor. If any get() throws, the
    // providers after it are not asked and no presenter is returned.
    return new HotMapPresenter(appEventsProvider.get(), localStorageProvider.get(), estimateFacadeProvider.get(), mirandaApiProvider.get(), sharedPreferencesProvider.get());
  }

  public static HotMapPresenter_Factory create(Provider<AppEvents> appEventsProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<EstimateFacadeImpl> estimateFacadeProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new HotMapPresenter_Factory(appEventsProvider, localStorageProvider, estimateFacadeProvider, mirandaApiProvider, sharedPreferencesProvider);
  }

  public static HotMapPresenter newHotMapPresenter(AppEvents appEvents,
      LocalStorage localStorage, EstimateFacadeImpl estimateFacade, MirandaApi mirandaApi,
      SharedPreferences sharedPreferences) {
    // No providers are involved here, so the caller decides which instances the presenter
    // receives, including any null values.
    return new HotMapPresenter(appEvents, localStorage, estimateFacade, mirandaApi, sharedPreferences);
  }
}
