/*
 * Builds RequestRestPresenter instances from four providers: the view, the socket interactor, the
 * local storage and the app events. get() delegates to the static provideInstance, which pulls one
 * value from each provider and passes them to the presenter constructor in that order.
 * newRequestRestPresenter skips the providers and takes values the caller already holds.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.rest;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;

public final class RequestRestPresenter_Factory implements Factory<RequestRestPresenter> {
  private final Provider<RequestRestView> viewProvider;

  private final Provider<SocketInteractor> interactorProvider;

  /**
   * This is the LocalStorage interface, unlike the LocalStorageImpl that the fragment's injector
   * asks for.
   */
  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  public RequestRestPresenter_Factory(
      Provider<RequestRestView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public RequestRestPresenter get() {
    return provideInstance(viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
  }

  /**
   * Java evaluates the arguments left to right, so the view provider is read first. If any get()
   * throws, the later providers are not queried and no presenter is built.
   */
  public static RequestRestPresenter provideInstance(Provider<RequestRestView> viewProvider,
      Provider<SocketInteractor> interactorProvider, Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    return new RequestRestPresenter(viewProvider.get(), interactorProvider.get(), localStorageProvider.get(), appEventsProvider.get());
  }

  public static RequestRestPresenter_Factory create(Provider<RequestRestView> viewProvider,
      Provider<SocketInteractor> interactorProvider, Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    return new RequestRestPresenter_Factory(viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
  }

  public static RequestRestPresenter newRequestRestPresenter(RequestRestView view, SocketInteractor interactor, LocalStorage localStorage, AppEvents appEvents) {
    return new RequestRestPresenter(view, interactor, localStorage, appEvents);
  }
}
