/*
 * Builds a RequestRefuelingPresenter by passing a view, a SocketInteractor, a LocalStorageImpl and
 * AppEvents to RequestRefuelingModule's requestRefuelingPresenter. The four dependencies arrive as
 * providers and are resolved only inside provideInstance on each get(), so the factory can be
 * created before any of them are available. proxyRequestRefuelingPresenter makes the module call
 * and rejects a null result. The static create builds the same object as the public constructor.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.RequestRefuelingPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.RequestRefuelingView;

public final class RequestRefuelingModule_RequestRefuelingPresenterFactory implements Factory<RequestRefuelingPresenter> {
  private final RequestRefuelingModule module;

  private final Provider<RequestRefuelingView> viewProvider;

  /**
   * Its value becomes the carInteractor argument of the module method.
   */
  private final Provider<SocketInteractor> carInteractorProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  public RequestRefuelingModule_RequestRefuelingPresenterFactory(RequestRefuelingModule module,
      Provider<RequestRefuelingView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.carInteractorProvider = carInteractorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public RequestRefuelingPresenter get() {
    // Every call builds a new presenter from freshly requested dependencies. Whether those
    // dependencies are shared depends on the providers passed in.
    return provideInstance(module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static RequestRefuelingPresenter provideInstance(RequestRefuelingModule module,
      Provider<RequestRefuelingView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    // Arguments resolve left to right: view, interactor, storage, then events. A provider that
    // throws stops the chain before the module is called.
    return proxyRequestRefuelingPresenter(module, viewProvider.get(), carInteractorProvider.get(), localStorageProvider.get(), appEventsProvider.get());
  }

  public static RequestRefuelingModule_RequestRefuelingPresenterFactory create(
      RequestRefuelingModule module, Provider<RequestRefuelingView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    return new RequestRefuelingModule_RequestRefuelingPresenterFactory(module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static RequestRefuelingPresenter proxyRequestRefuelingPresenter(
      RequestRefuelingModule instance, RequestRefuelingView view, SocketInteractor carInteractor,
      LocalStorageImpl localStorage, AppEvents appEvents) {
    // A null from the module is turned into a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.requestRefuelingPresenter(view, carInteractor, localStorage, appEvents), "Cannot return null from a non-@Nullable @Provides method");
  }
}
