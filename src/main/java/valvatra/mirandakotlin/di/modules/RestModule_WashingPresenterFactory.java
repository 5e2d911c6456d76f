/*
 * Builds a RestPresenter from four dependencies held behind providers. The constructor and create
 * only store references. get passes them to provideInstance, which resolves each provider once and
 * hands the values to the module's washingPresenter method. A null presenter from the module
 * becomes a NullPointerException instead of reaching the caller. proxyWashingPresenter makes the
 * same module call for a caller that already holds resolved dependencies.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.RestPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.RestView;

public final class RestModule_WashingPresenterFactory implements Factory<RestPresenter> {
  private final RestModule module;

  /**
   * The factory stores providers rather than values and calls them on every get, so it caches
   * neither the dependencies nor the presenter.
   */
  private final Provider<RestView> viewProvider;

  private final Provider<SocketInteractor> carInteractorProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  public RestModule_WashingPresenterFactory(RestModule module, Provider<RestView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.carInteractorProvider = carInteractorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public RestPresenter get() {
    return provideInstance(module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static RestPresenter provideInstance(RestModule module, Provider<RestView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    // Java evaluates the four get calls left to right (view, socket interactor, storage, events)
    // before washingPresenter runs. A provider that throws therefore stops the build before the
    // module is reached. The argument order must match the module method's parameter order.
    return Preconditions
        .checkNotNull(module.washingPresenter(viewProvider.get(), carInteractorProvider.get(),
            localStorageProvider.get(), appEventsProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestModule_WashingPresenterFactory create(RestModule module,
      Provider<RestView> viewProvider, Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    return new RestModule_WashingPresenterFactory(module, viewProvider, carInteractorProvider,
        localStorageProvider, appEventsProvider);
  }

  /**
   * Skips the providers entirely; the same null check applies to whatever washingPresenter
   * returns.
   */
  public static RestPresenter proxyWashingPresenter(RestModule instance, RestView view,
      SocketInteractor carInteractor, LocalStorageImpl localStorage, AppEvents appEvents) {
    return Preconditions.checkNotNull(
        instance.washingPresenter(view, carInteractor, localStorage, appEvents),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
