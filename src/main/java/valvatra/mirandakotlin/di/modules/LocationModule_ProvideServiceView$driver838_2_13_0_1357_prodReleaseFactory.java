/*
 * Supplies a LocationServiceView straight from
 * LocationModule.provideServiceView$driver838_2_13_0_1357_prodRelease, which takes no arguments,
 * so the factory needs only the module.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.services.location.LocationServiceView;

public final class LocationModule_ProvideServiceView$driver838_2_13_0_1357_prodReleaseFactory
    implements Factory<LocationServiceView> {
  private final LocationModule module;

  /**
   * The module is stored unchecked, so a null module fails only when get runs.
   */
  public LocationModule_ProvideServiceView$driver838_2_13_0_1357_prodReleaseFactory(
      LocationModule module) {
    this.module = module;
  }

  @Override
  public LocationServiceView get() {
    // Every call goes to the module again. No view is held between calls.
    return provideInstance(module);
  }

  public static LocationServiceView provideInstance(LocationModule module) {
    return proxyProvideServiceView$driver838_2_13_0_1357_prodRelease(module);
  }

  public static LocationModule_ProvideServiceView$driver838_2_13_0_1357_prodReleaseFactory create(
      LocationModule module) {
    return new LocationModule_ProvideServiceView$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static LocationServiceView proxyProvideServiceView$driver838_2_13_0_1357_prodRelease(
      LocationModule instance) {
    // A null view from the module throws NullPointerException with the message below instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        instance.provideServiceView$driver838_2_13_0_1357_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
