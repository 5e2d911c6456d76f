/*
 * Builds OrdersViewPagerPresenter objects by constructor injection from six providers: the view,
 * local storage, shared preferences, the MirandaApi client, the trip-request repository and the
 * ride-request filter interactor. get forwards the stored providers to provideInstance, which
 * pulls one value from each and calls the constructor. create only builds the factory, and
 * newOrdersViewPagerPresenter skips the providers for callers that already hold all six values.
 */
package valvatra.mirandakotlin.ui.orders;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.core.getways.TripRequestsRepository;
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor;

public final class OrdersViewPagerPresenter_Factory implements Factory<OrdersViewPagerPresenter> {
  /**
   * The presenter receives its view, of the nested OrdersViewPagerView type, through the object
   * graph at construction time.
   */
  private final Provider<OrdersViewPagerPresenter.OrdersViewPagerView> viewProvider;

  /**
   * The provider is typed to the LocalStorage type from the core package, so any binding of that
   * type can supply it.
   */
  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MirandaApi> mirandaApiProvider;

  private final Provider<TripRequestsRepository> repositoryProvider;

  private final Provider<FilterRideRequestsInteractor> filterRideRequestsinteractorProvider;

  public OrdersViewPagerPresenter_Factory(Provider<OrdersViewPagerPresenter.OrdersViewPagerView> viewProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepository> repositoryProvider,
      Provider<FilterRideRequestsInteractor> filterRideRequestsinteractorProvider) {
    this.viewProvider = viewProvider;
    this.localStorageProvider = localStorageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mirandaApiProvider = mirandaApiProvider;
    this.repositoryProvider = repositoryProvider;
    this.filterRideRequestsinteractorProvider = filterRideRequestsinteractorProvider;
  }

  @Override
  public OrdersViewPagerPresenter get() {
    // Every call pulls fresh values from all six providers, so whether two presenters share the
    // same repository or API client depends on how those bindings are scoped.
    return provideInstance(viewProvider, localStorageProvider, sharedPreferencesProvider, mirandaApiProvider, repositoryProvider, filterRideRequestsinteractorProvider);
  }

  public static OrdersViewPagerPresenter provideInstance(Provider<OrdersViewPagerPresenter.OrdersViewPagerView> viewProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepository> repositoryProvider,
      Provider<FilterRideRequestsInteractor> filterRideRequestsinteractorProvider) {
    // Java evaluates arguments left to right, so the view provider is asked first and the filter
    // interactor provider last; a throw from any provider stops the rest, and no presenter is
    // built.
    return new OrdersViewPagerPresenter(viewProvider.get(), localStorageProvider.get(), sharedPreferencesProvider.get(), mirandaApiProvider.get(), repositoryProvider.get(), filterRideRequestsinteractorProvider.get());
  }

  /**
   * Only stores the providers; none of them is queried until get is called.
   */
  public static OrdersViewPagerPresenter_Factory create(Provider<OrdersViewPagerPresenter.OrdersViewPagerView> viewProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepository> repositoryProvider,
      Provider<FilterRideRequestsInteractor> filterRideRequestsinteractorProvider) {
    return new OrdersViewPagerPresenter_Factory(viewProvider, localStorageProvider, sharedPreferencesProvider, mirandaApiProvider, repositoryProvider, filterRideRequestsinteractorProvider);
  }

  /**
   * The parameter order matches the constructor, and nothing here checks for null values before
   * they are passed on.
   */
  public static OrdersViewPagerPresenter newOrdersViewPagerPresenter(OrdersViewPagerPresenter.OrdersViewPagerView view,
      LocalStorage localStorage, SharedPreferences sharedPreferences, MirandaApi mirandaApi,
      TripRequestsRepository repository,
      FilterRideRequestsInteractor filterRideRequestsinteractor) {
    return new OrdersViewPagerPresenter(view, localStorage, sharedPreferences, mirandaApi, repository, filterRideRequestsinteractor);
  }
}
