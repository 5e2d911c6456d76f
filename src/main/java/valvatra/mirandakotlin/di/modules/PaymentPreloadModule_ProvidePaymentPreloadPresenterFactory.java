/*
 * Builds a PaymentPreloadPresenter by resolving a PaymentPreloadView and a LocalStorageImpl and
 * passing them to the module's providePaymentPreloadPresenter. get forwards the stored module and
 * providers to provideInstance, which unwraps the providers and calls the proxy, where the result
 * is null-checked. Every get repeats the full resolution, since nothing is cached here.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.ui.apply.PaymentPreloadPresenter;
import valvatra.mirandakotlin.ui.apply.PaymentPreloadView;

public final class PaymentPreloadModule_ProvidePaymentPreloadPresenterFactory
    implements Factory<PaymentPreloadPresenter> {
  private final PaymentPreloadModule module;

  private final Provider<PaymentPreloadView> viewProvider;

  private final Provider<LocalStorageImpl> localStorageImplProvider;

  public PaymentPreloadModule_ProvidePaymentPreloadPresenterFactory(
      PaymentPreloadModule module,
      Provider<PaymentPreloadView> viewProvider,
      Provider<LocalStorageImpl> localStorageImplProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.localStorageImplProvider = localStorageImplProvider;
  }

  @Override
  public PaymentPreloadPresenter get() {
    return provideInstance(module, viewProvider, localStorageImplProvider);
  }

  public static PaymentPreloadPresenter provideInstance(
      PaymentPreloadModule module,
      Provider<PaymentPreloadView> viewProvider,
      Provider<LocalStorageImpl> localStorageImplProvider) {
    // The view provider is asked before the local storage provider; if it throws, local storage is
    // never resolved.
    return proxyProvidePaymentPreloadPresenter(
        module, viewProvider.get(), localStorageImplProvider.get());
  }

  public static PaymentPreloadModule_ProvidePaymentPreloadPresenterFactory create(
      PaymentPreloadModule module,
      Provider<PaymentPreloadView> viewProvider,
      Provider<LocalStorageImpl> localStorageImplProvider) {
    return new PaymentPreloadModule_ProvidePaymentPreloadPresenterFactory(
        module, viewProvider, localStorageImplProvider);
  }

  public static PaymentPreloadPresenter proxyProvidePaymentPreloadPresenter(
      PaymentPreloadModule instance,
      PaymentPreloadView paymentPreloadView,
      LocalStorageImpl localStorageImpl) {
    // A null presenter from the module becomes a NullPointerException with this message, so this
    // method never returns null.
    return Preconditions.checkNotNull(
        instance.providePaymentPreloadPresenter(paymentPreloadView, localStorageImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
