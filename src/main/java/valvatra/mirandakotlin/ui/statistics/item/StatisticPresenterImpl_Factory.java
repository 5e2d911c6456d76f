/*
 * Produces StatisticPresenterImpl objects by pairing a StatisticView with a
 * StatisticInteractorImpl. The constructor takes the same StatisticInteractorImpl type that
 * StatisticInteractorImpl_Factory builds, and the resulting presenter type is what
 * RecyclerStatisticAdapter and StatisticFragment receive. get goes through provideInstance, and
 * newStatisticPresenterImpl serves callers that already hold both dependencies.
 */
package valvatra.mirandakotlin.ui.statistics.item;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatisticPresenterImpl_Factory implements Factory<StatisticPresenterImpl> {
  private final Provider<StatisticView> statisticViewProvider;
  private final Provider<StatisticInteractorImpl> statisticInteractorImplProvider;

  public StatisticPresenterImpl_Factory(Provider<StatisticView> statisticViewProvider, Provider<StatisticInteractorImpl> statisticInteractorImplProvider) {
    this.statisticViewProvider = statisticViewProvider;
    this.statisticInteractorImplProvider = statisticInteractorImplProvider;
  }

  @Override
  public StatisticPresenterImpl get() {
    // No instance is retained, so each call creates a new presenter from fresh provider lookups.
    return provideInstance(statisticViewProvider, statisticInteractorImplProvider);
  }

  public static StatisticPresenterImpl provideInstance(Provider<StatisticView> statisticViewProvider, Provider<StatisticInteractorImpl> statisticInteractorImplProvider) {
    // The view is resolved before the interactor. A failure in either provider means no presenter
    // is created.
    return new StatisticPresenterImpl(statisticViewProvider.get(), statisticInteractorImplProvider.get());
  }

  public static StatisticPresenterImpl_Factory create(Provider<StatisticView> statisticViewProvider, Provider<StatisticInteractorImpl> statisticInteractorImplProvider) {
    return new StatisticPresenterImpl_Factory(statisticViewProvider, statisticInteractorImplProvider);
  }

  /** Proxies {@link StatisticPresenterImpl#StatisticPresenterImpl}. */
  public static StatisticPresenterImpl newStatisticPresenterImpl(StatisticView statisticView, StatisticInteractorImpl statisticInteractor) {
    return new StatisticPresenterImpl(statisticView, statisticInteractor);
  }
}
