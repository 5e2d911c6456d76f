package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.radius.RadiusView;

/**
 * Supplies a RadiusView from the held module on each get call, with no caching.
 */
public final class RadiusModule_ProvideFilterViewFactory implements Factory<RadiusView> {
  private final RadiusModule module;

  public RadiusModule_ProvideFilterViewFactory(RadiusModule module) {
    this.module = module;
  }

  @Override
  public RadiusView get() {
    return provideInstance(module);
  }

  public static RadiusView provideInstance(RadiusModule module) {
    return proxyProvideFilterView(module);
  }

  public static RadiusModule_ProvideFilterViewFactory create(RadiusModule module) {
    return new RadiusModule_ProvideFilterViewFactory(module);
  }

  /**
   * A null from provideFilterView throws NullPointerException with the fixed message.
   */
  public static RadiusView proxyProvideFilterView(RadiusModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFilterView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
