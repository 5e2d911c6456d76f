/*
 * Produces a FilterRideRequestsInteractor from a shared-preferences manager, local storage and a
 * trip-request repository. get forwards the stored providers to the static provideInstance, which
 * resolves them and passes the values to the module's provideFilterRideRequestsInteractor. create
 * is a static counterpart to the constructor that stores the same four references and resolves
 * nothing. Every path checks the module result for null before returning it.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;

public final class RideListModule_ProvideFilterRideRequestsInteractorFactory implements Factory<FilterRideRequestsInteractor> {
  private final RideListModule module;

  /**
   * Each provider is called once per get, so one interactor build costs three provider lookups.
   */
  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

  public RideListModule_ProvideFilterRideRequestsInteractorFactory(RideListModule module,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.localStorageProvider = localStorageProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FilterRideRequestsInteractor get() {
    return provideInstance(module, sharedPrefManagerProvider, localStorageProvider, repositoryProvider);
  }

  public static FilterRideRequestsInteractor provideInstance(RideListModule module,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider) {
    // Providers are resolved in argument order (prefs manager, storage, repository) before the
    // module method runs. If the module returns null, checkNotNull throws NullPointerException
    // with this message; otherwise the interactor is returned as is.
    return Preconditions.checkNotNull(
        module.provideFilterRideRequestsInteractor(sharedPrefManagerProvider.get(), localStorageProvider.get(), repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RideListModule_ProvideFilterRideRequestsInteractorFactory create(RideListModule module,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider) {
    return new RideListModule_ProvideFilterRideRequestsInteractorFactory(module, sharedPrefManagerProvider, localStorageProvider, repositoryProvider);
  }

  /**
   * Accepts already resolved dependencies instead of providers and applies the identical null
   * check to the module result.
   */
  public static FilterRideRequestsInteractor proxyProvideFilterRideRequestsInteractor(
      RideListModule instance, SharedPrefManagerImpl sharedPrefManager,
      LocalStorageImpl localStorage, TripRequestsRepositoryImpl repository) {
    return Preconditions.checkNotNull(instance.provideFilterRideRequestsInteractor(sharedPrefManager, localStorage, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
