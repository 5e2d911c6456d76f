/*
 * Supplies a StartLoadingView by calling provideView$driver838_2_13_0_1357_prodRelease on the held
 * StartLoadingModule. The call goes from get() through provideInstance to the proxy method, and a
 * null result raises NullPointerException with the given message.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.logikom.startshift.StartLoadingView;

public final class StartLoadingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory implements Factory<StartLoadingView> {
  /**
   * This module is set once and called back on every get(). No view is cached here, so each call
   * yields whatever the module returns at that time.
   */
  private final StartLoadingModule module;

  public StartLoadingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(StartLoadingModule module) {
    this.module = module;
  }

  @Override
  public StartLoadingView get() {
    return provideInstance(module);
  }

  public static StartLoadingView provideInstance(StartLoadingModule module) {
    return proxyProvideView$driver838_2_13_0_1357_prodRelease(module);
  }

  public static StartLoadingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory create(StartLoadingModule module) {
    return new StartLoadingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static StartLoadingView proxyProvideView$driver838_2_13_0_1357_prodRelease(StartLoadingModule instance) {
    return Preconditions.checkNotNull(instance.provideView$driver838_2_13_0_1357_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
