package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;

/**
 * Builds a SocketInteractor through RequestWorkModule.carIntercator from the network facade,
 * socket facade and local storage providers.
 */
public final class RequestWorkModule_CarIntercatorFactory implements Factory<SocketInteractor> {
  private final RequestWorkModule module;

  private final Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SocketFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * Only holds the providers; none is read until get().
   */
  public RequestWorkModule_CarIntercatorFactory(RequestWorkModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.networkFacadeProvider = networkFacadeProvider;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Keeps no instance between calls. Every call reads all three providers and asks the module
   * again.
   */
  @Override
  public SocketInteractor get() {
    return provideInstance(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  public static SocketInteractor provideInstance(RequestWorkModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // Read order is network facade, socket facade, then local storage. If one throws, the later
    // ones are skipped.
    return proxyCarIntercator(module, networkFacadeProvider.get(), facadeImplProvider.get(), localStorageProvider.get());
  }

  public static RequestWorkModule_CarIntercatorFactory create(RequestWorkModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new RequestWorkModule_CarIntercatorFactory(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  public static SocketInteractor proxyCarIntercator(RequestWorkModule instance,
      LogikomNetworkFacadeImpl networkFacade, SocketFacadeImpl facadeImpl,
      LocalStorageImpl localStorage) {
    // A null from carIntercator raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.carIntercator(networkFacade, facadeImpl, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
