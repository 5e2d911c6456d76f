/*
 * Produces SocketInteractor objects through StartLoadingModule, built from a network facade,
 * socket facade and local storage obtained from providers. create makes a factory holding the
 * module and the providers. get passes them to provideInstance, which resolves each one and calls
 * proxySocketInteractor. That method invokes the module and checks the result for null. The static
 * pair can be used without a factory instance, the second when the dependencies are already
 * resolved. The state is set once in the constructor and only read afterwards.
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
 * Supplies the SocketInteractor built by StartLoadingModule.socketInteractor. Nothing is cached here,
 * so each get() calls the module method again.
 */
public final class StartLoadingModule_SocketInteractorFactory implements Factory<SocketInteractor> {
  /**
   * The module asked for every interactor; one object serves all get() calls, so any state it
   * holds carries between them.
   */
  private final StartLoadingModule module;

  private final Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SocketFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * The providers are stored without being called or null-checked, so a missing binding surfaces
   * only on the first get().
   */
  public StartLoadingModule_SocketInteractorFactory(StartLoadingModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.networkFacadeProvider = networkFacadeProvider;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Delegates with the stored fields; the factory adds no synchronisation, so concurrent calls
   * reach the providers and module concurrently.
   */
  @Override
  public SocketInteractor get() {
    return provideInstance(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  public static SocketInteractor provideInstance(StartLoadingModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // Providers are resolved here in argument order: network facade, socket facade, then local
    // storage. If one throws, the later ones are never asked.
    return proxySocketInteractor(module, networkFacadeProvider.get(), facadeImplProvider.get(), localStorageProvider.get());
  }

  /**
   * Static route to the constructor that performs no checks of its own.
   */
  public static StartLoadingModule_SocketInteractorFactory create(StartLoadingModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new StartLoadingModule_SocketInteractorFactory(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  public static SocketInteractor proxySocketInteractor(StartLoadingModule instance,
      LogikomNetworkFacadeImpl networkFacade, SocketFacadeImpl facadeImpl,
      LocalStorageImpl localStorage) {
    // A null from socketInteractor throws NullPointerException with this message, so null never
    // reaches an injection point.
    return Preconditions.checkNotNull(instance.socketInteractor(networkFacade, facadeImpl, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
