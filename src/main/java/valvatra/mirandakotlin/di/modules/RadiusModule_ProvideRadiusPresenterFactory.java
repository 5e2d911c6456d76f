/*
 * Turns four providers into a RadiusPresenter through RadiusModule.provideRadiusPresenter. get()
 * hands the stored module and providers to provideInstance, which resolves the view, network
 * facade, local storage and SharedPreferences. proxyProvideRadiusPresenter then calls the module
 * and rejects a null result. The create method builds the same factory as the constructor. Because
 * the view arrives through a provider, the factory can exist before any view is available; the
 * view is only asked for inside get().
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.ui.radius.RadiusPresenter;
import valvatra.mirandakotlin.ui.radius.RadiusView;

/**
 * Builds a RadiusPresenter from a view, a network facade, local storage and SharedPreferences
 * through the module's provideRadiusPresenter.
 */
public final class RadiusModule_ProvideRadiusPresenterFactory implements Factory<RadiusPresenter> {
  /**
   * The module whose provideRadiusPresenter builds each presenter; kept as given, without a null
   * check.
   */
  private final RadiusModule module;

  /**
   * Resolved first on every get(); the view it returns becomes the first argument to
   * provideRadiusPresenter.
   */
  private final Provider<RadiusView> radiusViewProvider;

  /**
   * Supplies a MirandaNetworkFacadeImpl, the second argument to the module method.
   */
  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * Resolved last; an exception from an earlier provider leaves it unasked.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The providers are only stored here. None of them is called until get, so they can be handed
   * over before their own dependencies exist.
   */
  public RadiusModule_ProvideRadiusPresenterFactory(RadiusModule module,
      Provider<RadiusView> radiusViewProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.radiusViewProvider = radiusViewProvider;
    this.facadeProvider = facadeProvider;
    this.localStorageProvider = localStorageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * As a Factory, which extends Provider, this can be injected wherever a
   * Provider<RadiusPresenter> is expected.
   */
  @Override
  public RadiusPresenter get() {
    return provideInstance(module, radiusViewProvider, facadeProvider, localStorageProvider, sharedPreferencesProvider);
  }

  public static RadiusPresenter provideInstance(RadiusModule module,
      Provider<RadiusView> radiusViewProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The four providers are read left to right on every call. Each new presenter gets whatever
    // each provider returns at that moment.
    return proxyProvideRadiusPresenter(module, radiusViewProvider.get(), facadeProvider.get(), localStorageProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same five arguments in the same order.
   */
  public static RadiusModule_ProvideRadiusPresenterFactory create(RadiusModule module,
      Provider<RadiusView> radiusViewProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RadiusModule_ProvideRadiusPresenterFactory(module, radiusViewProvider, facadeProvider, localStorageProvider, sharedPreferencesProvider);
  }

  /**
   * A null result from provideRadiusPresenter throws NullPointerException. The arguments are
   * passed through unchecked, so a null argument reaches the module as is.
   */
  public static RadiusPresenter proxyProvideRadiusPresenter(RadiusModule instance,
      RadiusView radiusView, MirandaNetworkFacadeImpl facade, LocalStorageImpl localStorage,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.provideRadiusPresenter(radiusView, facade, localStorage, sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
