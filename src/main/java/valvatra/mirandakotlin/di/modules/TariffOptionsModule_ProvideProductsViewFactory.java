/*
 * Supplies the TariffOptionsView that the TariffOptionsModule's provideProductsView returns, with
 * no dependencies of its own. get() forwards to provideInstance, and provideInstance forwards to
 * proxyProvideProductsView, which calls the module and rejects a null result.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.tariff.options.TariffOptionsView;

public final class TariffOptionsModule_ProvideProductsViewFactory implements Factory<TariffOptionsView> {
  private final TariffOptionsModule module;

  public TariffOptionsModule_ProvideProductsViewFactory(TariffOptionsModule module) {
    this.module = module;
  }

  @Override
  public TariffOptionsView get() {
    return provideInstance(module);
  }

  public static TariffOptionsView provideInstance(TariffOptionsModule module) {
    return proxyProvideProductsView(module);
  }

  public static TariffOptionsModule_ProvideProductsViewFactory create(TariffOptionsModule module) {
    return new TariffOptionsModule_ProvideProductsViewFactory(module);
  }

  public static TariffOptionsView proxyProvideProductsView(TariffOptionsModule instance) {
    // The check runs on every get(), so a module that returns null fails when the view is injected
    // rather than later when the view is used.
    return Preconditions.checkNotNull(
        instance.provideProductsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
