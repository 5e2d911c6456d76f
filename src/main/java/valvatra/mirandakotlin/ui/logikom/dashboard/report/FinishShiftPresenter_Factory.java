/*
 * Builds FinishShiftPresenter objects from six providers. Alongside the view, socket interactor,
 * local storage and app events shared with the other presenters in this package, it also takes a
 * MirandaApi and a TripRequestsRepository. get passes all six stored providers to the static
 * provideInstance, which reads each provider once and calls the constructor. create wraps a given
 * set of providers in a factory. newFinishShiftPresenter builds the presenter directly from six
 * ready objects.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.report;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.core.getways.TripRequestsRepository;
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;

public final class FinishShiftPresenter_Factory
    implements Factory<FinishShiftPresenter> {
  private final Provider<FinishShiftView> viewProvider;

  private final Provider<SocketInteractor> interactorProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  /**
   * One of the two extra dependencies that set this presenter apart from the four-argument
   * presenters in this package.
   */
  private final Provider<MirandaApi> mirandaApiProvider;

  /**
   * Supplies the TripRequestsRepository that becomes the sixth constructor argument.
   */
  private final Provider<TripRequestsRepository> repositoryProvider;

  public FinishShiftPresenter_Factory(
      Provider<FinishShiftView> viewProvider,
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
  public FinishShiftPresenter get() {
    return provideInstance(
        viewProvider,
        interactorProvider,
        localStorageProvider,
        appEventsProvider,
        mirandaApiProvider,
        repositoryProvider);
  }

  public static FinishShiftPresenter provideInstance(
      Provider<FinishShiftView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepository> repositoryProvider) {
    // Values are taken in the order view, interactor, storage, events, api, repository, and that
    // order must match the FinishShiftPresenter constructor because the arguments are passed by
    // position.
    return new FinishShiftPresenter(
        viewProvider.get(),
        interactorProvider.get(),
        localStorageProvider.get(),
        appEventsProvider.get(),
        mirandaApiProvider.get(),
        repositoryProvider.get());
  }

  /**
   * Keeps the provider references without calling them, so no dependency is resolved until get
   * runs.
   */
  public static FinishShiftPresenter_Factory create(
      Provider<FinishShiftView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepository> repositoryProvider) {
    return new FinishShiftPresenter_Factory(
        viewProvider,
        interactorProvider,
        localStorageProvider,
        appEventsProvider,
        mirandaApiProvider,
        repositoryProvider);
  }

  /**
   * Builds the presenter without any provider, from six objects the caller has already obtained.
   */
  public static FinishShiftPresenter newFinishShiftPresenter(
      FinishShiftView view,
      SocketInteractor interactor,
      LocalStorage localStorage,
      AppEvents appEvents,
      MirandaApi mirandaApi,
      TripRequestsRepository repository) {
    return new FinishShiftPresenter(
        view, interactor, localStorage, appEvents, mirandaApi, repository);
  }
}
