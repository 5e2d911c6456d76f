/*
 * Creates a StartWashingPresenter by resolving four dependencies from providers and passing them
 * to StartWashingModule.washingPresenter. The instance method get() and the static provideInstance
 * follow the same path. The static proxyWashingPresenter is the single point where the module is
 * called and its result checked for null. Building the factory, through the constructor or create,
 * only stores references.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.StartWashingPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.StartWashingView;

public final class StartWashingModule_WashingPresenterFactory implements Factory<StartWashingPresenter> {
  private final StartWashingModule module;

  private final Provider<StartWashingView> viewProvider;

  /**
   * Supplies the SocketInteractor given to the presenter and is asked once for every presenter
   * built.
   */
  private final Provider<SocketInteractor> carInteractorProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  public StartWashingModule_WashingPresenterFactory(StartWashingModule module,
      Provider<StartWashingView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.carInteractorProvider = carInteractorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public StartWashingPresenter get() {
    // No result is cached, so two get() calls mean two calls to washingPresenter.
    return provideInstance(module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static StartWashingPresenter provideInstance(StartWashingModule module,
      Provider<StartWashingView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    // Providers are queried left to right: view, interactor, storage, events. If any provider
    // throws, the module is never called and no presenter is built.
    return proxyWashingPresenter(module, viewProvider.get(), carInteractorProvider.get(), localStorageProvider.get(), appEventsProvider.get());
  }

  public static StartWashingModule_WashingPresenterFactory create(StartWashingModule module,
      Provider<StartWashingView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    return new StartWashingModule_WashingPresenterFactory(module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static StartWashingPresenter proxyWashingPresenter(StartWashingModule instance,
      StartWashingView view, SocketInteractor carInteractor, LocalStorageImpl localStorage,
      AppEvents appEvents) {
    // A null from washingPresenter becomes a NullPointerException here, so callers of get() never
    // see null.
    return Preconditions.checkNotNull(instance.washingPresenter(view, carInteractor, localStorage, appEvents), "Cannot return null from a non-@Nullable @Provides method");
  }
}
