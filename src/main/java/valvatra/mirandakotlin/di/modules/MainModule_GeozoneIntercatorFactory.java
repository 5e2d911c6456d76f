/*
 * Provides a GeofenceInteractor by asking MainModule.geozoneIntercator to build it from a
 * GeofenceFacadeImpl, a LocalStorageImpl, a SharedPrefManagerImpl and a
 * TripRequestsRepositoryImpl. The factory stores the module and four providers. get() routes them
 * through provideInstance, which resolves each dependency, and then through
 * proxyGeozoneIntercator, which calls the module and turns a null result into a
 * NullPointerException.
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

public final class MainModule_GeozoneIntercatorFactory implements Factory<GeofenceInteractor> {
  private final MainModule module;

  private final Provider<GeofenceFacadeImpl> facadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider;

  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

  /**
   * Holds the providers unresolved, in the same order that provideInstance, create and
   * proxyGeozoneIntercator take them. Changing the module method's signature means updating the
   * constructor and all three static methods.
   */
  public MainModule_GeozoneIntercatorFactory(MainModule module,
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
    return provideInstance(module, facadeImplProvider, localStorageProvider, sharedPrefManagerImplProvider, repositoryProvider);
  }

  public static GeofenceInteractor provideInstance(MainModule module,
      Provider<GeofenceFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider) {
    // Dependencies are fetched on every call in this order: facade, local storage, shared-prefs
    // manager, repository. If one provider throws, the later ones are never requested and the
    // module is never called.
    return proxyGeozoneIntercator(module, facadeImplProvider.get(), localStorageProvider.get(), sharedPrefManagerImplProvider.get(), repositoryProvider.get());
  }

  public static MainModule_GeozoneIntercatorFactory create(MainModule module,
      Provider<GeofenceFacadeImpl> facadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider) {
    return new MainModule_GeozoneIntercatorFactory(module, facadeImplProvider, localStorageProvider, sharedPrefManagerImplProvider, repositoryProvider);
  }

  public static GeofenceInteractor proxyGeozoneIntercator(MainModule instance,
      GeofenceFacadeImpl facadeImpl, LocalStorageImpl localStorage,
      SharedPrefManagerImpl sharedPrefManagerImpl, TripRequestsRepositoryImpl repository) {
    // The non-null rule is enforced here rather than in the module. A null from geozoneIntercator
    // therefore shows up as an exception when the interactor is injected.
    return Preconditions.checkNotNull(instance.geozoneIntercator(facadeImpl, localStorage, sharedPrefManagerImpl, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
