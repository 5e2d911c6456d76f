package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;

/**
 * Supplies a SocketInteractor from FinishShiftModule.carIntercator, separate from the
 * FinishReportModule one. Each get() calls the module again.
 */
public final class FinishShiftModule_CarIntercatorFactory implements Factory<SocketInteractor> {
  private final FinishShiftModule module;

  private final Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SocketFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public FinishShiftModule_CarIntercatorFactory(
      FinishShiftModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.networkFacadeProvider = networkFacadeProvider;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public SocketInteractor get() {
    return provideInstance(
        module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  public static SocketInteractor provideInstance(
      FinishShiftModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // Fetches the network facade, socket facade and local storage in that order, matching
    // carIntercator's parameters.
    return proxyCarIntercator(
        module, networkFacadeProvider.get(), facadeImplProvider.get(), localStorageProvider.get());
  }

  public static FinishShiftModule_CarIntercatorFactory create(
      FinishShiftModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new FinishShiftModule_CarIntercatorFactory(
        module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  public static SocketInteractor proxyCarIntercator(FinishShiftModule instance,
      LogikomNetworkFacadeImpl networkFacade,
      SocketFacadeImpl facadeImpl,
      LocalStorageImpl localStorage) {
    // A null from carIntercator becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.carIntercator(networkFacade, facadeImpl, localStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
