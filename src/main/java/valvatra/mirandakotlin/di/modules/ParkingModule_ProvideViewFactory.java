/*
 * Supplies the ParkingView that the module's provideView returns, on every get and without
 * caching. The module is the only input, and the proxy rejects a null result.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.logikom.dashboard.parking.ParkingView;

public final class ParkingModule_ProvideViewFactory implements Factory<ParkingView> {
  private final ParkingModule module;

  public ParkingModule_ProvideViewFactory(ParkingModule module) {
    this.module = module;
  }

  @Override
  public ParkingView get() {
    return provideInstance(module);
  }

  public static ParkingView provideInstance(ParkingModule module) {
    return proxyProvideView(module);
  }

  public static ParkingModule_ProvideViewFactory create(ParkingModule module) {
    return new ParkingModule_ProvideViewFactory(module);
  }

  public static ParkingView proxyProvideView(ParkingModule instance) {
    // Throws a NullPointerException with this message when provideView returns null.
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
