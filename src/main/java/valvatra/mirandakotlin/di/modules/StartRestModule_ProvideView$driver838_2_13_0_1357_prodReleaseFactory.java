/*
 * Supplies a StartRestView by calling provideView$driver838_2_13_0_1357_prodRelease on the held
 * StartRestModule. get(), provideInstance and the proxy method form one chain that ends in a null
 * check, which throws NullPointerException instead of returning null.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.logikom.dashboard.rest.StartRestView;

public final class StartRestModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory implements Factory<StartRestView> {
  /**
   * Set once by the constructor or create. Every get() calls back into it, since nothing is cached
   * here.
   */
  private final StartRestModule module;

  public StartRestModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(StartRestModule module) {
    this.module = module;
  }

  @Override
  public StartRestView get() {
    return provideInstance(module);
  }

  public static StartRestView provideInstance(StartRestModule module) {
    return proxyProvideView$driver838_2_13_0_1357_prodRelease(module);
  }

  public static StartRestModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory create(StartRestModule module) {
    return new StartRestModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static StartRestView proxyProvideView$driver838_2_13_0_1357_prodRelease(StartRestModule instance) {
    return Preconditions.checkNotNull(instance.provideView$driver838_2_13_0_1357_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
