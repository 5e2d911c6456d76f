/*
 * Yields SocketInteractor objects from RestModule.socketInteractor, using a network facade, socket
 * facade and local storage. create stores the module and three providers in a new factory, and get
 * hands them to provideInstance. Unlike the similar factories, provideInstance here calls the
 * module directly instead of going through proxySocketInteractor. The two methods therefore each
 * carry their own copy of the null check, and a change to one must be mirrored in the other. The
 * fields stay fixed after construction.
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
 * Supplies a SocketInteractor by calling RestModule.socketInteractor with three dependencies, pulled
 * from their providers on every request.
 */
public final class RestModule_SocketInteractorFactory implements Factory<SocketInteractor> {
  /**
   * Every interactor comes from this module's socketInteractor, on the same module object each
   * time.
   */
  private final RestModule module;

  private final Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SocketFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * Stores the module and providers as given. Nothing is checked for null here, so a missing
   * dependency only shows up when get() runs.
   */
  public RestModule_SocketInteractorFactory(RestModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.networkFacadeProvider = networkFacadeProvider;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Passes the stored module and providers through unchanged; since provideInstance caches
   * nothing, two calls may yield different interactors if the module builds new ones.
   */
  @Override
  public SocketInteractor get() {
    return provideInstance(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  /**
   * Reads the providers left to right: network facade, socket facade, then local storage. If
   * socketInteractor returns null, this throws NullPointerException with the message below.
   */
  public static SocketInteractor provideInstance(RestModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return Preconditions.checkNotNull(
        module.socketInteractor(networkFacadeProvider.get(), facadeImplProvider.get(), localStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards straight to the constructor, with no validation or caching.
   */
  public static RestModule_SocketInteractorFactory create(RestModule module,
      Provider<LogikomNetworkFacadeImpl> networkFacadeProvider,
      Provider<SocketFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new RestModule_SocketInteractorFactory(module, networkFacadeProvider, facadeImplProvider, localStorageProvider);
  }

  /**
   * Takes ready instances instead of providers, so no provider lookup happens. The same null rule
   * applies to the result.
   */
  public static SocketInteractor proxySocketInteractor(RestModule instance,
      LogikomNetworkFacadeImpl networkFacade, SocketFacadeImpl facade,
      LocalStorageImpl localStorage) {
    return Preconditions.checkNotNull(instance.socketInteractor(networkFacade, facade, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
