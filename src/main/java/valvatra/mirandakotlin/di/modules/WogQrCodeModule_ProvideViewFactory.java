/*
 * Supplies a WogQrCodeView by calling WogQrCodeModule.provideView, which takes no further
 * dependency. get, provideInstance and proxyProvideView pass straight through, and the last checks
 * the result for null.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.discounts.WogQrCodeView;

public final class WogQrCodeModule_ProvideViewFactory implements Factory<WogQrCodeView> {
  private final WogQrCodeModule module;

  public WogQrCodeModule_ProvideViewFactory(WogQrCodeModule module) {
    this.module = module;
  }

  @Override
  public WogQrCodeView get() {
    return provideInstance(module);
  }

  public static WogQrCodeView provideInstance(WogQrCodeModule module) {
    return proxyProvideView(module);
  }

  public static WogQrCodeModule_ProvideViewFactory create(WogQrCodeModule module) {
    return new WogQrCodeModule_ProvideViewFactory(module);
  }

  /**
   * A null from provideView is turned into a NullPointerException with the quoted message.
   */
  public static WogQrCodeView proxyProvideView(WogQrCodeModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
