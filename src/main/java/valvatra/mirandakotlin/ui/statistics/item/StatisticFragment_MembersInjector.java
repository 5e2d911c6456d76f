/*
 * Injects a StatisticFragment with its presenter and its list adapter. injectMembers reads each
 * provider once, assigning the presenter field first and then the adapter field, through static
 * setters that can also be used alone. RecyclerStatisticAdapter_Factory also takes a
 * StatisticPresenterImpl, so the fragment and its adapter may hold the same presenter or separate
 * ones, depending on how that type is bound.
 */
package valvatra.mirandakotlin.ui.statistics.item;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatisticFragment_MembersInjector implements MembersInjector<StatisticFragment> {
  private final Provider<StatisticPresenterImpl> statisticPresenterProvider;
  private final Provider<RecyclerStatisticAdapter> recyclerStatisticAdapterProvider;

  public StatisticFragment_MembersInjector(Provider<StatisticPresenterImpl> statisticPresenterProvider, Provider<RecyclerStatisticAdapter> recyclerStatisticAdapterProvider) {
    this.statisticPresenterProvider = statisticPresenterProvider;
    this.recyclerStatisticAdapterProvider = recyclerStatisticAdapterProvider;
  }

  public static MembersInjector<StatisticFragment> create(Provider<StatisticPresenterImpl> statisticPresenterProvider, Provider<RecyclerStatisticAdapter> recyclerStatisticAdapterProvider) {
    return new StatisticFragment_MembersInjector(statisticPresenterProvider, recyclerStatisticAdapterProvider);
  }

  @Override
  public void injectMembers(StatisticFragment instance) {
    // The order matters for failures: if the presenter provider throws, the adapter provider is
    // never asked and the adapter field stays unset.
    injectStatisticPresenter(instance, statisticPresenterProvider.get());
    injectRecyclerStatisticAdapter(instance, recyclerStatisticAdapterProvider.get());
  }

  public static void injectStatisticPresenter(StatisticFragment instance, StatisticPresenterImpl statisticPresenter) {
    instance.statisticPresenter = statisticPresenter;
  }

  public static void injectRecyclerStatisticAdapter(StatisticFragment instance, RecyclerStatisticAdapter recyclerStatisticAdapter) {
    instance.recyclerStatisticAdapter = recyclerStatisticAdapter;
  }
}
