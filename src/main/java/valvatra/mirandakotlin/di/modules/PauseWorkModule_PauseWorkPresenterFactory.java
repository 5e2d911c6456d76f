/*
 * Builds a PauseWorkPresenter from six dependencies: a view, a socket interactor, local storage,
 * app events, the API and the trip requests repository. get passes the stored providers to
 * provideInstance, which calls get on each one in parameter order and hands the values to
 * proxyPauseWorkPresenter. That proxy calls the module's pauseWorkPresenter and rejects a null
 * result. No result is kept, so every get resolves all six providers and calls the module again.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.report.PauseWorkPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.report.PauseWorkView;

public final class PauseWorkModule_PauseWorkPresenterFactory
    implements Factory<PauseWorkPresenter> {
  private final PauseWorkModule module;

  private final Provider<PauseWorkView> viewProvider;

  /**
   * Supplies the SocketInteractor that becomes the carInteractor argument of the module's
   * pauseWorkPresenter.
   */
  private final Provider<SocketInteractor> carInteractorProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<MirandaApi> mirandaApiProvider;

  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

  public PauseWorkModule_PauseWorkPresenterFactory(
      PauseWorkModule module,
      Provider<PauseWorkView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.carInteractorProvider = carInteractorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
    this.mirandaApiProvider = mirandaApiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PauseWorkPresenter get() {
    // Each call forwards the same stored providers, so two calls differ only in what those
    // providers and the module return.
    return provideInstance(
        module,
        viewProvider,
        carInteractorProvider,
        localStorageProvider,
        appEventsProvider,
        mirandaApiProvider,
        repositoryProvider);
  }

  public static PauseWorkPresenter provideInstance(
      PauseWorkModule module,
      Provider<PauseWorkView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider) {
    // Providers are resolved left to right, from the view to the repository; if any provider
    // throws, the remaining ones are skipped and no presenter is built.
    return proxyPauseWorkPresenter(
        module,
        viewProvider.get(),
        carInteractorProvider.get(),
        localStorageProvider.get(),
        appEventsProvider.get(),
        mirandaApiProvider.get(),
        repositoryProvider.get());
  }

  public static PauseWorkModule_PauseWorkPresenterFactory create(
      PauseWorkModule module,
      Provider<PauseWorkView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider) {
    // Equivalent to the constructor; no argument is checked here, so a null provider fails only
    // later, in provideInstance.
    return new PauseWorkModule_PauseWorkPresenterFactory(
        module,
        viewProvider,
        carInteractorProvider,
        localStorageProvider,
        appEventsProvider,
        mirandaApiProvider,
        repositoryProvider);
  }

  public static PauseWorkPresenter proxyPauseWorkPresenter(
      PauseWorkModule instance,
      PauseWorkView view,
      SocketInteractor carInteractor,
      LocalStorageImpl localStorage,
      AppEvents appEvents,
      MirandaApi mirandaApi,
      TripRequestsRepositoryImpl tripRequestsRepository) {
    // The six values reach the module in the same order as they were resolved; a null return
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.pauseWorkPresenter(
            view, carInteractor, localStorage, appEvents, mirandaApi, tripRequestsRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
