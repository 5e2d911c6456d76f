/*
 * Adapts FinishLoadingModule.socketInteractor to Dagger's Factory. create stores the module and
 * the network facade, socket facade and local storage providers, and get hands them to
 * provideInstance. provideInstance resolves each provider and calls proxySocketInteractor, which
 * invokes the module and null-checks the result. The static forms serve callers that hold
 * providers or finished values, and no result is kept between calls.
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
 * Factory for the SocketInteractor supplied by FinishLoadingModule. Its wiring matches the
 * ExpenseModule socketInteractor factory, but it calls a different module.
 */
public final class FinishLoadingModule_SocketInteractorFactory implements Factory<SocketInteractor> {
  /**
   * Fixed at construction; every interactor this factory supplies comes from this module instance.
   */
  private final FinishLoadingModule module;

  private final Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SocketFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public FinishLoadingModule_SocketInteractorFactory(FinishLoadingModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider, Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.networkFacadeProvider = networkFacadeProvider;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Nothing is memoized: repeated get() calls repeat three provider lookups and one module call,
   * so single-instance behavior has to come from a scoping wrapper.
   */
  @Override
  public SocketInteractor get() {
    return provideInstance(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  public static SocketInteractor provideInstance(FinishLoadingModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider, Provider<LocalStorageImpl> localStorageProvider) {
    // Network facade, socket facade and local storage are resolved in that order on each call. The
    // module decides how they are combined.
    return proxySocketInteractor(module, networkFacadeProvider.get(), facadeImplProvider.get(), localStorageProvider.get());
  }

  /**
   * Stores the arguments without null checks; a null provider throws a NullPointerException only
   * when provideInstance calls get() on it.
   */
  public static FinishLoadingModule_SocketInteractorFactory create(FinishLoadingModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider, Provider<LocalStorageImpl> localStorageProvider) {
    return new FinishLoadingModule_SocketInteractorFactory(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  /**
   * Callers with already resolved values can use this directly and skip the providers.
   */
  public static SocketInteractor proxySocketInteractor(FinishLoadingModule instance,
      LogikomNetworkFacadeImpl networkFacade, SocketFacadeImpl facadeImpl,
      LocalStorageImpl localStorage) {
    // A null interactor fails here with a NullPointerException instead of being passed on.
    return Preconditions.checkNotNull(instance.socketInteractor(networkFacade, facadeImpl, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
