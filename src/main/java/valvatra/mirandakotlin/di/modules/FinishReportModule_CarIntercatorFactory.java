package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;

/**
 * Supplies a SocketInteractor from FinishReportModule.carIntercator. Nothing is held here, so each
 * get() returns whatever that method gives for freshly resolved inputs.
 */
public final class FinishReportModule_CarIntercatorFactory implements Factory<SocketInteractor> {
  private final FinishReportModule module;

  private final Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SocketFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public FinishReportModule_CarIntercatorFactory(
      FinishReportModule module,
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
      FinishReportModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // Fetches the network facade, socket facade and local storage in that order, matching the
    // parameter order of carIntercator.
    return proxyCarIntercator(
        module, networkFacadeProvider.get(), facadeImplProvider.get(), localStorageProvider.get());
  }

  public static FinishReportModule_CarIntercatorFactory create(
      FinishReportModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new FinishReportModule_CarIntercatorFactory(
        module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  public static SocketInteractor proxyCarIntercator(FinishReportModule instance,
      LogikomNetworkFacadeImpl networkFacade,
      SocketFacadeImpl facadeImpl,
      LocalStorageImpl localStorage) {
    // A null from carIntercator fails here with NullPointerException instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(
        instance.carIntercator(networkFacade, facadeImpl, localStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
