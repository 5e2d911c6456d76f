/*
 * Assembles the TripPresenter from eleven collaborators: the trip requests repository,
 * SharedPreferences, a routing facade, the API client, local storage, a translate manager, a
 * location provider, the geofence interactor, the chat interactor, a shared-preferences manager
 * and a passenger location manager. The constructor stores each collaborator as a Provider. On
 * every get(), provideInstance resolves all eleven in that order and passes the instances to
 * proxyProvideTripPresenter, which calls the module's provideTripPresenter and turns a null result
 * into a NullPointerException. The positions line up one to one across the constructor, create,
 * provideInstance and the proxy, so a new dependency has to be added at the same place in all
 * four.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.RoutingFacadeImpl;
import valvatra.data.utils.chat.interactor.ChatInteractor;
import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor;
import valvatra.mirandakotlin.internal.LocationProvider;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.trip.TripPresenter;
import valvatra.mirandakotlin.utils.PassengerLocationManager;

public final class TripModule_ProvideTripPresenterFactory implements Factory<TripPresenter> {
  private final TripModule module;

  private final Provider<TripRequestsRepositoryImpl> tripRepoProvider;

  /**
   * Raw SharedPreferences and SharedPrefManagerImpl (below) are separate dependencies with
   * separate providers, and both are passed to the module.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<RoutingFacadeImpl> routingFacadeProvider;

  private final Provider<MirandaApi> mirandaApiProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<TranslateManagerImpl> translateManagerImplProvider;

  private final Provider<LocationProvider> locationProvider;

  /**
   * The geofence interactor comes through a Provider like the other dependencies. It is resolved
   * only when a presenter is built, and the module receives the instance, not the Provider.
   */
  private final Provider<GeofenceInteractor> geozoneInteractorProvider;

  private final Provider<ChatInteractor> chatInteractorProvider;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  private final Provider<PassengerLocationManager> passengerLocationManagerProvider;

  /**
   * Only assigns the twelve references; no provider is called, so building the factory does not
   * resolve any dependency.
   */
  public TripModule_ProvideTripPresenterFactory(TripModule module,
      Provider<TripRequestsRepositoryImpl> tripRepoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RoutingFacadeImpl> routingFacadeProvider, Provider<MirandaApi> mirandaApiProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TranslateManagerImpl> translateManagerImplProvider,
      Provider<LocationProvider> locationProvider,
      Provider<GeofenceInteractor> geozoneInteractorProvider,
      Provider<ChatInteractor> chatInteractorProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<PassengerLocationManager> passengerLocationManagerProvider) {
    this.module = module;
    this.tripRepoProvider = tripRepoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.routingFacadeProvider = routingFacadeProvider;
    this.mirandaApiProvider = mirandaApiProvider;
    this.localStorageProvider = localStorageProvider;
    this.translateManagerImplProvider = translateManagerImplProvider;
    this.locationProvider = locationProvider;
    this.geozoneInteractorProvider = geozoneInteractorProvider;
    this.chatInteractorProvider = chatInteractorProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.passengerLocationManagerProvider = passengerLocationManagerProvider;
  }

  @Override
  public TripPresenter get() {
    // Hands the stored module and all eleven providers to the static path, so the instance and
    // static routes stay identical.
    return provideInstance(module, tripRepoProvider, sharedPreferencesProvider, routingFacadeProvider, mirandaApiProvider, localStorageProvider, translateManagerImplProvider, locationProvider, geozoneInteractorProvider, chatInteractorProvider, sharedPrefManagerProvider, passengerLocationManagerProvider);
  }

  public static TripPresenter provideInstance(TripModule module,
      Provider<TripRequestsRepositoryImpl> tripRepoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RoutingFacadeImpl> routingFacadeProvider, Provider<MirandaApi> mirandaApiProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TranslateManagerImpl> translateManagerImplProvider,
      Provider<LocationProvider> locationProvider,
      Provider<GeofenceInteractor> geozoneInteractorProvider,
      Provider<ChatInteractor> chatInteractorProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<PassengerLocationManager> passengerLocationManagerProvider) {
    // Each provider is called once per presenter, left to right from the repository to the
    // passenger location manager. If one throws, the later providers and provideTripPresenter are
    // not reached. Whether repeated get() calls share collaborators depends on what each provider
    // returns, not on this class.
    return proxyProvideTripPresenter(module, tripRepoProvider.get(), sharedPreferencesProvider.get(), routingFacadeProvider.get(), mirandaApiProvider.get(), localStorageProvider.get(), translateManagerImplProvider.get(), locationProvider.get(), geozoneInteractorProvider.get(), chatInteractorProvider.get(), sharedPrefManagerProvider.get(), passengerLocationManagerProvider.get());
  }

  public static TripModule_ProvideTripPresenterFactory create(TripModule module,
      Provider<TripRequestsRepositoryImpl> tripRepoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RoutingFacadeImpl> routingFacadeProvider, Provider<MirandaApi> mirandaApiProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TranslateManagerImpl> translateManagerImplProvider,
      Provider<LocationProvider> locationProvider,
      Provider<GeofenceInteractor> geozoneInteractorProvider,
      Provider<ChatInteractor> chatInteractorProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<PassengerLocationManager> passengerLocationManagerProvider) {
    // create only wraps its arguments and calls none of the providers.
    return new TripModule_ProvideTripPresenterFactory(
        module, tripRepoProvider, sharedPreferencesProvider, routingFacadeProvider, mirandaApiProvider, localStorageProvider, translateManagerImplProvider, locationProvider, geozoneInteractorProvider, chatInteractorProvider, sharedPrefManagerProvider, passengerLocationManagerProvider);
  }

  public static TripPresenter proxyProvideTripPresenter(TripModule instance,
      TripRequestsRepositoryImpl tripRepo, SharedPreferences preferences,
      RoutingFacadeImpl routingFacade, MirandaApi mirandaApi, LocalStorageImpl localStorage,
      TranslateManagerImpl translateManager, LocationProvider location,
      GeofenceInteractor geozoneInteractor, ChatInteractor chatInteractor,
      SharedPrefManagerImpl sharedPrefManager,
      PassengerLocationManager passengerLocationManager) {
    // provideTripPresenter must not return null; checkNotNull throws NullPointerException with
    // this message if it does.
    return Preconditions.checkNotNull(
        instance.provideTripPresenter(tripRepo, preferences, routingFacade, mirandaApi, localStorage, translateManager, location, geozoneInteractor, chatInteractor, sharedPrefManager, passengerLocationManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
