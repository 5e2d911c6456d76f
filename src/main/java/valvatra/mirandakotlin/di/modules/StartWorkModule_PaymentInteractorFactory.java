/*
 * Pulls a UtaxPaymentFacadeImpl and then a LocalStorageImpl from their providers and hands both to
 * the module, returning the resulting interactor or throwing NullPointerException if it is null.
 * The instance get() path and the static provideInstance path end in the same proxy call.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.UtaxPaymentFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor;

/**
 * Supplies the PaymentInteractor from StartWorkModule.paymentInteractor. The networkFacadeProvider
 * field yields a UtaxPaymentFacadeImpl, not the Logikom facade used by socketInteractor.
 */
public final class StartWorkModule_PaymentInteractorFactory implements Factory<PaymentInteractor> {
  private final StartWorkModule module;

  private final Provider<UtaxPaymentFacadeImpl> networkFacadeProvider;

  /**
   * Resolved once per get(), after the facade provider, since the arguments to
   * proxyPaymentInteractor are evaluated left to right.
   */
  private final Provider<LocalStorageImpl> localStorageProvider;

  public StartWorkModule_PaymentInteractorFactory(StartWorkModule module,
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

  public static PaymentInteractor provideInstance(StartWorkModule module,
      Provider<UtaxPaymentFacadeImpl> networkFacadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return proxyPaymentInteractor(module, networkFacadeProvider.get(), localStorageProvider.get());
  }

  public static StartWorkModule_PaymentInteractorFactory create(StartWorkModule module,
      Provider<UtaxPaymentFacadeImpl> networkFacadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // Only stores the three references. Neither provider is called until get() or provideInstance
    // runs.
    return new StartWorkModule_PaymentInteractorFactory(module, networkFacadeProvider, localStorageProvider);
  }

  public static PaymentInteractor proxyPaymentInteractor(StartWorkModule instance,
      UtaxPaymentFacadeImpl networkFacade, LocalStorageImpl localStorage) {
    // Each call reaches paymentInteractor anew, so whether a single shared PaymentInteractor
    // exists is decided by the module, not by this factory.
    return Preconditions.checkNotNull(instance.paymentInteractor(networkFacade, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
