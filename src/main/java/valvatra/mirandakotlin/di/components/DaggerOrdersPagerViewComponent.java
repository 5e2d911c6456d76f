/*
 * Assembles the collaborators of an orders pager fragment, namely a view, a ride-request filter
 * interactor and a presenter, on top of an HTTP stack and objects exposed by the app-level
 * component. The Builder requires the pager module and the app component and supplies a default
 * ApiModule; the constructor then runs initialize, which links the providers in dependency order.
 * inject fills four fragment members. It takes the presenter from the memoized provider, and takes
 * the app events, translation manager and shared preference manager straight from the app
 * component on each call. The app component is kept as a field only for those direct lookups.
 */
package valvatra.mirandakotlin.di.components;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor;
import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideApiFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideOkHttpClientFactory;
import valvatra.mirandakotlin.di.modules.OrdersPagerViewModule;
import valvatra.mirandakotlin.di.modules.OrdersPagerViewModule_ProvideFilterRideRequestsInteractorFactory;
import valvatra.mirandakotlin.di.modules.OrdersPagerViewModule_ProvideOrdersViewPagerPresenterFactory;
import valvatra.mirandakotlin.di.modules.OrdersPagerViewModule_ProvideOrdersViewPagerViewFactory;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.orders.OrdersViewPagerFragment;
import valvatra.mirandakotlin.ui.orders.OrdersViewPagerFragment_MembersInjector;
import valvatra.mirandakotlin.ui.orders.OrdersViewPagerPresenter;

@SuppressWarnings("unchecked")
public final class DaggerOrdersPagerViewComponent implements OrdersPagerViewComponent {
  /**
   * Memoized with DoubleCheck; the filter is built once per component and then shared with the
   * presenter.
   */
  private Provider<FilterRideRequestsInteractor> provideFilterRideRequestsInteractorProvider;

  private SharedPrefManagerProvider sharedPrefManagerProvider;

  private LocalStorageProvider localStorageProvider;

  /**
   * Adapter over the app component; the same provider is given to both the filter interactor and
   * the presenter.
   */
  private TripRequestsRepositoryImplProvider tripRequestsRepositoryImplProvider;

  /**
   * Memoized, so every fragment injected through one component receives the same presenter.
   */
  private Provider<OrdersViewPagerPresenter> provideOrdersViewPagerPresenterProvider;

  /**
   * Memoized as well, so the presenter is wired to one view instance for the life of this
   * component.
   */
  private Provider<OrdersViewPagerPresenter.OrdersViewPagerView>
      provideOrdersViewPagerViewProvider;

  /**
   * Not memoized; the API object and the Retrofit and OkHttp layers beneath it are requested only
   * by the presenter factory, which DoubleCheck runs at most once.
   */
  private ApiModule_ProvideApiFactory provideApiProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private ApiModule_ProvideMirandaRetrofitBuilderFactory
      provideMirandaRetrofitBuilderProvider;

  private ApiModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;

  private ContextProvider contextProvider;

  private AppComponent appComponent;

  private DaggerOrdersPagerViewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(OrdersViewPagerFragment fragment) {
    injectOrdersViewPagerFragment(fragment);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Stored because injectOrdersViewPagerFragment reads app events, the translation manager and
    // the preference manager through this field rather than through providers.
    this.appComponent = builder.appComponent;

    this.provideOrdersViewPagerViewProvider =
        DoubleCheck.provider(
            OrdersPagerViewModule_ProvideOrdersViewPagerViewFactory.create(
                builder.ordersPagerViewModule));

    // These adapters are created before the OkHttp factory because create receives the fields'
    // current values; creating them afterwards would hand it nulls.
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);

    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);

    this.contextProvider = new ContextProvider(builder.appComponent);

    // The client draws on shared preferences, context and local storage, each read through an
    // adapter that queries the app component on every get.
    this.provideOkHttpClientProvider =
        ApiModule_ProvideOkHttpClientFactory.create(
            builder.apiModule, sharedPreferencesProvider, contextProvider, localStorageProvider);

    this.provideMirandaRetrofitBuilderProvider =
        ApiModule_ProvideMirandaRetrofitBuilderFactory.create(
            builder.apiModule, provideOkHttpClientProvider);

    this.provideApiProvider =
        ApiModule_ProvideApiFactory.create(builder.apiModule, provideMirandaRetrofitBuilderProvider);

    this.tripRequestsRepositoryImplProvider = new TripRequestsRepositoryImplProvider(builder.appComponent);

    this.sharedPrefManagerProvider = new SharedPrefManagerProvider(builder.appComponent);

    // Depends on the preference manager, local storage and the trip request repository;
    // DoubleCheck.provider is lazy, so the filter is built on its first get, not during
    // initialize.
    this.provideFilterRideRequestsInteractorProvider =
        DoubleCheck.provider(
            OrdersPagerViewModule_ProvideFilterRideRequestsInteractorFactory.create(
                builder.ordersPagerViewModule,
                sharedPrefManagerProvider,
                localStorageProvider,
                tripRequestsRepositoryImplProvider));

    // The presenter takes six inputs: the view and filter providers are memoized, while local
    // storage, preferences, API and repository are fetched through their providers when the
    // presenter is built, which happens at most once per component.
    this.provideOrdersViewPagerPresenterProvider =
        DoubleCheck.provider(
            OrdersPagerViewModule_ProvideOrdersViewPagerPresenterFactory.create(
                builder.ordersPagerViewModule,
                provideOrdersViewPagerViewProvider,
                localStorageProvider,
                sharedPreferencesProvider,
                provideApiProvider,
                tripRequestsRepositoryImplProvider,
                provideFilterRideRequestsInteractorProvider));
  }

  /**
   * Members are set in this order: app events, presenter, translation manager, preference manager.
   * A null from the app component aborts injection with NullPointerException and leaves later
   * members unset; for example, a null translateManager leaves appEvents and the presenter set but
   * not the preference manager.
   */
  private OrdersViewPagerFragment injectOrdersViewPagerFragment(OrdersViewPagerFragment instance) {
    OrdersViewPagerFragment_MembersInjector.injectAppEvents(
        instance,
        Preconditions.checkNotNull(
            appComponent.appEvents(),
            "Cannot return null from a non-@Nullable component method"));
    OrdersViewPagerFragment_MembersInjector.injectPresenter(
        instance, provideOrdersViewPagerPresenterProvider.get());
    OrdersViewPagerFragment_MembersInjector.injectTranslateManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.translateManager(),
            "Cannot return null from a non-@Nullable component method"));
    // Uses the same app component accessor as SharedPrefManagerProvider, so the fragment and the
    // filter interactor both get whatever object that accessor returns.
    OrdersViewPagerFragment_MembersInjector.injectSharedPrefManagerImpl(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPrefManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private OrdersPagerViewModule ordersPagerViewModule;

    private ApiModule apiModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing ApiModule is replaced by a default, but a missing pager module or app component
     * throws IllegalStateException; the pager module is checked first, so with both unset the
     * message names OrdersPagerViewModule.
     */
    public OrdersPagerViewComponent build() {
      if (ordersPagerViewModule == null) {
        throw new IllegalStateException(
            OrdersPagerViewModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrdersPagerViewComponent(this);
    }

    /**
     * A null argument fails here with NullPointerException, so build only sees null for setters
     * never called.
     */
    public Builder ordersPagerViewModule(OrdersPagerViewModule ordersPagerViewModule) {
      this.ordersPagerViewModule = Preconditions.checkNotNull(ordersPagerViewModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter below turns an app component accessor into a Provider and queries it on every
   * get; a null result throws NullPointerException with a fixed message.
   */
  private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    LocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStorageImpl get() {
      return Preconditions.checkNotNull(
          appComponent.localStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves both the OkHttp client factory and the presenter factory.
   */
  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    SharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(
          appComponent.sharedPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds both the filter interactor and the presenter.
   */
  private static class TripRequestsRepositoryImplProvider implements Provider<TripRequestsRepositoryImpl> {
    private final AppComponent appComponent;

    TripRequestsRepositoryImplProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TripRequestsRepositoryImpl get() {
      return Preconditions.checkNotNull(
          appComponent.tripRequestsRepositoryImpl(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SharedPrefManagerProvider implements Provider<SharedPrefManagerImpl> {
    private final AppComponent appComponent;

    SharedPrefManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPrefManagerImpl get() {
      return Preconditions.checkNotNull(
          appComponent.sharedPrefManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
