/*
 * Creates FinishLoadingPresenter objects from providers of the view, the socket interactor, local
 * storage and app events. get passes its stored providers to the static provideInstance, which
 * takes one value from each provider and calls the constructor. create builds a factory around a
 * given set of providers. newFinishLoadingPresenter constructs a presenter from objects the caller
 * already has, with no providers involved.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.report;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;

public final class FinishLoadingPresenter_Factory
    implements Factory<FinishLoadingPresenter> {
  private final Provider<FinishLoadingView> viewProvider;

  private final Provider<SocketInteractor> interactorProvider;

  /**
   * The LocalStorage interface here is satisfied separately from the LocalStorageImpl field
   * injected into the fragment, so the two need not be the same object unless their bindings make
   * them so.
   */
  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  public FinishLoadingPresenter_Factory(
      Provider<FinishLoadingView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public FinishLoadingPresenter get() {
    return provideInstance(
        viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
  }

  public static FinishLoadingPresenter provideInstance(
      Provider<FinishLoadingView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    // Provider values go to the constructor in the order view, interactor, storage, events, and
    // that order must match the FinishLoadingPresenter constructor's parameters.
    return new FinishLoadingPresenter(
        viewProvider.get(),
        interactorProvider.get(),
        localStorageProvider.get(),
        appEventsProvider.get());
  }

  public static FinishLoadingPresenter_Factory create(
      Provider<FinishLoadingView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    return new FinishLoadingPresenter_Factory(
        viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
  }

  /**
   * Skips providers entirely, so the caller is responsible for supplying all four dependencies
   * itself.
   */
  public static FinishLoadingPresenter newFinishLoadingPresenter(
      FinishLoadingView view,
      SocketInteractor interactor,
      LocalStorage localStorage,
      AppEvents appEvents) {
    return new FinishLoadingPresenter(view, interactor, localStorage, appEvents);
  }
}
