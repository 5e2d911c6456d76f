/*
 * Builds the object graph for the dashboard fragment and then fills that fragment's fields. The
 * builder collects a work module, an optional API data module and a parent AppComponent, and the
 * constructor runs initialize once. That method turns each dependency into a Provider of one of
 * three kinds: a thin wrapper that asks the AppComponent on every get, a plain module factory, or
 * a DoubleCheck-wrapped factory that keeps its first result for this component instance. inject
 * takes the cached presenter, plus four values fetched directly from the AppComponent, and sets
 * them on the fragment. The network facade given to the presenter draws on two separate HTTP
 * chains, one per API, which share the logging-interceptor and context providers.
 */
package valvatra.mirandakotlin.di.components;

import android.content.Context;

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
import valvatra.data.internal.EstimateFacadeImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl_Factory;
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor;
import valvatra.mirandakotlin.di.modules.WorkModule;
import valvatra.mirandakotlin.di.modules.WorkModule_PresenterFactory;
import valvatra.mirandakotlin.di.modules.WorkModule_ProvideFilterRideRequestsInteractorFactory;
import valvatra.mirandakotlin.di.modules.WorkModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.dashboard.work.DashboardFragment;
import valvatra.mirandakotlin.ui.dashboard.work.DashboardFragmentPresenter;
import valvatra.mirandakotlin.ui.dashboard.work.DashboardFragment_MembersInjector;
import valvatra.mirandakotlin.ui.dashboard.work.WorkView;

public final class DaggerDashboardMapComponent implements DashboardMapComponent {
  private ApiDataModule_AppVersionApiBuilderFactory appVersionApiBuilderProvider;

  /**
   * Read only by injectDashboardFragment; the wrapper providers receive the same AppComponent
   * straight from the builder instead.
   */
  private AppComponent appComponent;

  private DriverRepoProvider driverRepoProvider;

  private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;

  private ApiDataModule_ProvideAppVersionHttpClientFactory provideAppVersionHttpClientProvider;

  private ApiDataModule_ProvideLoggingInterceptorFactory provideLoggingInterceptorProvider;

  /**
   * Holds a DoubleCheck wrapper, so the interactor is created on the first get and that same
   * instance is returned for the life of this component.
   */
  private Provider<FilterRideRequestsInteractor> provideFilterRideRequestsInteractorProvider;

  private ApiDataModule_ProvideMirandaApiFactory provideMirandaApiProvider;

  private ApiDataModule_ProvideMirandaOkHttpClientFactory provideMirandaOkHttpClientProvider;

  private ApiDataModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private Provider<WorkView> provideView$driver838_2_13_0_1357_prodReleaseProvider;

  /**
   * Cached like the interactor, so every fragment injected through one component instance shares a
   * single presenter.
   */
  private Provider<DashboardFragmentPresenter> presenterProvider;

  private LocalStorageProvider localStorageProvider;

  private AppEventsProvider appEventsProvider;

  private MapFacadeProvider mapFacadeProvider;

  private ContextProvider contextProvider;

  private ApiDataModule_AppVersionApiFactory appVersionApiProvider;

  private SharedPrefManagerProvider sharedPrefManagerProvider;

  private TripRequestsRepositoryImplProvider tripRequestsRepositoryImplProvider;

  private TranslateManagerProvider translateManagerProvider;

