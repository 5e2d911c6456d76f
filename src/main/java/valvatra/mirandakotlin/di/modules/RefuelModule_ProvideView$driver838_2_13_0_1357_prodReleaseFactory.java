/*
 * Supplies a RefuelView by calling the RefuelModule method whose name ends in
 * $driver838_2_13_0_1357_prodRelease. A non-null result is required, and nothing is cached between
 * get() calls. The proxy names that module method exactly, so renaming it on RefuelModule requires
 * changing the call here as well.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.logikom.dashboard.refueling.RefuelView;

public final class RefuelModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory implements Factory<RefuelView> {
  private final RefuelModule module;

  public RefuelModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(RefuelModule module) {
    this.module = module;
  }

  @Override
  public RefuelView get() {
    return provideInstance(module);
  }

  public static RefuelView provideInstance(RefuelModule module) {
    return proxyProvideView$driver838_2_13_0_1357_prodRelease(module);
  }

  public static RefuelModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory create(RefuelModule module) {
    return new RefuelModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static RefuelView proxyProvideView$driver838_2_13_0_1357_prodRelease(
      RefuelModule instance) {
    // A null view throws a NullPointerException with the message below instead of being returned.
    return Preconditions.checkNotNull(
        instance.provideView$driver838_2_13_0_1357_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
