/*
 * Assembles TripRequestsRepositoryImpl from local storage, a SharedPrefManagerImpl and a
 * PassengerLocationManager. The three Providers are held unchanged from construction; get()
 * forwards them to provideInstance, which resolves each one and calls the constructor, giving a
 * new repository per call. The providers are typed on concrete classes such as LocalStorageImpl
 * rather than on interfaces, so whatever supplies them must produce exactly those classes.
 */
package valvatra.mirandakotlin.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.utils.PassengerLocationManager;

public final class TripRequestsRepositoryImpl_Factory
    implements Factory<TripRequestsRepositoryImpl> {
  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider;

  private final Provider<PassengerLocationManager> passengerLocationManagerProvider;

  public TripRequestsRepositoryImpl_Factory(Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider,
      Provider<PassengerLocationManager> passengerLocationManagerProvider) {
    this.localStorageProvider = localStorageProvider;
    this.sharedPrefManagerImplProvider = sharedPrefManagerImplProvider;
    this.passengerLocationManagerProvider = passengerLocationManagerProvider;
  }

  @Override
  public TripRequestsRepositoryImpl get() {
    return provideInstance(
        localStorageProvider, sharedPrefManagerImplProvider, passengerLocationManagerProvider);
  }

  public static TripRequestsRepositoryImpl provideInstance(
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider,
      Provider<PassengerLocationManager> passengerLocationManagerProvider) {
    // Arguments are evaluated left to right, so storage is obtained before the preference manager
    // and the location manager; a provider that throws stops the build before later providers are
    // asked.
    return new TripRequestsRepositoryImpl(
        localStorageProvider.get(),
        sharedPrefManagerImplProvider.get(),
        passengerLocationManagerProvider.get());
  }

  public static TripRequestsRepositoryImpl_Factory create(
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider,
      Provider<PassengerLocationManager> passengerLocationManagerProvider) {
    return new TripRequestsRepositoryImpl_Factory(
        localStorageProvider, sharedPrefManagerImplProvider, passengerLocationManagerProvider);
  }

  /**
   * Same constructor call without providers, for code that already has all three objects; it adds
   * no checks, so nulls pass straight to the repository constructor.
   */
  public static TripRequestsRepositoryImpl newTripRequestsRepositoryImpl(
      LocalStorageImpl localStorage,
      SharedPrefManagerImpl sharedPrefManagerImpl,
      PassengerLocationManager passengerLocationManager) {
    return new TripRequestsRepositoryImpl(
        localStorage, sharedPrefManagerImpl, passengerLocationManager);
  }
}
