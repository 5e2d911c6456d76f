/*
 * Supplies the PauseWorkView that the module's provideView$driver838_2_13_0_1357_prodRelease
 * returns. get goes through provideInstance to the proxy, which calls that module method with no
 * other inputs and rejects null. The class stores only the module and keeps no result between
 * calls.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.logikom.dashboard.report.PauseWorkView;

public final class PauseWorkModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory
    implements Factory<PauseWorkView> {
  private final PauseWorkModule module;

  public PauseWorkModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(
      PauseWorkModule module) {
    this.module = module;
  }

  @Override
  public PauseWorkView get() {
    return provideInstance(module);
  }

  public static PauseWorkView provideInstance(PauseWorkModule module) {
    return proxyProvideView$driver838_2_13_0_1357_prodRelease(module);
  }

  public static PauseWorkModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory create(
      PauseWorkModule module) {
    return new PauseWorkModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static PauseWorkView proxyProvideView$driver838_2_13_0_1357_prodRelease(
      PauseWorkModule instance) {
    // A null view from the module is turned into a NullPointerException with this message before
    // any caller sees it.
    return Preconditions.checkNotNull(
        instance.provideView$driver838_2_13_0_1357_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
