/*
 * Produces GeofenceInteractor instances from ApplyModule, wiring in a geofence facade, local
 * storage, a shared-preference manager and a trip-request repository. get() passes the four
 * providers to provideInstance, which resolves them in that order and hands the results to the
 * static proxy. The proxy calls the module method and turns a null return into an exception. The
 * providers stay unresolved until get() runs, and every get() call resolves them and calls the
 * module again.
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

public final class ApplyModule_GeozoneIntercatorFactory implements Factory<GeofenceInteractor> {

  private final ApplyModule module;

  /**
   * First argument to the module method, resolved before the others.
   */
  private final Provider<GeofenceFacadeImpl> facadeImplProvider;


  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider;

  /**
   * The repository is passed last and resolved after the storage and the preference manager.
   */
  private final Provider<TripRequestsRepositoryImpl> repositoryImplProvider;

  public ApplyModule_GeozoneIntercatorFactory(
      ApplyModule module, Provider<GeofenceFacadeImpl> facadeImplProvider,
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
    return provideInstance(module, facadeImplProvider, localStorageProvider, sharedPrefManagerImplProvider, repositoryImplProvider);
  }

  public static GeofenceInteractor provideInstance(
      ApplyModule module, Provider<GeofenceFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider,
      Provider<TripRequestsRepositoryImpl> repositoryImplProvider) {
    // If any provider throws, the remaining ones are not queried and no interactor is built.
    return proxyGeozoneIntercator(module, facadeImplProvider.get(), localStorageProvider.get(), sharedPrefManagerImplProvider.get(), repositoryImplProvider.get());
  }

  public static ApplyModule_GeozoneIntercatorFactory create(
      ApplyModule module, Provider<GeofenceFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider,
      Provider<TripRequestsRepositoryImpl> repositoryImplProvider) {
    // Stores the four providers without resolving any of them.
    return new ApplyModule_GeozoneIntercatorFactory(module, facadeImplProvider, localStorageProvider, sharedPrefManagerImplProvider, repositoryImplProvider);
  }

  public static GeofenceInteractor proxyGeozoneIntercator(
      ApplyModule instance, GeofenceFacadeImpl facadeImpl, LocalStorageImpl localStorageImpl,
      SharedPrefManagerImpl sharedPrefManagerImpl, TripRequestsRepositoryImpl repositoryImpl) {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.geozoneIntercator(facadeImpl, localStorageImpl, sharedPrefManagerImpl, repositoryImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
