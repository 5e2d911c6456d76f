/*
 * Supplies a RestView by asking the held RestModule for one through its
 * provideView$driver838_2_13_0_1357_prodRelease method. Both the instance get path and the static
 * proxy end in the same null-checked module call.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.logikom.dashboard.rest.RestView;

public final class RestModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory implements Factory<RestView> {
  /**
   * The module that produces every view. The factory keeps no view of its own, so each get calls
   * the module again.
   */
  private final RestModule module;

  public RestModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public RestView get() {
    return provideInstance(module);
  }

  public static RestView provideInstance(RestModule module) {
    // checkNotNull throws NullPointerException with this message when the module returns null;
    // otherwise it returns the view unchanged.
    return Preconditions.checkNotNull(
        module.provideView$driver838_2_13_0_1357_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory create(
      RestModule module) {
    return new RestModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static RestView proxyProvideView$driver838_2_13_0_1357_prodRelease(RestModule instance) {
    return Preconditions.checkNotNull(instance.provideView$driver838_2_13_0_1357_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
