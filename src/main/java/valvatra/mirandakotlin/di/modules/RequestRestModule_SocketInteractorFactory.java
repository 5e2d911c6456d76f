/*
 * Produces SocketInteractor objects through RequestRestModule, feeding it a network facade, a
 * socket facade and local storage taken from providers at request time. The static create builds
 * the factory from a module and three providers. get forwards those to provideInstance, which
 * resolves the providers and passes the objects on to proxySocketInteractor. proxySocketInteractor
 * invokes the module and refuses a null result. Callers holding ready objects can call
 * proxySocketInteractor directly and skip the providers. Because every field is final and set
 * once, repeated get() calls all see the same module and providers.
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
 * Builds a SocketInteractor through RequestRestModule.socketInteractor from the network facade,
 * socket facade and local storage providers.
 */
public final class RequestRestModule_SocketInteractorFactory implements Factory<SocketInteractor> {
  /**
   * Source of every interactor this factory returns; each get() calls its socketInteractor again
   * on this one object.
   */
  private final RequestRestModule module;

  private final Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SocketFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * Only keeps the providers; none is read until get().
   */
  public RequestRestModule_SocketInteractorFactory(RequestRestModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.networkFacadeProvider = networkFacadeProvider;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Holds no instance between calls. Each call reads all three providers and asks the module
   * again.
   */
  @Override
  public SocketInteractor get() {
    return provideInstance(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  public static SocketInteractor provideInstance(RequestRestModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // Providers are read in order: network facade, socket facade, local storage. A throw stops the
    // rest from being read.
    return proxySocketInteractor(module, networkFacadeProvider.get(), facadeImplProvider.get(), localStorageProvider.get());
  }

  /**
   * A static shortcut to the constructor; it does not read the providers or check them for null.
   */
  public static RequestRestModule_SocketInteractorFactory create(RequestRestModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new RequestRestModule_SocketInteractorFactory(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  /**
   * Works on already resolved dependencies, so it is the one place where the module is invoked,
   * both for provideInstance and for direct callers.
   */
  public static SocketInteractor proxySocketInteractor(RequestRestModule instance,
      LogikomNetworkFacadeImpl networkFacade, SocketFacadeImpl facadeImpl,
      LocalStorageImpl localStorage) {
    // A null from socketInteractor throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.socketInteractor(networkFacade, facadeImpl, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
