/*
 * Exposes FinishReportModule.socketInteractor as a Dagger Factory. create captures the module and
 * three providers, and get delegates to provideInstance, which resolves the providers and calls
 * proxySocketInteractor. That method invokes the module and rejects a null result. Callers that
 * hold providers or concrete values can use the static methods without building an instance.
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
 * Supplies a SocketInteractor from FinishReportModule.socketInteractor. Nothing is held here, so each
 * get() returns whatever that method gives for freshly resolved inputs.
 */
public final class FinishReportModule_SocketInteractorFactory implements Factory<SocketInteractor> {
  /**
   * The single module instance that every get() call goes through.
   */
  private final FinishReportModule module;

  private final Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SocketFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * Public alongside create, so a component can construct the factory either way; both only store
   * references.
   */
  public FinishReportModule_SocketInteractorFactory(
      FinishReportModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.networkFacadeProvider = networkFacadeProvider;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Delegates to the static path, so instance and static use share one lookup order.
   */
  @Override
  public SocketInteractor get() {
    return provideInstance(
        module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  public static SocketInteractor provideInstance(
      FinishReportModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // Fetches the network facade, socket facade and local storage in that order, matching the
    // parameter order of socketInteractor.
    return proxySocketInteractor(
        module, networkFacadeProvider.get(), facadeImplProvider.get(), localStorageProvider.get());
  }

  /**
   * Returns a new factory on each call; two factories built on the same module still call that
   * module independently.
   */
  public static FinishReportModule_SocketInteractorFactory create(
      FinishReportModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new FinishReportModule_SocketInteractorFactory(
        module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  /**
   * The module receives exactly these arguments. Only the return value is null-checked, not the
   * inputs.
   */
  public static SocketInteractor proxySocketInteractor(FinishReportModule instance,
      LogikomNetworkFacadeImpl networkFacade,
      SocketFacadeImpl facadeImpl,
      LocalStorageImpl localStorage) {
    // A null from socketInteractor fails here with NullPointerException instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(
        instance.socketInteractor(networkFacade, facadeImpl, localStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
