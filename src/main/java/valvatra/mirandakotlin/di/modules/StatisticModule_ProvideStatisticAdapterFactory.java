/*
 * Produces a RecyclerStatisticAdapter by taking a StatisticPresenterImpl from its provider and
 * passing it to StatisticModule.provideStatisticAdapter. The presenter provider is the only
 * dependency. Whether adapters share a presenter therefore follows from what that provider and the
 * module method return on each get().
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.ui.statistics.item.RecyclerStatisticAdapter;
import valvatra.mirandakotlin.ui.statistics.item.StatisticPresenterImpl;

/**
 * Statistic recycler adapter provider.
 */
public final class StatisticModule_ProvideStatisticAdapterFactory implements Factory<RecyclerStatisticAdapter> {
  private final StatisticModule module;

  private final Provider<StatisticPresenterImpl> statisticPresenterImplProvider;

  public StatisticModule_ProvideStatisticAdapterFactory(
      StatisticModule module,
      Provider<StatisticPresenterImpl> statisticPresenterImplProvider) {
    this.module = module;
    this.statisticPresenterImplProvider = statisticPresenterImplProvider;
  }

  @Override public RecyclerStatisticAdapter get() {
    return provideInstance(module, statisticPresenterImplProvider);
  }

  public static RecyclerStatisticAdapter provideInstance(StatisticModule module, Provider<StatisticPresenterImpl> statisticPresenterImplProvider) {
    // The presenter is resolved on every call, so if its provider builds a new presenter each
    // time, each adapter gets its own.
    return proxyProvideStatisticAdapter(module, statisticPresenterImplProvider.get());
  }

  public static StatisticModule_ProvideStatisticAdapterFactory create(StatisticModule module, Provider<StatisticPresenterImpl> statisticPresenterImplProvider) {
    return new StatisticModule_ProvideStatisticAdapterFactory(module, statisticPresenterImplProvider);
  }

  public static RecyclerStatisticAdapter proxyProvideStatisticAdapter(StatisticModule instance, StatisticPresenterImpl statisticPresenterImpl) {
    // Rejects a null adapter from the module with a NullPointerException bearing this message.
    return Preconditions.checkNotNull(instance.provideStatisticAdapter(statisticPresenterImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
