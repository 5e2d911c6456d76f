/*
 * Links three providers to RefuelModule.socketInteractor. The constructor and create store the
 * module and providers. get() passes them to provideInstance, which resolves each one, and
 * proxySocketInteractor then calls the module and checks the result for null. Nothing is cached
 * and every field is final, so each get() yields whatever socketInteractor returns for that call.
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
 * Produces a SocketInteractor through the module's socketInteractor, from a LogikomNetworkFacadeImpl,
 * a SocketFacadeImpl and local storage.
 */
public final class RefuelModule_SocketInteractorFactory implements Factory<SocketInteractor> {
  /**
   * The module whose socketInteractor builds each interactor; stored without a null check, so a
   * null only surfaces at the first get().
   */
  private final RefuelModule module;

  /**
   * Asked on each get(); the factory keeps no reference to the facade it returns.
   */
  private final Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SocketFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * Only stores references; no provider is called, so construction cannot fail on a missing
   * dependency.
   */
  public RefuelModule_SocketInteractorFactory(RefuelModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.networkFacadeProvider = networkFacadeProvider;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Factory extends Provider, so this object can be injected wherever a Provider<SocketInteractor>
   * is expected.
   */
  @Override
  public SocketInteractor get() {
    return provideInstance(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  public static SocketInteractor provideInstance(RefuelModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // Providers are read in order: network facade, socket facade, then local storage. A throwing
    // provider stops the ones after it.
    return proxySocketInteractor(module, networkFacadeProvider.get(), facadeImplProvider.get(), localStorageProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same four arguments.
   */
  public static RefuelModule_SocketInteractorFactory create(RefuelModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new RefuelModule_SocketInteractorFactory(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  /**
   * Accepts resolved instances so the providers can be bypassed. A null interactor throws
   * NullPointerException; the arguments pass through unchecked.
   */
  public static SocketInteractor proxySocketInteractor(RefuelModule instance,
      LogikomNetworkFacadeImpl networkFacade, SocketFacadeImpl facadeImpl,
      LocalStorageImpl localStorage) {
    return Preconditions.checkNotNull(
        instance.socketInteractor(networkFacade, facadeImpl, localStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
