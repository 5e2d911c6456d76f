/*
 * Creates StartWashingPresenter objects from a StartWashingView, a SocketInteractor, a
 * LocalStorage and an AppEvents. A factory from create holds the four Providers and resolves all
 * of them on each get through provideInstance. newStartWashingPresenter serves callers that
 * already have the four objects.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.washing;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;

public final class StartWashingPresenter_Factory implements Factory<StartWashingPresenter> {
  private final Provider<StartWashingView> viewProvider;

  private final Provider<SocketInteractor> interactorProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  public StartWashingPresenter_Factory(Provider<StartWashingView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  /**
   * Builds a fresh presenter each time and asks every Provider again; nothing is cached.
   */
  @Override
  public StartWashingPresenter get() {
    return provideInstance(viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
  }

  /**
   * Asks the Providers as view, interactor, local storage, then app events, matching
   * StartWashingPresenter's constructor parameters. If the constructor is reordered or changed,
   * this call and the other three signatures must be updated together.
   */
  public static StartWashingPresenter provideInstance(Provider<StartWashingView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    return new StartWashingPresenter(viewProvider.get(), interactorProvider.get(), localStorageProvider.get(), appEventsProvider.get());
  }

  public static StartWashingPresenter_Factory create(Provider<StartWashingView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    return new StartWashingPresenter_Factory(viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
  }

  /**
   * Passes the four arguments to the constructor untouched, without using any Provider.
   */
  public static StartWashingPresenter newStartWashingPresenter(StartWashingView view,
      SocketInteractor interactor, LocalStorage localStorage, AppEvents appEvents) {
    return new StartWashingPresenter(view, interactor, localStorage, appEvents);
  }
}
