/*
 * Produces the GeofenceInteractor by passing a geofence facade, local storage, a
 * shared-preferences manager and the trip requests repository to the module's geozoneIntercator
 * method. The four dependencies sit behind Providers and are resolved together in provideInstance
 * each time get() runs. The result is then checked for null in proxyGeozoneIntercator. The static
 * provideInstance and proxyGeozoneIntercator let a caller build the interactor from its own
 * providers, or from ready instances, without an object of this class.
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

public final class TripModule_GeozoneIntercatorFactory implements Factory<GeofenceInteractor> {
  private final TripModule module;

  private final Provider<GeofenceFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider;

  private final Provider<TripRequestsRepositoryImpl> repositoryImplProvider;

  /**
   * Only stores the module and the providers; none of them is called until get().
   */
  public TripModule_GeozoneIntercatorFactory(TripModule module,
      Provider<GeofenceFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider,
      Provider<TripRequestsRepositoryImpl> repositoryImplProvider) {
    this.module = module;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
    this.sharedPrefManagerImplProvider = sharedPrefManagerImplProvider;
    this.repositoryImplProvider = repositoryImplProvider;
  }

  @Override
  public GeofenceInteractor get() {
    // Uses the stored module and providers, so get() and a direct provideInstance call build the
    // interactor the same way.
    return provideInstance(module, facadeImplProvider, localStorageProvider, sharedPrefManagerImplProvider, repositoryImplProvider);
  }

  public static GeofenceInteractor provideInstance(TripModule module,
      Provider<GeofenceFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider,
      Provider<TripRequestsRepositoryImpl> repositoryImplProvider) {
    // Resolution order is facade, local storage, preferences manager, then repository. A provider
    // that throws stops both the remaining lookups and the module call.
    return proxyGeozoneIntercator(module, facadeImplProvider.get(), localStorageProvider.get(), sharedPrefManagerImplProvider.get(), repositoryImplProvider.get());
  }

  public static TripModule_GeozoneIntercatorFactory create(TripModule module,
      Provider<GeofenceFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider,
      Provider<TripRequestsRepositoryImpl> repositoryImplProvider) {
    return new TripModule_GeozoneIntercatorFactory(
        module, facadeImplProvider, localStorageProvider, sharedPrefManagerImplProvider, repositoryImplProvider);
  }

  public static GeofenceInteractor proxyGeozoneIntercator(TripModule instance,
      GeofenceFacadeImpl facadeImpl, LocalStorageImpl localStorage,
      SharedPrefManagerImpl sharedPrefManager, TripRequestsRepositoryImpl repository) {
    // A null from geozoneIntercator becomes a NullPointerException carrying this message instead
    // of reaching the caller.
    return Preconditions.checkNotNull(
        instance.geozoneIntercator(facadeImpl, localStorage, sharedPrefManager, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
