/*
 * Produces a SocketInteractor for the RinseAidModule from a LogikomNetworkFacadeImpl, a
 * SocketFacadeImpl and local storage. get forwards the stored providers to provideInstance, which
 * resolves each one and passes the values to the module's provideCarInteractor. The constructor
 * and create only store references, so no dependency is resolved until get runs. The module result
 * is null-checked on every path.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;

public final class RinseAidModule_ProvideCarInteractorFactory implements Factory<SocketInteractor> {
  private final RinseAidModule module;

  /**
   * The network facade goes in as the first argument to provideCarInteractor, ahead of the socket
   * facade.
   */
  private final Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  /**
   * Supplies the SocketFacadeImpl, passed second; its name differs from the network facade field,
   * but both are separate providers called on each get.
   */
  private final Provider<SocketFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public RinseAidModule_ProvideCarInteractorFactory(RinseAidModule module,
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
    return provideInstance(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  public static SocketInteractor provideInstance(RinseAidModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // Arguments resolve left to right (network facade, socket facade, storage), giving three
    // provider lookups per interactor. A null from provideCarInteractor makes checkNotNull throw
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCarInteractor(networkFacadeProvider.get(), facadeImplProvider.get(), localStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RinseAidModule_ProvideCarInteractorFactory create(RinseAidModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new RinseAidModule_ProvideCarInteractorFactory(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  /**
   * Calls provideCarInteractor directly with resolved dependencies and applies the same null
   * check.
   */
  public static SocketInteractor proxyProvideCarInteractor(RinseAidModule instance,
      LogikomNetworkFacadeImpl networkFacade, SocketFacadeImpl facade,
      LocalStorageImpl localStorage) {
    return Preconditions.checkNotNull(instance.provideCarInteractor(networkFacade, facade, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
