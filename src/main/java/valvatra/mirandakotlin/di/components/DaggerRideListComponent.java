/*
 * Assembles RideListActivity's dependencies from a RideListModule, an ApiDataModule and an
 * AppComponent. initialize() links providers in dependency order without creating anything;
 * objects appear when inject() asks for the presenter, which pulls in the view, app-wide services,
 * the network facade and three interactors. The view, the presenter and the sector, filter and
 * payment interactors are cached per component through DoubleCheck. The ApiDataModule chain behind
 * the network facade is held as bare factories and is not cached here, and the AppComponent
 * adapters ask AppComponent again on every get(). inject() then also copies four AppComponent
 * services straight into the activity.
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
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor;
import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor;
import valvatra.mirandakotlin.core.interactors.utax.SectorInteractor;
import valvatra.mirandakotlin.di.modules.RideListModule;
import valvatra.mirandakotlin.di.modules.RideListModule_ProvideFilterRideRequestsInteractorFactory;
import valvatra.mirandakotlin.di.modules.RideListModule_ProvideIntercatorFactory;
import valvatra.mirandakotlin.di.modules.RideListModule_ProvidePaymentInteractorFactory;
import valvatra.mirandakotlin.di.modules.RideListModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.di.modules.RideListModule_ProvideViewFactory;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.dashboard.rides.RideListActivity;
import valvatra.mirandakotlin.ui.dashboard.rides.RideListActivity_MembersInjector;
import valvatra.mirandakotlin.ui.dashboard.rides.RideListPresenter;
import valvatra.mirandakotlin.ui.dashboard.rides.RideListView;

@SuppressWarnings("unchecked")
public final class DaggerRideListComponent implements RideListComponent {
    /**
     * Wrapped in DoubleCheck so the presenter and any later injection through this component
     * receive the same RideListView.
     */
    private Provider<RideListView> provideViewProvider;
    private SharedPreferencesProvider sharedPreferencesProvider;
    private LocalStorageProvider localStorageProvider;
    private TranslateManagerProvider translateManagerProvider;
    /**
     * One interceptor provider feeds both HTTP clients below. It is a bare factory, not a
     * DoubleCheck provider, so this component does nothing to make the two clients share one
     * interceptor.
     */
    private ApiDataModule_ProvideLoggingInterceptorFactory provideLoggingInterceptorProvider;
    private ContextProvider contextProvider;
    private ApiDataModule_ProvideMirandaOkHttpClientFactory provideMirandaOkHttpClientProvider;
    private ApiDataModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;
    private ApiDataModule_ProvideMirandaApiFactory provideMirandaApiProvider;
    private ApiDataModule_ProvideAppVersionHttpClientFactory provideAppVersionHttpClientProvider;
    private ApiDataModule_AppVersionApiBuilderFactory appVersionApiBuilderProvider;
    private ApiDataModule_AppVersionApiFactory appVersionApiProvider;
    /**
     * Combines the Miranda API, the app-version API and local storage. The field holds the factory
     * itself rather than a DoubleCheck provider, so the sector interactor and the presenter each
     * pull the facade through it without this component making them share one.
     */
    private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;
    private TripRequestsRepositoryImplProvider tripRequestsRepositoryImplProvider;
    private Provider<SectorInteractor> provideIntercatorProvider;
    private SharedPrefManagerProvider sharedPrefManagerProvider;
    private Provider<FilterRideRequestsInteractor> provideFilterRideRequestsInteractorProvider;
    private DriverRepoProvider driverRepoProvider;
    private PaymentFacadeProvider paymentFacadeProvider;
    private Provider<PaymentInteractor> providePaymentInteractorProvider;
    private Provider<RideListPresenter> providePresenterProvider;
    /**
     * Kept for injectRideListActivity, which reads app events, preferences, translate manager and
     * local storage from AppComponent directly instead of through the adapter fields.
     */
    private AppComponent appComponent;

    private DaggerRideListComponent(Builder builder) {

        initialize(builder);

    }

    /**
     * Each provider is assigned before any factory that takes it, because factories receive the
     * provider objects at creation and an unassigned field is still null. Two chains lead to the
     * network facade. In the first, interceptor, local storage and context give the Miranda OkHttp
     * client, then its Retrofit builder, then the Miranda API. In the second, interceptor and
     * context give the app-version client, its builder and the app-version API.
     */
    private void initialize(final Builder builder) {

        this.provideViewProvider = DoubleCheck.provider(RideListModule_ProvideViewFactory.create(builder.rideListModule));
        this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
        this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
        this.translateManagerProvider = new TranslateManagerProvider(builder.appComponent);
        this.provideLoggingInterceptorProvider = ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);
        this.contextProvider = new ContextProvider(builder.appComponent);
        this.provideMirandaOkHttpClientProvider = ApiDataModule_ProvideMirandaOkHttpClientFactory.create(builder.apiDataModule,
                provideLoggingInterceptorProvider,
                localStorageProvider,
                contextProvider);
        this.provideMirandaRetrofitBuilderProvider = ApiDataModule_ProvideMirandaRetrofitBuilderFactory.create(builder.apiDataModule,
                provideMirandaOkHttpClientProvider);
        this.provideMirandaApiProvider = ApiDataModule_ProvideMirandaApiFactory.create(builder.apiDataModule,
                provideMirandaRetrofitBuilderProvider);
        this.provideAppVersionHttpClientProvider = ApiDataModule_ProvideAppVersionHttpClientFactory.create(builder.apiDataModule,
                provideLoggingInterceptorProvider,
                contextProvider);
        this.appVersionApiBuilderProvider = ApiDataModule_AppVersionApiBuilderFactory.create(builder.apiDataModule,
                provideAppVersionHttpClientProvider);
        this.appVersionApiProvider = ApiDataModule_AppVersionApiFactory.create(builder.apiDataModule,
                appVersionApiBuilderProvider);
        this.mirandaNetworkFacadeImplProvider = MirandaNetworkFacadeImpl_Factory.create(provideMirandaApiProvider,
                appVersionApiProvider,
                localStorageProvider);
        this.tripRequestsRepositoryImplProvider = new TripRequestsRepositoryImplProvider(builder.appComponent);
        // The sector interactor gets the network facade and local storage; DoubleCheck caches the
        // interactor itself, not the facade provider it receives.
        this.provideIntercatorProvider = DoubleCheck.provider(RideListModule_ProvideIntercatorFactory.create(builder.rideListModule,
                mirandaNetworkFacadeImplProvider, localStorageProvider));
        this.sharedPrefManagerProvider = new SharedPrefManagerProvider(builder.appComponent);
        // Filtering draws only on AppComponent services: the preference manager, local storage and
        // the trip requests repository, with no network input.
        this.provideFilterRideRequestsInteractorProvider = DoubleCheck.provider(
                RideListModule_ProvideFilterRideRequestsInteractorFactory.create(builder.rideListModule,
                        sharedPrefManagerProvider,
                        localStorageProvider,
                        tripRequestsRepositoryImplProvider));
        this.driverRepoProvider = new DriverRepoProvider(builder.appComponent);
        this.paymentFacadeProvider = new PaymentFacadeProvider(builder.appComponent);
        this.providePaymentInteractorProvider = DoubleCheck.provider(RideListModule_ProvidePaymentInteractorFactory.create(builder.rideListModule,
                paymentFacadeProvider, localStorageProvider));
        // The presenter factory takes ten providers, matched by position to
        // RideListModule_ProvidePresenterFactory.create. Adding a dependency means assigning its
        // provider above this line and passing it in the matching slot.
        this.providePresenterProvider = DoubleCheck.provider(RideListModule_ProvidePresenterFactory.create(builder.rideListModule,
                provideViewProvider,
                sharedPreferencesProvider,
                localStorageProvider,
                translateManagerProvider,
                mirandaNetworkFacadeImplProvider,
                tripRequestsRepositoryImplProvider,
                provideIntercatorProvider,
                provideFilterRideRequestsInteractorProvider,
                driverRepoProvider,
                providePaymentInteractorProvider));
        // Nothing in initialize() reads this field; only injectRideListActivity uses it, after
        // construction has finished.
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(RideListActivity activity) {
        injectRideListActivity(activity);
    }

    /**
     * The presenter is injected first, so a failure while building it, such as a null from an
     * AppComponent adapter, leaves the other four fields unset. Each of the four services is
     * checked with checkNotNull and throws NullPointerException with the given message if
     * AppComponent returns null. The presenter is cached, so repeated injections through one
     * component reuse it, while the four services are read from AppComponent again on each call.
     */
    private RideListActivity injectRideListActivity(RideListActivity instance) {
        RideListActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        RideListActivity_MembersInjector.injectAppEvents(instance, Preconditions.checkNotNull(appComponent.appEvents(), "Cannot return null from a non-@Nullable component method"));
        RideListActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
        RideListActivity_MembersInjector.injectTranslateManager(instance, Preconditions.checkNotNull(appComponent.translateManager(), "Cannot return null from a non-@Nullable component method"));
        RideListActivity_MembersInjector.injectLocalStorage(instance, Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private RideListModule rideListModule;
        private ApiDataModule apiDataModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * rideListModule and appComponent are required and throw IllegalStateException when
         * absent; only apiDataModule falls back to a new ApiDataModule(). The checks run in this
         * order, so when rideListModule is missing nothing is defaulted. The default is stored in
         * the builder, so a second build() on the same builder reuses that ApiDataModule.
         */
        public RideListComponent build() {
            if (rideListModule == null) {
                throw new IllegalStateException(RideListModule.class.getCanonicalName() + " must be set");
            }
            if (apiDataModule == null) {
                this.apiDataModule = new ApiDataModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerRideListComponent(this);
        }

        public Builder rideListModule(RideListModule rideListModule) {
            this.rideListModule = Preconditions.checkNotNull(rideListModule);
            return this;
        }

        /**
         * Optional: without this call, build() supplies a default module. Passing null throws
         * NullPointerException at once instead of selecting the default.
         */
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
     * This and each adapter below holds only the AppComponent and asks it again on every get(). A
     * null result throws NullPointerException with this message, so a bad binding surfaces when
     * the presenter is first built rather than at build().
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
     * Needed only by the presenter within initialize(); the activity's own copy is read directly
     * from AppComponent in injectRideListActivity.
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
     * Only the two HTTP client factories in this component ask for the context.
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
     * Shared by the filter interactor and the presenter, both of which receive this same adapter.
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
     * Only the presenter receives the driver repository.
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
     * Used only by the payment interactor, together with local storage.
     */
    private static class PaymentFacadeProvider implements Provider<UtaxPaymentFacadeImpl> {
        private final AppComponent appComponent;

        PaymentFacadeProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UtaxPaymentFacadeImpl get() {
            return Preconditions.checkNotNull(appComponent.paymentFacade(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
