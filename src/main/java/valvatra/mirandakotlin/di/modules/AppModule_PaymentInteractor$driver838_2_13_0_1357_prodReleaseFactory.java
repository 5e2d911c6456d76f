/*
 * Builds the payment interactor from the payment facade and a local storage object, each taken
 * from a provider. get() passes the stored providers to provideInstance(), which resolves both and
 * hands them to the proxy. The proxy calls the module method and throws if it returns null. The
 * interactor receives whatever the facade provider yields on that call, since this factory caches
 * nothing itself.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.UtaxPaymentFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor;

public final class AppModule_PaymentInteractor$driver838_2_13_0_1357_prodReleaseFactory implements Factory<PaymentInteractor> {
  private final AppModule module;

  /**
   * Supplies the UtaxPaymentFacadeImpl argument, a type that the payment facade factory in this
   * package also produces.
   */
  private final Provider<UtaxPaymentFacadeImpl> utaxPaymentFacadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageImplProvider;

  public AppModule_PaymentInteractor$driver838_2_13_0_1357_prodReleaseFactory(AppModule module,
      Provider<UtaxPaymentFacadeImpl> utaxPaymentFacadeImplProvider,
      Provider<LocalStorageImpl> localStorageImplProvider) {
    this.module = module;
    this.utaxPaymentFacadeImplProvider = utaxPaymentFacadeImplProvider;
    this.localStorageImplProvider = localStorageImplProvider;
  }

  @Override
  public PaymentInteractor get() {
    return provideInstance(module, utaxPaymentFacadeImplProvider, localStorageImplProvider);
  }

  public static PaymentInteractor provideInstance(AppModule module,
      Provider<UtaxPaymentFacadeImpl> utaxPaymentFacadeImplProvider,
      Provider<LocalStorageImpl> localStorageImplProvider) {
    // The facade is resolved before local storage. A failure in either stops the call before the
    // module method runs.
    return proxyPaymentInteractor$driver838_2_13_0_1357_prodRelease(module, utaxPaymentFacadeImplProvider.get(), localStorageImplProvider.get());
  }

  public static AppModule_PaymentInteractor$driver838_2_13_0_1357_prodReleaseFactory create(
      AppModule module, Provider<UtaxPaymentFacadeImpl> utaxPaymentFacadeImplProvider,
      Provider<LocalStorageImpl> localStorageImplProvider) {
    return new AppModule_PaymentInteractor$driver838_2_13_0_1357_prodReleaseFactory(module, utaxPaymentFacadeImplProvider, localStorageImplProvider);
  }

  public static PaymentInteractor proxyPaymentInteractor$driver838_2_13_0_1357_prodRelease(
      AppModule instance, UtaxPaymentFacadeImpl utaxPaymentFacadeImpl,
      LocalStorageImpl localStorageImpl) {
    return Preconditions.checkNotNull(instance.paymentInteractor$driver838_2_13_0_1357_prodRelease(utaxPaymentFacadeImpl, localStorageImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
