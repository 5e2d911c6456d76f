/*
 * Builds RinseAidPresenter instances from a RinseAidView, a SocketInteractor, a LocalStorageImpl
 * and an AppEvents. get() passes the four stored providers to the static provideInstance, which
 * reads one value from each and calls the presenter's constructor. newRinseAidPresenter calls that
 * constructor with values supplied by the caller.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.rinseaid;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;

public final class RinseAidPresenter_Factory implements Factory<RinseAidPresenter> {
  private final Provider<RinseAidView> viewProvider;

  private final Provider<SocketInteractor> interactorProvider;

  /**
   * Unlike the presenter factories in the rest package, this one asks for the concrete
   * LocalStorageImpl rather than the LocalStorage interface. The binding graph must therefore
   * provide that concrete type.
   */
  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  public RinseAidPresenter_Factory(
      Provider<RinseAidView> viewProvider,
      Provider<SocketInteractor> interactorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public RinseAidPresenter get() {
    return provideInstance(viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
  }

  public static RinseAidPresenter provideInstance(Provider<RinseAidView> viewProvider,
      Provider<SocketInteractor> interactorProvider, Provider<LocalStorageImpl> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    // Providers are evaluated left to right, view first. If one throws, the remaining providers
    // are not called and no presenter is built.
    return new RinseAidPresenter(viewProvider.get(), interactorProvider.get(), localStorageProvider.get(), appEventsProvider.get());
  }

  public static RinseAidPresenter_Factory create(Provider<RinseAidView> viewProvider,
      Provider<SocketInteractor> interactorProvider, Provider<LocalStorageImpl> localStorageProvider,
      Provider<AppEvents> appEventsProvider) {
    return new RinseAidPresenter_Factory(viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
  }

  public static RinseAidPresenter newRinseAidPresenter(RinseAidView view, SocketInteractor interactor, LocalStorageImpl localStorage, AppEvents appEvents) {
    return new RinseAidPresenter(view, interactor, localStorage, appEvents);
  }
}
