/*
 * Produces a PaymentInteractor from a UtaxPaymentFacadeImpl and local storage. get hands the
 * stored providers to provideInstance, which resolves each one once and passes the values to the
 * module's providePaymentInteractor. The static create and proxy methods mirror the constructor
 * and provideInstance without a factory object. A null module result ends in NullPointerException.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.UtaxPaymentFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor;

public final class RideListModule_ProvidePaymentInteractorFactory implements Factory<PaymentInteractor> {
  private final RideListModule module;

  /**
   * Despite its name, this provider yields a UtaxPaymentFacadeImpl, which goes in as the module
   * method's first argument.
   */
  private final Provider<UtaxPaymentFacadeImpl> networkFacadeProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public RideListModule_ProvidePaymentInteractorFactory(RideListModule module,
      Provider<UtaxPaymentFacadeImpl> networkFacadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.networkFacadeProvider = networkFacadeProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public PaymentInteractor get() {
    return provideInstance(module, networkFacadeProvider, localStorageProvider);
  }

  public static PaymentInteractor provideInstance(RideListModule module,
      Provider<UtaxPaymentFacadeImpl> networkFacadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // Resolves the facade, then storage, then calls the module. checkNotNull throws with this
    // message if the interactor is null.
    return Preconditions.checkNotNull(
        module.providePaymentInteractor(networkFacadeProvider.get(), localStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RideListModule_ProvidePaymentInteractorFactory create(RideListModule module,
      Provider<UtaxPaymentFacadeImpl> networkFacadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new RideListModule_ProvidePaymentInteractorFactory(module, networkFacadeProvider, localStorageProvider);
  }

  /**
   * Takes resolved values instead of providers; the null check on the module result is the same.
   */
  public static PaymentInteractor proxyProvidePaymentInteractor(RideListModule instance,
      UtaxPaymentFacadeImpl networkFacade, LocalStorageImpl localStorage) {
    return Preconditions.checkNotNull(instance.providePaymentInteractor(networkFacade, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
