/*
 * Builds the payment facade from a UtaxPayment and a MirandaServerApi supplied by two providers.
 * get() forwards the stored providers to provideInstance(), which resolves them and calls the
 * proxy. The proxy runs the module method and rejects a null result. This class caches nothing, so
 * each get() resolves both providers and calls the module anew.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.UtaxPaymentFacadeImpl;
import valvatra.data.internal.MirandaServerApi;
import valvatra.data.internal.UtaxPayment;

public final class AppModule_PaymentFacade$driver838_2_13_0_1357_prodReleaseFactory implements Factory<UtaxPaymentFacadeImpl> {
  private final AppModule module;

  private final Provider<UtaxPayment> paymentProvider;

  private final Provider<MirandaServerApi> mirandaApiProvider;

  public AppModule_PaymentFacade$driver838_2_13_0_1357_prodReleaseFactory(AppModule module,
      Provider<UtaxPayment> paymentProvider, Provider<MirandaServerApi> mirandaApiProvider) {
    this.module = module;
    this.paymentProvider = paymentProvider;
    this.mirandaApiProvider = mirandaApiProvider;
  }

  @Override
  public UtaxPaymentFacadeImpl get() {
    return provideInstance(module, paymentProvider, mirandaApiProvider);
  }

  public static UtaxPaymentFacadeImpl provideInstance(AppModule module,
      Provider<UtaxPayment> paymentProvider, Provider<MirandaServerApi> mirandaApiProvider) {
    // The payment provider is resolved before the server API provider. If the first throws, the
    // second and the module method are skipped.
    return proxyPaymentFacade$driver838_2_13_0_1357_prodRelease(module, paymentProvider.get(), mirandaApiProvider.get());
  }

  public static AppModule_PaymentFacade$driver838_2_13_0_1357_prodReleaseFactory create(
      AppModule module, Provider<UtaxPayment> paymentProvider,
      Provider<MirandaServerApi> mirandaApiProvider) {
    return new AppModule_PaymentFacade$driver838_2_13_0_1357_prodReleaseFactory(module, paymentProvider, mirandaApiProvider);
  }

  public static UtaxPaymentFacadeImpl proxyPaymentFacade$driver838_2_13_0_1357_prodRelease(
      AppModule instance, UtaxPayment payment, MirandaServerApi mirandaApi) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.paymentFacade$driver838_2_13_0_1357_prodRelease(payment, mirandaApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
