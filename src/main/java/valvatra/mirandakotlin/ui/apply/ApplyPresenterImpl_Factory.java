/*
 * Builds ApplyPresenterImpl objects for Dagger from nine dependencies: the view, the apply
 * interactor, shared preferences, the MirandaApi, a translation manager, a geofence interactor, a
 * trip request repository, a routing interactor and a driver cab repository. The providers are
 * stored at construction and left unresolved. Each get resolves all nine through provideInstance
 * and passes them by position to the presenter constructor, so every call yields a new presenter.
 * The interactor is taken as the concrete ApplyInteractorImpl, which ApplyInteractorImpl_Factory
 * produces. create builds the factory from providers, and newApplyPresenterImpl builds the
 * presenter from ready values.
 */
package valvatra.mirandakotlin.ui.apply;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.core.getways.DriverCabRepository;
import valvatra.mirandakotlin.core.getways.TripRequestsRepository;
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor;
import valvatra.mirandakotlin.core.interactors.utax.RoutingInteractor;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;

public final class ApplyPresenterImpl_Factory implements Factory<ApplyPresenterImpl> {
  /**
   * The view is itself resolved from the graph, so any component using this factory must have a
   * binding for ApplyView.
   */
  private final Provider<ApplyView> applyViewProvider;

  /**
   * Typed to ApplyInteractorImpl rather than an interface. With ApplyInteractorImpl_Factory behind
   * it, each presenter gets its own newly built interactor.
   */
  private final Provider<ApplyInteractorImpl> applyInteractorProvider;

  /**
   * Shared preferences and the MirandaApi are also dependencies of ApplyInteractorImpl, so the
   * presenter and its interactor may receive them from the same bindings.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MirandaApi> mirandaApiProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  private final Provider<GeofenceInteractor> geozoneInteractorProvider;

  private final Provider<TripRequestsRepository> repositoryProvider;

  private final Provider<RoutingInteractor> routingInteractorProvider;

  private final Provider<DriverCabRepository> driverCabRepositoryProvider;

  public ApplyPresenterImpl_Factory(Provider<ApplyView> applyViewProvider,
      Provider<ApplyInteractorImpl> applyInteractorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<GeofenceInteractor> geozoneInteractorProvider,
      Provider<TripRequestsRepository> repositoryProvider,
      Provider<RoutingInteractor> routingInteractorProvider,
      Provider<DriverCabRepository> driverCabRepositoryProvider) {
    this.applyViewProvider = applyViewProvider;
    this.applyInteractorProvider = applyInteractorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mirandaApiProvider = mirandaApiProvider;
    this.translateManagerProvider = translateManagerProvider;
    this.geozoneInteractorProvider = geozoneInteractorProvider;
    this.repositoryProvider = repositoryProvider;
    this.routingInteractorProvider = routingInteractorProvider;
    this.driverCabRepositoryProvider = driverCabRepositoryProvider;
  }

  @Override
  public ApplyPresenterImpl get() {
    // Delegates to the static path so that factory calls and direct calls construct the presenter
    // identically.
    return provideInstance(applyViewProvider, applyInteractorProvider, sharedPreferencesProvider, mirandaApiProvider, translateManagerProvider, geozoneInteractorProvider, repositoryProvider, routingInteractorProvider, driverCabRepositoryProvider);
  }

  /**
   * Parameter order here is the order in which values reach the constructor; reordering providers
   * without reordering the constructor call would hand a value to the wrong parameter only where
   * types coincide.
   */
  public static ApplyPresenterImpl provideInstance(Provider<ApplyView> applyViewProvider,
      Provider<ApplyInteractorImpl> applyInteractorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<GeofenceInteractor> geozoneInteractorProvider,
      Provider<TripRequestsRepository> repositoryProvider,
      Provider<RoutingInteractor> routingInteractorProvider,
      Provider<DriverCabRepository> driverCabRepositoryProvider) {
    // Runs nine get calls left to right before the constructor. A provider that throws leaves no
    // presenter built, and any values already fetched, such as a new interactor, are dropped.
    return new ApplyPresenterImpl(applyViewProvider.get(), applyInteractorProvider.get(), sharedPreferencesProvider.get(), mirandaApiProvider.get(), translateManagerProvider.get(), geozoneInteractorProvider.get(), repositoryProvider.get(), routingInteractorProvider.get(), driverCabRepositoryProvider.get());
  }

  /**
   * Wraps the nine providers without resolving any of them; nothing is fetched until get().
   */
  public static ApplyPresenterImpl_Factory create(Provider<ApplyView> applyViewProvider,
      Provider<ApplyInteractorImpl> applyInteractorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<GeofenceInteractor> geozoneInteractorProvider,
      Provider<TripRequestsRepository> repositoryProvider,
      Provider<RoutingInteractor> routingInteractorProvider,
      Provider<DriverCabRepository> driverCabRepositoryProvider) {
    return new ApplyPresenterImpl_Factory(applyViewProvider, applyInteractorProvider, sharedPreferencesProvider, mirandaApiProvider, translateManagerProvider, geozoneInteractorProvider, repositoryProvider, routingInteractorProvider, driverCabRepositoryProvider);
  }

  /**
   * Values are passed by position. When a dependency is added, the constructor, this method,
   * provideInstance, create and the field list all have to change together.
   */
  public static ApplyPresenterImpl newApplyPresenterImpl(ApplyView applyView,
      ApplyInteractorImpl applyInteractor, SharedPreferences sharedPreferences, MirandaApi api,
      TranslateManagerImpl translateManager, GeofenceInteractor geozoneInteractor,
      TripRequestsRepository repository, RoutingInteractor routingInteractor,
      DriverCabRepository driverCabRepository) {
    return new ApplyPresenterImpl(
        applyView,
        applyInteractor,
        sharedPreferences,
        api,
        translateManager,
        geozoneInteractor,
        repository,
        routingInteractor,
        driverCabRepository
    );
  }
}
