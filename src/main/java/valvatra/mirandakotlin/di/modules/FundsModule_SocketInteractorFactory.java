/*
 * Wires a UtaxPaymentFacadeImpl provider and a local storage provider to
 * FundsModule.socketInteractor, which returns a PaymentInteractor. get() passes the stored module
 * and providers to provideInstance, which resolves both and hands them to proxySocketInteractor
 * for the module call and the null check. Every field is final, so the factory keeps no per-call
 * state.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.UtaxPaymentFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor;

/**
 * Supplies a PaymentInteractor through FundsModule.socketInteractor from a UtaxPaymentFacadeImpl and
 * local storage. Each get() builds a new one.
 */
public final class FundsModule_SocketInteractorFactory implements Factory<PaymentInteractor> {
  private final FundsModule module;

  /**
   * Supplies the UtaxPaymentFacadeImpl that becomes the module method's first argument.
   */
  private final Provider<UtaxPaymentFacadeImpl> networkFacadeProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * Stores the module and both providers without resolving or null-checking them.
   */
  public FundsModule_SocketInteractorFactory(FundsModule module,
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

  public static PaymentInteractor provideInstance(FundsModule module,
      Provider<UtaxPaymentFacadeImpl> networkFacadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // The facade is fetched before local storage, and both are fetched before the module method is
    // entered.
    return proxySocketInteractor(module, networkFacadeProvider.get(), localStorageProvider.get());
  }

  /**
   * Same as calling the constructor; a static entry point with identical parameters.
   */
  public static FundsModule_SocketInteractorFactory create(FundsModule module,
      Provider<UtaxPaymentFacadeImpl> networkFacadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new FundsModule_SocketInteractorFactory(module, networkFacadeProvider, localStorageProvider);
  }

  /**
   * Static, so a caller with both instances already resolved can skip the providers and still get
   * the null check.
   */
  public static PaymentInteractor proxySocketInteractor(FundsModule instance,
      UtaxPaymentFacadeImpl networkFacade, LocalStorageImpl localStorage) {
    // A null result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.socketInteractor(networkFacade, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
