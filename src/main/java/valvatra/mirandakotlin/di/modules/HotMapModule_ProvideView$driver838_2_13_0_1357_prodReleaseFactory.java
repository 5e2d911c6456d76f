/*
 * Supplies a HotMapView from the held HotMapModule on every get(), calling the module's view
 * method through provideInstance and the static proxy method.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.dashboard.HotMapView;

public final class HotMapModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory implements Factory<HotMapView> {
  /**
   * The module is stored unchecked, so a null module shows up as a NullPointerException only when
   * get() runs.
   */
  private final HotMapModule module;

  public HotMapModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(HotMapModule module) {
    this.module = module;
  }

  @Override
  public HotMapView get() {
    return provideInstance(module);
  }

  public static HotMapView provideInstance(HotMapModule module) {
    return proxyProvideView$driver838_2_13_0_1357_prodRelease(module);
  }

  public static HotMapModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory create(
      HotMapModule module) {
    return new HotMapModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static HotMapView proxyProvideView$driver838_2_13_0_1357_prodRelease(HotMapModule instance) {
    // A null view from the module becomes a NullPointerException with this message, so callers
    // never receive null.
    return Preconditions.checkNotNull(instance.provideView$driver838_2_13_0_1357_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
