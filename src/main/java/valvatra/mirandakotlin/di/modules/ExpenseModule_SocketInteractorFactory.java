/*
 * Turns ExpenseModule.socketInteractor into a Dagger Factory. create stores the module and three
 * providers, and get forwards to provideInstance, which resolves the providers and hands the
 * values to proxySocketInteractor for the null-checked module call. The two static methods also
 * let callers that already hold providers or concrete values skip building the factory. Nothing is
 * cached, so every get() repeats the three provider lookups and the module call.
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
 * Factory for the SocketInteractor that ExpenseModule supplies through socketInteractor. The module's
 * method name is used exactly as declared.
 */
public final class ExpenseModule_SocketInteractorFactory implements Factory<SocketInteractor> {
  /**
   * Fixed at construction, so every interactor this factory supplies comes from this one module
   * instance.
   */
  private final ExpenseModule module;

  private final Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SocketFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public ExpenseModule_SocketInteractorFactory(ExpenseModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider, Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.networkFacadeProvider = networkFacadeProvider;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * This factory does not memoize; getting one interactor per component would need a wrapper such
   * as DoubleCheck around it.
   */
  @Override
  public SocketInteractor get() {
    return provideInstance(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  public static SocketInteractor provideInstance(ExpenseModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider, Provider<LocalStorageImpl> localStorageProvider) {
    // Resolves the network facade, socket facade and local storage in that order on every call,
    // then passes them to the module.
    return proxySocketInteractor(module, networkFacadeProvider.get(), facadeImplProvider.get(), localStorageProvider.get());
  }

  /**
   * Only stores its arguments; no provider is queried until get() runs.
   */
  public static ExpenseModule_SocketInteractorFactory create(ExpenseModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider, Provider<LocalStorageImpl> localStorageProvider) {
    return new ExpenseModule_SocketInteractorFactory(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  /**
   * Can also be called directly with values that are already resolved, bypassing the providers
   * entirely.
   */
  public static SocketInteractor proxySocketInteractor(ExpenseModule instance,
      LogikomNetworkFacadeImpl networkFacade, SocketFacadeImpl facadeImpl,
      LocalStorageImpl localStorage) {
    // A null interactor becomes a NullPointerException here rather than reaching a consumer.
    return Preconditions.checkNotNull(instance.socketInteractor(networkFacade, facadeImpl, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
