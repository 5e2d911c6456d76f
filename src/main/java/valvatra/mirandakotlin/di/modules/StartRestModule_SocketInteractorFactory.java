/*
 * Creates SocketInteractor objects through StartRestModule from a network facade, a socket facade
 * and local storage drawn from providers. create builds the factory from the module and providers.
 * get hands them to provideInstance, which resolves the providers and passes the results to
 * proxySocketInteractor. proxySocketInteractor calls the module and turns a null result into an
 * exception. Callers may skip the factory and use either static method directly. No field is
 * reassigned after construction.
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
 * Supplies the SocketInteractor from StartRestModule.socketInteractor. No instance is kept, so every
 * get() calls the module method once more.
 */
public final class StartRestModule_SocketInteractorFactory implements Factory<SocketInteractor> {
  /**
   * The module that builds each interactor; the same object is reused on every call.
   */
  private final StartRestModule module;

  private final Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SocketFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * The three providers are held as given, with no null check. Nothing is fetched from them before
   * get().
   */
  public StartRestModule_SocketInteractorFactory(StartRestModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.networkFacadeProvider = networkFacadeProvider;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Forwards the stored module and providers; concurrent calls are not coordinated here, so the
   * providers and module see them concurrently.
   */
  @Override
  public SocketInteractor get() {
    return provideInstance(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  public static SocketInteractor provideInstance(StartRestModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // Dependencies are fetched now, left to right: network facade, socket facade, local storage. A
    // failure in one stops the ones after it.
    return proxySocketInteractor(module, networkFacadeProvider.get(), facadeImplProvider.get(), localStorageProvider.get());
  }

  /**
   * Calls the constructor and nothing else; a null provider passed here is only noticed at get().
   */
  public static StartRestModule_SocketInteractorFactory create(StartRestModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new StartRestModule_SocketInteractorFactory(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  public static SocketInteractor proxySocketInteractor(StartRestModule instance,
      LogikomNetworkFacadeImpl networkFacade, SocketFacadeImpl facadeImpl,
      LocalStorageImpl localStorage) {
    // A null result from socketInteractor becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.socketInteractor(networkFacade, facadeImpl, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
