/*
 * Assembles a SplashPresenterImpl from eleven injected dependencies, from the SplashView,
 * SharedPreferences and storage classes to network facades, repositories, the DriverApi and
 * AppVersionControl. The factory stores one Provider per dependency, and get forwards them all to
 * provideInstance, which resolves each one and calls proxyProvideSplashPresenter. There,
 * SplashModule.provideSplashPresenter builds the presenter and a null result is refused. The
 * module method takes twelve arguments, one more than there are providers, because the
 * MirandaNetworkFacadeImpl provider supplies two of them. Adding or reordering a dependency means
 * changing the fields, the constructor, create, get and both static methods together.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.DriverApi;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.data.internal.SignUpFacadeImpl;
import valvatra.data.storages.DriversLocalStorageImpl;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.login.splash.SplashPresenterImpl;
import valvatra.mirandakotlin.ui.login.splash.SplashView;
import valvatra.mirandakotlin.utils.AppVersionControl;

public final class SplashModule_ProvideSplashPresenterFactory implements Factory<SplashPresenterImpl> {
  private final SplashModule module;

  private final Provider<SplashView> splashViewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocalStorageImpl> localStorageImplProvider;

  /**
   * This single provider backs two parameters of provideSplashPresenter: the fourth,
   * facadeAndNetworkFacade, and the eleventh, mirandaNetworkFacadeImpl.
   */
  private final Provider<MirandaNetworkFacadeImpl> mirandaFacadeAndNetworkFacadeImplProvider;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  private final Provider<DriversLocalStorageImpl> driversStorageProvider;

  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

  /**
   * Despite its name, it supplies a SignUpFacadeImpl, the same type SignUpModule_InteractorFactory
   * feeds into SignUpInteractor.
   */
  private final Provider<SignUpFacadeImpl> signUpUserProvider;

  private final Provider<DriverCabRepoImpl> driverCabRepoImplProvider;

  private final Provider<DriverApi> driverApiProvider;

  /**
   * AppVersionControl is the type SplashModule_ProvidesAppVersionControlFactory produces from this
   * same module.
   */
  private final Provider<AppVersionControl> appVersionControlProvider;

  /**
   * Only stores the eleven providers; no dependency is created until get is called.
   */
  public SplashModule_ProvideSplashPresenterFactory(SplashModule module,
      Provider<SplashView> splashViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaFacadeAndNetworkFacadeImplProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<DriversLocalStorageImpl> driversStorageProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<SignUpFacadeImpl> signUpUserProvider,
      Provider<DriverCabRepoImpl> driverCabRepoImplProvider,
      Provider<DriverApi> driverApiProvider,
      Provider<AppVersionControl> appVersionControlProvider) {
    this.module = module;
    this.splashViewProvider = splashViewProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.localStorageImplProvider = localStorageImplProvider;
    this.mirandaFacadeAndNetworkFacadeImplProvider = mirandaFacadeAndNetworkFacadeImplProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.driversStorageProvider = driversStorageProvider;
    this.repositoryProvider = repositoryProvider;
    this.signUpUserProvider = signUpUserProvider;
    this.driverCabRepoImplProvider = driverCabRepoImplProvider;
    this.driverApiProvider = driverApiProvider;
    this.appVersionControlProvider = appVersionControlProvider;
  }

  @Override
  public SplashPresenterImpl get() {
    // Passes the stored providers in constructor order; nothing is cached, so each call leads to a
    // fresh call of provideSplashPresenter.
    return provideInstance(module, splashViewProvider, sharedPreferencesProvider, localStorageImplProvider, mirandaFacadeAndNetworkFacadeImplProvider, sharedPrefManagerProvider, driversStorageProvider, repositoryProvider, signUpUserProvider, driverCabRepoImplProvider, driverApiProvider, appVersionControlProvider);
  }

  public static SplashPresenterImpl provideInstance(SplashModule module,
      Provider<SplashView> splashViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaFacadeAndNetworkFacadeImplProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<DriversLocalStorageImpl> driversStorageProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<SignUpFacadeImpl> signUpUserProvider,
      Provider<DriverCabRepoImpl> driverCabRepoImplProvider,
      Provider<DriverApi> driverApiProvider,
      Provider<AppVersionControl> appVersionControlProvider) {
    // The MirandaNetworkFacadeImpl provider is called twice, once for the fourth argument and
    // again just before appVersionControl, so the two facade arguments are one object only if that
    // provider returns a shared instance. Every other provider is called once, left to right.
    return proxyProvideSplashPresenter(module, splashViewProvider.get(), sharedPreferencesProvider.get(), localStorageImplProvider.get(), mirandaFacadeAndNetworkFacadeImplProvider.get(), sharedPrefManagerProvider.get(), driversStorageProvider.get(), repositoryProvider.get(), signUpUserProvider.get(), driverCabRepoImplProvider.get(), driverApiProvider.get(), mirandaFacadeAndNetworkFacadeImplProvider.get(), appVersionControlProvider.get());
  }

  public static SplashModule_ProvideSplashPresenterFactory create(SplashModule module,
      Provider<SplashView> splashViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaFacadeAndNetworkFacadeImplProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<DriversLocalStorageImpl> driversStorageProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<SignUpFacadeImpl> signUpUserProvider,
      Provider<DriverCabRepoImpl> driverCabRepoImplProvider,
      Provider<DriverApi> driverApiProvider,
      Provider<AppVersionControl> appVersionControlProvider) {
    return new SplashModule_ProvideSplashPresenterFactory(module, splashViewProvider, sharedPreferencesProvider, localStorageImplProvider, mirandaFacadeAndNetworkFacadeImplProvider, sharedPrefManagerProvider, driversStorageProvider, repositoryProvider, signUpUserProvider, driverCabRepoImplProvider, driverApiProvider, appVersionControlProvider);
  }

  /**
   * The facade arrives twice, as facadeAndNetworkFacade and mirandaNetworkFacadeImpl, and both are
   * passed straight through in the positions provideSplashPresenter declares.
   */
  public static SplashPresenterImpl proxyProvideSplashPresenter(SplashModule instance,
      SplashView splashView, SharedPreferences sharedPreferences,
      LocalStorageImpl localStorageImpl, MirandaNetworkFacadeImpl facadeAndNetworkFacade,
      SharedPrefManagerImpl sharedPrefManager, DriversLocalStorageImpl driversStorage,
      TripRequestsRepositoryImpl repository, SignUpFacadeImpl signUpUser,
      DriverCabRepoImpl driverCabRepo, DriverApi driverApi,
      MirandaNetworkFacadeImpl mirandaNetworkFacadeImpl, AppVersionControl appVersionControl) {
    // checkNotNull throws a NullPointerException with the given message if provideSplashPresenter
    // returns null, so a returned presenter is never null.
    return Preconditions.checkNotNull(instance.provideSplashPresenter(splashView, sharedPreferences, localStorageImpl, facadeAndNetworkFacade, sharedPrefManager, driversStorage, repository, signUpUser, driverCabRepo, driverApi, mirandaNetworkFacadeImpl, appVersionControl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
