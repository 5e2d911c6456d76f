/*
 * Returns whatever StatisticModule.provideStatisticView yields as the StatisticView. It needs
 * nothing beyond the module instance passed at construction.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.statistics.item.StatisticView;

/**
 * Statistic view provider.
 */
public final class StatisticModule_ProvideStatisticViewFactory implements Factory<StatisticView> {
  private final StatisticModule module;

  public StatisticModule_ProvideStatisticViewFactory(StatisticModule module) {
    this.module = module;
  }

  @Override public StatisticView get() {
    return provideInstance(module);
  }

  public static StatisticView provideInstance(StatisticModule module) {
    return proxyProvideStatisticView(module);
  }

  public static StatisticModule_ProvideStatisticViewFactory create(StatisticModule module) {
    return new StatisticModule_ProvideStatisticViewFactory(module);
  }

  public static StatisticView proxyProvideStatisticView(StatisticModule instance) {
    // The module method runs on each get() and must not return null; otherwise a
    // NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(instance.provideStatisticView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
