/*
 * Supplies a RideListView by calling the held RideListModule's provideView and rejecting a null
 * result. get and the static proxy both end in that same checked call.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.dashboard.rides.RideListView;

public final class RideListModule_ProvideViewFactory implements Factory<RideListView> {
  private final RideListModule module;

  public RideListModule_ProvideViewFactory(RideListModule module) {
    this.module = module;
  }

  @Override
  public RideListView get() {
    return provideInstance(module);
  }

  public static RideListView provideInstance(RideListModule module) {
    // Each call asks the module again; checkNotNull throws NullPointerException with this message
    // when provideView returns null.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RideListModule_ProvideViewFactory create(RideListModule module) {
    return new RideListModule_ProvideViewFactory(module);
  }

  public static RideListView proxyProvideView(RideListModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
