/*
 * Builds a FinishWashingPresenter from a FinishWashingModule and four injected dependencies: the
 * view, a SocketInteractor, LocalStorageImpl and AppEvents. The factory holds a Provider for each
 * dependency and resolves nothing until get() is called. get() passes everything to the static
 * provideInstance, which pulls one value from each provider and hands them to
 * proxyWashingPresenter. That method calls the module's washingPresenter and rejects a null
 * result.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.FinishWashingPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.FinishWashingView;

public final class FinishWashingModule_WashingPresenterFactory implements Factory<FinishWashingPresenter> {
  private final FinishWashingModule module;

  private final Provider<FinishWashingView> viewProvider;

  /**
   * The SocketInteractor provider is named carInteractorProvider here, and its value fills the
   * module's carInteractor parameter.
   */
  private final Provider<SocketInteractor> carInteractorProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  public FinishWashingModule_WashingPresenterFactory(FinishWashingModule module,
      Provider<FinishWashingView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.carInteractorProvider = carInteractorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public FinishWashingPresenter get() {
    return provideInstance(module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static FinishWashingPresenter provideInstance(FinishWashingModule module,
      Provider<FinishWashingView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    // Each call asks all four providers again, left to right in argument order, before the module
    // runs. Whether a value is shared or new is up to that provider. If one provider throws, the
    // later ones are not asked and no presenter is built.
    return proxyWashingPresenter(module, viewProvider.get(), carInteractorProvider.get(), localStorageProvider.get(), appEventsProvider.get());
  }

  public static FinishWashingModule_WashingPresenterFactory create(FinishWashingModule module,
      Provider<FinishWashingView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    // Only stores the module and providers, calling none of them, so building the factory is cheap
    // and free of side effects.
    return new FinishWashingModule_WashingPresenterFactory(module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static FinishWashingPresenter proxyWashingPresenter(FinishWashingModule instance,
      FinishWashingView view, SocketInteractor carInteractor, LocalStorageImpl localStorage,
      AppEvents appEvents) {
    // The argument order must match the module's washingPresenter signature. A null presenter is
    // turned into a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(instance.washingPresenter(view, carInteractor, localStorage, appEvents), "Cannot return null from a non-@Nullable @Provides method");
  }
}
