/*
 * Creates SocketInteractor objects by way of RequestWorkModule, supplying the network facade,
 * socket facade and local storage from providers whenever one is needed. create builds the factory
 * around the module and providers. get routes through provideInstance, which fetches the three
 * objects and hands them to proxySocketInteractor. proxySocketInteractor calls the module and
 * throws if it gets null back. The two static methods let callers build an interactor with no
 * factory instance, either from providers or from ready objects. Nothing in the factory changes
 * after construction.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;

/**
 * Builds a SocketInteractor through RequestWorkModule.socketInteractor from the network facade,
 * socket facade and local storage providers.
 */
public final class RequestWorkModule_SocketInteractorFactory implements Factory<SocketInteractor> {
  /**
   * The module that builds each interactor; it is shared by every get() on this factory.
   */
  private final RequestWorkModule module;

  private final Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SocketFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * Only holds the providers; none is read until get().
   */
  public RequestWorkModule_SocketInteractorFactory(RequestWorkModule module,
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
    return proxySocketInteractor(module, networkFacadeProvider.get(), facadeImplProvider.get(), localStorageProvider.get());
  }

  /**
   * Just calls the constructor; null providers are accepted here and only fail later when get()
   * reads them.
   */
  public static RequestWorkModule_SocketInteractorFactory create(RequestWorkModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new RequestWorkModule_SocketInteractorFactory(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  /**
   * The single path to the module's socketInteractor; provideInstance calls it after resolving the
   * providers, and other callers may pass their own objects.
   */
  public static SocketInteractor proxySocketInteractor(RequestWorkModule instance,
      LogikomNetworkFacadeImpl networkFacade, SocketFacadeImpl facadeImpl,
      LocalStorageImpl localStorage) {
    // A null from socketInteractor raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.socketInteractor(networkFacade, facadeImpl, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
