/*
 * Builds PaymentPreloadPresenter objects for Dagger from a view provider and a local-storage
 * provider. get() hands both providers to the static provideInstance, which asks each provider for
 * a value at that moment and passes the pair to the presenter's constructor. create wraps two
 * providers in a new factory, and newPaymentPreloadPresenter skips the providers when the values
 * are already in hand.
 */
package valvatra.mirandakotlin.ui.apply;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;

public final class PaymentPreloadPresenter_Factory implements Factory<PaymentPreloadPresenter> {
  private final Provider<PaymentPreloadView> viewProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public PaymentPreloadPresenter_Factory(Provider<PaymentPreloadView> viewProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.viewProvider = viewProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public PaymentPreloadPresenter get() {
    // The factory holds no presenter itself, so each get() call reaches the constructor again with
    // whatever the providers return then.
    return provideInstance(viewProvider, localStorageProvider);
  }

  public static PaymentPreloadPresenter provideInstance(
      Provider<PaymentPreloadView> viewProvider, Provider<LocalStorageImpl> localStorageProvider) {
    // Java evaluates the arguments left to right, so the view provider is queried before the
    // storage provider.
    return new PaymentPreloadPresenter(viewProvider.get(), localStorageProvider.get());
  }

  public static PaymentPreloadPresenter_Factory create(
      Provider<PaymentPreloadView> viewProvider, Provider<LocalStorageImpl> localStorageProvider) {
    return new PaymentPreloadPresenter_Factory(viewProvider, localStorageProvider);
  }

  public static PaymentPreloadPresenter newPaymentPreloadPresenter(PaymentPreloadView view,
      LocalStorageImpl localStorage) {
    return new PaymentPreloadPresenter(view, localStorage);
  }
}
