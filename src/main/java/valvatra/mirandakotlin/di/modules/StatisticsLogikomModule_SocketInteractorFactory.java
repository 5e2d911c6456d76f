/*
 * Hands out SocketInteractor objects made by StatisticsLogikomModule. create stores the module and
 * three providers in a new factory, and get sends them to provideInstance. provideInstance
 * resolves the providers and passes the objects to proxySocketInteractor, which calls the module
 * and checks for null. Either static method can be used without a factory instance, the second
 * when the objects are already resolved. The fields are final and never reassigned, so every get()
 * sees the same module and providers.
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
 * Supplies a SocketInteractor through StatisticsLogikomModule.socketInteractor. It combines the
 * Logikom network facade, the socket facade and local storage.
 */
public final class StatisticsLogikomModule_SocketInteractorFactory implements Factory<SocketInteractor> {
  /**
   * One module object builds all interactors, so any state it holds is shared by every call.
   */
  private final StatisticsLogikomModule module;

  private final Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SocketFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * Providers are held, not called. Nothing is created until get().
   */
  public StatisticsLogikomModule_SocketInteractorFactory(
      StatisticsLogikomModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.networkFacadeProvider = networkFacadeProvider;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Forwards the stored fields unchanged; no lock is taken, so parallel calls reach the providers
   * and module in parallel.
   */
  @Override public SocketInteractor get() {
    return provideInstance(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  /**
   * Arguments are fetched in declaration order: network facade, socket facade, local storage. A
   * failure in an earlier provider stops the rest and skips the module call.
   */
  public static SocketInteractor provideInstance(StatisticsLogikomModule module, Provider<LogikomNetworkFacadeImpl> networkFacadeProvider, Provider<SocketFacadeImpl> facadeImplProvider, Provider<LocalStorageImpl> localStorageProvider) {
    return proxySocketInteractor(module, networkFacadeProvider.get(), facadeImplProvider.get(), localStorageProvider.get());
  }

  /**
   * Calls the constructor and nothing more; null arguments are stored and only fail at get().
   */
  public static StatisticsLogikomModule_SocketInteractorFactory create(StatisticsLogikomModule module, Provider<LogikomNetworkFacadeImpl> networkFacadeProvider, Provider<SocketFacadeImpl> facadeImplProvider, Provider<LocalStorageImpl> localStorageProvider) {
    return new StatisticsLogikomModule_SocketInteractorFactory(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  /**
   * Null from socketInteractor becomes a NullPointerException with the message below.
   */
  public static SocketInteractor proxySocketInteractor(StatisticsLogikomModule instance, LogikomNetworkFacadeImpl networkFacade, SocketFacadeImpl facade, LocalStorageImpl localStorage) {
    return Preconditions.checkNotNull(instance.socketInteractor(networkFacade, facade, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
