/*
 * Creates a WogQrCodePresenter by giving WogQrCodeModule.providePresenter a WogQrCodeView and a
 * DiscountApi taken from two Providers. get() runs through provideInstance, which resolves both
 * providers. proxyProvidePresenter then calls the module and null-checks its result. create and
 * the constructor only store the module and providers.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.net.DiscountApi;
import valvatra.mirandakotlin.ui.discounts.WogQrCodePresenter;
import valvatra.mirandakotlin.ui.discounts.WogQrCodeView;

public final class WogQrCodeModule_ProvidePresenterFactory implements Factory<WogQrCodePresenter> {
  private final WogQrCodeModule module;

  private final Provider<WogQrCodeView> viewProvider;

  private final Provider<DiscountApi> apiProvider;

  public WogQrCodeModule_ProvidePresenterFactory(WogQrCodeModule module,
      Provider<WogQrCodeView> viewProvider, Provider<DiscountApi> apiProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Both providers are resolved on each call, so each presenter gets whatever view and API
   * instance the bindings yield at that moment.
   */
  @Override
  public WogQrCodePresenter get() {
    return provideInstance(module, viewProvider, apiProvider);
  }

  public static WogQrCodePresenter provideInstance(WogQrCodeModule module,
      Provider<WogQrCodeView> viewProvider, Provider<DiscountApi> apiProvider) {
    // The view provider is queried before the API provider, following left-to-right argument
    // evaluation.
    return proxyProvidePresenter(module, viewProvider.get(), apiProvider.get());
  }

  public static WogQrCodeModule_ProvidePresenterFactory create(WogQrCodeModule module,
      Provider<WogQrCodeView> viewProvider, Provider<DiscountApi> apiProvider) {
    return new WogQrCodeModule_ProvidePresenterFactory(module, viewProvider, apiProvider);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with the quoted message when
   * providePresenter returns null.
   */
  public static WogQrCodePresenter proxyProvidePresenter(WogQrCodeModule instance,
      WogQrCodeView view, DiscountApi api) {
    return Preconditions.checkNotNull(instance.providePresenter(view, api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
