/*
 * Creates a StatisticPresenterImpl by taking a StatisticView and a StatisticInteractorImpl from
 * their providers and passing them to StatisticModule.provideStatisticPresenter. The adapter
 * factory consumes a StatisticPresenterImpl provider. When that provider is this factory, and its
 * inputs come from the view and interactor factories, one adapter request runs presenter, view and
 * interactor creation in sequence.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.ui.statistics.item.StatisticInteractorImpl;
import valvatra.mirandakotlin.ui.statistics.item.StatisticPresenterImpl;
import valvatra.mirandakotlin.ui.statistics.item.StatisticView;

/**
 * Statistic presenter provider.
 */
public final class StatisticModule_ProvideStatisticPresenterFactory implements Factory<StatisticPresenterImpl> {
  private final StatisticModule module;

  private final Provider<StatisticView> statisticViewProvider;

  private final Provider<StatisticInteractorImpl> statisticInteractorImplProvider;

  public StatisticModule_ProvideStatisticPresenterFactory(
      StatisticModule module,
      Provider<StatisticView> statisticViewProvider,
      Provider<StatisticInteractorImpl> statisticInteractorImplProvider) {
    this.module = module;
    this.statisticViewProvider = statisticViewProvider;
    this.statisticInteractorImplProvider = statisticInteractorImplProvider;
  }

  @Override public StatisticPresenterImpl get() {
    return provideInstance(module, statisticViewProvider, statisticInteractorImplProvider);
  }

  public static StatisticPresenterImpl provideInstance(StatisticModule module, Provider<StatisticView> statisticViewProvider, Provider<StatisticInteractorImpl> statisticInteractorImplProvider) {
    // The view is resolved first, then the interactor, matching the order of
    // provideStatisticPresenter's parameters.
    return proxyProvideStatisticPresenter(module, statisticViewProvider.get(), statisticInteractorImplProvider.get());
  }

  public static StatisticModule_ProvideStatisticPresenterFactory create(StatisticModule module, Provider<StatisticView> statisticViewProvider, Provider<StatisticInteractorImpl> statisticInteractorImplProvider) {
    return new StatisticModule_ProvideStatisticPresenterFactory(module, statisticViewProvider, statisticInteractorImplProvider);
  }

  public static StatisticPresenterImpl proxyProvideStatisticPresenter(StatisticModule instance, StatisticView statisticView, StatisticInteractorImpl statisticInteractorImpl) {
    // Null from the module method raises a NullPointerException with this message instead of
    // passing on a missing presenter.
    return Preconditions.checkNotNull(instance.provideStatisticPresenter(statisticView, statisticInteractorImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
