/*
 * Fills four fields of an existing LoginWorkManager: a network facade, local storage, a MirandaApi
 * and a DriverApi. injectMembers reads each Provider once and hands the value to a static helper
 * that assigns the matching field directly, so those fields must be visible within this package.
 * The object is not created here; its fields stay unset until injectMembers runs, so
 * LoginWorkManager code that uses them has to run afterwards.
 */
package valvatra.mirandakotlin.services.load;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.DriverApi;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.MirandaApi;

public final class LoginWorkManager_MembersInjector implements MembersInjector<LoginWorkManager> {
  private final Provider<MirandaNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<MirandaApi> mirandaApiProvider;

  private final Provider<DriverApi> driverApiProvider;

  public LoginWorkManager_MembersInjector(Provider<MirandaNetworkFacadeImpl> networkFacadeProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<MirandaApi> mirandaApiProvider,
      Provider<DriverApi> driverApiProvider) {
    this.networkFacadeProvider = networkFacadeProvider;
    this.localStorageProvider = localStorageProvider;
    this.mirandaApiProvider = mirandaApiProvider;
    this.driverApiProvider = driverApiProvider;
  }

  public static MembersInjector<LoginWorkManager> create(
      Provider<MirandaNetworkFacadeImpl> networkFacadeProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<MirandaApi> mirandaApiProvider,
      Provider<DriverApi> driverApiProvider) {
    return new LoginWorkManager_MembersInjector(
        networkFacadeProvider, localStorageProvider, mirandaApiProvider, driverApiProvider);
  }

  @Override
  public void injectMembers(LoginWorkManager instance) {
    // Assignments happen in this fixed order; if a provider throws, the earlier fields are already
    // set and the later ones keep whatever they held before.
    injectNetworkFacade(instance, networkFacadeProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectMirandaApi(instance, mirandaApiProvider.get());
    injectDriverApi(instance, driverApiProvider.get());
  }

  /**
   * The static setters can also be called on their own to set a single field without building an
   * injector or touching the other three.
   */
  public static void injectNetworkFacade(
      LoginWorkManager instance, MirandaNetworkFacadeImpl networkFacade) {
    instance.networkFacade = networkFacade;
  }

  public static void injectLocalStorage(
      LoginWorkManager instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectMirandaApi(LoginWorkManager instance, MirandaApi mirandaApi) {
    instance.mirandaApi = mirandaApi;
  }

  public static void injectDriverApi(LoginWorkManager instance, DriverApi driverApi) {
    instance.driverApi = driverApi;
  }
}
