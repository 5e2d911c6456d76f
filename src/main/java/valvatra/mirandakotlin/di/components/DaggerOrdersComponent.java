/*
 * Supplies an OrdersFragment with a presenter built from a graph of providers, plus app events,
 * shared preferences and a translate manager read directly from the parent AppComponent.
 * initialize wraps each object that comes from the parent in a small Provider adapter. It then
 * builds the network chain of logging interceptor, HTTP clients, Retrofit builders and APIs,
 * ending in a network facade. The facade and local storage feed a sector interactor, while the
 * shared-pref manager, local storage and trip repository feed a ride-request filter interactor.
 * The view, both interactors and the presenter are DoubleCheck-scoped, so one component instance
 * shares one of each across every fragment it injects.
 */
package valvatra.mirandakotlin.di.components;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.di.ApiDataModule;
import valvatra.data.di.ApiDataModule_AppVersionApiBuilderFactory;
import valvatra.data.di.ApiDataModule_AppVersionApiFactory;
import valvatra.data.di.ApiDataModule_ProvideAppVersionHttpClientFactory;
import valvatra.data.di.ApiDataModule_ProvideLoggingInterceptorFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaApiFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaOkHttpClientFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.data.internal.MirandaNetworkFacadeImpl_Factory;
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor;
import valvatra.mirandakotlin.core.interactors.utax.SectorInteractor;
import valvatra.mirandakotlin.di.modules.OrdersModule;
import valvatra.mirandakotlin.di.modules.OrdersModule_ProvideFilterRideRequestsInteractorFactory;
import valvatra.mirandakotlin.di.modules.OrdersModule_ProvideIntercatorFactory;
import valvatra.mirandakotlin.di.modules.OrdersModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.di.modules.OrdersModule_ProvideViewFactory;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.orders.item.OrdersFragment;
import valvatra.mirandakotlin.ui.orders.item.OrdersFragment_MembersInjector;
import valvatra.mirandakotlin.ui.orders.item.OrdersPresenterImpl;
import valvatra.mirandakotlin.ui.orders.item.OrdersView;

public final class DaggerOrdersComponent implements OrdersComponent {
  private ApiDataModule_AppVersionApiBuilderFactory appVersionApiBuilderProvider;

  private ApiDataModule_AppVersionApiFactory appVersionApiProvider;

  private ContextProvider contextProvider;

  private LocalStorageProvider localStorageProvider;

  private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;

  private ApiDataModule_ProvideAppVersionHttpClientFactory provideAppVersionHttpClientProvider;

  /**
   * Typed as FilterRideRequestsInteractor and built from the shared-pref manager, local storage
   * and trip repository, not from the network facade.
   */
  private Provider<FilterRideRequestsInteractor> provideFilterRideRequestsInteractorProvider;

  /**
   * Holds the SectorInteractor under the module's own method name, which it uses as is.
   */
  private Provider<SectorInteractor> provideIntercatorProvider;

  private ApiDataModule_ProvideLoggingInterceptorFactory provideLoggingInterceptorProvider;

  private ApiDataModule_ProvideMirandaApiFactory provideMirandaApiProvider;

  private ApiDataModule_ProvideMirandaOkHttpClientFactory provideMirandaOkHttpClientProvider;

  private ApiDataModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private Provider<OrdersPresenterImpl> providePresenterProvider;

  private Provider<OrdersView> provideViewProvider;

  private SharedPrefManagerProvider sharedPrefManagerProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private TranslateManagerProvider translateManagerProvider;

  private TripRequestsRepositoryImplProvider tripRequestsRepositoryImplProvider;

  /**
   * Kept apart from the providers because injection reads three values from the parent directly
   * instead of through a Provider.
   */
  private AppComponent appComponent;

