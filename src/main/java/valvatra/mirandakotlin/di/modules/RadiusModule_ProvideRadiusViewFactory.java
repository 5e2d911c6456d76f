/*
 * Supplies a RadiusView from RadiusModule.provideRadiusView. get() calls provideInstance, which
 * delegates to proxyProvideRadiusView, where the module method runs and its result is
 * null-checked.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.radius.RadiusView;

/**
 * Supplies a RadiusView from the held module on each get call, with no caching.
 */
public final class RadiusModule_ProvideRadiusViewFactory implements Factory<RadiusView> {
  /**
   * The module queried on every get(); stored without a null check, so a null module fails at the
   * first get().
   */
  private final RadiusModule module;

  public RadiusModule_ProvideRadiusViewFactory(RadiusModule module) {
    this.module = module;
  }

  @Override
  public RadiusView get() {
    return provideInstance(module);
  }

  public static RadiusView provideInstance(RadiusModule module) {
    return proxyProvideRadiusView(module);
  }

  public static RadiusModule_ProvideRadiusViewFactory create(RadiusModule module) {
    return new RadiusModule_ProvideRadiusViewFactory(module);
  }

  /**
   * A null from provideRadiusView throws NullPointerException with the fixed message.
   */
  public static RadiusView proxyProvideRadiusView(RadiusModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRadiusView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
