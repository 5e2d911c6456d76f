/*
 * Supplies a LogikomSocketPresenter by resolving five dependencies, a LogikomSocketView, a
 * SocketInteractor, local storage, AppEvents and SharedPreferences, and passing them to the module
 * method whose name ends in $driver838_2_13_0_1357_prodRelease. A call to get() goes through
 * provideInstance, which does all the provider lookups, to the proxy method, which calls the
 * module and rejects a null result. The view is resolved through its provider like any other
 * value, and nothing is cached here.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.services.logikom.LogikomSocketPresenter;
import valvatra.mirandakotlin.ui.AppEvents;

/**
 * Holds only references; every dependency is resolved on each get(), never at construction.
 */
public final class LogikomSocketModule_ProvideLogikomSocketService$driver838_2_13_0_1357_prodReleaseFactory
    implements Factory<LogikomSocketPresenter> {
  private final LogikomSocketModule module;

  private final Provider<LogikomSocketPresenter.LogikomSocketView> logikomSocketViewProvider;

  /**
   * Although the field and parameter are named car interactor, this provider supplies a
   * SocketInteractor, and it fills the second argument of the module method.
   */
  private final Provider<SocketInteractor> carInteractorProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LogikomSocketModule_ProvideLogikomSocketService$driver838_2_13_0_1357_prodReleaseFactory(LogikomSocketModule module,
      Provider<LogikomSocketPresenter.LogikomSocketView> logikomSocketViewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.logikomSocketViewProvider = logikomSocketViewProvider;
    this.carInteractorProvider = carInteractorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LogikomSocketPresenter get() {
    // Hands over the providers unresolved, so the resolving happens only in provideInstance.
    return provideInstance(module, logikomSocketViewProvider, carInteractorProvider, localStorageProvider, appEventsProvider, sharedPreferencesProvider);
  }

  public static LogikomSocketPresenter provideInstance(LogikomSocketModule module,
      Provider<LogikomSocketPresenter.LogikomSocketView> logikomSocketViewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The view is requested first and SharedPreferences last, because Java evaluates arguments
    // left to right. If appEventsProvider throws, the view, interactor and storage are already
    // resolved, SharedPreferences is not asked, and the presenter is not built.
    return proxyProvideLogikomSocketService$driver838_2_13_0_1357_prodRelease(module, logikomSocketViewProvider.get(), carInteractorProvider.get(), localStorageProvider.get(), appEventsProvider.get(), sharedPreferencesProvider.get());
  }

  public static LogikomSocketModule_ProvideLogikomSocketService$driver838_2_13_0_1357_prodReleaseFactory create(
      LogikomSocketModule module,
      Provider<LogikomSocketPresenter.LogikomSocketView> logikomSocketViewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Does the same as the constructor.
    return new LogikomSocketModule_ProvideLogikomSocketService$driver838_2_13_0_1357_prodReleaseFactory(module, logikomSocketViewProvider, carInteractorProvider, localStorageProvider, appEventsProvider, sharedPreferencesProvider);
  }

  public static LogikomSocketPresenter proxyProvideLogikomSocketService$driver838_2_13_0_1357_prodRelease(
      LogikomSocketModule instance,
      LogikomSocketPresenter.LogikomSocketView logikomSocketView,
      SocketInteractor carInteractor, LocalStorageImpl localStorage, AppEvents appEvents,
      SharedPreferences sharedPreferences) {
    // A null presenter from the module throws a NullPointerException with this message rather than
    // being returned.
    return Preconditions.checkNotNull(
        instance.provideLogikomSocketService$driver838_2_13_0_1357_prodRelease(logikomSocketView, carInteractor, localStorage, appEvents, sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
