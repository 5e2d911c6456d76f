/*
 * Dagger factory for SignUpFacadeImpl, which combines a SignUpApi and a DriverRegistrationApi.
 * create keeps both providers, and get delegates to provideInstance, which reads both providers at
 * call time and builds a new facade. newSignUpFacadeImpl does the same from plain objects without
 * going through providers.
 */
package valvatra.data.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpFacadeImpl_Factory implements Factory<SignUpFacadeImpl> {
  /**
   * Provider of the SignUpApi that is passed as the facade's first constructor argument.
   */
  private final Provider<SignUpApi> mirandaApiProvider;

  private final Provider<DriverRegistrationApi> driverRegistrationApiProvider;

  public SignUpFacadeImpl_Factory(Provider<SignUpApi> mirandaApiProvider,
      Provider<DriverRegistrationApi> driverRegistrationApiProvider) {
    this.mirandaApiProvider = mirandaApiProvider;
    this.driverRegistrationApiProvider = driverRegistrationApiProvider;
  }

  @Override
  public SignUpFacadeImpl get() {
    return provideInstance(mirandaApiProvider, driverRegistrationApiProvider);
  }

  public static SignUpFacadeImpl provideInstance(Provider<SignUpApi> mirandaApiProvider,
      Provider<DriverRegistrationApi> driverRegistrationApiProvider) {
    // Order matters here: the SignUpApi goes first and the DriverRegistrationApi second, matching
    // the constructor.
    return new SignUpFacadeImpl(mirandaApiProvider.get(), driverRegistrationApiProvider.get());
  }

  public static SignUpFacadeImpl_Factory create(Provider<SignUpApi> mirandaApiProvider,
      Provider<DriverRegistrationApi> driverRegistrationApiProvider) {
    return new SignUpFacadeImpl_Factory(mirandaApiProvider, driverRegistrationApiProvider);
  }

  public static SignUpFacadeImpl newSignUpFacadeImpl(SignUpApi mirandaApi,
      DriverRegistrationApi driverRegistrationApi) {
    return new SignUpFacadeImpl(mirandaApi, driverRegistrationApi);
  }
}
