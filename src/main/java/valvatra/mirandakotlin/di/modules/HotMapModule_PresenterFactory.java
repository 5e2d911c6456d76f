/*
 * Builds a HotMapPresenter by calling HotMapModule's presenter method with six dependencies. These
 * are the view, LocalStorageImpl, AppEvents, EstimateFacadeImpl, MirandaApi and SharedPreferences.
 * The factory keeps a Provider for each and resolves them only inside provideInstance, so nothing
 * is fetched when the factory is built. get() goes through provideInstance to proxyPresenter, and
 * proxyPresenter makes the module call and rejects null.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.EstimateFacadeImpl;
import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.dashboard.HotMapPresenter;
import valvatra.mirandakotlin.ui.dashboard.HotMapView;

public final class HotMapModule_PresenterFactory implements Factory<HotMapPresenter> {
  private final HotMapModule module;

  private final Provider<HotMapView> viewProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  /**
   * The EstimateFacadeImpl value is passed to the module's estimateFacade parameter.
   */
  private final Provider<EstimateFacadeImpl> estimateFacadeImplProvider;

  private final Provider<MirandaApi> mirandaApiProvider;

  /**
   * The SharedPreferences value reaches the module as its preferences parameter, the last
   * argument.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public HotMapModule_PresenterFactory(HotMapModule module, Provider<HotMapView> viewProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider,
      Provider<EstimateFacadeImpl> estimateFacadeImplProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
    this.estimateFacadeImplProvider = estimateFacadeImplProvider;
    this.mirandaApiProvider = mirandaApiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public HotMapPresenter get() {
    return provideInstance(module, viewProvider, localStorageProvider, appEventsProvider, estimateFacadeImplProvider, mirandaApiProvider, sharedPreferencesProvider);
  }

  public static HotMapPresenter provideInstance(HotMapModule module,
      Provider<HotMapView> viewProvider, Provider<LocalStorageImpl> localStorageProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<EstimateFacadeImpl> estimateFacadeImplProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The providers are asked in argument order on every call, with no caching here. If the
    // MirandaApi provider throws, for example, the SharedPreferences provider is never asked and
    // the module is not called.
    return proxyPresenter(module, viewProvider.get(), localStorageProvider.get(), appEventsProvider.get(), estimateFacadeImplProvider.get(), mirandaApiProvider.get(), sharedPreferencesProvider.get());
  }

  public static HotMapModule_PresenterFactory create(HotMapModule module,
      Provider<HotMapView> viewProvider, Provider<LocalStorageImpl> localStorageProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<EstimateFacadeImpl> estimateFacadeImplProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Wraps the module and providers in a new factory; no provider is called at this point.
    return new HotMapModule_PresenterFactory(module, viewProvider, localStorageProvider, appEventsProvider, estimateFacadeImplProvider, mirandaApiProvider, sharedPreferencesProvider);
  }

  public static HotMapPresenter proxyPresenter(HotMapModule instance, HotMapView view,
      LocalStorageImpl localStorage, AppEvents appEvents, EstimateFacadeImpl estimateFacade,
      MirandaApi mirandaApi, SharedPreferences preferences) {
    // The argument order must match the module's presenter signature. A null presenter is turned
    // into a NullPointerException with the fixed message instead of being returned.
    return Preconditions.checkNotNull(instance.presenter(view, localStorage, appEvents, estimateFacade, mirandaApi, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
