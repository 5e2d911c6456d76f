/*
 * Produces a GeofenceInteractor by passing four dependencies to DashboardModule.geozoneIntercator:
 * a GeofenceFacadeImpl, a LocalStorageImpl, a SharedPrefManagerImpl and a
 * TripRequestsRepositoryImpl. The factory holds one provider for each dependency together with the
 * module. get() draws one value from each provider and calls the module. The static methods offer
 * the same construction from providers passed in or from values already in hand. Every route
 * applies the same non-null check to the interactor returned.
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

public final class DashboardModule_GeozoneIntercatorFactory implements Factory<GeofenceInteractor> {
  private final DashboardModule module;
  /**
   * Each provider is held, not its value, so every get() sees whatever the provider returns at
   * that moment.
   */
  private final Provider<GeofenceFacadeImpl> facadeImplProvider;
  private final Provider<LocalStorageImpl> localStorageProvider;
  private final Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider;
  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

  public DashboardModule_GeozoneIntercatorFactory(DashboardModule module, Provider<GeofenceFacadeImpl> facadeImplProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider, Provider<TripRequestsRepositoryImpl> repositoryProvider) {  
    this.module = module;
    this.facadeImplProvider = facadeImplProvider;
    this.localStorageProvider = localStorageProvider;
    this.sharedPrefManagerImplProvider = sharedPrefManagerImplProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override 
  public GeofenceInteractor get() {  
    // Java evaluates arguments left to right, so the providers are invoked in field order: facade,
    // local storage, shared-pref manager, repository. That order matters only if one provider's
    // work depends on another's.
    return Preconditions.checkNotNull(
        module.geozoneIntercator(facadeImplProvider.get(), localStorageProvider.get(), sharedPrefManagerImplProvider.get(), repositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GeofenceInteractor provideInstance(DashboardModule module, Provider<GeofenceFacadeImpl> facadeImplProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider, Provider<TripRequestsRepositoryImpl> repositoryProvider) {  
    // Resolves the four providers in the same order as get(), then delegates to the proxy, so both
    // routes share one null check.
    return proxyGeozoneIntercator(module, facadeImplProvider.get(), localStorageProvider.get(), sharedPrefManagerImplProvider.get(), repositoryProvider.get());
  }

  public static DashboardModule_GeozoneIntercatorFactory create(DashboardModule module, Provider<GeofenceFacadeImpl> facadeImplProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider, Provider<TripRequestsRepositoryImpl> repositoryProvider) {  
    return new DashboardModule_GeozoneIntercatorFactory(module, facadeImplProvider, localStorageProvider, sharedPrefManagerImplProvider, repositoryProvider);
  }

  /** Proxies {@link DashboardModule#geozoneIntercator(GeofenceFacadeImpl, LocalStorageImpl, SharedPrefManagerImpl, TripRequestsRepositoryImpl)}. */
  public static GeofenceInteractor proxyGeozoneIntercator(DashboardModule instance, GeofenceFacadeImpl facadeImpl, LocalStorageImpl localStorage, SharedPrefManagerImpl sharedPrefManagerImpl, TripRequestsRepositoryImpl repository) {  
    return Preconditions.checkNotNull(
        instance.geozoneIntercator(facadeImpl, localStorage, sharedPrefManagerImpl, repository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
