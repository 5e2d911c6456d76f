/*
 * Supplies a FinishShiftView by calling
 * FinishShiftModule.provideView$driver838_2_13_0_1357_prodRelease, with the module as its only
 * input. get() passes through provideInstance to the static proxy, so each call asks the module
 * again and keeps no result.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishShiftView;

public final class FinishShiftModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory implements Factory<FinishShiftView> {
  /**
   * The sole state, set once by the constructor. A null module fails only when get() reaches the
   * proxy.
   */
  private final FinishShiftModule module;

  public FinishShiftModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(
      FinishShiftModule module) {
    this.module = module;
  }

  @Override
  public FinishShiftView get() {
    return provideInstance(module);
  }

  public static FinishShiftView provideInstance(FinishShiftModule module) {
    return proxyProvideView$driver838_2_13_0_1357_prodRelease(module);
  }

  public static FinishShiftModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory create(
      FinishShiftModule module) {
    return new FinishShiftModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static FinishShiftView proxyProvideView$driver838_2_13_0_1357_prodRelease(
      FinishShiftModule instance) {
    // The module method is called by this exact name, so renaming it in FinishShiftModule breaks
    // this call. A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideView$driver838_2_13_0_1357_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
