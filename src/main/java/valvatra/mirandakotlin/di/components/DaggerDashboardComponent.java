/*
 * Builds the object graph for DashboardActivity and injects its presenter plus app events, local
 * storage and location provider. The Builder takes a required DashboardModule and AppComponent,
 * and optional ApiModule and ApiDataModule that default to new instances. initialize() wires
 * providers in dependency order: small adapters that forward to AppComponent, unscoped module
 * factories for two HTTP stacks, and DoubleCheck-wrapped single instances for the view, main
 * interactor, geozone interactor and presenter. inject() takes the memoized presenter and reads
 * the other three values straight from AppComponent on every call.
 */
package valvatra.mirandakotlin.di.components;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.GeofenceFacadeImpl;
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
import valvatra.data.internal.SignUpFacadeImpl;
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor;
import valvatra.mirandakotlin.core.interactors.utax.TinInteractor;
import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideApiFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideOkHttpClientFactory;
import valvatra.mirandakotlin.di.modules.DashboardModule;
import valvatra.mirandakotlin.di.modules.DashboardModule_GeozoneIntercatorFactory;
import valvatra.mirandakotlin.di.modules.DashboardModule_ProvidesMainInteractorFactory;
import valvatra.mirandakotlin.di.modules.DashboardModule_ProvidesMainPresenterFactory;
import valvatra.mirandakotlin.di.modules.DashboardModule_ProvidesMainViewFactory;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.dashboard.DashboardActivity;
import valvatra.mirandakotlin.ui.dashboard.DashboardActivity_MembersInjector;
import valvatra.mirandakotlin.ui.dashboard.DashboardPresenter;
import valvatra.mirandakotlin.ui.dashboard.DashboardView;
import valvatra.mirandakotlin.ui.main.MainInteractorImpl;

public final class DaggerDashboardComponent implements DashboardComponent {
  /**
   * Assigned last in initialize() and read only by injectDashboardActivity; the provider adapters
   * hold their own reference taken from the builder.
   */
  private AppComponent appComponent;

  /**
   * DoubleCheck memoizes the module's view, so at most one DashboardView exists per component
   * instance.
   */
  private Provider<DashboardView> providesMainViewProvider;

  /**
   * Like every nested adapter below, this one keeps no copy and asks AppComponent again on each
   * get(), so any sharing of instances depends on AppComponent, not on this class.
   */
  private SharedPreferencesProvider sharedPreferencesProvider;

  private LocalStorageProvider localStorageProvider;

  private Provider<MainInteractorImpl> providesMainInteractorProvider;

  private GeofenceFacadeProvider geozoneFacadeProvider;

  private SharedPrefManagerProvider sharedPrefManagerProvider;

  private TripRequestsRepositoryImplProvider tripRequestsRepositoryImplProvider;

  private Provider<GeofenceInteractor> geozoneIntercatorProvider;

  /**
   * These ApiModule factories are not wrapped in DoubleCheck, so each get() calls the module
   * method again; they chain OkHttp client into Retrofit builder into the API handed to the
   * presenter.
   */
  private ApiModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;

  private ApiModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private ApiModule_ProvideApiFactory provideApiProvider;

  private SignUpFacadeProvider signUpFacadeProvider;

  private DriverRepoProvider driverRepoProvider;

  /**
   * Start of the second HTTP stack, built from ApiDataModule; the logging interceptor is an input
   * to both the main client and the app-version client.
   */
  private ApiDataModule_ProvideLoggingInterceptorFactory provideLoggingInterceptorProvider;

  private ApiDataModule_ProvideMirandaOkHttpClientFactory provideMirandaOkHttpClientProvider;

  /**
   * The trailing 2 keeps this apart from the ApiModule Retrofit builder provider, which has the
   * same base name.
   */
  private ApiDataModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider2;

  private ApiDataModule_ProvideMirandaApiFactory provideMirandaApiProvider;

  private ApiDataModule_ProvideAppVersionHttpClientFactory provideAppVersionHttpClientProvider;

  private ApiDataModule_AppVersionApiBuilderFactory appVersionApiBuilderProvider;

  private ApiDataModule_AppVersionApiFactory appVersionApiProvider;

  /**
   * Combines the ApiDataModule main API, the app-version API and local storage into the network
   * facade given to the presenter.
   */
  private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;

