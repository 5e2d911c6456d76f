/*
 * Produces StartWorkPresenter objects from five collaborators: a view, a socket interactor, local
 * storage, app events and a payment interactor. It has the same shape as the other presenter
 * factories, with the payment interactor as a fifth input. get() delegates to provideInstance,
 * which resolves all five providers and calls the constructor; create wraps providers, and
 * newStartWorkPresenter builds from ready values.
 */
package valvatra.mirandakotlin.ui.logikom.startshift;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor;
import valvatra.mirandakotlin.ui.AppEvents;

public final class StartWorkPresenter_Factory implements Factory<StartWorkPresenter> {
  private final Provider<StartWorkView> viewProvider;

  private final Provider<SocketInteractor> interactorProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<PaymentInteractor> paymentInteractorProvider;

  /**
   * All five providers are stored as given and none is called until a presenter is requested, so
   * building the factory does not yet need the view or interactors to exist.
   */
  public StartWorkPresenter_Factory(Provider<StartWorkView> viewProvider,
      Provider<SocketInteractor> interactorProvider, Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider, Provider<PaymentInteractor> paymentInteractorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
  }

  @Override
  public StartWorkPresenter get() {
    return provideInstance(viewProvider, interactorProvider, localStorageProvider, appEventsProvider, paymentInteractorProvider);
  }

  public static StartWorkPresenter provideInstance(Provider<StartWorkView> viewProvider,
      Provider<SocketInteractor> interactorProvider, Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider, Provider<PaymentInteractor> paymentInteractorProvider) {
    // The five get() calls run left to right and map by position onto the constructor, with the
    // payment interactor last. Each call to this method yields a distinct presenter.
    return new StartWorkPresenter(viewProvider.get(), interactorProvider.get(), localStorageProvider.get(), appEventsProvider.get(), paymentInteractorProvider.get());
  }

  public static StartWorkPresenter_Factory create(Provider<StartWorkView> viewProvider,
      Provider<SocketInteractor> interactorProvider, Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider, Provider<PaymentInteractor> paymentInteractorProvider) {
    return new StartWorkPresenter_Factory(viewProvider, interactorProvider, localStorageProvider, appEventsProvider, paymentInteractorProvider);
  }

  public static StartWorkPresenter newStartWorkPresenter(StartWorkView view,
      SocketInteractor interactor, LocalStorage localStorage, AppEvents appEvents,
      PaymentInteractor paymentInteractor) {
    return new StartWorkPresenter(view, interactor, localStorage, appEvents, paymentInteractor);
  }
}
