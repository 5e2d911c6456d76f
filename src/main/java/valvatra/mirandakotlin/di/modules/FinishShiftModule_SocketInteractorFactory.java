/*
 * Turns three dependency providers into a SocketInteractor by calling
 * FinishShiftModule.socketInteractor. get() delegates to the static provideInstance, which
 * resolves the network facade, socket facade and local storage and hands them to
 * proxySocketInteractor, where the module method runs and its result is null-checked. create
 * builds the same object as the constructor. No field changes after construction, so one factory
 * can serve any number of get() calls.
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
 * Supplies a SocketInteractor from FinishShiftModule.socketInteractor, separate from the
 * FinishReportModule one. Each get() calls the module again.
 */
public final class FinishShiftModule_SocketInteractorFactory implements Factory<SocketInteractor> {
  /**
   * The module whose socketInteractor is invoked on every get(); it is stored as given, with no
   * null check.
   */
  private final FinishShiftModule module;

  /**
   * Queried once per get(); whatever instance it returns that time is passed to the module.
   */
  private final Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SocketFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public FinishShiftModule_SocketInteractorFactory(
      FinishShiftModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.networkFacadeProvider = networkFacadeProvider;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Satisfies Factory, which extends Provider, so this object can be handed to anything expecting
   * a Provider<SocketInteractor>.
   */
  @Override
  public SocketInteractor get() {
    return provideInstance(
        module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  public static SocketInteractor provideInstance(
      FinishShiftModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // Fetches the network facade, socket facade and local storage in that order, matching
    // socketInteractor's parameters.
    return proxySocketInteractor(
        module, networkFacadeProvider.get(), facadeImplProvider.get(), localStorageProvider.get());
  }

  /**
   * Static alternative to the constructor with the same arguments; it stores the providers without
   * resolving any of them.
   */
  public static FinishShiftModule_SocketInteractorFactory create(
      FinishShiftModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new FinishShiftModule_SocketInteractorFactory(
        module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  public static SocketInteractor proxySocketInteractor(FinishShiftModule instance,
      LogikomNetworkFacadeImpl networkFacade,
      SocketFacadeImpl facadeImpl,
      LocalStorageImpl localStorage) {
    // A null from socketInteractor becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.socketInteractor(networkFacade, facadeImpl, localStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
