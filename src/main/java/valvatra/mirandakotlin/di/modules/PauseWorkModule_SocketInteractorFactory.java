/*
 * Links three providers to PauseWorkModule.socketInteractor. The constructor and the static create
 * only store them. get() forwards the stored fields to provideInstance, which resolves each
 * provider once, and proxySocketInteractor then runs the module method and null-checks its result.
 * Every field is final, so the factory holds no state that changes between calls.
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
 * Produces the SocketInteractor that PauseWorkModule builds in socketInteractor from the network
 * facade, the socket facade and local storage. Each get() calls the module method again.
 */
public final class PauseWorkModule_SocketInteractorFactory implements Factory<SocketInteractor> {
  /**
   * The module socketInteractor is called on; stored without a null check, so a null module
   * surfaces as NullPointerException at the first get().
   */
  private final PauseWorkModule module;

  /**
   * Read on every get(); nothing inside this factory retains the returned facade.
   */
  private final Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SocketFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * Stores references only; no provider is called, so construction succeeds even if a dependency
   * cannot yet be built.
   */
  public PauseWorkModule_SocketInteractorFactory(
      PauseWorkModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.networkFacadeProvider = networkFacadeProvider;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Factory extends Provider, so this object can stand in wherever a Provider<SocketInteractor> is
   * expected.
   */
  @Override
  public SocketInteractor get() {
    return provideInstance(
        module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  /**
   * Providers are resolved in parameter order: network facade, socket facade, local storage. If
   * one throws, the later ones are not asked.
   */
  public static SocketInteractor provideInstance(
      PauseWorkModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return proxySocketInteractor(
        module, networkFacadeProvider.get(), facadeImplProvider.get(), localStorageProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same four arguments in the same order.
   */
  public static PauseWorkModule_SocketInteractorFactory create(
      PauseWorkModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new PauseWorkModule_SocketInteractorFactory(
        module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  /**
   * Rejects a null from socketInteractor with a NullPointerException carrying the message below.
   */
  public static SocketInteractor proxySocketInteractor(
      PauseWorkModule instance,
      LogikomNetworkFacadeImpl networkFacade,
      SocketFacadeImpl socketFacade,
      LocalStorageImpl localStorage) {
    return Preconditions.checkNotNull(
        instance.socketInteractor(networkFacade, socketFacade, localStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
