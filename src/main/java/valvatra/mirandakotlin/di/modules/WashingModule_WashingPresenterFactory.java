/*
 * Builds a RequestVehiclePresenter by calling the WashingModule's washingPresenter method with a
 * WashingView, a SocketInteractor, a LocalStorageImpl and an AppEvents taken from four Providers.
 * get() hands off to the static provideInstance. provideInstance resolves every provider and
 * passes the values to proxyWashingPresenter, which turns a null result into an exception. The
 * constructor and create only store the module and providers, so no dependency is resolved before
 * get() runs.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.RequestVehiclePresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.WashingView;

public final class WashingModule_WashingPresenterFactory implements Factory<RequestVehiclePresenter> {
  /**
   * Module whose washingPresenter method does the real construction on every get() call.
   */
  private final WashingModule module;

  private final Provider<WashingView> viewProvider;

  private final Provider<SocketInteractor> carInteractorProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  public WashingModule_WashingPresenterFactory(WashingModule module,
      Provider<WashingView> viewProvider, Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.carInteractorProvider = carInteractorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  /**
   * Each call resolves all four providers again, so whether presenters share a view, interactor,
   * storage or events object depends on how those providers were bound.
   */
  @Override
  public RequestVehiclePresenter get() {
    return provideInstance(module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static RequestVehiclePresenter provideInstance(WashingModule module,
      Provider<WashingView> viewProvider, Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    // Java evaluates the arguments left to right, so the providers are queried in the order view,
    // socket interactor, local storage, app events.
    return proxyWashingPresenter(module, viewProvider.get(), carInteractorProvider.get(), localStorageProvider.get(), appEventsProvider.get());
  }

  public static WashingModule_WashingPresenterFactory create(WashingModule module,
      Provider<WashingView> viewProvider, Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    return new WashingModule_WashingPresenterFactory(module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  /**
   * Also usable when the dependencies are already in hand. Preconditions.checkNotNull throws
   * NullPointerException with the quoted message if washingPresenter returns null.
   */
  public static RequestVehiclePresenter proxyWashingPresenter(WashingModule instance,
      WashingView view, SocketInteractor carInteractor, LocalStorageImpl localStorage,
      AppEvents appEvents) {
    return Preconditions.checkNotNull(instance.washingPresenter(view, carInteractor, localStorage, appEvents), "Cannot return null from a non-@Nullable @Provides method");
  }
}
