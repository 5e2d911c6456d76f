package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.UtaxPaymentFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor;

/**
 * Supplies a PaymentInteractor through FundsModule.carIntercator from a UtaxPaymentFacadeImpl and
 * local storage. Each get() builds a new one.
 */
public final class FundsModule_CarIntercatorFactory implements Factory<PaymentInteractor> {
  private final FundsModule module;

  private final Provider<UtaxPaymentFacadeImpl> networkFacadeProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public FundsModule_CarIntercatorFactory(FundsModule module,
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
    return proxyCarIntercator(module, networkFacadeProvider.get(), localStorageProvider.get());
  }

  public static FundsModule_CarIntercatorFactory create(FundsModule module,
      Provider<UtaxPaymentFacadeImpl> networkFacadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new FundsModule_CarIntercatorFactory(module, networkFacadeProvider, localStorageProvider);
  }

  public static PaymentInteractor proxyCarIntercator(FundsModule instance,
      UtaxPaymentFacadeImpl networkFacade, LocalStorageImpl localStorage) {
    // A null result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.carIntercator(networkFacade, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
