/*
 * Assembles a RefuelPresenter through RefuelModule.refuelPresenter, wiring in a RefuelView, a
 * SocketInteractor, local storage and AppEvents from four Dagger providers. The providers are kept
 * as given and resolved only inside provideInstance. Each get() pulls values from them again and
 * asks the module for another presenter. The module's result must be non-null or a
 * NullPointerException is thrown.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.refueling.RefuelPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.refueling.RefuelView;

public final class RefuelModule_RefuelPresenterFactory implements Factory<RefuelPresenter> {
  private final RefuelModule module;

  private final Provider<RefuelView> viewProvider;

  /**
   * Provides the SocketInteractor that refuelPresenter receives as its carInteractor argument.
   */
  private final Provider<SocketInteractor> carInteractorProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  public RefuelModule_RefuelPresenterFactory(RefuelModule module,
      Provider<RefuelView> viewProvider, Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.carInteractorProvider = carInteractorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public RefuelPresenter get() {
    return provideInstance(module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static RefuelPresenter provideInstance(RefuelModule module,
      Provider<RefuelView> viewProvider, Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    // Arguments resolve left to right: view, socket interactor, storage, then events. An exception
    // from an earlier provider skips the later ones and the module call.
    return proxyRefuelPresenter(module, viewProvider.get(), carInteractorProvider.get(), localStorageProvider.get(), appEventsProvider.get());
  }

  public static RefuelModule_RefuelPresenterFactory create(RefuelModule module,
      Provider<RefuelView> viewProvider, Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    return new RefuelModule_RefuelPresenterFactory(module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static RefuelPresenter proxyRefuelPresenter(RefuelModule instance, RefuelView view,
      SocketInteractor carInteractor, LocalStorageImpl localStorage, AppEvents appEvents) {
    // With all four dependencies already resolved, this can be invoked directly. It still refuses
    // a null presenter.
    return Preconditions.checkNotNull(
        instance.refuelPresenter(view, carInteractor, localStorage, appEvents),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
