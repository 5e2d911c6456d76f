/*
 * Creates a RoutingInteractor from four dependencies, a routing facade, local storage, the trip
 * requests repository and the shared preferences manager, by passing them to
 * LocationModule.routingInteractor. A call to get() hands the stored providers to provideInstance,
 * which resolves them and calls proxyRoutingInteractor for the module call and the null check. The
 * object keeps no result, so each get() repeats the whole chain.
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
 * Only holds references; construction resolves nothing, so a provider that would fail does not
 * fail until get().
 */
public final class LocationModule_RoutingInteractorFactory
    implements Factory<RoutingInteractor> {
  private final LocationModule module;

  private final Provider<RoutingFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  public LocationModule_RoutingInteractorFactory(LocationModule module,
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
    // Passes the providers themselves and not their values, so the resolving happens in one place,
    // provideInstance.
    return provideInstance(module, facadeImplProvider, localStorageProvider, repositoryProvider, sharedPrefManagerProvider);
  }

  public static RoutingInteractor provideInstance(LocationModule module,
      Provider<RoutingFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    // The arguments are evaluated left to right: facade, local storage, repository, then the
    // preferences manager. If the repository provider throws, the first two are already resolved,
    // the preferences manager is never asked, and routingInteractor is not called.
    return proxyRoutingInteractor(module, facadeImplProvider.get(), localStorageProvider.get(), repositoryProvider.get(), sharedPrefManagerProvider.get());
  }

  public static LocationModule_RoutingInteractorFactory create(
      LocationModule module, Provider<RoutingFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    // Does the same as the public constructor.
    return new LocationModule_RoutingInteractorFactory(module, facadeImplProvider, localStorageProvider, repositoryProvider, sharedPrefManagerProvider);
  }

  public static RoutingInteractor proxyRoutingInteractor(LocationModule instance,
      RoutingFacadeImpl facadeImpl, LocalStorageImpl localStorage,
      TripRequestsRepositoryImpl repository, SharedPrefManagerImpl sharedPrefManager) {
    // A null from routingInteractor becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.routingInteractor(facadeImpl, localStorage, repository, sharedPrefManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
