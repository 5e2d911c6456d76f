/*
 * Produces MagnetAutomatViewPagerPresenter objects from local storage, Android SharedPreferences,
 * the driver/cab state repository and the facade. get() forwards the four stored Providers to
 * provideInstance, which resolves each once and builds the presenter.
 * newMagnetAutomatViewPagerPresenter builds one from values already in hand. Unlike the simple
 * presenters in this package, this presenter receives no app events, trip-request repository or
 * translation manager.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.getways.MirandaFacade;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;

public final class MagnetAutomatViewPagerPresenter_Factory implements Factory<MagnetAutomatViewPagerPresenter> {
  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<DriverCabRepoImpl> stateRepoProvider;

  private final Provider<MirandaFacade> mirandaFacadeProvider;

  public MagnetAutomatViewPagerPresenter_Factory(Provider<LocalStorageImpl> localStorageProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<DriverCabRepoImpl> stateRepoProvider, Provider<MirandaFacade> mirandaFacadeProvider) {  
    this.localStorageProvider = localStorageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.stateRepoProvider = stateRepoProvider;
    this.mirandaFacadeProvider = mirandaFacadeProvider;
  }

  /**
   * Each call returns a distinct presenter, so a caller that needs one shared pager presenter must
   * cache it.
   */
  @Override public MagnetAutomatViewPagerPresenter get() {  
    return provideInstance(localStorageProvider, sharedPreferencesProvider, stateRepoProvider, mirandaFacadeProvider);
  }

  public static MagnetAutomatViewPagerPresenter provideInstance(Provider<LocalStorageImpl> localStorageProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<DriverCabRepoImpl> stateRepoProvider, Provider<MirandaFacade> mirandaFacadeProvider) {  
    // The Providers resolve in argument order, local storage first, and each result goes to the
    // matching constructor parameter.
    return new MagnetAutomatViewPagerPresenter(localStorageProvider.get(), sharedPreferencesProvider.get(), stateRepoProvider.get(), mirandaFacadeProvider.get());
  }

  public static MagnetAutomatViewPagerPresenter_Factory create(Provider<LocalStorageImpl> localStorageProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<DriverCabRepoImpl> stateRepoProvider, Provider<MirandaFacade> mirandaFacadeProvider) {  
    return new MagnetAutomatViewPagerPresenter_Factory(localStorageProvider, sharedPreferencesProvider, stateRepoProvider, mirandaFacadeProvider);
  }

  /**
   * No Provider is touched here; all four values come from the caller.
   */
  public static MagnetAutomatViewPagerPresenter newMagnetAutomatViewPagerPresenter(LocalStorageImpl localStorage, SharedPreferences sharedPreferences, DriverCabRepoImpl stateRepo, MirandaFacade mirandaFacade) {  
    return new MagnetAutomatViewPagerPresenter(localStorage, sharedPreferences, stateRepo, mirandaFacade);
  }
}
