/*
 * Connects three providers to LogikomSocketModule.socketInteractor. The constructor and the static
 * create both just store the module and providers. get() forwards them to provideInstance, which
 * resolves them, and proxySocketInteractor then calls the module and checks the result for null.
 * No field changes after construction, so the factory itself carries no per-call state.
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
 * Supplies SocketInteractor from LogikomSocketModule.socketInteractor, using the network facade, the
 * socket facade and local storage. Nothing is cached, so each get() resolves all three and calls
 * the module method again.
 */
public final class LogikomSocketModule_SocketInteractorFactory
    implements Factory<SocketInteractor> {
  /**
   * Module whose socketInteractor builds every interactor; stored without a null check, so a null
   * only fails when get() runs.
   */
  private final LogikomSocketModule module;

  /**
   * Read once per get(); the instance it returns becomes the module method's first argument.
   */
  private final Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SocketFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * No provider is called here, so the factory can be built before any of its dependencies exist.
   */
  public LogikomSocketModule_SocketInteractorFactory(LogikomSocketModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.networkFacadeProvider = networkFacadeProvider;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * As a Factory, which extends Provider, this object can be injected wherever a
   * Provider<SocketInteractor> is expected.
   */
  @Override
  public SocketInteractor get() {
    return provideInstance(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  /**
   * The providers are asked left to right: network facade, then socket facade, then local storage.
   * A throw stops the later lookups.
   */
  public static SocketInteractor provideInstance(LogikomSocketModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return proxySocketInteractor(module, networkFacadeProvider.get(), facadeImplProvider.get(), localStorageProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same arguments in the same order.
   */
  public static LogikomSocketModule_SocketInteractorFactory create(
      LogikomSocketModule module, Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new LogikomSocketModule_SocketInteractorFactory(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  /**
   * A null from the module method throws NullPointerException with the message below. The
   * arguments are handed over unchecked.
   */
  public static SocketInteractor proxySocketInteractor(LogikomSocketModule instance,
      LogikomNetworkFacadeImpl networkFacade, SocketFacadeImpl facadeImpl,
      LocalStorageImpl localStorage) {
    return Preconditions.checkNotNull(
        instance.socketInteractor(networkFacade, facadeImpl, localStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
