/*
 * Creates a WithdrawalPresenter through WithdrawalModule.providePresenter, fed by five Providers:
 * trip requests repository, shared preference manager, local storage, MirandaServerApi and
 * TinInteractor. get() delegates to the static provideInstance, which resolves every provider and
 * calls proxyProvidePresenter. proxyProvidePresenter invokes the module method and refuses a null
 * result. Nothing is resolved at construction time, so a provider whose binding is unavailable
 * only fails when get() is first called.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaServerApi;
import valvatra.mirandakotlin.core.interactors.utax.TinInteractor;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.funds.WithdrawalPresenter;

public final class WithdrawalModule_ProvidePresenterFactory implements Factory<WithdrawalPresenter> {
  /**
   * Module instance whose providePresenter method builds each presenter; kept for the lifetime of
   * this factory.
   */
  private final WithdrawalModule module;

  /**
   * The five provider fields are held unresolved and follow the order of the module method's
   * parameters.
   */
  private final Provider<TripRequestsRepositoryImpl> tripRepositoryProvider;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<MirandaServerApi> mirandaApiProvider;

  private final Provider<TinInteractor> tinInteractorProvider;

  public WithdrawalModule_ProvidePresenterFactory(WithdrawalModule module,
      Provider<TripRequestsRepositoryImpl> tripRepositoryProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<MirandaServerApi> mirandaApiProvider, Provider<TinInteractor> tinInteractorProvider) {
    this.module = module;
    this.tripRepositoryProvider = tripRepositoryProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.localStorageProvider = localStorageProvider;
    this.mirandaApiProvider = mirandaApiProvider;
    this.tinInteractorProvider = tinInteractorProvider;
  }

  /**
   * Resolves the dependencies on every call, so a new presenter is requested from the module each
   * time.
   */
  @Override
  public WithdrawalPresenter get() {
    return provideInstance(module, tripRepositoryProvider, sharedPrefManagerProvider, localStorageProvider, mirandaApiProvider, tinInteractorProvider);
  }

  public static WithdrawalPresenter provideInstance(WithdrawalModule module,
      Provider<TripRequestsRepositoryImpl> tripRepositoryProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<MirandaServerApi> mirandaApiProvider, Provider<TinInteractor> tinInteractorProvider) {
    // Providers are called left to right: trip repository, shared prefs, local storage, server
    // API, then TIN interactor. If one of them throws, the rest are never queried and the module
    // method does not run.
    return proxyProvidePresenter(module, tripRepositoryProvider.get(), sharedPrefManagerProvider.get(), localStorageProvider.get(), mirandaApiProvider.get(), tinInteractorProvider.get());
  }

  /**
   * Only wraps the arguments in a new factory, with no validation. A null provider surfaces only
   * when get() dereferences it.
   */
  public static WithdrawalModule_ProvidePresenterFactory create(WithdrawalModule module,
      Provider<TripRequestsRepositoryImpl> tripRepositoryProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<MirandaServerApi> mirandaApiProvider, Provider<TinInteractor> tinInteractorProvider) {
    return new WithdrawalModule_ProvidePresenterFactory(module, tripRepositoryProvider, sharedPrefManagerProvider, localStorageProvider, mirandaApiProvider, tinInteractorProvider);
  }

  /**
   * Static path for callers holding concrete dependencies. Preconditions.checkNotNull throws
   * NullPointerException with the quoted message if providePresenter yields null.
   */
  public static WithdrawalPresenter proxyProvidePresenter(WithdrawalModule instance,
      TripRequestsRepositoryImpl tripRepository, SharedPrefManagerImpl sharedPrefManager,
      LocalStorageImpl localStorage, MirandaServerApi mirandaApi,
      TinInteractor tinInteractor) {
    return Preconditions.checkNotNull(instance.providePresenter(tripRepository, sharedPrefManager, localStorage, mirandaApi, tinInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
