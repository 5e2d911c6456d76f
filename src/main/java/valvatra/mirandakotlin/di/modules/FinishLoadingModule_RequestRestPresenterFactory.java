/*
 * Builds a FinishLoadingPresenter on request by resolving four dependency providers and handing
 * their values to FinishLoadingModule.requestRestPresenter. get() delegates to the static
 * provideInstance, which unwraps each Provider and passes the plain values to
 * proxyRequestRestPresenter, where the module call happens and a null result is rejected. The
 * instance holds only the module and the providers fixed at construction. No presenter is kept
 * between calls, so each get() runs the whole chain again.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishLoadingPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishLoadingView;

public final class FinishLoadingModule_RequestRestPresenterFactory implements Factory<FinishLoadingPresenter> {
  /**
   * Its requestRestPresenter method builds the presenter. The constructor does not check it for
   * null, so a null module fails only on the first get().
   */
  private final FinishLoadingModule module;

  private final Provider<FinishLoadingView> viewProvider;

  /**
   * Supplies the SocketInteractor passed as the carInteractor argument.
   */
  private final Provider<SocketInteractor> carInteractorProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  public FinishLoadingModule_RequestRestPresenterFactory(FinishLoadingModule module,
      Provider<FinishLoadingView> viewProvider, Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.carInteractorProvider = carInteractorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public FinishLoadingPresenter get() {
    // Passes the stored fields through unchanged, so the instance path and the static path share
    // one implementation.
    return provideInstance(
        module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static FinishLoadingPresenter provideInstance(
      FinishLoadingModule module,
      Provider<FinishLoadingView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    // Java evaluates these arguments left to right, so the view is resolved first and appEvents
    // last. If any provider throws, the module method is never reached.
    return proxyRequestRestPresenter(
        module,
        viewProvider.get(),
        carInteractorProvider.get(),
        localStorageProvider.get(),
        appEventsProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns a fresh factory on every call and checks
   * none of its arguments.
   */
  public static FinishLoadingModule_RequestRestPresenterFactory create(
      FinishLoadingModule module,
      Provider<FinishLoadingView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    return new FinishLoadingModule_RequestRestPresenterFactory(
        module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static FinishLoadingPresenter proxyRequestRestPresenter(FinishLoadingModule instance,
      FinishLoadingView view,
      SocketInteractor carInteractor,
      LocalStorageImpl localStorage,
      AppEvents appEvents) {
    // A null presenter from the module raises a NullPointerException carrying this message instead
    // of reaching the caller.
    return Preconditions.checkNotNull(
        instance.requestRestPresenter(view, carInteractor, localStorage, appEvents),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
