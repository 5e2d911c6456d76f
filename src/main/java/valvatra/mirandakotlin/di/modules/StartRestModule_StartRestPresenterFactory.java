/*
 * Produces a StartRestPresenter from StartRestModule.startRestPresenter, feeding it a
 * StartRestView, a SocketInteractor, a LocalStorageImpl and AppEvents taken from four providers.
 * Construction only stores the module and providers, and nothing is resolved until get() or the
 * static provideInstance runs. The static proxy method lets code that already holds the four
 * objects call the module directly, still with the non-null check.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.StartRestPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.StartRestView;

public final class StartRestModule_StartRestPresenterFactory implements Factory<StartRestPresenter> {
  /**
   * Every call targets this module. The presenter built by each get() is whatever
   * startRestPresenter returns for that call, with no caching in this class.
   */
  private final StartRestModule module;

  private final Provider<StartRestView> viewProvider;

  private final Provider<SocketInteractor> carInteractorProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  public StartRestModule_StartRestPresenterFactory(StartRestModule module,
      Provider<StartRestView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.carInteractorProvider = carInteractorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public StartRestPresenter get() {
    return provideInstance(module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static StartRestPresenter provideInstance(StartRestModule module,
      Provider<StartRestView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    // Each provider's get() is called once per presenter, in argument order from view to events.
    // If the providers are unscoped, two presenters get separate dependency instances.
    return proxyStartRestPresenter(module, viewProvider.get(), carInteractorProvider.get(), localStorageProvider.get(), appEventsProvider.get());
  }

  public static StartRestModule_StartRestPresenterFactory create(StartRestModule module,
      Provider<StartRestView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    return new StartRestModule_StartRestPresenterFactory(module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static StartRestPresenter proxyStartRestPresenter(StartRestModule instance,
      StartRestView view, SocketInteractor carInteractor, LocalStorageImpl localStorage,
      AppEvents appEvents) {
    // A null from startRestPresenter fails here with NullPointerException carrying the given
    // message.
    return Preconditions.checkNotNull(instance.startRestPresenter(view, carInteractor, localStorage, appEvents), "Cannot return null from a non-@Nullable @Provides method");
  }
}
