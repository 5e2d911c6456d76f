/*
 * Builds a LoginPresenterImpl from nine dependencies by passing them to
 * LoginModule.providesLoginPresenter. They cover storage, network and sign-up facades,
 * SharedPreferences together with the shared preferences manager, the cab repository, DriverApi
 * and TinInteractor. A call to get() hands the stored providers to provideInstance, which resolves
 * each one and calls proxyProvidesLoginPresenter for the module call and the null check. Nothing
 * is cached, so every get() resolves all nine again.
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
import valvatra.mirandakotlin.core.interactors.utax.TinInteractor;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.ui.login.fields.LoginPresenterImpl;

/**
 * Holds only references; no provider is asked until get() is called.
 */
public final class LoginModule_ProvidesLoginPresenterFactory
    implements Factory<LoginPresenterImpl> {
  private final LoginModule module;

  private final Provider<LocalStorageImpl> localStorageImplProvider;

  private final Provider<MirandaNetworkFacadeImpl> networkFacadeProvider;

  /**
   * Kept apart from sharedPrefManagerImplProvider; both are resolved and passed, as raw
   * SharedPreferences and as the manager.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider;

  private final Provider<DriversLocalStorageImpl> driversStorageProvider;

  private final Provider<SignUpFacadeImpl> signUpFacadeProvider;

  private final Provider<DriverCabRepoImpl> driverCabRepoProvider;

  private final Provider<DriverApi> driverApiProvider;

  private final Provider<TinInteractor> tinInteractorProvider;

  public LoginModule_ProvidesLoginPresenterFactory(LoginModule module,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<MirandaNetworkFacadeImpl> networkFacadeProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider,
      Provider<DriversLocalStorageImpl> driversStorageProvider,
      Provider<SignUpFacadeImpl> signUpFacadeProvider,
      Provider<DriverCabRepoImpl> driverCabRepoProvider,
      Provider<DriverApi> driverApiProvider,
      Provider<TinInteractor> tinInteractorProvider) {
    // Null providers are not rejected here; a null one fails only when provideInstance calls get()
    // on it.
    this.module = module;
    this.localStorageImplProvider = localStorageImplProvider;
    this.networkFacadeProvider = networkFacadeProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sharedPrefManagerImplProvider = sharedPrefManagerImplProvider;
    this.driversStorageProvider = driversStorageProvider;
    this.signUpFacadeProvider = signUpFacadeProvider;
    this.driverCabRepoProvider = driverCabRepoProvider;
    this.driverApiProvider = driverApiProvider;
    this.tinInteractorProvider = tinInteractorProvider;
  }

  @Override
  public LoginPresenterImpl get() {
    // Hands the providers over unresolved, so every lookup happens in one place.
    return provideInstance(module, localStorageImplProvider, networkFacadeProvider, sharedPreferencesProvider, sharedPrefManagerImplProvider, driversStorageProvider, signUpFacadeProvider, driverCabRepoProvider, driverApiProvider, tinInteractorProvider);
  }

  public static LoginPresenterImpl provideInstance(LoginModule module,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<MirandaNetworkFacadeImpl> networkFacadeProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider,
      Provider<DriversLocalStorageImpl> driversStorageProvider,
      Provider<SignUpFacadeImpl> signUpFacadeProvider,
      Provider<DriverCabRepoImpl> driverCabRepoProvider,
      Provider<DriverApi> driverApiProvider,
      Provider<TinInteractor> tinInteractorProvider) {
    // Java evaluates these arguments left to right, so the providers are asked in the order local
    // storage, network facade, SharedPreferences, preferences manager, drivers storage, sign-up
    // facade, cab repository, DriverApi, then TinInteractor. If driverApiProvider throws, seven
    // values are already resolved, TinInteractor is not asked, and providesLoginPresenter never
    // runs.
    return proxyProvidesLoginPresenter(module, localStorageImplProvider.get(), networkFacadeProvider.get(), sharedPreferencesProvider.get(), sharedPrefManagerImplProvider.get(), driversStorageProvider.get(), signUpFacadeProvider.get(), driverCabRepoProvider.get(), driverApiProvider.get(), tinInteractorProvider.get());
  }

  public static LoginModule_ProvidesLoginPresenterFactory create(LoginModule module,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<MirandaNetworkFacadeImpl> networkFacadeProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider,
      Provider<DriversLocalStorageImpl> driversStorageProvider,
      Provider<SignUpFacadeImpl> signUpFacadeProvider,
      Provider<DriverCabRepoImpl> driverCabRepoProvider,
      Provider<DriverApi> driverApiProvider,
      Provider<TinInteractor> tinInteractorProvider) {
    // Does the same as the public constructor with these arguments.
    return new LoginModule_ProvidesLoginPresenterFactory(module, localStorageImplProvider, networkFacadeProvider, sharedPreferencesProvider, sharedPrefManagerImplProvider, driversStorageProvider, signUpFacadeProvider, driverCabRepoProvider, driverApiProvider, tinInteractorProvider);
  }

  /**
   * Takes already resolved values in the same order as the module method, so it can be called
   * without providers.
   */
  public static LoginPresenterImpl proxyProvidesLoginPresenter(LoginModule instance,
      LocalStorageImpl localStorageImpl, MirandaNetworkFacadeImpl networkFacade,
      SharedPreferences sharedPreferences, SharedPrefManagerImpl sharedPrefManagerImpl,
      DriversLocalStorageImpl driversStorage, SignUpFacadeImpl signUpFacade,
      DriverCabRepoImpl driverCabRepo, DriverApi driverApi, TinInteractor tinInteractor) {
    // A null presenter from the module becomes a NullPointerException with this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        instance.providesLoginPresenter(localStorageImpl, networkFacade, sharedPreferences, sharedPrefManagerImpl, driversStorage, signUpFacade, driverCabRepo, driverApi, tinInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
