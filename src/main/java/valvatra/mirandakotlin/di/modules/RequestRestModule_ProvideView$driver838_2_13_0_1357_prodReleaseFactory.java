/*
 * Supplies a RequestRestView, the type the rest presenter factory in this package takes through
 * its viewProvider, from RequestRestModule's provideView$driver838_2_13_0_1357_prodRelease. The
 * call passes through get(), provideInstance and the proxy method, with the null check at the end.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.logikom.dashboard.rest.RequestRestView;

public final class RequestRestModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory implements Factory<RequestRestView> {
  /**
   * Kept for every later get(); a null module fails only when the module method is first invoked.
   */
  private final RequestRestModule module;

  public RequestRestModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(
      RequestRestModule module) {
    this.module = module;
  }

  @Override
  public RequestRestView get() {
    return provideInstance(module);
  }

  public static RequestRestView provideInstance(RequestRestModule module) {
    return proxyProvideView$driver838_2_13_0_1357_prodRelease(module);
  }

  public static RequestRestModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory create(
      RequestRestModule module) {
    return new RequestRestModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static RequestRestView proxyProvideView$driver838_2_13_0_1357_prodRelease(
      RequestRestModule instance) {
    // The module is consulted on each call, and a null view becomes a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideView$driver838_2_13_0_1357_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
