package valvatra.mirandakotlin.ui.bill;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;

public final class BillActivity_MembersInjector implements MembersInjector<BillActivity> {
  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<BillPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TripRequestsRepositoryImpl> tripRequestsRepositoryProvider;

  /**
   * Only stores the providers; nothing is requested from them until injectMembers runs.
   */
  public BillActivity_MembersInjector(Provider<LocalStorageImpl> localStorageProvider,
      Provider<BillPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TripRequestsRepositoryImpl> tripRequestsRepositoryProvider) {
    this.localStorageProvider = localStorageProvider;
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.tripRequestsRepositoryProvider = tripRequestsRepositoryProvider;
  }

  /**
   * Same effect as the public constructor, with the same parameter order.
   */
  public static MembersInjector<BillActivity> create(
      Provider<LocalStorageImpl> localStorageProvider, Provider<BillPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TripRequestsRepositoryImpl> tripRequestsRepositoryProvider) {
    return new BillActivity_MembersInjector(localStorageProvider, presenterProvider, sharedPreferencesProvider, tripRequestsRepositoryProvider);
  }

  @Override
  public void injectMembers(BillActivity instance) {
    // The get calls run in this order: local storage, presenter, preferences, repository. If one
    // throws, the fields before it are already set and the later ones are left as they were.
    injectLocalStorage(instance, localStorageProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectTripRequestsRepository(instance, tripRequestsRepositoryProvider.get());
  }

  public static void injectLocalStorage(BillActivity instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectPresenter(BillActivity instance, BillPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(BillActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectTripRequestsRepository(BillActivity instance,
      TripRequestsRepositoryImpl tripRequestsRepository) {
    instance.tripRequestsRepository = tripRequestsRepository;
  }
}
