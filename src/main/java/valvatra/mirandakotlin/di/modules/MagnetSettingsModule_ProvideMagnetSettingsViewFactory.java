/*
 * Wraps MagnetSettingsModule.provideMagnetSettingsView() as a Dagger Factory with no dependencies.
 * get() goes through provideInstance to proxyProvideMagnetSettingsView, which calls the module and
 * throws a NullPointerException if it returns null.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.settings.magnetsettings.MagnetSettingsView;

public final class MagnetSettingsModule_ProvideMagnetSettingsViewFactory implements Factory<MagnetSettingsView> {
  private final MagnetSettingsModule module;

  public MagnetSettingsModule_ProvideMagnetSettingsViewFactory(MagnetSettingsModule module) {
    this.module = module;
  }

  @Override
  public MagnetSettingsView get() {
    return provideInstance(module);
  }

  public static MagnetSettingsView provideInstance(MagnetSettingsModule module) {
    return proxyProvideMagnetSettingsView(module);
  }

  public static MagnetSettingsModule_ProvideMagnetSettingsViewFactory create(
      MagnetSettingsModule module) {
    return new MagnetSettingsModule_ProvideMagnetSettingsViewFactory(module);
  }

  public static MagnetSettingsView proxyProvideMagnetSettingsView(MagnetSettingsModule instance) {
    // The module method runs on every get(), so whether callers share one view depends on the
    // module's own code or on an outer scope.
    return Preconditions.checkNotNull(instance.provideMagnetSettingsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
