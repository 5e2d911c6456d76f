/*
 * Builds the bill screen's object graph and injects it into a BillActivity. The Builder collects
 * the modules and an AppComponent, and initialize turns them into a web of providers in which each
 * provider holds the providers it depends on. inject pulls a presenter from that web and reads
 * three more values straight from the AppComponent. Values owned by the parent component (storage,
 * preferences, context, repositories, payment facade) are fetched from it on every request through
 * small adapter classes. The view and presenter are memoized, so repeated injections from one
 * component instance share them, and two ApiDataModule HTTP chains plus one ApiModule chain feed
 * the presenter.
 */
package valvatra.mirandakotlin.di.components;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.UtaxPaymentFacadeImpl;
import valvatra.data.di.ApiDataModule;
import valvatra.data.di.ApiDataModule_AppVersionApiBuilderFactory;
import valvatra.data.di.ApiDataModule_AppVersionApiFactory;
import valvatra.data.di.ApiDataModule_ProvideAppVersionHttpClientFactory;
import valvatra.data.di.ApiDataModule_ProvideLoggingInterceptorFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaApiFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaOkHttpClientFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.data.internal.MirandaNetworkFacadeImpl_Factory;
import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideApiFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideOkHttpClientFactory;
import valvatra.mirandakotlin.di.modules.BillModule;
import valvatra.mirandakotlin.di.modules.BillModule_ProvideBillPresenterFactory;
import valvatra.mirandakotlin.di.modules.BillModule_ProvideBillViewFactory;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.bill.BillActivity;
import valvatra.mirandakotlin.ui.bill.BillActivity_MembersInjector;
import valvatra.mirandakotlin.ui.bill.BillPresenter;
import valvatra.mirandakotlin.ui.bill.BillView;

public final class DaggerBillComponent implements BillComponent {
  /**
   * Kept for injectBillActivity, which reads local storage, shared preferences and the trip
   * requests repository directly from the parent component rather than through the adapter
   * providers.
   */
  private AppComponent appComponent;

  private ApiModule_ProvideMirandaRetrofitBuilderFactory apiModuleMirandaRetrofitBuilderProvider;

  private DriverRepoProvider driverRepoProvider;

  private ApiDataModule_ProvideMirandaOkHttpClientFactory provideMirandaOkHttpClientProvider;

  private ApiDataModule_ProvideMirandaApiFactory provideMirandaApiProvider;

  private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;

  private ApiDataModule_ProvideLoggingInterceptorFactory provideLoggingInterceptorProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private ApiModule_ProvideApiFactory provideApiProvider;

  private ApiModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;

  private ContextProvider contextProvider;

  private TripRequestsRepositoryImplProvider tripRequestsRepositoryImplProvider;

  private PaymentFacadeProvider paymentFacadeProvider;

  /**
   * Wrapped in DoubleCheck, so the first get builds the presenter and every later get on this
   * component returns that same object.
   */
  private Provider<BillPresenter> provideBillPresenterProvider;

  private ApiDataModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private Provider<BillView> provideBillViewProvider;

  private ApiDataModule_ProvideAppVersionHttpClientFactory provideAppVersionHttpClientProvider;

  private ApiDataModule_AppVersionApiBuilderFactory appVersionApiBuilderProvider;

  private ApiDataModule_AppVersionApiFactory appVersionApiProvider;

  private LocalStorageProvider localStorageProvider;