  private ContextProvider contextProvider;

  private TinInteractorProvider tinInteractorProvider;

  /**
   * The only provider that inject() reads; DoubleCheck makes the first inject() build the
   * presenter and every later call reuse it.
   */
  private Provider<DashboardPresenter> providesMainPresenterProvider;

  private DaggerDashboardComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Order matters here: each factory captures the provider objects passed to it, so every
    // argument must already be assigned, otherwise the factory would hold null and fail on first
    // get().
    this.providesMainViewProvider = DoubleCheck.provider(DashboardModule_ProvidesMainViewFactory.create(builder.dashboardModule));

    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);

    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);

    // The main interactor and the presenter receive the same sharedPreferencesProvider and
    // localStorageProvider objects, so both reach AppComponent through one adapter each.
    this.providesMainInteractorProvider = DoubleCheck.provider(DashboardModule_ProvidesMainInteractorFactory.create(builder.dashboardModule, sharedPreferencesProvider, localStorageProvider));

    this.geozoneFacadeProvider = new GeofenceFacadeProvider(builder.appComponent);

    this.sharedPrefManagerProvider = new SharedPrefManagerProvider(builder.appComponent);

    this.tripRequestsRepositoryImplProvider = new TripRequestsRepositoryImplProvider(builder.appComponent);

    // The geozone interactor takes four AppComponent adapters; wrapping it in DoubleCheck yields
    // one interactor per component even though its inputs are re-fetched from AppComponent.
    this.geozoneIntercatorProvider = DoubleCheck.provider(DashboardModule_GeozoneIntercatorFactory.create(builder.dashboardModule, geozoneFacadeProvider, localStorageProvider, sharedPrefManagerProvider, tripRequestsRepositoryImplProvider));

    // Created before either HTTP stack because three client factories take the Context: the
    // ApiModule client, the main ApiDataModule client and the app-version client.
    this.contextProvider = new ContextProvider(builder.appComponent);

    // Nothing is constructed during initialize(); the client, builder and API are only built when
    // the presenter is first resolved.
    this.provideOkHttpClientProvider = ApiModule_ProvideOkHttpClientFactory.create(builder.apiModule, sharedPreferencesProvider, contextProvider, localStorageProvider);

    this.provideMirandaRetrofitBuilderProvider = ApiModule_ProvideMirandaRetrofitBuilderFactory.create(builder.apiModule, provideOkHttpClientProvider);

    this.provideApiProvider = ApiModule_ProvideApiFactory.create(builder.apiModule, provideMirandaRetrofitBuilderProvider);

    this.signUpFacadeProvider = new SignUpFacadeProvider(builder.appComponent);

    this.driverRepoProvider = new DriverRepoProvider(builder.appComponent);

    // Unscoped, so each of the two clients that depend on it causes a separate call into
    // ApiDataModule for an interceptor.
    this.provideLoggingInterceptorProvider = ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);

    this.provideMirandaOkHttpClientProvider = ApiDataModule_ProvideMirandaOkHttpClientFactory.create(builder.apiDataModule, provideLoggingInterceptorProvider, localStorageProvider, contextProvider);

    this.provideMirandaRetrofitBuilderProvider2 = ApiDataModule_ProvideMirandaRetrofitBuilderFactory.create(builder.apiDataModule, provideMirandaOkHttpClientProvider);

    this.provideMirandaApiProvider = ApiDataModule_ProvideMirandaApiFactory.create(builder.apiDataModule, provideMirandaRetrofitBuilderProvider2);

    // Unlike the main client above, the app-version client takes no local storage, only the
    // interceptor and Context.
    this.provideAppVersionHttpClientProvider = ApiDataModule_ProvideAppVersionHttpClientFactory.create(builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);

    this.appVersionApiBuilderProvider = ApiDataModule_AppVersionApiBuilderFactory.create(builder.apiDataModule, provideAppVersionHttpClientProvider);

    this.appVersionApiProvider = ApiDataModule_AppVersionApiFactory.create(builder.apiDataModule, appVersionApiBuilderProvider);

    this.mirandaNetworkFacadeImplProvider = MirandaNetworkFacadeImpl_Factory.create(provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);

    this.tinInteractorProvider = new TinInteractorProvider(builder.appComponent);

    // The presenter factory receives the module plus twelve providers in a fixed positional order;
    // several share a type family (shared preferences, shared pref manager, local storage), so
    // swapping arguments of the same type would compile but wire the wrong dependency.
    this.providesMainPresenterProvider = DoubleCheck.provider(DashboardModule_ProvidesMainPresenterFactory.create(
            builder.dashboardModule,
            providesMainViewProvider,
            providesMainInteractorProvider,
            sharedPreferencesProvider,
            geozoneIntercatorProvider,
            localStorageProvider,
            provideApiProvider,
            tripRequestsRepositoryImplProvider,
            signUpFacadeProvider,
            driverRepoProvider,
            mirandaNetworkFacadeImplProvider,
            tinInteractorProvider,
            sharedPrefManagerProvider));

    // Set after all providers; the adapters above already captured builder.appComponent, so this
    // field serves only the direct reads in injection.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(DashboardActivity target) {
    injectDashboardActivity(target);
  }

  /**
   * Because the presenter provider is memoized, two activities injected by the same component get
   * the same presenter, while app events, local storage and location provider are fetched from
   * AppComponent on each call and null-checked.
   */
  private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
    DashboardActivity_MembersInjector.injectPresenter(instance, providesMainPresenterProvider.get());
    DashboardActivity_MembersInjector.injectAppEvents(instance, Preconditions.checkNotNull(appComponent.appEvents(), "Cannot return null from a non-@Nullable component method"));
    DashboardActivity_MembersInjector.injectLocalStorage(instance, Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
    DashboardActivity_MembersInjector.injectLocationProvider(instance, Preconditions.checkNotNull(appComponent.locationProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private DashboardModule dashboardModule;

    private ApiModule apiModule;

    private ApiDataModule apiDataModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in field order: a missing DashboardModule is reported before a missing
     * AppComponent, and the two API modules are defaulted in between, so a build that fails on
     * AppComponent has already filled them in.
     */
    public DashboardComponent build() {
      if (dashboardModule == null) {
        throw new IllegalStateException(DashboardModule.class.getCanonicalName() + " must be set");
      }
      // ApiModule and ApiDataModule are created with no-argument constructors, so a caller sets
      // them only to substitute its own instances.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDashboardComponent(this);
    }

    /**
     * Every setter rejects null at once with NullPointerException and returns the builder for
     * chaining; setting the same module twice keeps the last value.
     */
    public Builder dashboardModule(DashboardModule dashboardModule) {
      this.dashboardModule = Preconditions.checkNotNull(dashboardModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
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
   * Forwards to AppComponent.sharedPreferences(); a null return throws NullPointerException with
   * the fixed message rather than passing null into a factory. Used by the main interactor, the
   * ApiModule client and the presenter.
   */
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
   * This adapter feeds six consumers: the main interactor, the geozone interactor, both OkHttp
   * clients that take storage, the network facade and the presenter.
   */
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

  /**
   * Used only by the geozone interactor factory.
   */
  private static class GeofenceFacadeProvider implements Provider<GeofenceFacadeImpl> {
    private final AppComponent appComponent;

    GeofenceFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GeofenceFacadeImpl get() {
      return Preconditions.checkNotNull(appComponent.geozoneFacade(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the geozone interactor and the presenter.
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
   * Shared by the geozone interactor and the presenter, each of which receives whatever
   * AppComponent returns at its own construction time.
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

  /**
   * Supplies the Context to all three HTTP client factories and to nothing else in this component.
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

  /**
   * Used only by the presenter factory.
   */
  private static class SignUpFacadeProvider implements Provider<SignUpFacadeImpl> {
    private final AppComponent appComponent;

    SignUpFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SignUpFacadeImpl get() {
      return Preconditions.checkNotNull(appComponent.signUpFacade(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the presenter factory; the adapter's name differs from the DriverCabRepoImpl type
   * it returns.
   */
  private static class DriverRepoProvider implements Provider<DriverCabRepoImpl> {
    private final AppComponent appComponent;

    DriverRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DriverCabRepoImpl get() {
      return Preconditions.checkNotNull(appComponent.driverRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the presenter factory, as its second-to-last provider argument.
   */
  private static class TinInteractorProvider implements Provider<TinInteractor> {
    private final AppComponent appComponent;

    TinInteractorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TinInteractor get() {
      return Preconditions.checkNotNull(appComponent.tinInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
