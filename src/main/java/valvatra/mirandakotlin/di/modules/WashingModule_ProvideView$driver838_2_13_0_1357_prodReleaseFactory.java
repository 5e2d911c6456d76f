/*
 * Supplies the WashingView that the WashingModule's provideView$driver838_2_13_0_1357_prodRelease
 * returns. It goes through the usual chain of get(), provideInstance and a static proxy that
 * rejects a null view.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.logikom.dashboard.washing.WashingView;

public final class WashingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory implements Factory<WashingView> {
  private final WashingModule module;

  public WashingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(WashingModule module) {
    this.module = module;
  }

  @Override
  public WashingView get() {
    return provideInstance(module);
  }

  public static WashingView provideInstance(WashingModule module) {
    // No dependencies need resolving, so provideInstance only forwards the module to the proxy.
    return proxyProvideView$driver838_2_13_0_1357_prodRelease(module);
  }

  public static WashingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory create(WashingModule module) {
    return new WashingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static WashingView proxyProvideView$driver838_2_13_0_1357_prodRelease(WashingModule instance) {
    // The proxy calls the module method by its full name, suffix included, so renaming either side
    // alone breaks compilation. A null view throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideView$driver838_2_13_0_1357_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
