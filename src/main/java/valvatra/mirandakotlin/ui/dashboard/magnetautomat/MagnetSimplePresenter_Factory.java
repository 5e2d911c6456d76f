/*
 * Builds MagnetSimplePresenter objects from seven dependencies: local storage, Android
 * SharedPreferences, the network facade implementation, app events, the trip-request repository,
 * the driver/cab state repository and a translation manager. get() passes the stored Providers to
 * provideInstance, which resolves each one and calls the constructor. newMagnetSimplePresenter
 * builds one from values the caller already holds. The facade Provider is typed to the concrete
 * MirandaNetworkFacadeImpl, whereas AutomatSimplePresenter_Factory asks for the MirandaFacade
 * type. The binding graph must therefore supply that concrete class for this presenter.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.core.getways.TripRequestsRepository;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.TranslateManager;

public final class MagnetSimplePresenter_Factory implements Factory<MagnetSimplePresenter> {
  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<TripRequestsRepository> repositoryProvider;

  private final Provider<DriverCabRepoImpl> stateRepoProvider;

  private final Provider<TranslateManager> translateManagerProvider;

  /**
   * Keeps the seven Providers without calling them; resolution waits until get().
   */
  public MagnetSimplePresenter_Factory(Provider<LocalStorageImpl> localStorageProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<MirandaNetworkFacadeImpl> facadeProvider, Provider<AppEvents> appEventsProvider, Provider<TripRequestsRepository> repositoryProvider, Provider<DriverCabRepoImpl> stateRepoProvider, Provider<TranslateManager> translateManagerProvider) {  
    this.localStorageProvider = localStorageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.facadeProvider = facadeProvider;
    this.appEventsProvider = appEventsProvider;
    this.repositoryProvider = repositoryProvider;
    this.stateRepoProvider = stateRepoProvider;
    this.translateManagerProvider = translateManagerProvider;
  }

  /**
   * Each call yields a fresh presenter, and the factory itself keeps no instance.
   */
  @Override public MagnetSimplePresenter get() {  
    return provideInstance(localStorageProvider, sharedPreferencesProvider, facadeProvider, appEventsProvider, repositoryProvider, stateRepoProvider, translateManagerProvider);
  }

  public static MagnetSimplePresenter provideInstance(Provider<LocalStorageImpl> localStorageProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<MirandaNetworkFacadeImpl> facadeProvider, Provider<AppEvents> appEventsProvider, Provider<TripRequestsRepository> repositoryProvider, Provider<DriverCabRepoImpl> stateRepoProvider, Provider<TranslateManager> translateManagerProvider) {  
    // Arguments resolve left to right, so local storage is obtained first and the translation
    // manager last. A throwing Provider stops construction, and this method keeps none of the
    // values already obtained.
    return new MagnetSimplePresenter(localStorageProvider.get(), sharedPreferencesProvider.get(), facadeProvider.get(), appEventsProvider.get(), repositoryProvider.get(), stateRepoProvider.get(), translateManagerProvider.get());
  }

  public static MagnetSimplePresenter_Factory create(Provider<LocalStorageImpl> localStorageProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<MirandaNetworkFacadeImpl> facadeProvider, Provider<AppEvents> appEventsProvider, Provider<TripRequestsRepository> repositoryProvider, Provider<DriverCabRepoImpl> stateRepoProvider, Provider<TranslateManager> translateManagerProvider) {  
    return new MagnetSimplePresenter_Factory(localStorageProvider, sharedPreferencesProvider, facadeProvider, appEventsProvider, repositoryProvider, stateRepoProvider, translateManagerProvider);
  }

  /**
   * Direct construction with no Providers involved; the argument order matches the presenter
   * constructor.
   */
  public static MagnetSimplePresenter newMagnetSimplePresenter(LocalStorageImpl localStorage, SharedPreferences sharedPreferences, MirandaNetworkFacadeImpl facade, AppEvents appEvents, TripRequestsRepository repository, DriverCabRepoImpl stateRepo, TranslateManager translateManager) {  
    return new MagnetSimplePresenter(localStorage, sharedPreferences, facade, appEvents, repository, stateRepo, translateManager);
  }
}
