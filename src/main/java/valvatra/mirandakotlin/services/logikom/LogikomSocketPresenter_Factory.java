/*
 * Builds LogikomSocketPresenter instances for a Dagger Factory from five dependencies: the view,
 * the socket interactor, local storage, app events and shared preferences. The five providers are
 * stored when the factory is constructed and are not resolved then. On each get(), provideInstance
 * asks every provider for one value and passes the results straight to the presenter constructor.
 * Nothing is cached, so every get() constructs a new presenter; whether its dependencies are
 * shared depends on the providers handed in.
 */
package valvatra.mirandakotlin.services.logikom;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;

public final class LogikomSocketPresenter_Factory implements Factory<LogikomSocketPresenter> {
  /**
   * Supplies the view, which is the first constructor argument; the order of the providers must
   * stay aligned with the presenter constructor.
   */
  private final Provider<LogikomSocketPresenter.LogikomSocketView> viewProvider;

  private final Provider<SocketInteractor> interactorProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LogikomSocketPresenter_Factory(
      Provider<LogikomSocketPresenter.LogikomSocketView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LogikomSocketPresenter get() {
    // Delegates to the static path so that factory calls and direct static calls build the
    // presenter the same way.
    return provideInstance(viewProvider, interactorProvider, localStorageProvider, appEventsProvider, sharedPreferencesProvider);
  }

  /**
   * Resolves each provider once, left to right in the argument list, then calls the constructor; a
   * provider that throws stops construction before any presenter exists.
   */
  public static LogikomSocketPresenter provideInstance(
      Provider<LogikomSocketPresenter.LogikomSocketView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LogikomSocketPresenter(
        viewProvider.get(),
        interactorProvider.get(),
        localStorageProvider.get(),
        appEventsProvider.get(),
        sharedPreferencesProvider.get()
    );
  }

  /**
   * Only wraps the providers; nothing is fetched from them until get() is called.
   */
  public static LogikomSocketPresenter_Factory create(
      Provider<LogikomSocketPresenter.LogikomSocketView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LogikomSocketPresenter_Factory(viewProvider, interactorProvider, localStorageProvider, appEventsProvider, sharedPreferencesProvider);
  }

  /**
   * Skips providers entirely and takes already resolved values in the constructor's order; adding
   * a dependency means changing this method, provideInstance, create and the fields together.
   */
  public static LogikomSocketPresenter newLogikomSocketPresenter(
      LogikomSocketPresenter.LogikomSocketView view,
      SocketInteractor interactor,
      LocalStorage localStorage,
      AppEvents appEvents,
      SharedPreferences sharedPreferences) {
    return new LogikomSocketPresenter(
        view,
        interactor,
        localStorage,
        appEvents,
        sharedPreferences
    );
  }
}
