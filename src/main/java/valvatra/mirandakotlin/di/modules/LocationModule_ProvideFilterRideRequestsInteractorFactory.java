/*
 * Produces a FilterRideRequestsInteractor by passing a SharedPrefManagerImpl, a LocalStorageImpl
 * and a TripRequestsRepositoryImpl to LocationModule.provideFilterRideRequestsInteractor. The
 * instance path delegates to static methods, so the same wiring can be reached without
 * constructing the factory. provideInstance resolves the providers, and
 * proxyProvideFilterRideRequestsInteractor calls the module and null-checks the result.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;

public final class LocationModule_ProvideFilterRideRequestsInteractorFactory
    implements Factory<FilterRideRequestsInteractor> {
  private final LocationModule module;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

  /**
   * Stores the module and the providers without checking them for null. A null only shows up as a
   * NullPointerException on the first get.
   */
  public LocationModule_ProvideFilterRideRequestsInteractorFactory(
      LocationModule module,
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
    // Makes a new call into the module on every invocation. Nothing is cached here.
    return provideInstance(
        module, sharedPrefManagerProvider, localStorageProvider, repositoryProvider);
  }

  public static FilterRideRequestsInteractor provideInstance(
      LocationModule module,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider) {
    // The shared-preferences manager is resolved first, then local storage, then the repository,
    // matching Java's left-to-right argument evaluation. An exception from any provider stops the
    // call before the module runs.
    return proxyProvideFilterRideRequestsInteractor(
        module, sharedPrefManagerProvider.get(), localStorageProvider.get(), repositoryProvider.get());
  }

  public static LocationModule_ProvideFilterRideRequestsInteractorFactory create(
      LocationModule module,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider) {
    return new LocationModule_ProvideFilterRideRequestsInteractorFactory(
        module, sharedPrefManagerProvider, localStorageProvider, repositoryProvider);
  }

  public static FilterRideRequestsInteractor proxyProvideFilterRideRequestsInteractor(
      LocationModule instance,
      SharedPrefManagerImpl sharedPrefManager,
      LocalStorageImpl localStorage,
      TripRequestsRepositoryImpl repository) {
    // Rejects a null return with NullPointerException. Otherwise the module's result is returned
    // as is.
    return Preconditions.checkNotNull(
        instance.provideFilterRideRequestsInteractor(sharedPrefManager, localStorage, repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