  private DaggerOrdersComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order because each factory captures the references it is
   * given when it is created. The facade needs both API chains and local storage, and the
   * presenter needs nearly everything, so the presenter comes last. Only appComponent is stored
   * after the graph, since no provider reads that field.
   */
  private void initialize(final Builder builder) {
    // The view comes from OrdersModule alone, with no parent dependency, so it can be wired first.
    this.provideViewProvider = DoubleCheck.provider(OrdersModule_ProvideViewFactory.create(builder.ordersModule));
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    this.translateManagerProvider = new TranslateManagerProvider(builder.appComponent);
    this.provideLoggingInterceptorProvider = ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);
    this.contextProvider = new ContextProvider(builder.appComponent);
    // The main client takes the interceptor, local storage and context, so all three providers are
    // assigned above it.
    this.provideMirandaOkHttpClientProvider = ApiDataModule_ProvideMirandaOkHttpClientFactory.create(builder.apiDataModule, provideLoggingInterceptorProvider, localStorageProvider, contextProvider);
    this.provideMirandaRetrofitBuilderProvider = ApiDataModule_ProvideMirandaRetrofitBuilderFactory.create(builder.apiDataModule, provideMirandaOkHttpClientProvider);
    this.provideMirandaApiProvider = ApiDataModule_ProvideMirandaApiFactory.create(builder.apiDataModule, provideMirandaRetrofitBuilderProvider);
    // The app-version client shares the interceptor and context providers with the main client but
    // does not take local storage.
    this.provideAppVersionHttpClientProvider = ApiDataModule_ProvideAppVersionHttpClientFactory.create(builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);
    this.appVersionApiBuilderProvider = ApiDataModule_AppVersionApiBuilderFactory.create(builder.apiDataModule, provideAppVersionHttpClientProvider);
    this.appVersionApiProvider = ApiDataModule_AppVersionApiFactory.create(builder.apiDataModule, appVersionApiBuilderProvider);
    this.mirandaNetworkFacadeImplProvider = MirandaNetworkFacadeImpl_Factory.create(provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);
    // Assigned before the filter interactor and the presenter, which both receive it.
    this.tripRequestsRepositoryImplProvider = new TripRequestsRepositoryImplProvider(builder.appComponent);
    // Scoping means the presenter and any other consumer share one SectorInteractor per component,
    // built from the facade and local storage on the first get().
    this.provideIntercatorProvider = DoubleCheck.provider(OrdersModule_ProvideIntercatorFactory.create(builder.ordersModule, mirandaNetworkFacadeImplProvider, localStorageProvider));
    this.sharedPrefManagerProvider = new SharedPrefManagerProvider(builder.appComponent);
    // The filter interactor is also cached, so repeated presenter or fragment work through this
    // component never builds a second one.
    this.provideFilterRideRequestsInteractorProvider = DoubleCheck.provider(OrdersModule_ProvideFilterRideRequestsInteractorFactory.create(builder.ordersModule, sharedPrefManagerProvider, localStorageProvider, tripRequestsRepositoryImplProvider));
    // The presenter factory takes nine providers: the view, shared preferences, local storage,
    // translate manager, facade, trip repository and both interactors. Because it is scoped, all
    // of them are resolved only on the first get(), and every later call returns the same
    // presenter.
    this.providePresenterProvider = DoubleCheck.provider(OrdersModule_ProvidePresenterFactory.create(builder.ordersModule, provideViewProvider, sharedPreferencesProvider, localStorageProvider, translateManagerProvider, mirandaNetworkFacadeImplProvider, tripRequestsRepositoryImplProvider, provideIntercatorProvider, provideFilterRideRequestsInteractorProvider));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(OrdersFragment ordersFragment) {
    injectOrdersFragment(ordersFragment);
  }

  /**
   * The presenter comes from the scoped provider, but app events, shared preferences and the
   * translate manager are fetched fresh from the parent on each call and null-checked in that
   * order. A null translate manager therefore throws only after the first three fields are already
   * set.
   */
  private OrdersFragment injectOrdersFragment(OrdersFragment instance) {
    OrdersFragment_MembersInjector.injectOrdersPresenter(instance, providePresenterProvider.get());
    OrdersFragment_MembersInjector.injectAppEvents(instance, Preconditions.checkNotNull(appComponent.appEvents(), "Cannot return null from a non-@Nullable component method"));
    OrdersFragment_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    OrdersFragment_MembersInjector.injectTranslateManager(instance, Preconditions.checkNotNull(appComponent.translateManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private OrdersModule ordersModule;

    private ApiDataModule apiDataModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * ApiDataModule defaults to a new instance, while OrdersModule and AppComponent are required.
     * The OrdersModule check runs first, so when both required values are missing, the exception
     * names OrdersModule.
     */
    public OrdersComponent build() {
      if (ordersModule == null) {
        throw new IllegalStateException(OrdersModule.class.getCanonicalName() + " must be set");
      }
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrdersComponent(this);
    }

    /**
     * Each setter rejects null at once; a repeated call replaces the earlier value.
     */
    public Builder ordersModule(OrdersModule ordersModule) {
      this.ordersModule = Preconditions.checkNotNull(ordersModule);
      return this;
    }

    public Builder apiDataModule(ApiDataModule apiDataModule) {
      this.apiDataModule = Preconditions.checkNotNull(apiDataModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter below keeps the parent and calls its accessor on every get(), so a null shows up
   * as NullPointerException at first use rather than at build time.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    LocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStorageImpl get() {
      return Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    SharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the SharedPrefManagerImpl that feeds the filter interactor.
   */
  private static class SharedPrefManagerProvider implements Provider<SharedPrefManagerImpl> {
    private final AppComponent appComponent;

    SharedPrefManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPrefManagerImpl get() {
      return Preconditions.checkNotNull(appComponent.sharedPrefManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the presenter factory. The fragment's own translate manager field is filled straight
   * from the parent instead of through this adapter.
   */
  private static class TranslateManagerProvider implements Provider<TranslateManagerImpl> {
    private final AppComponent appComponent;

    TranslateManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TranslateManagerImpl get() {
      return Preconditions.checkNotNull(appComponent.translateManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This adapter is handed to both the filter interactor and the presenter factories. Each get()
   * asks the parent again, so the two share one repository object only if the parent returns the
   * same instance.
   */
  private static class TripRequestsRepositoryImplProvider implements Provider<TripRequestsRepositoryImpl> {
    private final AppComponent appComponent;

    TripRequestsRepositoryImplProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TripRequestsRepositoryImpl get() {
      return Preconditions.checkNotNull(appComponent.tripRequestsRepositoryImpl(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
