/*
 * Builds RequestWorkPresenter objects from a view, a socket interactor, local storage and an app
 * event bus, each taken from its own provider. get() and provideInstance resolve the providers and
 * construct the presenter, create wraps providers into a factory, and newRequestWorkPresenter
 * constructs from values already in hand. The factory holds only providers, so nothing is cached
 * between calls.
 */
package valvatra.mirandakotlin.ui.logikom.startshift;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;

public final class RequestWorkPresenter_Factory implements Factory<RequestWorkPresenter> {
  private final Provider<RequestWorkView> viewProvider;

  private final Provider<SocketInteractor> interactorProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  public RequestWorkPresenter_Factory(Provider<RequestWorkView> viewProvider,
      Provider<SocketInteractor> interactorProvider, Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public RequestWorkPresenter get() {
    // Every call makes a fresh presenter with new; to share one instance, a caller has to keep the
    // result.
    return provideInstance(viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
  }

  public static RequestWorkPresenter provideInstance(Provider<RequestWorkView> viewProvider,
      Provider<SocketInteractor> interactorProvider, Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    // Java evaluates the four get() calls left to right, so the view is resolved first and the app
    // events last. This order must match the presenter constructor's parameters.
    return new RequestWorkPresenter(viewProvider.get(), interactorProvider.get(), localStorageProvider.get(), appEventsProvider.get());
  }

  public static RequestWorkPresenter_Factory create(Provider<RequestWorkView> viewProvider,
      Provider<SocketInteractor> interactorProvider, Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    return new RequestWorkPresenter_Factory(viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
  }

  public static RequestWorkPresenter newRequestWorkPresenter(RequestWorkView view,
      SocketInteractor interactor, LocalStorage localStorage, AppEvents appEvents) {
    return new RequestWorkPresenter(view, interactor, localStorage, appEvents);
  }
}
