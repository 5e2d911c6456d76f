/*
 * Builds FinishReportPresenter objects from four providers: the view, the socket interactor, local
 * storage and app events. get forwards its stored providers to the static provideInstance, which
 * reads one value from each provider and calls the constructor. create produces a factory around a
 * given set of providers. newFinishReportPresenter builds the presenter from objects the caller
 * already holds.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.report;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;

public final class FinishReportPresenter_Factory
    implements Factory<FinishReportPresenter> {
  private final Provider<FinishReportView> viewProvider;

  private final Provider<SocketInteractor> interactorProvider;

  private final Provider<LocalStorage> localStorageProvider;

  /**
   * The same AppEvents type is also injected into FinishReportActivity, so the activity and the
   * presenter it holds may share one event object, depending on how it is bound.
   */
  private final Provider<AppEvents> appEventsProvider;

  public FinishReportPresenter_Factory(
      Provider<FinishReportView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public FinishReportPresenter get() {
    return provideInstance(
        viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
  }

  public static FinishReportPresenter provideInstance(
      Provider<FinishReportView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    // The order view, interactor, storage, events must match the constructor's parameter order,
    // because swapping two arguments of compatible type would still compile.
    return new FinishReportPresenter(
        viewProvider.get(),
        interactorProvider.get(),
        localStorageProvider.get(),
        appEventsProvider.get());
  }

  public static FinishReportPresenter_Factory create(
      Provider<FinishReportView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    return new FinishReportPresenter_Factory(
        viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
  }

  /**
   * Uses no providers, so whoever calls it must construct or look up all four dependencies.
   */
  public static FinishReportPresenter newFinishReportPresenter(
      FinishReportView view,
      SocketInteractor interactor,
      LocalStorage localStorage,
      AppEvents appEvents) {
    return new FinishReportPresenter(view, interactor, localStorage, appEvents);
  }
}
