/*
 * Builds ApplyInteractorImpl objects for Dagger from five dependencies: shared preferences, the
 * MirandaApi, local storage, a trip request repository and a routing facade. The factory keeps the
 * five providers. get forwards them to provideInstance, which resolves each one and passes the
 * results to the interactor constructor in the same order. newApplyInteractorImpl performs the
 * same construction from values the caller already holds.
 */
package valvatra.mirandakotlin.ui.apply;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.core.getways.RoutingFacade;
import valvatra.mirandakotlin.core.getways.TripRequestsRepository;

public final class ApplyInteractorImpl_Factory implements Factory<ApplyInteractorImpl> {
  /**
   * Held unresolved; the preferences object is fetched only when an interactor is actually built.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MirandaApi> apiProvider;

  /**
   * Local storage is requested as the concrete LocalStorageImpl, while the repository and routing
   * facade are typed as in their declarations, so the graph needs a binding for that class.
   */
  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<TripRequestsRepository> repositoryProvider;

  private final Provider<RoutingFacade> routingFacadeProvider;

  public ApplyInteractorImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaApi> apiProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TripRequestsRepository> repositoryProvider,
      Provider<RoutingFacade> routingFacadeProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.apiProvider = apiProvider;
    this.localStorageProvider = localStorageProvider;
    this.repositoryProvider = repositoryProvider;
    this.routingFacadeProvider = routingFacadeProvider;
  }

  @Override
  public ApplyInteractorImpl get() {
    return provideInstance(sharedPreferencesProvider, apiProvider, localStorageProvider, repositoryProvider, routingFacadeProvider);
  }

  /**
   * Providers are resolved left to right within the argument list, and a failure in any of them
   * leaves no interactor built. Every call constructs a new interactor.
   */
  public static ApplyInteractorImpl provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaApi> apiProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TripRequestsRepository> repositoryProvider,
      Provider<RoutingFacade> routingFacadeProvider) {
    return new ApplyInteractorImpl(sharedPreferencesProvider.get(), apiProvider.get(), localStorageProvider.get(), repositoryProvider.get(), routingFacadeProvider.get());
  }

  /**
   * Only stores the providers; ApplyPresenterImpl_Factory takes interactors of this type from a
   * provider of ApplyInteractorImpl.
   */
  public static ApplyInteractorImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaApi> apiProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TripRequestsRepository> repositoryProvider,
      Provider<RoutingFacade> routingFacadeProvider) {
    return new ApplyInteractorImpl_Factory(sharedPreferencesProvider, apiProvider, localStorageProvider, repositoryProvider, routingFacadeProvider);
  }

  /**
   * Argument order matches the constructor exactly; adding a dependency means updating this
   * method, provideInstance, create and the fields together.
   */
  public static ApplyInteractorImpl newApplyInteractorImpl(SharedPreferences sharedPreferences,
      MirandaApi api, LocalStorageImpl localStorage, TripRequestsRepository repository,
      RoutingFacade routingFacade) {
    return new ApplyInteractorImpl(
        sharedPreferences,
        api,
        localStorage,
        repository,
        routingFacade
    );
  }
}
