/*
 * Wires three dependency providers to FinishWashingModule.socketInteractor. The constructor or
 * create stores them; get() passes the stored fields to provideInstance, which resolves each
 * provider and forwards the results to proxySocketInteractor. That method is the only place the
 * module method is called and its result checked for null. The factory holds no mutable state.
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
 * Supplies a SocketInteractor through FinishWashingModule.socketInteractor. Nothing is cached here,
 * so every get() builds a new interactor.
 */
public final class FinishWashingModule_SocketInteractorFactory implements Factory<SocketInteractor> {
  /**
   * The module whose socketInteractor produces each interactor; kept as passed, so a null only
   * fails on the first get().
   */
  private final FinishWashingModule module;

  /**
   * Each of the three providers is called exactly once per get(), never at construction.
   */
  private final Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SocketFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * Stores references only; nothing is resolved or validated here.
   */
  public FinishWashingModule_SocketInteractorFactory(FinishWashingModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.networkFacadeProvider = networkFacadeProvider;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public SocketInteractor get() {
    // Every call reads all three providers again.
    return provideInstance(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  public static SocketInteractor provideInstance(FinishWashingModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // The providers are read left to right before socketInteractor runs. If one throws, the module is
    // never called.
    return proxySocketInteractor(module, networkFacadeProvider.get(), facadeImplProvider.get(), localStorageProvider.get());
  }

  /**
   * Static factory method equivalent to the constructor, taking the same four arguments in the
   * same order.
   */
  public static FinishWashingModule_SocketInteractorFactory create(FinishWashingModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new FinishWashingModule_SocketInteractorFactory(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  /**
   * Static and provider-free, so code that already holds the three instances can reach the module
   * with the same null check.
   */
  public static SocketInteractor proxySocketInteractor(FinishWashingModule instance,
      LogikomNetworkFacadeImpl networkFacade, SocketFacadeImpl facadeImpl,
      LocalStorageImpl localStorage) {
    // A null from socketInteractor throws NullPointerException with this message instead of reaching
    // the injection site.
    return Preconditions.checkNotNull(instance.socketInteractor(networkFacade, facadeImpl, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
