/*
 * Hands out SocketInteractor objects built by RequestRefuelingModule, pulling the network facade,
 * socket facade and local storage from providers each time one is asked for. create wraps the
 * module and the three providers in a factory instance. get passes them to provideInstance, which
 * resolves each provider and hands the results to proxySocketInteractor. proxySocketInteractor
 * calls the module and rejects a null result. Both static methods can also be called without an
 * instance; proxySocketInteractor suits callers that already hold the three objects. The fields
 * never change after construction, so one factory can serve any number of get() calls.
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
 * Builds a SocketInteractor through RequestRefuelingModule.socketInteractor from the network facade,
 * socket facade and local storage providers.
 */
public final class RequestRefuelingModule_SocketInteractorFactory implements Factory<SocketInteractor> {
  /**
   * The module whose socketInteractor builds every interactor; the same module object is used on
   * every call, so any state it keeps is shared by all of them.
   */
  private final RequestRefuelingModule module;

  private final Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SocketFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * Providers are kept unresolved; each one is read only when get() runs.
   */
  public RequestRefuelingModule_SocketInteractorFactory(RequestRefuelingModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.networkFacadeProvider = networkFacadeProvider;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Nothing is cached here. Each call reads all three providers and calls the module again, so
   * calls share an instance only if those return one.
   */
  @Override
  public SocketInteractor get() {
    return provideInstance(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  public static SocketInteractor provideInstance(RequestRefuelingModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // Read order is network facade, socket facade, then local storage. If one throws, the later
    // ones are not read.
    return proxySocketInteractor(module, networkFacadeProvider.get(), facadeImplProvider.get(), localStorageProvider.get());
  }

  /**
   * Only forwards to the constructor, adding no checks and no caching.
   */
  public static RequestRefuelingModule_SocketInteractorFactory create(RequestRefuelingModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new RequestRefuelingModule_SocketInteractorFactory(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  /**
   * Takes resolved objects instead of providers, so no provider is read here; provideInstance
   * reaches the module only through this method.
   */
  public static SocketInteractor proxySocketInteractor(RequestRefuelingModule instance,
      LogikomNetworkFacadeImpl networkFacade, SocketFacadeImpl facadeImpl,
      LocalStorageImpl localStorage) {
    // A null from socketInteractor raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.socketInteractor(networkFacade, facadeImpl, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
