/*
 * Links the network facade, socket facade and local storage providers to
 * PersonalModule.socketInteractor. get() passes the stored fields to provideInstance, which
 * resolves each provider and hands the instances to proxySocketInteractor, where the module method
 * runs and a null result is rejected. The static create builds the same object as the constructor.
 * The suppressed unchecked and cast warnings affect compilation only, not behaviour.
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
 * Supplies the SocketInteractor through PersonalModule.socketInteractor. Each get() calls the module
 * again and keeps no instance.
 */
@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class PersonalModule_SocketInteractorFactory implements Factory<SocketInteractor> {
  // The module whose socketInteractor produces every interactor this factory returns.
  private final PersonalModule module;

  // Asked on every get(); the factory keeps no reference to what it returns.
  private final Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SocketFacadeImpl> facadeImplProvider;

  // Supplies the third argument; if an earlier provider throws, this one is not asked on that
  // call.
  private final Provider<LocalStorageImpl> localStorageProvider;

  // The module and providers are stored without a null check, so a null only surfaces when get()
  // runs.
  public PersonalModule_SocketInteractorFactory(
      PersonalModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.networkFacadeProvider = networkFacadeProvider;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
  }

  // Satisfies Factory, which extends Provider, so this object can be injected as a
  // Provider<SocketInteractor>.
  @Override 
  public SocketInteractor get() {
    return provideInstance(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  // Dependencies are fetched in parameter order: the network facade, then the socket facade, then
  // local storage.
  public static SocketInteractor provideInstance(PersonalModule module, Provider<LogikomNetworkFacadeImpl> networkFacadeProvider, Provider<SocketFacadeImpl> facadeImplProvider, Provider<LocalStorageImpl> localStorageProvider) {
    return proxySocketInteractor(module, networkFacadeProvider.get(), facadeImplProvider.get(), localStorageProvider.get());
  }

  // Static equivalent of the constructor with identical arguments; nothing is resolved until
  // get().
  public static PersonalModule_SocketInteractorFactory create(PersonalModule module, Provider<LogikomNetworkFacadeImpl> networkFacadeProvider, Provider<SocketFacadeImpl> facadeImplProvider, Provider<LocalStorageImpl> localStorageProvider) {
    return new PersonalModule_SocketInteractorFactory(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  // Being static, this lets callers that already hold the concrete dependencies reach the module
  // method directly. A null result throws NullPointerException.
  public static SocketInteractor proxySocketInteractor(PersonalModule instance, LogikomNetworkFacadeImpl networkFacade, SocketFacadeImpl facadeImpl, LocalStorageImpl localStorage) {
    return Preconditions.checkNotNull(instance.socketInteractor(networkFacade, facadeImpl, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
