/*
 * Supplies a MuteSettingsView through the providesMainView method of the held MuteSettingsModule.
 * get, provideInstance and proxyProvidesMainView pass control straight through, and nothing is
 * cached between calls.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.mute.MuteSettingsView;

@SuppressWarnings("all")
public final class MuteSettingsModule_ProvidesMainViewFactory implements Factory<MuteSettingsView> {
  private final MuteSettingsModule module;

  public MuteSettingsModule_ProvidesMainViewFactory(MuteSettingsModule module) {
    this.module = module;
  }

  @Override
  public MuteSettingsView get() {
    return provideInstance(module);
  }

  public static MuteSettingsView provideInstance(MuteSettingsModule module) {
    return proxyProvidesMainView(module);
  }

  public static MuteSettingsModule_ProvidesMainViewFactory create(MuteSettingsModule module) {
    return new MuteSettingsModule_ProvidesMainViewFactory(module);
  }

  public static MuteSettingsView proxyProvidesMainView(MuteSettingsModule instance) {
    // The module is called unconditionally: a null module throws a NullPointerException at this
    // call, and a null result throws one with the message below.
    return Preconditions.checkNotNull(
        instance.providesMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
