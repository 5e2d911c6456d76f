/*
 * Builds RefuelPresenter objects from four providers: the view, the socket interactor, local
 * storage and app events. get hands the stored providers to the static provideInstance, which
 * takes one value from each provider and passes them to the constructor. create wraps a set of
 * providers in a new factory. newRefuelPresenter skips providers altogether for callers that
 * already hold the four objects.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.refueling;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;

public final class RefuelPresenter_Factory implements Factory<RefuelPresenter> {
  private final Provider<RefuelView> viewProvider;

  private final Provider<SocketInteractor> interactorProvider;

  /**
   * Declared as the LocalStorage interface, whereas RefuelActivity_MembersInjector supplies the
   * concrete LocalStorageImpl.
   */
  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  public RefuelPresenter_Factory(
      Provider<RefuelView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public RefuelPresenter get() {
    return provideInstance(
        viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
  }

  public static RefuelPresenter provideInstance(
      Provider<RefuelView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    // Providers are read in the order view, interactor, storage, events, which must match the
    // parameter order of the RefuelPresenter constructor.
    return new RefuelPresenter(
        viewProvider.get(),
        interactorProvider.get(),
        localStorageProvider.get(),
        appEventsProvider.get());
  }

  public static RefuelPresenter_Factory create(
      Provider<RefuelView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    return new RefuelPresenter_Factory(
        viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
  }

  /**
   * Builds the presenter straight from ready objects, with no provider lookup, for example when a
   * caller wires the presenter by hand.
   */
  public static RefuelPresenter newRefuelPresenter(
      RefuelView view,
      SocketInteractor interactor,
      LocalStorage localStorage,
      AppEvents appEvents) {
    return new RefuelPresenter(view, interactor, localStorage, appEvents);
  }
}