  private DaggerBillComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires providers in dependency order. Each create call captures the provider objects passed to
   * it, so a field must be assigned before any later factory receives it; otherwise that factory
   * would hold null and fail when first asked for a value. DoubleCheck defers the view and
   * presenter until their first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // The view is memoized the same way as the presenter, so every consumer inside this component
    // receives one view instance.
    this.provideBillViewProvider =
        DoubleCheck.provider(BillModule_ProvideBillViewFactory.create(builder.billModule));
    // These adapters do not cache: each get calls the AppComponent again, so any reuse of the
    // returned objects is decided by the parent component.
    this.paymentFacadeProvider = new PaymentFacadeProvider(builder.appComponent);
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    this.provideLoggingInterceptorProvider =
        ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    // Miranda API chain: the logging interceptor, local storage and context go into the OkHttp
    // client, the client goes into a Retrofit builder, and that goes into the API. This is why
    // these three assignments follow the adapters they use.
    this.provideMirandaOkHttpClientProvider =
        ApiDataModule_ProvideMirandaOkHttpClientFactory.create(
            builder.apiDataModule,
            provideLoggingInterceptorProvider,
            localStorageProvider,
            contextProvider);
    this.provideMirandaRetrofitBuilderProvider =
        ApiDataModule_ProvideMirandaRetrofitBuilderFactory.create(
            builder.apiDataModule, provideMirandaOkHttpClientProvider);
    this.provideMirandaApiProvider =
        ApiDataModule_ProvideMirandaApiFactory.create(
            builder.apiDataModule, provideMirandaRetrofitBuilderProvider);
    // Separate app-version chain that shares the same logging interceptor provider but takes no
    // local storage. It ends in appVersionApiProvider, the second input to the network facade
    // below.
    this.provideAppVersionHttpClientProvider =
        ApiDataModule_ProvideAppVersionHttpClientFactory.create(
            builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);
    this.appVersionApiBuilderProvider =
        ApiDataModule_AppVersionApiBuilderFactory.create(
            builder.apiDataModule, provideAppVersionHttpClientProvider);
    this.appVersionApiProvider =
        ApiDataModule_AppVersionApiFactory.create(builder.apiDataModule, appVersionApiBuilderProvider);
    // Combines both API chains with local storage. It is not wrapped in DoubleCheck, so unlike the
    // presenter it adds no caching of its own.
    this.mirandaNetworkFacadeImplProvider =
        MirandaNetworkFacadeImpl_Factory.create(
            provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);
    this.tripRequestsRepositoryImplProvider =
        new TripRequestsRepositoryImplProvider(builder.appComponent);
    this.driverRepoProvider = new DriverRepoProvider(builder.appComponent);
    // Third HTTP chain, from ApiModule, whose client also takes shared preferences. It ends in
    // provideApiProvider, the last argument to the presenter factory.
    this.provideOkHttpClientProvider =
        ApiModule_ProvideOkHttpClientFactory.create(
            builder.apiModule, sharedPreferencesProvider, contextProvider, localStorageProvider);
    this.apiModuleMirandaRetrofitBuilderProvider =
        ApiModule_ProvideMirandaRetrofitBuilderFactory.create(
            builder.apiModule, provideOkHttpClientProvider);
    this.provideApiProvider =
        ApiModule_ProvideApiFactory.create(
            builder.apiModule, apiModuleMirandaRetrofitBuilderProvider);
    // DoubleCheck calls the presenter factory only on the first get. Later injections reuse that
    // presenter with whatever dependencies it received then, even if the AppComponent would now
    // return different objects.
    this.provideBillPresenterProvider =
        DoubleCheck.provider(
            BillModule_ProvideBillPresenterFactory.create(
                builder.billModule,
                provideBillViewProvider,
                paymentFacadeProvider,
                sharedPreferencesProvider,
                mirandaNetworkFacadeImplProvider,
                localStorageProvider,
                tripRequestsRepositoryImplProvider,
                driverRepoProvider,
                provideApiProvider));
  }

  /**
   * Entry point used by the activity; it delegates to injectBillActivity and discards the returned
   * instance.
   */
  @Override
  public void inject(BillActivity mBillActivity) {
    injectBillActivity(mBillActivity);
  }

  /**
   * Sets four members through the activity's members injector. Local storage, shared preferences
   * and the trip repository come fresh from the AppComponent, and a null from any of them throws a
   * NullPointerException carrying the message below before the following members are set. The
   * presenter comes from the memoized provider, so the first inject is the one that builds it.
   */
  private BillActivity injectBillActivity(BillActivity instance) {
    BillActivity_MembersInjector.injectLocalStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"));
    BillActivity_MembersInjector.injectPresenter(instance, provideBillPresenterProvider.get());
    BillActivity_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    BillActivity_MembersInjector.injectTripRequestsRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.tripRequestsRepositoryImpl(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the inputs for one component. Setters reject null immediately and return the builder
   * for chaining, and calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private ApiDataModule apiDataModule;

    private ApiModule apiModule;

    private BillModule billModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * BillModule and AppComponent are required and throw IllegalStateException when absent, with
     * BillModule checked first, so a builder missing both reports BillModule. The two API modules
     * fall back to default instances. The component reads the builder's fields only during
     * construction.
     */
    public BillComponent build() {
      if (billModule == null) {
        throw new IllegalStateException(BillModule.class.getCanonicalName() + " must be set");
      }
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBillComponent(this);
    }

    public Builder billModule(BillModule billModule) {
      this.billModule = Preconditions.checkNotNull(billModule);
      return this;
    }

    public Builder apiDataModule(ApiDataModule apiDataModule) {
      this.apiDataModule = Preconditions.checkNotNull(apiDataModule);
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
   * Adapts AppComponent.paymentFacade() to a Provider. The other nested classes follow the same
   * pattern for their own AppComponent method, and each throws NullPointerException with the shown
   * message if that method returns null.
   */
  private static class PaymentFacadeProvider implements Provider<UtaxPaymentFacadeImpl> {
    private final AppComponent appComponent;

    PaymentFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UtaxPaymentFacadeImpl get() {
      return Preconditions.checkNotNull(
          appComponent.paymentFacade(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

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

  private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    LocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStorageImpl get() {
      return Preconditions.checkNotNull(
          appComponent.localStorage(),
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
          appComponent.context(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TripRequestsRepositoryImplProvider
      implements Provider<TripRequestsRepositoryImpl> {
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

  private static class DriverRepoProvider implements Provider<DriverCabRepoImpl> {
    private final AppComponent appComponent;

    DriverRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DriverCabRepoImpl get() {
      return Preconditions.checkNotNull(
          appComponent.driverRepo(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
