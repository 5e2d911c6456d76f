/*
 * Builds an OrdersViewPagerPresenter on request by resolving six dependencies from providers and
 * passing them, with the module, to the module's provideOrdersViewPagerPresenter. A call runs from
 * get to provideInstance, which unwraps each provider, and then to
 * proxyProvideOrdersViewPagerPresenter, which invokes the module and rejects a null result.
 * Nothing is cached between calls, so each get asks the providers and the module again. The static
 * methods take all inputs as arguments, so code holding either providers or plain values can build
 * the presenter without an instance of this class.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.orders.OrdersViewPagerPresenter;

/**
 * Implements Factory so a container can ask for the presenter through get; all seven fields are
 * final and set only in the constructor.
 */
public final class OrdersPagerViewModule_ProvideOrdersViewPagerPresenterFactory
    implements Factory<OrdersViewPagerPresenter> {
  /**
   * The module does the actual construction, so it must be non-null by the time get runs, because
   * the proxy calls a method on it.
   */
  private final OrdersPagerViewModule module;

  /**
   * This provider, like every provider field, is stored without a null check; a null one only
   * fails, with a NullPointerException, when get first dereferences it.
   */
  private final Provider<OrdersViewPagerPresenter.OrdersViewPagerView> ordersViewProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MirandaApi> mirandaApiProvider;

  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

  private final Provider<FilterRideRequestsInteractor> filterRideRequestsInteractorProvider;

  public OrdersPagerViewModule_ProvideOrdersViewPagerPresenterFactory(
      OrdersPagerViewModule module,
      Provider<OrdersViewPagerPresenter.OrdersViewPagerView> ordersViewProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<FilterRideRequestsInteractor> filterRideRequestsInteractorProvider) {
    this.module = module;
    this.ordersViewProvider = ordersViewProvider;
    this.localStorageProvider = localStorageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mirandaApiProvider = mirandaApiProvider;
    this.repositoryProvider = repositoryProvider;
    this.filterRideRequestsInteractorProvider = filterRideRequestsInteractorProvider;
  }

  @Override
  public OrdersViewPagerPresenter get() {
    // Hands over the providers themselves rather than their values, so resolution happens again on
    // every get.
    return provideInstance(
        module,
        ordersViewProvider,
        localStorageProvider,
        sharedPreferencesProvider,
        mirandaApiProvider,
        repositoryProvider,
        filterRideRequestsInteractorProvider);
  }

  public static OrdersViewPagerPresenter provideInstance(
      OrdersPagerViewModule module,
      Provider<OrdersViewPagerPresenter.OrdersViewPagerView> ordersViewProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<FilterRideRequestsInteractor> filterRideRequestsInteractorProvider) {
    // Java evaluates these get calls left to right, so the view is resolved first and the
    // interactor last; if one throws, the later providers are not asked and the module is never
    // called.
    return proxyProvideOrdersViewPagerPresenter(
        module,
        ordersViewProvider.get(),
        localStorageProvider.get(),
        sharedPreferencesProvider.get(),
        mirandaApiProvider.get(),
        repositoryProvider.get(),
        filterRideRequestsInteractorProvider.get());
  }

  /**
   * Same result as calling the constructor directly; it adds no checks or caching.
   */
  public static OrdersPagerViewModule_ProvideOrdersViewPagerPresenterFactory create(
      OrdersPagerViewModule module,
      Provider<OrdersViewPagerPresenter.OrdersViewPagerView> ordersViewProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<FilterRideRequestsInteractor> filterRideRequestsInteractorProvider) {
    return new OrdersPagerViewModule_ProvideOrdersViewPagerPresenterFactory(
        module,
        ordersViewProvider,
        localStorageProvider,
        sharedPreferencesProvider,
        mirandaApiProvider,
        repositoryProvider,
        filterRideRequestsInteractorProvider);
  }

  public static OrdersViewPagerPresenter proxyProvideOrdersViewPagerPresenter(
      OrdersPagerViewModule instance,
      OrdersViewPagerPresenter.OrdersViewPagerView view,
      LocalStorageImpl localStorage,
      SharedPreferences sharedPreferences,
      MirandaApi mirandaApi,
      TripRequestsRepositoryImpl tripRequestsRepository,
      FilterRideRequestsInteractor filterRideRequestsInteractor) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so each path in this class yields a non-null presenter or an exception.
    return Preconditions.checkNotNull(
        instance.provideOrdersViewPagerPresenter(
            view,
            localStorage,
            sharedPreferences,
            mirandaApi,
            tripRequestsRepository,
            filterRideRequestsInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
