/*
 * Builds a RequestRestPresenter by handing a view, a SocketInteractor, a LocalStorageImpl and
 * AppEvents to RequestRestModule's requestRestPresenter. The factory stores only the module and
 * four providers. provideInstance resolves the providers at get() time and passes the results to
 * proxyRequestRestPresenter, which performs the module call and rejects a null result. Nothing is
 * cached, so each get() produces the module's answer for that moment's dependencies.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.RequestRestPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.RequestRestView;

public final class RequestRestModule_RequestRestPresenterFactory implements Factory<RequestRestPresenter> {
  private final RequestRestModule module;

  private final Provider<RequestRestView> viewProvider;

  /**
   * Its value becomes the carInteractor argument of the module method.
   */
  private final Provider<SocketInteractor> carInteractorProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  public RequestRestModule_RequestRestPresenterFactory(RequestRestModule module,
      Provider<RequestRestView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.carInteractorProvider = carInteractorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public RequestRestPresenter get() {
    // Works the same as calling the static provideInstance directly with this factory's fields.
    return provideInstance(module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static RequestRestPresenter provideInstance(RequestRestModule module,
      Provider<RequestRestView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    // Providers are queried left to right: view, interactor, storage, events. An exception from
    // any of them skips the remaining lookups and the module call.
    return proxyRequestRestPresenter(module, viewProvider.get(), carInteractorProvider.get(), localStorageProvider.get(), appEventsProvider.get());
  }

  public static RequestRestModule_RequestRestPresenterFactory create(RequestRestModule module,
      Provider<RequestRestView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    return new RequestRestModule_RequestRestPresenterFactory(module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static RequestRestPresenter proxyRequestRestPresenter(RequestRestModule instance,
      RequestRestView view, SocketInteractor carInteractor, LocalStorageImpl localStorage,
      AppEvents appEvents) {
    // Guarantees a non-null presenter by throwing NullPointerException with this message when the
    // module returns null.
    return Preconditions.checkNotNull(instance.requestRestPresenter(view, carInteractor, localStorage, appEvents), "Cannot return null from a non-@Nullable @Provides method");
  }
}
