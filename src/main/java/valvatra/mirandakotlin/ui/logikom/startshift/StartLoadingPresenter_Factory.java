/*
 * Constructs StartLoadingPresenter objects from four collaborators: a StartLoadingView, a
 * SocketInteractor, LocalStorage and AppEvents. The providers are stored when the factory is built
 * and read only when a presenter is requested, so each value is taken at that point.
 * newStartLoadingPresenter takes ready values and skips the providers entirely.
 */
package valvatra.mirandakotlin.ui.logikom.startshift;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;

public final class StartLoadingPresenter_Factory implements Factory<StartLoadingPresenter> {
  private final Provider<StartLoadingView> viewProvider;

  private final Provider<SocketInteractor> interactorProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  /**
   * No null checks run here, so a null provider fails with a NullPointerException only once get()
   * is called on it.
   */
  public StartLoadingPresenter_Factory(Provider<StartLoadingView> viewProvider,
      Provider<SocketInteractor> interactorProvider, Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public StartLoadingPresenter get() {
    return provideInstance(viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
  }

  public static StartLoadingPresenter provideInstance(Provider<StartLoadingView> viewProvider,
      Provider<SocketInteractor> interactorProvider, Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    // Resolves the view, interactor, storage and event providers in that order and passes them by
    // position. Reordering either list without the other would mismatch the constructor's
    // parameters.
    return new StartLoadingPresenter(viewProvider.get(), interactorProvider.get(), localStorageProvider.get(), appEventsProvider.get());
  }

  public static StartLoadingPresenter_Factory create(Provider<StartLoadingView> viewProvider,
      Provider<SocketInteractor> interactorProvider, Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    return new StartLoadingPresenter_Factory(viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
  }

  public static StartLoadingPresenter newStartLoadingPresenter(StartLoadingView view,
      SocketInteractor interactor, LocalStorage localStorage, AppEvents appEvents) {
    return new StartLoadingPresenter(view, interactor, localStorage, appEvents);
  }
}
