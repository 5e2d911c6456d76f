/*
 * Supplies StartRestPresenter instances, each assembled from a StartRestView, a SocketInteractor,
 * a LocalStorage and an AppEvents. The stored providers feed get(), which goes through the static
 * provideInstance to call the constructor with one value per provider. newStartRestPresenter calls
 * the same constructor with values the caller already has.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.rest;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;

public final class StartRestPresenter_Factory implements Factory<StartRestPresenter> {
  private final Provider<StartRestView> viewProvider;

  private final Provider<SocketInteractor> interactorProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  public StartRestPresenter_Factory(
      Provider<StartRestView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public StartRestPresenter get() {
    return provideInstance(viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
  }

  public static StartRestPresenter provideInstance(Provider<StartRestView> viewProvider,
      Provider<SocketInteractor> interactorProvider, Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    // Providers are called in constructor order, view first. A get() that throws stops the
    // construction before the later providers run.
    return new StartRestPresenter(viewProvider.get(), interactorProvider.get(), localStorageProvider.get(), appEventsProvider.get());
  }

  public static StartRestPresenter_Factory create(Provider<StartRestView> viewProvider,
      Provider<SocketInteractor> interactorProvider, Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    return new StartRestPresenter_Factory(viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
  }

  /**
   * This skips the providers entirely, so the caller is responsible for supplying all four
   * dependencies.
   */
  public static StartRestPresenter newStartRestPresenter(StartRestView view, SocketInteractor interactor, LocalStorage localStorage, AppEvents appEvents) {
    return new StartRestPresenter(view, interactor, localStorage, appEvents);
  }
}
