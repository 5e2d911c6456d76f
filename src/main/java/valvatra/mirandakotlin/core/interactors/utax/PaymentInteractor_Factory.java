/*
 * Builds PaymentInteractor objects for Dagger from a UtaxPaymentFacade provider and a LocalStorage
 * provider. The instance method get() and the static provideInstance() both resolve each provider
 * at call time and construct a new interactor, so nothing is cached here. newPaymentInteractor()
 * takes the two dependencies directly.
 */
package valvatra.mirandakotlin.core.interactors.utax;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.UtaxPaymentFacade;
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;

public final class PaymentInteractor_Factory implements Factory<PaymentInteractor> {
  private final Provider<UtaxPaymentFacade> networkFacadeProvider;

  private final Provider<LocalStorage> localStorageProvider;

  public PaymentInteractor_Factory(Provider<UtaxPaymentFacade> networkFacadeProvider,
      Provider<LocalStorage> localStorageProvider) {
    this.networkFacadeProvider = networkFacadeProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public PaymentInteractor get() {
    return provideInstance(networkFacadeProvider, localStorageProvider);
  }

  public static PaymentInteractor provideInstance(
      Provider<UtaxPaymentFacade> networkFacadeProvider, Provider<LocalStorage> localStorageProvider) {
    // Each provider is asked once per call, in argument order: the facade first, then the storage.
    return new PaymentInteractor(networkFacadeProvider.get(), localStorageProvider.get());
  }

  public static PaymentInteractor_Factory create(
      Provider<UtaxPaymentFacade> networkFacadeProvider, Provider<LocalStorage> localStorageProvider) {
    return new PaymentInteractor_Factory(networkFacadeProvider, localStorageProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold both dependencies.
   */
  public static PaymentInteractor newPaymentInteractor(UtaxPaymentFacade networkFacade,
      LocalStorage localStorage) {
    return new PaymentInteractor(networkFacade, localStorage);
  }
}
