/*
 * Builds SignUpFacadeImpl for dependency injection from two API dependencies, a SignUpApi and a
 * DriverRegistrationApi, each taken from its own Provider. Calls flow from get() to
 * provideInstance, then to the static proxy, then to the AppModule method. The static methods let
 * a caller that already holds providers or built objects skip a factory instance. Each get()
 * queries both providers again and calls the module method again, with no caching in this class.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.DriverRegistrationApi;
import valvatra.data.internal.SignUpApi;
import valvatra.data.internal.SignUpFacadeImpl;

public final class AppModule_SignUpFacade$driver838_2_13_0_1357_prodReleaseFactory
    implements Factory<SignUpFacadeImpl> {

  private final AppModule module;

  /**
   * Supplies the SignUpApi that is passed as the module method's first argument.
   */
  private final Provider<SignUpApi> mirandaApiProvider;


  private final Provider<DriverRegistrationApi> driverRegistrationApiProvider;

  public AppModule_SignUpFacade$driver838_2_13_0_1357_prodReleaseFactory(
      AppModule module, Provider<SignUpApi> mirandaApiProvider,
      Provider<DriverRegistrationApi> driverRegistrationApiProvider) {
    this.module = module;
    this.mirandaApiProvider = mirandaApiProvider;
    this.driverRegistrationApiProvider = driverRegistrationApiProvider;
  }

  @Override
  public SignUpFacadeImpl get() {
    return provideInstance(module, mirandaApiProvider, driverRegistrationApiProvider);
  }

  public static SignUpFacadeImpl provideInstance(
      AppModule module, Provider<SignUpApi> mirandaApiProvider, Provider<DriverRegistrationApi> driverRegistrationApiProvider) {
    // The SignUpApi provider is queried before the DriverRegistrationApi provider, and the module
    // method takes them in that same order; swapping them would not compile against the proxy's
    // parameter types.
    return proxySignUpFacade$driver838_2_13_0_1357_prodRelease(module, mirandaApiProvider.get(), driverRegistrationApiProvider.get());
  }

  public static AppModule_SignUpFacade$driver838_2_13_0_1357_prodReleaseFactory create(
      AppModule module, Provider<SignUpApi> mirandaApiProvider, Provider<DriverRegistrationApi> driverRegistrationApiProvider) {
    return new AppModule_SignUpFacade$driver838_2_13_0_1357_prodReleaseFactory(module, mirandaApiProvider, driverRegistrationApiProvider);
  }

  public static SignUpFacadeImpl proxySignUpFacade$driver838_2_13_0_1357_prodRelease(
      AppModule instance, SignUpApi mirandaApi, DriverRegistrationApi driverRegistrationApi) {
    // A null from the module method becomes a NullPointerException carrying this message instead
    // of reaching the object that asked for the facade.
    return Preconditions.checkNotNull(instance.signUpFacade$driver838_2_13_0_1357_prodRelease(mirandaApi, driverRegistrationApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
