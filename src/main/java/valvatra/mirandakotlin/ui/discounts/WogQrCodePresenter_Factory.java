/*
 * Creates WogQrCodePresenter objects from a view and a discount API. get forwards the two stored
 * providers to provideInstance, which reads the view first, then the API, and builds a new
 * presenter each time. newWogQrCodePresenter takes both values ready-made.
 */
package valvatra.mirandakotlin.ui.discounts;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.net.DiscountApi;

public final class WogQrCodePresenter_Factory implements Factory<WogQrCodePresenter> {
  /**
   * Like the API, the view is resolved through a provider, and only when get is called.
   */
  private final Provider<WogQrCodeView> viewProvider;

  private final Provider<DiscountApi> apiProvider;

  public WogQrCodePresenter_Factory(Provider<WogQrCodeView> viewProvider,
      Provider<DiscountApi> apiProvider) {
    this.viewProvider = viewProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public WogQrCodePresenter get() {
    return provideInstance(viewProvider, apiProvider);
  }

  public static WogQrCodePresenter provideInstance(Provider<WogQrCodeView> viewProvider,
      Provider<DiscountApi> apiProvider) {
    return new WogQrCodePresenter(viewProvider.get(), apiProvider.get());
  }

  public static WogQrCodePresenter_Factory create(Provider<WogQrCodeView> viewProvider,
      Provider<DiscountApi> apiProvider) {
    return new WogQrCodePresenter_Factory(viewProvider, apiProvider);
  }

  public static WogQrCodePresenter newWogQrCodePresenter(WogQrCodeView view, DiscountApi api) {
    return new WogQrCodePresenter(view, api);
  }
}
