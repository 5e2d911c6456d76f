/*
 * Builds a ParkingPresenter by resolving a ParkingView, a MirandaNetworkFacadeImpl and a
 * LocalStorageImpl from their providers and passing them to the module's providePresenter. get
 * forwards the stored module and providers to the static provideInstance, which unwraps the
 * providers and calls the null-checking proxy. Each get repeats this whole sequence, because the
 * class holds no result.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.ui.logikom.dashboard.parking.ParkingPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.parking.ParkingView;

public final class ParkingModule_ProvidePresenterFactory implements Factory<ParkingPresenter> {
  private final ParkingModule module;

  private final Provider<ParkingView> viewProvider;

  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

  private final Provider<LocalStorageImpl> localStorageImplProvider;

  public ParkingModule_ProvidePresenterFactory(
      ParkingModule module,
      Provider<ParkingView> viewProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageImplProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.facadeProvider = facadeProvider;
    this.localStorageImplProvider = localStorageImplProvider;
  }

  @Override
  public ParkingPresenter get() {
    return provideInstance(module, viewProvider, facadeProvider, localStorageImplProvider);
  }

  public static ParkingPresenter provideInstance(
      ParkingModule module,
      Provider<ParkingView> viewProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageImplProvider) {
    // Arguments are evaluated in order, view, facade, then local storage; an exception from one
    // provider stops the later ones and the module call.
    return proxyProvidePresenter(
        module, viewProvider.get(), facadeProvider.get(), localStorageImplProvider.get());
  }

  public static ParkingModule_ProvidePresenterFactory create(
      ParkingModule module,
      Provider<ParkingView> viewProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageImplProvider) {
    return new ParkingModule_ProvidePresenterFactory(
        module, viewProvider, facadeProvider, localStorageImplProvider);
  }

  public static ParkingPresenter proxyProvidePresenter(
      ParkingModule instance,
      ParkingView parkingView,
      MirandaNetworkFacadeImpl networkFacade,
      LocalStorageImpl localStorageImpl) {
    // The module's result passes through checkNotNull, so a null presenter surfaces here as a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providePresenter(parkingView, networkFacade, localStorageImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
