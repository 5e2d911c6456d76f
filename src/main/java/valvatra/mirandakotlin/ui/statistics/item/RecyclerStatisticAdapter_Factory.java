/*
 * Creates RecyclerStatisticAdapter objects, each built around a StatisticPresenterImpl resolved
 * from the single stored provider. get and provideInstance resolve the presenter at call time,
 * while newRecyclerStatisticAdapter accepts one directly.
 */
package valvatra.mirandakotlin.ui.statistics.item;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecyclerStatisticAdapter_Factory implements Factory<RecyclerStatisticAdapter> {
  private final Provider<StatisticPresenterImpl> statisticPresenterProvider;

  public RecyclerStatisticAdapter_Factory(Provider<StatisticPresenterImpl> statisticPresenterProvider) {
    this.statisticPresenterProvider = statisticPresenterProvider;
  }

  @Override
  public RecyclerStatisticAdapter get() {
    return provideInstance(statisticPresenterProvider);
  }

  public static RecyclerStatisticAdapter provideInstance(Provider<StatisticPresenterImpl> statisticPresenterProvider) {
    // A new adapter is made on every call. Whether successive adapters share the same presenter
    // depends only on what the provider returns.
    return new RecyclerStatisticAdapter(statisticPresenterProvider.get());
  }

  public static RecyclerStatisticAdapter_Factory create(Provider<StatisticPresenterImpl> statisticPresenterProvider) {
    return new RecyclerStatisticAdapter_Factory(statisticPresenterProvider);
  }

  /** Proxies {@link RecyclerStatisticAdapter#RecyclerStatisticAdapter}. */
  public static RecyclerStatisticAdapter newRecyclerStatisticAdapter(StatisticPresenterImpl statisticPresenter) {
    return new RecyclerStatisticAdapter(statisticPresenter);
  }
}
