/*
 * Builds a RoutingInteractor from four resolved providers: a routing facade, local storage, the
 * trip request repository and a shared preference manager. These are passed to
 * ApplyModule.routingInteractor. get() leads to provideInstance, which calls each provider's get()
 * in argument order, and then to proxyRoutingInteractor, which rejects a null result. The factory
 * keeps only the module and the providers, so every get() repeats the resolution and the module
 * call.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.RoutingFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.RoutingInteractor;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;

/**
 * Its product type matches the routingInteractorProvider parameter of
 * ApplyModule_ProvideApplyPresenterFactory, so an instance can be passed to that factory.
 */
public final class ApplyModule_RoutingInteractorFactory implements Factory<RoutingInteractor> {
  private final ApplyModule module;

  private final Provider<RoutingFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  /**
   * Stores its arguments unchecked; creating the factory resolves no provider, so nothing is built
   * until get() is called.
   */
  public ApplyModule_RoutingInteractorFactory(
      ApplyModule module,
      Provider<RoutingFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    this.module = module;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
    this.repositoryProvider = repositoryProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public RoutingInteractor get() {
    return provideInstance(
        module, facadeImplProvider, localStorageProvider, repositoryProvider, sharedPrefManagerProvider);
  }

  public static RoutingInteractor provideInstance(
      ApplyModule module,
      Provider<RoutingFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    // Arguments are evaluated left to right, so the facade is resolved first and the shared
    // preference manager last; an exception from any provider stops the ones after it from being
    // called.
    return proxyRoutingInteractor(
        module,
        facadeImplProvider.get(),
        localStorageProvider.get(),
        repositoryProvider.get(),
        sharedPrefManagerProvider.get());
  }

  public static ApplyModule_RoutingInteractorFactory create(
      ApplyModule module,
      Provider<RoutingFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    return new ApplyModule_RoutingInteractorFactory(
        module, facadeImplProvider, localStorageProvider, repositoryProvider, sharedPrefManagerProvider);
  }

  public static RoutingInteractor proxyRoutingInteractor(
      ApplyModule instance,
      RoutingFacadeImpl facadeImpl,
      LocalStorageImpl localStorage,
      TripRequestsRepositoryImpl repository,
      SharedPrefManagerImpl sharedPrefManager) {
    // A null from routingInteractor is turned into a NullPointerException with this message, so
    // callers of get() never receive null.
    return Preconditions.checkNotNull(
        instance.routingInteractor(facadeImpl, localStorage, repository, sharedPrefManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
