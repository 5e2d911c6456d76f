/*
 * Fills thirteen fields of an already created LocationService from twelve Providers covering
 * location, translation, audio, storage, preferences, the presenter, the cab repository, offline
 * alarms, app events and sockets. The constructor and create() only store the providers; nothing
 * is resolved until injectMembers, which asks each provider in a fixed order and passes the value
 * to a static helper that assigns the field directly. Two fields, preferences and
 * sharedPreferences, are fed by the same SharedPreferences provider. The service's fields stay
 * empty until this runs, so any of its code that reads them must run after injection.
 */
package valvatra.mirandakotlin.services.location;

import android.content.SharedPreferences;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.internal.LocationProvider;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.services.messaging.OfflineAlarmManagerImpl;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.utils.AudioManagerImpl;
import valvatra.mirandakotlin.utils.socket.SocketManager;

public final class LocationService_MembersInjector implements MembersInjector<LocationService> {
  private final Provider<FusedLocationProviderClient> locationClientProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  /**
   * One provider backs both the preferences and the sharedPreferences field; injectMembers asks it
   * twice, once per field.
   */
  private final Provider<SharedPreferences> preferencesAndSharedPreferencesProvider;

  private final Provider<AudioManagerImpl> audioManagerProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  private final Provider<LocationPresenterImpl> locationServicePresenterProvider;

  private final Provider<DriverCabRepoImpl> driverCabRepositoryProvider;

  private final Provider<OfflineAlarmManagerImpl> offlineAlarmManagerProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<SocketManager> socketManagerProvider;

  public LocationService_MembersInjector(Provider<FusedLocationProviderClient> locationClientProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<SharedPreferences> preferencesAndSharedPreferencesProvider,
      Provider<AudioManagerImpl> audioManagerProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<LocationPresenterImpl> locationServicePresenterProvider,
      Provider<DriverCabRepoImpl> driverCabRepositoryProvider,
      Provider<OfflineAlarmManagerImpl> offlineAlarmManagerProvider,
      Provider<AppEvents> appEventsProvider, Provider<LocationProvider> locationProvider,
      Provider<SocketManager> socketManagerProvider) {
    this.locationClientProvider = locationClientProvider;
    this.translateManagerProvider = translateManagerProvider;
    this.preferencesAndSharedPreferencesProvider = preferencesAndSharedPreferencesProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.localStorageProvider = localStorageProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.locationServicePresenterProvider = locationServicePresenterProvider;
    this.driverCabRepositoryProvider = driverCabRepositoryProvider;
    this.offlineAlarmManagerProvider = offlineAlarmManagerProvider;
    this.appEventsProvider = appEventsProvider;
    this.locationProvider = locationProvider;
    this.socketManagerProvider = socketManagerProvider;
  }

  /**
   * Returns the same object the constructor would, but typed only as
   * MembersInjector<LocationService>, so holders of that reference can call just injectMembers.
   */
  public static MembersInjector<LocationService> create(
      Provider<FusedLocationProviderClient> locationClientProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<SharedPreferences> preferencesAndSharedPreferencesProvider,
      Provider<AudioManagerImpl> audioManagerProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<LocationPresenterImpl> locationServicePresenterProvider,
      Provider<DriverCabRepoImpl> driverCabRepositoryProvider,
      Provider<OfflineAlarmManagerImpl> offlineAlarmManagerProvider,
      Provider<AppEvents> appEventsProvider, Provider<LocationProvider> locationProvider,
      Provider<SocketManager> socketManagerProvider) {
    return new LocationService_MembersInjector(
        locationClientProvider,
        translateManagerProvider,
        preferencesAndSharedPreferencesProvider,
        audioManagerProvider,
        localStorageProvider,
        sharedPrefManagerProvider,
        locationServicePresenterProvider,
        driverCabRepositoryProvider,
        offlineAlarmManagerProvider,
        appEventsProvider,
        locationProvider,
        socketManagerProvider);
  }

  @Override
  public void injectMembers(LocationService instance) {
    // Providers are asked one at a time in this order; if one throws, every field before it is
    // already assigned and those after it keep their prior values, leaving the service partly
    // filled.
    injectLocationClient(instance, locationClientProvider.get());
    injectTranslateManager(instance, translateManagerProvider.get());
    // With a caching provider, preferences and sharedPreferences end up as the same object; with a
    // non-caching one they receive two separate values, one fetched here and one at the
    // sharedPreferences call further down.
    injectPreferences(instance, preferencesAndSharedPreferencesProvider.get());
    injectAudioManager(instance, audioManagerProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
    injectSharedPreferences(instance, preferencesAndSharedPreferencesProvider.get());
    injectLocationServicePresenter(instance, locationServicePresenterProvider.get());
    injectDriverCabRepository(instance, driverCabRepositoryProvider.get());
    injectOfflineAlarmManager(instance, offlineAlarmManagerProvider.get());
    injectAppEvents(instance, appEventsProvider.get());
    injectLocationProvider(instance, locationProvider.get());
    injectSocketManager(instance, socketManagerProvider.get());
  }

  /**
   * Each helper is a plain field write with no null check, so a null from a provider or a direct
   * caller lands in the field unchanged.
   */
  public static void injectLocationClient(
      LocationService instance, FusedLocationProviderClient locationClient) {
    instance.locationClient = locationClient;
  }

  public static void injectTranslateManager(
      LocationService instance, TranslateManagerImpl translateManager) {
    instance.translateManager = translateManager;
  }

  /**
   * preferences and sharedPreferences share a type, so this helper and injectSharedPreferences
   * differ only in which field they write.
   */
  public static void injectPreferences(
      LocationService instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAudioManager(LocationService instance, AudioManagerImpl audioManager) {
    instance.audioManager = audioManager;
  }

  public static void injectLocalStorage(LocationService instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectSharedPrefManager(
      LocationService instance, SharedPrefManagerImpl sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }

  /**
   * Called from injectMembers with a second value from the same provider used for
   * injectPreferences.
   */
  public static void injectSharedPreferences(
      LocationService instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectLocationServicePresenter(
      LocationService instance, LocationPresenterImpl locationServicePresenter) {
    instance.locationServicePresenter = locationServicePresenter;
  }

  public static void injectDriverCabRepository(
      LocationService instance, DriverCabRepoImpl driverCabRepository) {
    instance.driverCabRepository = driverCabRepository;
  }

  public static void injectOfflineAlarmManager(
      LocationService instance, OfflineAlarmManagerImpl offlineAlarmManager) {
    instance.offlineAlarmManager = offlineAlarmManager;
  }

  public static void injectAppEvents(LocationService instance, AppEvents appEvents) {
    instance.appEvents = appEvents;
  }

  /**
   * The provider field and this helper share the name locationProvider with the service field they
   * fill, but that field holds a LocationProvider instance, not a javax.inject.Provider.
   */
  public static void injectLocationProvider(
      LocationService instance, LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  /**
   * Last assignment in injectMembers, so the socket manager is set only after every other field
   * has been filled without error.
   */
  public static void injectSocketManager(
      LocationService instance, SocketManager socketManager) {
    instance.socketManager = socketManager;
  }
}
