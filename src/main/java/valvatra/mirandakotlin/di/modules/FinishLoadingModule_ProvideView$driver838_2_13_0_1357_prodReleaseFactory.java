/*
 * Supplies the FinishLoadingView from the FinishLoadingModule view method that takes no arguments.
 * get calls provideInstance, which calls the static proxy, which calls the module and rejects
 * null. No view is held here, so each get calls the module again.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishLoadingView;

public final class FinishLoadingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory implements Factory<FinishLoadingView> {
  private final FinishLoadingModule module;

  public FinishLoadingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(
      FinishLoadingModule module) {
    this.module = module;
  }

  @Override
  public FinishLoadingView get() {
    return provideInstance(module);
  }

  public static FinishLoadingView provideInstance(FinishLoadingModule module) {
    return proxyProvideView$driver838_2_13_0_1357_prodRelease(module);
  }

  public static FinishLoadingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory create(
      FinishLoadingModule module) {
    // Static alternative to the constructor for building this factory from a module.
    return new FinishLoadingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static FinishLoadingView proxyProvideView$driver838_2_13_0_1357_prodRelease(
      FinishLoadingModule instance) {
    // A null view from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideView$driver838_2_13_0_1357_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