  private DaggerDashboardMapComponent(Builder builder) {
    // Every provider is set up eagerly here, but creating providers calls no module method, so no
    // dependency exists until some get runs, first in inject.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The view provider is cached, so the presenter always receives the same WorkView from this
    // component.
    this.provideView$driver838_2_13_0_1357_prodReleaseProvider = DoubleCheck.provider(
        WorkModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory.create(
            builder.workModule));
    // Created before the HTTP chain because the factories below capture these provider references
    // when they are created; a field still null at that moment would be stored as null and fail
    // only on the first get.
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    this.appEventsProvider = new AppEventsProvider(builder.appComponent);
    this.mapFacadeProvider = new MapFacadeProvider(builder.appComponent);
    this.provideLoggingInterceptorProvider =
        ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);
    this.contextProvider = new ContextProvider(builder.appComponent);
    // First link of the Miranda API chain: an OkHttp client made from the logging interceptor,
    // local storage and context, then a Retrofit builder on that client, then the API on that
    // builder. None of these is DoubleCheck-wrapped, so the component caches none of them and each
    // get asks the module again.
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
    // Second, separate client chain for the app version API; it reuses the logging-interceptor and
    // context providers but does not take local storage.
    this.provideAppVersionHttpClientProvider =
        ApiDataModule_ProvideAppVersionHttpClientFactory.create(
            builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);
    this.appVersionApiBuilderProvider =
        ApiDataModule_AppVersionApiBuilderFactory.create(
            builder.apiDataModule, provideAppVersionHttpClientProvider);
    this.appVersionApiProvider =
        ApiDataModule_AppVersionApiFactory.create(
            builder.apiDataModule, appVersionApiBuilderProvider);
    // Combines both APIs with local storage; it is uncached here, so a facade is requested
    // whenever the presenter factory runs, and under the presenter cache that happens once.
    this.mirandaNetworkFacadeImplProvider =
        MirandaNetworkFacadeImpl_Factory.create(
            provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);
    this.sharedPrefManagerProvider = new SharedPrefManagerProvider(builder.appComponent);
    this.tripRequestsRepositoryImplProvider =
        new TripRequestsRepositoryImplProvider(builder.appComponent);
    this.driverRepoProvider = new DriverRepoProvider(builder.appComponent);
    this.translateManagerProvider = new TranslateManagerProvider(builder.appComponent);
    // Must exist before the presenter factory is created, because that factory receives this
    // provider as its last argument.
    this.provideFilterRideRequestsInteractorProvider =
        DoubleCheck.provider(
            WorkModule_ProvideFilterRideRequestsInteractorFactory.create(
                builder.workModule,
                sharedPrefManagerProvider,
                localStorageProvider,
                tripRequestsRepositoryImplProvider));
    // The module plus ten providers, in the order WorkModule_PresenterFactory.create takes them;
    // the first presenterProvider.get runs this factory once and stores the result, and later
    // calls return that same presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            WorkModule_PresenterFactory.create(
                builder.workModule,
                provideView$driver838_2_13_0_1357_prodReleaseProvider,
                localStorageProvider,
                appEventsProvider,
                mapFacadeProvider,
                mirandaNetworkFacadeImplProvider,
                sharedPrefManagerProvider,
                tripRequestsRepositoryImplProvider,
                driverRepoProvider,
                translateManagerProvider,
                provideFilterRideRequestsInteractorProvider));
    // Assigned last; only injection reads this field.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(DashboardFragment dashboardFragment) {
    injectDashboardFragment(dashboardFragment);
  }

  private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
    // The presenter is set first, then four values that are fetched from the AppComponent on every
    // inject; a null from any of those throws NullPointerException and leaves the fields already
    // set in place.
    DashboardFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DashboardFragment_MembersInjector.injectAppEvents(
        instance,
        Preconditions
            .checkNotNull(appComponent.appEvents(), "Cannot return null from a non-@Nullable component method"));
    DashboardFragment_MembersInjector.injectLocalStorage(
        instance,
        Preconditions
            .checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
    DashboardFragment_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions
            .checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    DashboardFragment_MembersInjector.injectTranslateManager(
        instance,
        Preconditions
            .checkNotNull(appComponent.translateManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private WorkModule workModule;

    private ApiDataModule apiDataModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in this order: a missing WorkModule fails first, a missing ApiDataModule is
     * replaced with a default one, and a missing AppComponent fails last. Example: a builder given
     * only appComponent throws the WorkModule message.
     */
    public DashboardMapComponent build() {
      if (workModule == null) {
        throw new IllegalStateException(WorkModule.class.getCanonicalName() + " must be set");
      }
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDashboardMapComponent(this);
    }

    public Builder workModule(WorkModule workModule) {
      // Each setter rejects null immediately with NullPointerException, so build can only see null
      // for a setter that was never called.
      this.workModule = Preconditions.checkNotNull(workModule);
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
   * Each wrapper like this one calls the AppComponent on every get, caches nothing, and throws
   * NullPointerException with the message shown if the AppComponent returns null.
   */
  private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    LocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStorageImpl get() {
      return Preconditions.checkNotNull(appComponent.localStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppEventsProvider implements Provider<AppEvents> {
    private final AppComponent appComponent;

    AppEventsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppEvents get() {
      return Preconditions.checkNotNull(appComponent.appEvents(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies whatever AppComponent.mapFacade returns, typed as EstimateFacadeImpl.
   */
  private static class MapFacadeProvider implements Provider<EstimateFacadeImpl> {
    private final AppComponent appComponent;

    MapFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EstimateFacadeImpl get() {
      return Preconditions.checkNotNull(appComponent.mapFacade(),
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
      return Preconditions.checkNotNull(appComponent.context(),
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
      return Preconditions.checkNotNull(appComponent.sharedPrefManager(),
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
      return Preconditions.checkNotNull(appComponent.tripRequestsRepositoryImpl(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the DriverCabRepoImpl returned by AppComponent.driverRepo, which the presenter
   * factory receives.
   */
  private static class DriverRepoProvider implements Provider<DriverCabRepoImpl> {
    private final AppComponent appComponent;

    DriverRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DriverCabRepoImpl get() {
      return Preconditions.checkNotNull(appComponent.driverRepo(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TranslateManagerProvider implements Provider<TranslateManagerImpl> {
    private final AppComponent appComponent;

    TranslateManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TranslateManagerImpl get() {
      return Preconditions.checkNotNull(appComponent.translateManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
