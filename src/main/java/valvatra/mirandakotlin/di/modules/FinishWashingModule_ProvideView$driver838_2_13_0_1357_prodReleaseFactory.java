/*
 * Supplies a FinishWashingView by asking the held FinishWashingModule for it on every get(), with
 * no caching here. get() passes to the static provideInstance, which passes to the static proxy
 * method that makes the module call.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.logikom.dashboard.washing.FinishWashingView;

public final class FinishWashingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory implements Factory<FinishWashingView> {
  /**
   * The module whose view method is called; it is stored unchecked, so a null module only fails,
   * with a NullPointerException, when get() runs.
   */
  private final FinishWashingModule module;

  public FinishWashingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(FinishWashingModule module) {
    this.module = module;
  }

  @Override
  public FinishWashingView get() {
    return provideInstance(module);
  }

  public static FinishWashingView provideInstance(FinishWashingModule module) {
    return proxyProvideView$driver838_2_13_0_1357_prodRelease(module);
  }

  public static FinishWashingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory create(FinishWashingModule module) {
    return new FinishWashingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static FinishWashingView proxyProvideView$driver838_2_13_0_1357_prodRelease(
      FinishWashingModule instance) {
    // A null view from the module becomes a NullPointerException with this message, so callers
    // never receive null.
    return Preconditions.checkNotNull(instance.provideView$driver838_2_13_0_1357_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
