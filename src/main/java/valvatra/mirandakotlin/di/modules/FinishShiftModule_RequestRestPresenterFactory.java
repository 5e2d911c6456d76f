/*
 * Builds a FinishShiftPresenter from the module plus six provided values: the view, a
 * SocketInteractor, LocalStorageImpl, AppEvents, MirandaApi and TripRequestsRepositoryImpl.
 * Providers are fixed at construction. get() forwards them to provideInstance, which calls get()
 * on each and passes the values to proxyRequestRestPresenter, where
 * FinishShiftModule.requestRestPresenter runs and a null result is rejected. Nothing is cached, so
 * every get() resolves all six providers and calls the module again.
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
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishShiftPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishShiftView;

public final class FinishShiftModule_RequestRestPresenterFactory implements Factory<FinishShiftPresenter> {
  /**
   * Supplies requestRestPresenter. It is not checked here, so a null module surfaces as a
   * NullPointerException on the first get().
   */
  private final FinishShiftModule module;

  private final Provider<FinishShiftView> viewProvider;

  /**
   * Supplies the SocketInteractor handed to the module as carInteractor.
   */
  private final Provider<SocketInteractor> carInteractorProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  /**
   * Together with repositoryProvider, this feeds the last two of the six values passed to the
   * module.
   */
  private final Provider<MirandaApi> mirandaApiProvider;

  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

  public FinishShiftModule_RequestRestPresenterFactory(FinishShiftModule module,
      Provider<FinishShiftView> viewProvider, Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider,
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
  public FinishShiftPresenter get() {
    // Each call repeats the full resolution: six provider lookups followed by one module call per
    // presenter returned.
    return provideInstance(
        module,
        viewProvider,
        carInteractorProvider,
        localStorageProvider,
        appEventsProvider,
        mirandaApiProvider,
        repositoryProvider);
  }

  public static FinishShiftPresenter provideInstance(
      FinishShiftModule module,
      Provider<FinishShiftView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider) {
    // Arguments are evaluated left to right, so the view is fetched first and the repository last.
    // An exception from any provider stops the build before the module is called.
    return proxyRequestRestPresenter(
        module,
        viewProvider.get(),
        carInteractorProvider.get(),
        localStorageProvider.get(),
        appEventsProvider.get(),
        mirandaApiProvider.get(),
        repositoryProvider.get());
  }

  public static FinishShiftModule_RequestRestPresenterFactory create(
      FinishShiftModule module,
      Provider<FinishShiftView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider) {
    // Static equivalent of the constructor, returning a new factory on every call with no argument
    // checks.
    return new FinishShiftModule_RequestRestPresenterFactory(
        module,
        viewProvider,
        carInteractorProvider,
        localStorageProvider,
        appEventsProvider,
        mirandaApiProvider,
        repositoryProvider);
  }

  public static FinishShiftPresenter proxyRequestRestPresenter(FinishShiftModule instance,
      FinishShiftView view,
      SocketInteractor carInteractor,
      LocalStorageImpl localStorage,
      AppEvents appEvents,
      MirandaApi mirandaApi,
      TripRequestsRepositoryImpl repository) {
    // A null return from requestRestPresenter becomes a NullPointerException with this message
    // instead of being passed on.
    return Preconditions.checkNotNull(
        instance.requestRestPresenter(view, carInteractor, localStorage, appEvents, mirandaApi, repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
