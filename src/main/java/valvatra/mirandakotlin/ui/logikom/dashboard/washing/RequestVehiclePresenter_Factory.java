/*
 * Creates RequestVehiclePresenter objects. The view it supplies is typed as WashingView, alongside
 * a SocketInteractor, a LocalStorage and an AppEvents. The factory made by create stores the four
 * Providers and resolves them all on each get through provideInstance. newRequestVehiclePresenter
 * covers callers that already hold the objects.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.washing;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;

public final class RequestVehiclePresenter_Factory implements Factory<RequestVehiclePresenter> {
  private final Provider<WashingView> viewProvider;

  private final Provider<SocketInteractor> interactorProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  public RequestVehiclePresenter_Factory(Provider<WashingView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  /**
   * Builds a new presenter on every call; no instance is kept between calls.
   */
  @Override
  public RequestVehiclePresenter get() {
    return provideInstance(viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
  }

  /**
   * Resolves the Providers in the order view, interactor, local storage, app events, which is the
   * order of RequestVehiclePresenter's constructor parameters. If those parameters are reordered,
   * these calls must follow.
   */
  public static RequestVehiclePresenter provideInstance(Provider<WashingView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    return new RequestVehiclePresenter(viewProvider.get(), interactorProvider.get(), localStorageProvider.get(), appEventsProvider.get());
  }

  public static RequestVehiclePresenter_Factory create(Provider<WashingView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    return new RequestVehiclePresenter_Factory(viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
  }

  /**
   * Forwards its arguments to the constructor as given.
   */
  public static RequestVehiclePresenter newRequestVehiclePresenter(WashingView view,
      SocketInteractor interactor, LocalStorage localStorage, AppEvents appEvents) {
    return new RequestVehiclePresenter(view, interactor, localStorage, appEvents);
  }
}
