/*
 * Builds ApplyInteractorImpl from ApplyModule using five dependencies: SharedPreferences, an API
 * client, local storage, a trip-request repository and a routing facade. get() hands the five
 * providers to the static provideInstance, which resolves each one and passes the objects to the
 * static proxy. The proxy calls the module method and throws if it returns null. Dependencies are
 * resolved on each get() call and the module method runs each time, so this class never caches an
 * interactor.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.RoutingFacadeImpl;
import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.apply.ApplyInteractorImpl;

public final class ApplyModule_ProvideApplyInteractorFactory
    implements Factory<ApplyInteractorImpl> {

  private final ApplyModule module;

  /**
   * Resolved first in provideInstance; its value becomes the module method's first argument.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MirandaApi> apiProvider;

  private final Provider<LocalStorageImpl> localStorageImplProvider;

  private final Provider<TripRequestsRepositoryImpl> repositoryImplProvider;

  /**
   * Resolved last, after the repository.
   */
  private final Provider<RoutingFacadeImpl> routingFacadeImplProvider;

  public ApplyModule_ProvideApplyInteractorFactory(
      ApplyModule module, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaApi> apiProvider, Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<TripRequestsRepositoryImpl> repositoryImplProvider,
      Provider<RoutingFacadeImpl> routingFacadeImplProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.apiProvider = apiProvider;
    this.localStorageImplProvider = localStorageImplProvider;
    this.repositoryImplProvider = repositoryImplProvider;
    this.routingFacadeImplProvider = routingFacadeImplProvider;
  }

  @Override
  public ApplyInteractorImpl get() {
    return provideInstance(module, sharedPreferencesProvider, apiProvider, localStorageImplProvider, repositoryImplProvider, routingFacadeImplProvider);
  }

  public static ApplyInteractorImpl provideInstance(
      ApplyModule module, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaApi> apiProvider, Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<TripRequestsRepositoryImpl> repositoryImplProvider,
      Provider<RoutingFacadeImpl> routingFacadeImplProvider) {
    // All five provider calls run left to right before the module is called; an exception from any
    // of them stops the build and leaves the later providers unqueried.
    return proxyProvideApplyInteractor(module, sharedPreferencesProvider.get(), apiProvider.get(), localStorageImplProvider.get(), repositoryImplProvider.get(), routingFacadeImplProvider.get());
  }

  public static ApplyModule_ProvideApplyInteractorFactory create(
      ApplyModule module, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaApi> apiProvider, Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<TripRequestsRepositoryImpl> repositoryImplProvider,
      Provider<RoutingFacadeImpl> routingFacadeImplProvider) {
    // Only stores the six arguments; no provider is queried here.
    return new ApplyModule_ProvideApplyInteractorFactory(module, sharedPreferencesProvider, apiProvider, localStorageImplProvider, repositoryImplProvider, routingFacadeImplProvider);
  }

  public static ApplyInteractorImpl proxyProvideApplyInteractor(
      ApplyModule instance, SharedPreferences sharedPreferences, MirandaApi mirandaApi,
      LocalStorageImpl localStorageImpl, TripRequestsRepositoryImpl repositoryImpl,
      RoutingFacadeImpl routingFacadeImpl) {
    // The argument order from provideInstance matches the module method's parameters; a null
    // result becomes NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideApplyInteractor(sharedPreferences, mirandaApi, localStorageImpl, repositoryImpl, routingFacadeImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
