/*
 * Injects four fields into an OfflineAlarmReceiver that already exists; nothing in this file
 * constructs the receiver. injectMembers fetches one value from each provider and hands it to a
 * static setter that writes the matching field. Those setters can also be called one at a time
 * with ready values. Fields are set in a fixed order: local storage, shared-preference manager,
 * app events, then the trip request repository.
 */
package valvatra.mirandakotlin.services.messaging;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.AppEvents;

public final class OfflineAlarmReceiver_MembersInjector implements MembersInjector<OfflineAlarmReceiver> {
  /**
   * Asks for the concrete LocalStorageImpl rather than an interface, so the graph must be able to
   * provide that exact class.
   */
  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

  public OfflineAlarmReceiver_MembersInjector(
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider) {
    this.localStorageProvider = localStorageProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.appEventsProvider = appEventsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<OfflineAlarmReceiver> create(
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider) {
    return new OfflineAlarmReceiver_MembersInjector(localStorageProvider, sharedPrefManagerProvider, appEventsProvider, repositoryProvider);
  }

  /**
   * Each static setter assigns its field directly, so the receiver's fields must be visible from
   * this package.
   */
  public static void injectLocalStorage(OfflineAlarmReceiver instance,
      LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectSharedPrefManager(OfflineAlarmReceiver instance,
      SharedPrefManagerImpl sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }

  public static void injectAppEvents(OfflineAlarmReceiver instance, AppEvents appEvents) {
    instance.appEvents = appEvents;
  }

  public static void injectRepository(OfflineAlarmReceiver instance,
      TripRequestsRepositoryImpl repository) {
    instance.repository = repository;
  }

  /**
   * Each provider is asked once per call. If one throws, the fields set before it stay set and the
   * later ones keep whatever they held.
   */
  @Override
  public void injectMembers(OfflineAlarmReceiver instance) {
    injectLocalStorage(instance, localStorageProvider.get());
    injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
    injectAppEvents(instance, appEventsProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }
}
