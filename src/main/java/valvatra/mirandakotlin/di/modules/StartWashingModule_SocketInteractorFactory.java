/*
 * Supplies SocketInteractor objects via StartWashingModule, taking the network facade, socket
 * facade and local storage from providers on each request. create wraps the module and providers
 * in a factory. get sends them to provideInstance, which resolves the providers and hands the
 * objects to proxySocketInteractor. proxySocketInteractor invokes the module and rejects null.
 * Either static method can be called directly, the latter with ready objects. The factory's fields
 * are fixed once constructed.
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
 * Supplies the SocketInteractor from StartWashingModule.socketInteractor. The factory holds no
 * result, so each get() runs the module method again.
 */
public final class StartWashingModule_SocketInteractorFactory implements Factory<SocketInteractor> {
  /**
   * Every interactor is built by this one module object, shared by all calls.
   */
  private final StartWashingModule module;

  private final Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SocketFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * The providers are stored as given. None is called or null-checked until get().
   */
  public StartWashingModule_SocketInteractorFactory(StartWashingModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.networkFacadeProvider = networkFacadeProvider;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Passes the stored fields to provideInstance unchanged; no lock is taken, so parallel calls run
   * the providers and module in parallel.
   */
  @Override
  public SocketInteractor get() {
    return provideInstance(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  public static SocketInteractor provideInstance(StartWashingModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // The three providers are asked in argument order: network facade, socket facade, local
    // storage. If one throws, the rest are not reached.
    return proxySocketInteractor(module, networkFacadeProvider.get(), facadeImplProvider.get(), localStorageProvider.get());
  }

  /**
   * Only calls the constructor; it neither reads nor checks the providers.
   */
  public static StartWashingModule_SocketInteractorFactory create(StartWashingModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new StartWashingModule_SocketInteractorFactory(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  public static SocketInteractor proxySocketInteractor(StartWashingModule instance,
      LogikomNetworkFacadeImpl networkFacade, SocketFacadeImpl facadeImpl,
      LocalStorageImpl localStorage) {
    // A null from socketInteractor throws NullPointerException with this message rather than being
    // injected.
    return Preconditions.checkNotNull(instance.socketInteractor(networkFacade, facadeImpl, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
