/*
 * Builds a GeofenceInteractor by resolving four dependencies and passing them to
 * LocationModule.geozoneIntercator: a GeofenceFacadeImpl, a LocalStorageImpl, a
 * SharedPrefManagerImpl and a TripRequestsRepositoryImpl. Control runs from get to
 * provideInstance, which calls each provider's get, and then to proxyGeozoneIntercator, which
 * calls the module and rejects a null result. create and the constructor do the same thing.
 * Neither resolves anything, so the dependencies are only touched when get runs.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.GeofenceFacadeImpl;
import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;

public final class LocationModule_GeozoneIntercatorFactory implements Factory<GeofenceInteractor> {
  private final LocationModule module;

  private final Provider<GeofenceFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider;

  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

  public LocationModule_GeozoneIntercatorFactory(
      LocationModule module,
      Provider<GeofenceFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
    this.sharedPrefManagerImplProvider = sharedPrefManagerImplProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GeofenceInteractor get() {
    // The fields are passed unresolved so that provideInstance does the resolving. No result is
    // kept, so whether two calls share objects depends only on what the providers return.
    return provideInstance(
        module,
        facadeImplProvider,
        localStorageProvider,
        sharedPrefManagerImplProvider,
        repositoryProvider);
  }

  public static GeofenceInteractor provideInstance(
      LocationModule module,
      Provider<GeofenceFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider) {
    // Java evaluates arguments left to right, so the providers run in this order. If one throws,
    // the later providers are not called and the module method never runs.
    return proxyGeozoneIntercator(
        module,
        facadeImplProvider.get(),
        localStorageProvider.get(),
        sharedPrefManagerImplProvider.get(),
        repositoryProvider.get());
  }

  public static LocationModule_GeozoneIntercatorFactory create(
      LocationModule module,
      Provider<GeofenceFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider) {
    return new LocationModule_GeozoneIntercatorFactory(
        module,
        facadeImplProvider,
        localStorageProvider,
        sharedPrefManagerImplProvider,
        repositoryProvider);
  }

  /**
   * Takes values that are already resolved, so callers holding the instances can skip the
   * providers. The argument order must match the parameter list of geozoneIntercator.
   */
  public static GeofenceInteractor proxyGeozoneIntercator(
      LocationModule instance,
      GeofenceFacadeImpl facadeImpl,
      LocalStorageImpl localStorage,
      SharedPrefManagerImpl sharedPrefManager,
      TripRequestsRepositoryImpl repository) {
    // A null from the module throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.geozoneIntercator(facadeImpl, localStorage, sharedPrefManager, repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
