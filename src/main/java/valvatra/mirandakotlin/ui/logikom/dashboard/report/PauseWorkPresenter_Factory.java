/*
 * Builds PauseWorkPresenter objects from six providers: the view, the socket interactor, local
 * storage, app events, a MirandaApi and a TripRequestsRepository. This is the same set
 * FinishShiftPresenter_Factory uses. get hands the stored providers to the static provideInstance,
 * which reads one value from each provider and passes them to the constructor. create wraps
 * providers in a factory, and newPauseWorkPresenter builds the presenter directly from ready
 * objects.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.report;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.core.getways.TripRequestsRepository;
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;

public final class PauseWorkPresenter_Factory implements Factory<PauseWorkPresenter> {
  /**
   * Supplies the view passed as the first constructor argument.
   */
  private final Provider<PauseWorkView> viewProvider;

  private final Provider<SocketInteractor> interactorProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  /**
   * Together with the repository provider, this is a dependency the dialog's presenter shares in
   * type with FinishShiftPresenter but not with the other presenters in this package.
   */
  private final Provider<MirandaApi> mirandaApiProvider;

  private final Provider<TripRequestsRepository> repositoryProvider;

  public PauseWorkPresenter_Factory(
      Provider<PauseWorkView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepository> repositoryProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
    this.mirandaApiProvider = mirandaApiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PauseWorkPresenter get() {
    return provideInstance(
        viewProvider,
        interactorProvider,
        localStorageProvider,
        appEventsProvider,
        mirandaApiProvider,
        repositoryProvider);
  }

  public static PauseWorkPresenter provideInstance(
      Provider<PauseWorkView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepository> repositoryProvider) {
    // Each provider is read once, in the order view, interactor, storage, events, api, repository,
    // which must match the constructor's positional parameters.
    return new PauseWorkPresenter(
        viewProvider.get(),
        interactorProvider.get(),
        localStorageProvider.get(),
        appEventsProvider.get(),
        mirandaApiProvider.get(),
        repositoryProvider.get());
  }

  /**
   * Stores the providers without calling them, so nothing is resolved until get or provideInstance
   * runs.
   */
  public static PauseWorkPresenter_Factory create(
      Provider<PauseWorkView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepository> repositoryProvider) {
    return new PauseWorkPresenter_Factory(
        viewProvider,
        interactorProvider,
        localStorageProvider,
        appEventsProvider,
        mirandaApiProvider,
        repositoryProvider);
  }

  /**
   * Builds the presenter without providers, so the caller must supply all six dependencies.
   */
  public static PauseWorkPresenter newPauseWorkPresenter(
      PauseWorkView view,
      SocketInteractor interactor,
      LocalStorage localStorage,
      AppEvents appEvents,
      MirandaApi mirandaApi,
      TripRequestsRepository repository) {
    return new PauseWorkPresenter(
        view, interactor, localStorage, appEvents, mirandaApi, repository);
  }
}
