/*
 * Builds a FinishReportPresenter from a FinishReportView, a SocketInteractor, a LocalStorageImpl
 * and AppEvents by calling FinishReportModule.finishReportProvider. Providers are stored once at
 * construction. get() forwards them to provideInstance, which calls get() on each and passes the
 * results to proxyFinishReportProvider, where the module call happens and a null result is
 * rejected. Nothing is cached here, so repeated get() calls each resolve all four providers and
 * invoke the module again.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishReportPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishReportView;

public final class FinishReportModule_FinishReportProviderFactory implements Factory<FinishReportPresenter> {
  /**
   * Owner of finishReportProvider. A null module shows up as a NullPointerException only when a
   * presenter is first requested.
   */
  private final FinishReportModule module;

  private final Provider<FinishReportView> viewProvider;

  /**
   * Supplies the SocketInteractor passed on as carInteractor.
   */
  private final Provider<SocketInteractor> carInteractorProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  public FinishReportModule_FinishReportProviderFactory(FinishReportModule module,
      Provider<FinishReportView> viewProvider, Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.carInteractorProvider = carInteractorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public FinishReportPresenter get() {
    // Same arguments in the same order as the static method declares, so the instance and static
    // paths behave identically.
    return provideInstance(
        module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static FinishReportPresenter provideInstance(FinishReportModule module,
      Provider<FinishReportView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    // Providers are resolved left to right, view through appEvents, before the module runs. An
    // exception from any of them aborts the build.
    return proxyFinishReportProvider(
        module,
        viewProvider.get(),
        carInteractorProvider.get(),
        localStorageProvider.get(),
        appEventsProvider.get());
  }

  /**
   * Creates a new factory each time without validating the module or providers.
   */
  public static FinishReportModule_FinishReportProviderFactory create(
      FinishReportModule module,
      Provider<FinishReportView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    return new FinishReportModule_FinishReportProviderFactory(
        module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static FinishReportPresenter proxyFinishReportProvider(FinishReportModule instance,
      FinishReportView view,
      SocketInteractor carInteractor,
      LocalStorageImpl localStorage,
      AppEvents appEvents) {
    // Turns a null return from finishReportProvider into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.finishReportProvider(view, carInteractor, localStorage, appEvents),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
