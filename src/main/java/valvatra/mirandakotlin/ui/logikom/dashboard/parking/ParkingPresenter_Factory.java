/*
 * Produces ParkingPresenter objects from three Providers: a ParkingView, a MirandaFacade and a
 * LocalStorageImpl. The providers are stored by the constructor or create, and get hands them to
 * provideInstance. provideInstance draws one value from each and calls the presenter's
 * constructor, while newParkingPresenter takes the three objects directly.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.parking;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.getways.MirandaFacade;

public final class ParkingPresenter_Factory implements Factory<ParkingPresenter> {
  private final Provider<ParkingView> viewProvider;

  private final Provider<MirandaFacade> facadeProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public ParkingPresenter_Factory(Provider<ParkingView> viewProvider,
      Provider<MirandaFacade> facadeProvider, Provider<LocalStorageImpl> localStorageProvider) {
    this.viewProvider = viewProvider;
    this.facadeProvider = facadeProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public ParkingPresenter get() {
    // Each call builds a new ParkingPresenter; the factory keeps no instance of its own.
    return provideInstance(viewProvider, facadeProvider, localStorageProvider);
  }

  public static ParkingPresenter provideInstance(Provider<ParkingView> viewProvider,
      Provider<MirandaFacade> facadeProvider, Provider<LocalStorageImpl> localStorageProvider) {
    // Arguments are drawn in the order view, facade, storage; an exception in any provider aborts
    // the build.
    return new ParkingPresenter(
        viewProvider.get(), facadeProvider.get(), localStorageProvider.get());
  }

  public static ParkingPresenter_Factory create(Provider<ParkingView> viewProvider,
      Provider<MirandaFacade> facadeProvider, Provider<LocalStorageImpl> localStorageProvider) {
    return new ParkingPresenter_Factory(viewProvider, facadeProvider, localStorageProvider);
  }

  public static ParkingPresenter newParkingPresenter(
      ParkingView view, MirandaFacade facade, LocalStorageImpl localStorage) {
    return new ParkingPresenter(view, facade, localStorage);
  }
}
