/*
 * Builds a RequestWorkPresenter by passing a view, a SocketInteractor, a LocalStorageImpl and
 * AppEvents to RequestWorkModule's requestRestPresenter method. The four dependencies are held as
 * providers and are resolved only when get() runs provideInstance, so none is needed at
 * construction. proxyRequestRestPresenter calls the module and rejects a null result. No presenter
 * is cached between calls.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.startshift.RequestWorkPresenter;
import valvatra.mirandakotlin.ui.logikom.startshift.RequestWorkView;

public final class RequestWorkModule_RequestRestPresenterFactory implements Factory<RequestWorkPresenter> {
  private final RequestWorkModule module;

  private final Provider<RequestWorkView> viewProvider;

  /**
   * Its value becomes the carInteractor argument of the module method.
   */
  private final Provider<SocketInteractor> carInteractorProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  public RequestWorkModule_RequestRestPresenterFactory(RequestWorkModule module,
      Provider<RequestWorkView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.carInteractorProvider = carInteractorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public RequestWorkPresenter get() {
    // Returns a newly built presenter on every call.
    return provideInstance(module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static RequestWorkPresenter provideInstance(RequestWorkModule module,
      Provider<RequestWorkView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    // Arguments are evaluated left to right, so the view is fetched first and AppEvents last. A
    // throwing provider prevents the module call.
    return proxyRequestRestPresenter(module, viewProvider.get(), carInteractorProvider.get(), localStorageProvider.get(), appEventsProvider.get());
  }

  public static RequestWorkModule_RequestRestPresenterFactory create(RequestWorkModule module,
      Provider<RequestWorkView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    return new RequestWorkModule_RequestRestPresenterFactory(module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static RequestWorkPresenter proxyRequestRestPresenter(RequestWorkModule instance,
      RequestWorkView view, SocketInteractor carInteractor, LocalStorageImpl localStorage,
      AppEvents appEvents) {
    // A null from the module is turned into a NullPointerException with this message, so get()
    // never returns null.
    return Preconditions.checkNotNull(instance.requestRestPresenter(view, carInteractor, localStorage, appEvents), "Cannot return null from a non-@Nullable @Provides method");
  }
}
