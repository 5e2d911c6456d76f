/*
 * Creates RestPresenter objects by reading a view, a socket interactor, a local storage and an app
 * events object from four providers and passing them to the presenter's constructor. get() and the
 * static provideInstance take this provider route. newRestPresenter takes the four values
 * directly, for callers that already hold them. create does the same as the constructor.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.rest;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;

public final class RestPresenter_Factory implements Factory<RestPresenter> {
  private final Provider<RestView> viewProvider;

  private final Provider<SocketInteractor> interactorProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  public RestPresenter_Factory(
      Provider<RestView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public RestPresenter get() {
    return provideInstance(viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
  }

  public static RestPresenter provideInstance(Provider<RestView> viewProvider,
      Provider<SocketInteractor> interactorProvider, Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    // Arguments are evaluated left to right, so the view provider is queried first. If any get()
    // throws, the later providers are not touched.
    return new RestPresenter(viewProvider.get(), interactorProvider.get(), localStorageProvider.get(), appEventsProvider.get());
  }

  public static RestPresenter_Factory create(Provider<RestView> viewProvider,
      Provider<SocketInteractor> interactorProvider, Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    return new RestPresenter_Factory(viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
  }

  /**
   * This builds the presenter from values the caller already holds, without reading any provider.
   */
  public static RestPresenter newRestPresenter(RestView view, SocketInteractor interactor, LocalStorage localStorage, AppEvents appEvents) {
    return new RestPresenter(view, interactor, localStorage, appEvents);
  }
}
