/*
 * Produces SocketInteractor objects through WashingModule, building each from a network facade,
 * socket facade and local storage taken from providers. create makes the factory. get calls
 * provideInstance, which resolves the three providers and hands the objects to
 * proxySocketInteractor. proxySocketInteractor calls the module and throws on null. The static
 * methods also work without a factory instance, the second with ready objects.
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
 * Supplies a SocketInteractor through the module's socketInteractor, combining the
 * LogikomNetworkFacadeImpl, the SocketFacadeImpl and local storage. This class caches nothing.
 */
public final class WashingModule_SocketInteractorFactory implements Factory<SocketInteractor> {
  /**
   * The single module object used for every interactor this factory returns.
   */
  private final WashingModule module;

  private final Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SocketFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * Stores the module and providers without calling them or checking them for null; problems
   * appear only on get().
   */
  public WashingModule_SocketInteractorFactory(WashingModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.networkFacadeProvider = networkFacadeProvider;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Forwards the stored module and providers; since nothing is cached, two calls may return
   * different interactors.
   */
  @Override
  public SocketInteractor get() {
    return provideInstance(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  /**
   * The network facade is fetched first, then the socket facade, then local storage, each one
   * again on every call.
   */
  public static SocketInteractor provideInstance(WashingModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return proxySocketInteractor(module, networkFacadeProvider.get(), facadeImplProvider.get(), localStorageProvider.get());
  }

  /**
   * Static path to the constructor that adds no checks.
   */
  public static WashingModule_SocketInteractorFactory create(WashingModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new WashingModule_SocketInteractorFactory(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  /**
   * A null interactor from socketInteractor fails here with NullPointerException instead of later,
   * where it is used.
   */
  public static SocketInteractor proxySocketInteractor(WashingModule instance,
      LogikomNetworkFacadeImpl networkFacade, SocketFacadeImpl facadeImpl,
      LocalStorageImpl localStorage) {
    return Preconditions.checkNotNull(
        instance.socketInteractor(networkFacade, facadeImpl, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
