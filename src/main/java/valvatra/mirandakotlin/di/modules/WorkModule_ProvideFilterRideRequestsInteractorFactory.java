/*
 * Builds a FilterRideRequestsInteractor by calling WorkModule.provideFilterRideRequestsInteractor
 * with a SharedPrefManagerImpl, a LocalStorageImpl and a TripRequestsRepositoryImpl taken from
 * three Providers. get() goes through provideInstance, which resolves the providers and hands them
 * to proxyProvideFilterRideRequestsInteractor. That method null-checks the module's result. The
 * same three dependency types also appear among the inputs of the WorkModule presenter built in
 * the same module.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;

public final class WorkModule_ProvideFilterRideRequestsInteractorFactory implements Factory<FilterRideRequestsInteractor> {
  /**
   * Module whose provideFilterRideRequestsInteractor method does the construction on every get().
   */
  private final WorkModule module;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

  public WorkModule_ProvideFilterRideRequestsInteractorFactory(WorkModule module,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.localStorageProvider = localStorageProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call resolves the three providers and asks the module for a fresh interactor. Nothing is
   * cached here.
   */
  @Override
  public FilterRideRequestsInteractor get() {
    return provideInstance(module, sharedPrefManagerProvider, localStorageProvider, repositoryProvider);
  }

  public static FilterRideRequestsInteractor provideInstance(WorkModule module,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider) {
    // Resolution order follows the arguments: shared preference manager, local storage, then
    // repository. An exception from an earlier provider skips the later ones and the module call.
    return proxyProvideFilterRideRequestsInteractor(module, sharedPrefManagerProvider.get(), localStorageProvider.get(), repositoryProvider.get());
  }

  /**
   * Only captures references; a null provider fails later, inside provideInstance.
   */
  public static WorkModule_ProvideFilterRideRequestsInteractorFactory create(WorkModule module,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider) {
    return new WorkModule_ProvideFilterRideRequestsInteractorFactory(module, sharedPrefManagerProvider, localStorageProvider, repositoryProvider);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with the quoted message if
   * provideFilterRideRequestsInteractor returns null.
   */
  public static FilterRideRequestsInteractor proxyProvideFilterRideRequestsInteractor(
      WorkModule instance, SharedPrefManagerImpl sharedPrefManager, LocalStorageImpl localStorage,
      TripRequestsRepositoryImpl repository) {
    return Preconditions.checkNotNull(instance.provideFilterRideRequestsInteractor(sharedPrefManager, localStorage, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
