/*
 * Builds RadiusPresenter instances for Dagger. The presenter takes a view, a MirandaFacade, local
 * storage and shared preferences, each supplied by its own Provider. get() delegates to
 * provideInstance, which resolves all four providers and calls the constructor with them in that
 * order. newRadiusPresenter skips the providers and takes ready objects.
 */
package valvatra.mirandakotlin.ui.radius;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.getways.MirandaFacade;

public final class RadiusPresenter_Factory implements Factory<RadiusPresenter> {
  private final Provider<RadiusView> viewProvider;

  private final Provider<MirandaFacade> facadeProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RadiusPresenter_Factory(Provider<RadiusView> viewProvider,
      Provider<MirandaFacade> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.viewProvider = viewProvider;
    this.facadeProvider = facadeProvider;
    this.localStorageProvider = localStorageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Nothing is cached here. Every get() resolves the providers again and constructs a separate
   * RadiusPresenter.
   */
  @Override
  public RadiusPresenter get() {
    return provideInstance(
        viewProvider, facadeProvider, localStorageProvider, sharedPreferencesProvider);
  }

  /**
   * Arguments are resolved left to right: view, facade, localStorage, then sharedPreferences. They
   * must match the RadiusPresenter constructor's parameter order, or the call will not compile.
   */
  public static RadiusPresenter provideInstance(Provider<RadiusView> viewProvider,
      Provider<MirandaFacade> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RadiusPresenter(
        viewProvider.get(),
        facadeProvider.get(),
        localStorageProvider.get(),
        sharedPreferencesProvider.get());
  }

  public static RadiusPresenter_Factory create(Provider<RadiusView> viewProvider,
      Provider<MirandaFacade> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RadiusPresenter_Factory(
        viewProvider, facadeProvider, localStorageProvider, sharedPreferencesProvider);
  }

  /**
   * Direct construction for callers that already hold the four dependencies, without going through
   * any Provider.
   */
  public static RadiusPresenter newRadiusPresenter(RadiusView view, MirandaFacade facade,
      LocalStorageImpl localStorage, SharedPreferences sharedPreferences) {
    return new RadiusPresenter(view, facade, localStorage, sharedPreferences);
  }
}
