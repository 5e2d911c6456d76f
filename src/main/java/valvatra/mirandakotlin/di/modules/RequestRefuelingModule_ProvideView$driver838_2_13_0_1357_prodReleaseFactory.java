/*
 * Supplies a RequestRefuelingView, the type that the refueling presenter factory in this package
 * takes through its viewProvider. The view comes from RequestRefuelingModule's
 * provideView$driver838_2_13_0_1357_prodRelease, reached through get(), provideInstance and the
 * proxy method in a straight chain ending in a null check.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.logikom.dashboard.RequestRefuelingView;

public final class RequestRefuelingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory implements Factory<RequestRefuelingView> {
  /**
   * Held for the factory's lifetime; a null module is not caught until the first get() calls into
   * it.
   */
  private final RequestRefuelingModule module;

  public RequestRefuelingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(
      RequestRefuelingModule module) {
    this.module = module;
  }

  @Override
  public RequestRefuelingView get() {
    return provideInstance(module);
  }

  public static RequestRefuelingView provideInstance(RequestRefuelingModule module) {
    return proxyProvideView$driver838_2_13_0_1357_prodRelease(module);
  }

  public static RequestRefuelingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory create(
      RequestRefuelingModule module) {
    return new RequestRefuelingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static RequestRefuelingView proxyProvideView$driver838_2_13_0_1357_prodRelease(
      RequestRefuelingModule instance) {
    // A null view from the module is rejected here with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideView$driver838_2_13_0_1357_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
