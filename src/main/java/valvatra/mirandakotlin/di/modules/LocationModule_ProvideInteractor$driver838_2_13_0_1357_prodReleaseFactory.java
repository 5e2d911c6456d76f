/*
 * Assembles a LocationInteractorImpl from thirteen dependencies by handing them to
 * LocationModule.provideInteractor$driver838_2_13_0_1357_prodRelease. The dependencies are
 * preferences, the geofence, filter and routing interactors, two storages, the MirandaApi, two
 * repositories, an audio manager, the logged client and server packet factories, and a
 * SharedPrefManagerImpl. The factory holds one provider per dependency plus the module. get
 * forwards all fourteen to the static provideInstance, which resolves each provider and passes the
 * values to the proxy method, where the module is called and a null result is rejected. Nothing is
 * resolved at construction, so building this factory never touches the dependencies.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.storages.DriversLocalStorageImpl;
import valvatra.data.utils.websocketfactory.LoggedClientPacketFactory;
import valvatra.data.utils.websocketfactory.LoggedServerPacketFactory;
import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor;
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor;
import valvatra.mirandakotlin.core.interactors.utax.RoutingInteractor;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.services.location.LocationInteractorImpl;
import valvatra.mirandakotlin.utils.AudioManagerImpl;

public final class LocationModule_ProvideInteractor$driver838_2_13_0_1357_prodReleaseFactory
    implements Factory<LocationInteractorImpl> {
  /**
   * Holds the module whose method builds the interactor. It is used on every get and never
   * replaced, because the field is final.
   */
  private final LocationModule module;

  /**
   * Raw Android preferences. sharedPrefManagerProvider below supplies a separate
   * SharedPrefManagerImpl, and the module receives both.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Named only interactorProvider but typed GeofenceInteractor. The routing and filter interactors
   * have their own providers below.
   */
  private final Provider<GeofenceInteractor> interactorProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<MirandaApi> mirandaApiProvider;

  private final Provider<DriversLocalStorageImpl> driversLocalStorageProvider;

  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

  private final Provider<AudioManagerImpl> audioManagerImplProvider;

  private final Provider<RoutingInteractor> routingInteractorProvider;

  /**
   * Typed DriverCabRepoImpl, distinct from the TripRequestsRepositoryImpl held in
   * repositoryProvider.
   */
  private final Provider<DriverCabRepoImpl> driverCabRepositoryProvider;

  private final Provider<FilterRideRequestsInteractor> filterInteractorProvider;

  /**
   * The client and server packet factories arrive as separate providers and are passed to the
   * module as two distinct arguments.
   */
  private final Provider<LoggedClientPacketFactory> clientPacketFactoryProvider;

  private final Provider<LoggedServerPacketFactory> serverPacketFactoryProvider;

  /**
   * The last of the thirteen providers, and so the last one resolved in provideInstance.
   */
  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  /**
   * Only stores references. No argument is validated or resolved here, so a null provider fails
   * later, on get.
   */
  public LocationModule_ProvideInteractor$driver838_2_13_0_1357_prodReleaseFactory(
      LocationModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GeofenceInteractor> interactorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<DriversLocalStorageImpl> driversLocalStorageProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<AudioManagerImpl> audioManagerImplProvider,
      Provider<RoutingInteractor> routingInteractorProvider,
      Provider<DriverCabRepoImpl> driverCabRepositoryProvider,
      Provider<FilterRideRequestsInteractor> filterInteractorProvider,
      Provider<LoggedClientPacketFactory> clientPacketFactoryProvider,
      Provider<LoggedServerPacketFactory> serverPacketFactoryProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.interactorProvider = interactorProvider;
    this.localStorageProvider = localStorageProvider;
    this.mirandaApiProvider = mirandaApiProvider;
    this.driversLocalStorageProvider = driversLocalStorageProvider;
    this.repositoryProvider = repositoryProvider;
    this.audioManagerImplProvider = audioManagerImplProvider;
    this.routingInteractorProvider = routingInteractorProvider;
    this.driverCabRepositoryProvider = driverCabRepositoryProvider;
    this.filterInteractorProvider = filterInteractorProvider;
    this.clientPacketFactoryProvider = clientPacketFactoryProvider;
    this.serverPacketFactoryProvider = serverPacketFactoryProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public LocationInteractorImpl get() {
    // Each call makes a fresh module call with freshly resolved dependencies. Whether those
    // dependencies are shared between calls is decided by the providers, not by this class.
    return provideInstance(
        module,
        sharedPreferencesProvider,
        interactorProvider,
        localStorageProvider,
        mirandaApiProvider,
        driversLocalStorageProvider,
        repositoryProvider,
        audioManagerImplProvider,
        routingInteractorProvider,
        driverCabRepositoryProvider,
        filterInteractorProvider,
        clientPacketFactoryProvider,
        serverPacketFactoryProvider,
        sharedPrefManagerProvider);
  }

  /**
   * Static, so the same resolution can run without an instance of the factory, given the module
   * and the providers directly.
   */
  public static LocationInteractorImpl provideInstance(
      LocationModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GeofenceInteractor> interactorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<DriversLocalStorageImpl> driversLocalStorageProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<AudioManagerImpl> audioManagerImplProvider,
      Provider<RoutingInteractor> routingInteractorProvider,
      Provider<DriverCabRepoImpl> driverCabRepositoryProvider,
      Provider<FilterRideRequestsInteractor> filterInteractorProvider,
      Provider<LoggedClientPacketFactory> clientPacketFactoryProvider,
      Provider<LoggedServerPacketFactory> serverPacketFactoryProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    // The thirteen providers are called in argument order, from the preferences through the
    // shared-preferences manager. If any of them throws, the rest are skipped and the module is
    // not called. The resolved values must line up with the module method's parameter list, which
    // this call repeats position for position.
    return proxyProvideInteractor$driver838_2_13_0_1357_prodRelease(
        module,
        sharedPreferencesProvider.get(),
        interactorProvider.get(),
        localStorageProvider.get(),
        mirandaApiProvider.get(),
        driversLocalStorageProvider.get(),
        repositoryProvider.get(),
        audioManagerImplProvider.get(),
        routingInteractorProvider.get(),
        driverCabRepositoryProvider.get(),
        filterInteractorProvider.get(),
        clientPacketFactoryProvider.get(),
        serverPacketFactoryProvider.get(),
        sharedPrefManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same fourteen arguments in the same order. It
   * also resolves nothing.
   */
  public static LocationModule_ProvideInteractor$driver838_2_13_0_1357_prodReleaseFactory create(
      LocationModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GeofenceInteractor> interactorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<DriversLocalStorageImpl> driversLocalStorageProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<AudioManagerImpl> audioManagerImplProvider,
      Provider<RoutingInteractor> routingInteractorProvider,
      Provider<DriverCabRepoImpl> driverCabRepositoryProvider,
      Provider<FilterRideRequestsInteractor> filterInteractorProvider,
      Provider<LoggedClientPacketFactory> clientPacketFactoryProvider,
      Provider<LoggedServerPacketFactory> serverPacketFactoryProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    return new LocationModule_ProvideInteractor$driver838_2_13_0_1357_prodReleaseFactory(
        module,
        sharedPreferencesProvider,
        interactorProvider,
        localStorageProvider,
        mirandaApiProvider,
        driversLocalStorageProvider,
        repositoryProvider,
        audioManagerImplProvider,
        routingInteractorProvider,
        driverCabRepositoryProvider,
        filterInteractorProvider,
        clientPacketFactoryProvider,
        serverPacketFactoryProvider,
        sharedPrefManagerProvider);
  }

  /**
   * Entry point for callers that already hold all thirteen dependencies: it bypasses the providers
   * entirely and goes straight to the module. For example, the values resolved in provideInstance
   * arrive here unchanged and in the same order.
   */
  public static LocationInteractorImpl proxyProvideInteractor$driver838_2_13_0_1357_prodRelease(
      LocationModule instance,
      SharedPreferences preferences,
      GeofenceInteractor interactor,
      LocalStorageImpl localStorage,
      MirandaApi api,
      DriversLocalStorageImpl driversLocalStorage,
      TripRequestsRepositoryImpl repository,
      AudioManagerImpl audioManager,
      RoutingInteractor routingInteractor,
      DriverCabRepoImpl driverCabRepository,
      FilterRideRequestsInteractor filterInteractor,
      LoggedClientPacketFactory clientPacketFactory,
      LoggedServerPacketFactory serverPacketFactory,
      SharedPrefManagerImpl sharedPrefManager) {
    // If the module returns null, checkNotNull throws NullPointerException with the message below,
    // so callers of get never receive null.
    return Preconditions.checkNotNull(
        instance.provideInteractor$driver838_2_13_0_1357_prodRelease(
            preferences,
            interactor,
            localStorage,
            api,
            driversLocalStorage,
            repository,
            audioManager,
            routingInteractor,
            driverCabRepository,
            filterInteractor,
            clientPacketFactory,
            serverPacketFactory,
            sharedPrefManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
