/*
 * Hands out the TariffsSettingsView that the TariffSettingsModule's queueView returns. get(),
 * provideInstance and proxyQueueView each forward to the next, and the last one rejects a null
 * view.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.settings.tariffs.TariffsSettingsView;

public final class TariffSettingsModule_QueueViewFactory implements Factory<TariffsSettingsView> {
  private final TariffSettingsModule module;

  public TariffSettingsModule_QueueViewFactory(TariffSettingsModule module) {
    this.module = module;
  }

  @Override
  public TariffsSettingsView get() {
    return provideInstance(module);
  }

  public static TariffsSettingsView provideInstance(TariffSettingsModule module) {
    return proxyQueueView(module);
  }

  public static TariffSettingsModule_QueueViewFactory create(TariffSettingsModule module) {
    return new TariffSettingsModule_QueueViewFactory(module);
  }

  public static TariffsSettingsView proxyQueueView(TariffSettingsModule instance) {
    // The module is asked again on every get(). Whether the same view comes back depends on
    // queueView, not on this factory.
    return Preconditions.checkNotNull(
        instance.queueView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
