/*
 * Builds SocketInteractor objects through StartWorkModule from a network facade, socket facade and
 * local storage supplied by providers. create makes a factory from the module and providers. get
 * passes them to provideInstance, which resolves each provider and calls proxySocketInteractor.
 * proxySocketInteractor calls the module and throws on a null result. Callers can bypass the
 * factory with either static method. Nothing in the factory is modified after construction.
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
 * Supplies the SocketInteractor from StartWorkModule.socketInteractor. Nothing is cached, so each
 * get() calls the module method again.
 */
public final class StartWorkModule_SocketInteractorFactory implements Factory<SocketInteractor> {
  /**
   * The module that builds each interactor; every call goes to this same object, so state it keeps
   * is shared.
   */
  private final StartWorkModule module;

  private final Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SocketFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * The three providers are stored without calls or null checks. Resolution waits for get().
   */
  public StartWorkModule_SocketInteractorFactory(StartWorkModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.networkFacadeProvider = networkFacadeProvider;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Delegates with the stored module and providers and adds no locking, so concurrent calls reach
   * them concurrently.
   */
  @Override
  public SocketInteractor get() {
    return provideInstance(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  public static SocketInteractor provideInstance(StartWorkModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // Providers are asked left to right: network facade, socket facade, local storage. One that
    // throws stops the ones after it.
    return proxySocketInteractor(module, networkFacadeProvider.get(), facadeImplProvider.get(), localStorageProvider.get());
  }

  /**
   * A static wrapper around the constructor with no checks of its own.
   */
  public static StartWorkModule_SocketInteractorFactory create(StartWorkModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new StartWorkModule_SocketInteractorFactory(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  public static SocketInteractor proxySocketInteractor(StartWorkModule instance,
      LogikomNetworkFacadeImpl networkFacade, SocketFacadeImpl facadeImpl,
      LocalStorageImpl localStorage) {
    // A null from socketInteractor is turned into NullPointerException with this message.
    return Preconditions.checkNotNull(instance.socketInteractor(networkFacade, facadeImpl, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
