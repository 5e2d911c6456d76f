/*
 * Builds a StartLoadingPresenter by taking a view, a SocketInteractor, a LocalStorageImpl and
 * AppEvents from their providers and passing them to StartLoadingModule.requestRestPresenter.
 * get() and the static provideInstance share one path, so code holding only providers can build a
 * presenter without an instance of this class. A null presenter from the module becomes a
 * NullPointerException and is never returned.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.startshift.StartLoadingPresenter;
import valvatra.mirandakotlin.ui.logikom.startshift.StartLoadingView;

public final class StartLoadingModule_RequestRestPresenterFactory implements Factory<StartLoadingPresenter> {
  private final StartLoadingModule module;

  /**
   * This provider is resolved afresh on each get(). This class adds no scoping, so whether the
   * same view comes back depends on the provider passed in.
   */
  private final Provider<StartLoadingView> viewProvider;

  private final Provider<SocketInteractor> carInteractorProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  public StartLoadingModule_RequestRestPresenterFactory(StartLoadingModule module,
      Provider<StartLoadingView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.carInteractorProvider = carInteractorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public StartLoadingPresenter get() {
    return provideInstance(module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static StartLoadingPresenter provideInstance(StartLoadingModule module,
      Provider<StartLoadingView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    // Java evaluates arguments left to right, so the providers are asked in the order view,
    // interactor, storage, events. An exception from one means the later ones are never asked.
    return proxyRequestRestPresenter(module, viewProvider.get(), carInteractorProvider.get(), localStorageProvider.get(), appEventsProvider.get());
  }

  public static StartLoadingModule_RequestRestPresenterFactory create(StartLoadingModule module,
      Provider<StartLoadingView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    // create only forwards to the constructor and calls no provider, so dependencies are first
    // resolved when get() runs.
    return new StartLoadingModule_RequestRestPresenterFactory(module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static StartLoadingPresenter proxyRequestRestPresenter(StartLoadingModule instance,
      StartLoadingView view, SocketInteractor carInteractor, LocalStorageImpl localStorage,
      AppEvents appEvents) {
    return Preconditions.checkNotNull(instance.requestRestPresenter(view, carInteractor, localStorage, appEvents), "Cannot return null from a non-@Nullable @Provides method");
  }
}
