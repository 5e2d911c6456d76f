/*
 * Supplies the PaymentPreloadView returned by the module's providePatymentPreloadView, calling it
 * again on every get. The proxy rejects a null result, so callers receive a view or an exception.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.apply.PaymentPreloadView;

public final class PaymentPreloadModule_ProvidePatymentPreloadViewFactory
    implements Factory<PaymentPreloadView> {
  private final PaymentPreloadModule module;

  public PaymentPreloadModule_ProvidePatymentPreloadViewFactory(PaymentPreloadModule module) {
    this.module = module;
  }

  @Override
  public PaymentPreloadView get() {
    return provideInstance(module);
  }

  public static PaymentPreloadView provideInstance(PaymentPreloadModule module) {
    return proxyProvidePatymentPreloadView(module);
  }

  public static PaymentPreloadModule_ProvidePatymentPreloadViewFactory create(
      PaymentPreloadModule module) {
    return new PaymentPreloadModule_ProvidePatymentPreloadViewFactory(module);
  }

  public static PaymentPreloadView proxyProvidePatymentPreloadView(PaymentPreloadModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.providePatymentPreloadView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
