/*
 * Supplies the module's location provider through get(), the static provideInstance() or the
 * proxy, all of which end in one module call whose null result is rejected. The factory keeps only
 * the module reference, so every get() triggers a new call to it.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.internal.LocationProvider;

public final class AppModule_LocationProvider$driver838_2_13_0_1357_prodReleaseFactory implements Factory<LocationProvider> {
  private final AppModule module;

  public AppModule_LocationProvider$driver838_2_13_0_1357_prodReleaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LocationProvider get() {
    return provideInstance(module);
  }

  public static LocationProvider provideInstance(AppModule module) {
    return proxyLocationProvider$driver838_2_13_0_1357_prodRelease(module);
  }

  public static AppModule_LocationProvider$driver838_2_13_0_1357_prodReleaseFactory create(
      AppModule module) {
    return new AppModule_LocationProvider$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static LocationProvider proxyLocationProvider$driver838_2_13_0_1357_prodRelease(
      AppModule instance) {
    // Throws NullPointerException with this message if the module method yields null.
    return Preconditions.checkNotNull(instance.locationProvider$driver838_2_13_0_1357_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
