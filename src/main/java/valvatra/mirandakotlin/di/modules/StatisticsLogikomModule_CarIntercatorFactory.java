package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;

/**
 * Supplies a SocketInteractor through StatisticsLogikomModule.carIntercator. It combines the
 * Logikom network facade, the socket facade and local storage.
 */
public final class StatisticsLogikomModule_CarIntercatorFactory implements Factory<SocketInteractor> {
  private final StatisticsLogikomModule module;

  private final Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SocketFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * Providers are held, not called. Nothing is created until get().
   */
  public StatisticsLogikomModule_CarIntercatorFactory(
      StatisticsLogikomModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.networkFacadeProvider = networkFacadeProvider;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override public SocketInteractor get() {
    return provideInstance(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  /**
   * Arguments are fetched in declaration order: network facade, socket facade, local storage. A
   * failure in an earlier provider stops the rest and skips the module call.
   */
  public static SocketInteractor provideInstance(StatisticsLogikomModule module, Provider<LogikomNetworkFacadeImpl> networkFacadeProvider, Provider<SocketFacadeImpl> facadeImplProvider, Provider<LocalStorageImpl> localStorageProvider) {
    return proxyCarIntercator(module, networkFacadeProvider.get(), facadeImplProvider.get(), localStorageProvider.get());
  }

  public static StatisticsLogikomModule_CarIntercatorFactory create(StatisticsLogikomModule module, Provider<LogikomNetworkFacadeImpl> networkFacadeProvider, Provider<SocketFacadeImpl> facadeImplProvider, Provider<LocalStorageImpl> localStorageProvider) {
    return new StatisticsLogikomModule_CarIntercatorFactory(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  /**
   * Null from carIntercator becomes a NullPointerException with the message below.
   */
  public static SocketInteractor proxyCarIntercator(StatisticsLogikomModule instance, LogikomNetworkFacadeImpl networkFacade, SocketFacadeImpl facade, LocalStorageImpl localStorage) {
    return Preconditions.checkNotNull(instance.carIntercator(networkFacade, facade, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
