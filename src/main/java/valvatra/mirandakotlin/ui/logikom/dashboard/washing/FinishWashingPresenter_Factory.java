/*
 * Creates FinishWashingPresenter objects from a FinishWashingView, a SocketInteractor, a
 * LocalStorage and an AppEvents. A factory built through create holds the four Providers, and each
 * get resolves all of them by delegating to provideInstance. newFinishWashingPresenter is for
 * callers that already have the four objects.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.washing;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;

public final class FinishWashingPresenter_Factory implements Factory<FinishWashingPresenter> {
  private final Provider<FinishWashingView> viewProvider;

  private final Provider<SocketInteractor> interactorProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  public FinishWashingPresenter_Factory(Provider<FinishWashingView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  /**
   * Nothing is cached: each call builds a fresh presenter and pulls a value from every Provider
   * again.
   */
  @Override
  public FinishWashingPresenter get() {
    return provideInstance(viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
  }

  /**
   * Queries the Providers from left to right (view, interactor, local storage, then app events) to
   * match the constructor's parameter order. If the constructor's parameters are reordered, these
   * calls must be reordered too.
   */
  public static FinishWashingPresenter provideInstance(Provider<FinishWashingView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    return new FinishWashingPresenter(viewProvider.get(), interactorProvider.get(), localStorageProvider.get(), appEventsProvider.get());
  }

  public static FinishWashingPresenter_Factory create(Provider<FinishWashingView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    return new FinishWashingPresenter_Factory(viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
  }

  /**
   * Passes its arguments to the constructor unchanged, without using any Provider.
   */
  public static FinishWashingPresenter newFinishWashingPresenter(FinishWashingView view,
      SocketInteractor interactor, LocalStorage localStorage, AppEvents appEvents) {
    return new FinishWashingPresenter(view, interactor, localStorage, appEvents);
  }
}
