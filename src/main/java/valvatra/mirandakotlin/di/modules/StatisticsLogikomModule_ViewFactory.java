/*
 * Supplies the StatisticsView returned by StatisticsLogikomModule.view and needs only the module
 * instance. get() passes through provideInstance to proxyView.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.logikom.dashboard.statistics.StatisticsView;

/**
 * Provides statistics view.
 */
public final class StatisticsLogikomModule_ViewFactory implements Factory<StatisticsView> {
  private final StatisticsLogikomModule module;

  public StatisticsLogikomModule_ViewFactory(StatisticsLogikomModule module) {
    this.module = module;
  }

  @Override public StatisticsView get() {
    return provideInstance(module);
  }

  public static StatisticsView provideInstance(StatisticsLogikomModule module) {
    return proxyView(module);
  }

  public static StatisticsLogikomModule_ViewFactory create(StatisticsLogikomModule module) {
    return new StatisticsLogikomModule_ViewFactory(module);
  }

  public static StatisticsView proxyView(StatisticsLogikomModule instance) {
    // view() is called again on each request, and a null result throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
