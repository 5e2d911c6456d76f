/*
 * Wires the splash screen as a SplashComponent built from a SplashModule, an optional
 * ApiDataModule and a parent AppComponent; inject gives a SplashFragment its presenter, app events
 * and local storage. initialize builds the Miranda and app-version network chains into a network
 * facade, plus a driver API provider and a scoped AppVersionControl, then feeds eleven providers
 * into the presenter factory. Repositories, storages, shared preferences and the sign-up facade
 * come through small nested adapters that query the AppComponent on each get and reject null. The
 * view, app version control and presenter are wrapped in DoubleCheck, so each exists once per
 * component instance.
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
import valvatra.data.di.ApiDataModule_ProvideDriverApiFactory;
import valvatra.data.di.ApiDataModule_ProvideLoggingInterceptorFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaApiFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaOkHttpClientFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.data.internal.MirandaNetworkFacadeImpl_Factory;
import valvatra.data.internal.SignUpFacadeImpl;
import valvatra.data.storages.DriversLocalStorageImpl;
import valvatra.mirandakotlin.di.modules.SplashModule;
import valvatra.mirandakotlin.di.modules.SplashModule_ProvideSplashPresenterFactory;
import valvatra.mirandakotlin.di.modules.SplashModule_ProvideSplashViewFactory;
import valvatra.mirandakotlin.di.modules.SplashModule_ProvidesAppVersionControlFactory;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.login.splash.SplashFragment;
import valvatra.mirandakotlin.ui.login.splash.SplashFragment_MembersInjector;
import valvatra.mirandakotlin.ui.login.splash.SplashPresenterImpl;
import valvatra.mirandakotlin.ui.login.splash.SplashView;
import valvatra.mirandakotlin.utils.AppVersionControl;

public final class DaggerSplashComponent implements SplashComponent {

    /**
     * Read only by injectSplashFragment. The nested adapters keep their own reference taken from
     * the builder, so assigning this field at the end of initialize is enough.
     */
    private AppComponent appComponent;

    @Override
    public void inject(SplashFragment fragment) {
        injectSplashFragment(fragment);
    }

    /**
     * Scoped, giving one presenter per component instance that is shared by every fragment it
     * injects.
     */
    private Provider<SplashPresenterImpl> provideSplashPresenterProvider;

    private Provider<SplashView> provideSplashViewProvider;

    private SharedPreferencesProvider sharedPreferencesProvider;

    private LocalStorageProvider localStorageProvider;

    /**
     * The same interceptor provider feeds both the Miranda client and the app-version client.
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
     * Not wrapped in DoubleCheck, so this component itself keeps no single facade. In this
     * component only the presenter factory consumes it.
     */
    private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;

    /**
     * Each of these adapter fields wraps one AppComponent accessor and keeps no value between get
     * calls.
     */
    private SharedPrefManagerProvider sharedPrefManagerProvider;

    private DriversStorageProvider driversStorageProvider;

    private TripRequestsRepositoryImplProvider tripRequestsRepositoryImplProvider;

    private SignUpFacadeProvider signUpFacadeProvider;

    private DriverRepoProvider driverRepoProvider;

    /**
     * Built from the ApiDataModule and the context provider only, so it is independent of the
     * interceptor and of both HTTP clients.
     */
    private ApiDataModule_ProvideDriverApiFactory provideDriverApiProvider;

    /**
     * Scoped through DoubleCheck, so the presenter factory sees one AppVersionControl per
     * component.
     */
    private Provider<AppVersionControl> providesAppVersionControlProvider;

    /**
     * Private, so instances come only from Builder.build after its checks.
     */
    private DaggerSplashComponent(Builder builder) {
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory keeps the provider objects passed to it at creation time, so every provider is
     * assigned before any factory that takes it; swapping dependent steps would hand a null to the
     * later factory.
     */
    private void initialize(final Builder builder) {

        // Assigned first because the presenter factory at the end of this method depends on it.
        this.provideSplashViewProvider =
                DoubleCheck.provider(SplashModule_ProvideSplashViewFactory.create(builder.splashModule));
        this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
        this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
        this.provideLoggingInterceptorProvider =
                ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);
        this.contextProvider = new ContextProvider(builder.appComponent);
        // The Miranda chain builds a client from the interceptor, local storage and context, then
        // a retrofit builder from that client, then the API from the builder.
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
        // The app-version chain uses the interceptor and context but not local storage, then
        // builds its own builder and API.
        this.provideAppVersionHttpClientProvider =
                ApiDataModule_ProvideAppVersionHttpClientFactory.create(
                        builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);
        this.appVersionApiBuilderProvider =
                ApiDataModule_AppVersionApiBuilderFactory.create(
                        builder.apiDataModule, provideAppVersionHttpClientProvider);
        this.appVersionApiProvider =
                ApiDataModule_AppVersionApiFactory.create(
                        builder.apiDataModule, appVersionApiBuilderProvider);
        // Joins the Miranda API, the app-version API and local storage into the network facade.
        this.mirandaNetworkFacadeImplProvider =
                MirandaNetworkFacadeImpl_Factory.create(
                        provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);
        // These adapters only store the AppComponent reference here and call its accessor whenever
        // a factory calls get.
        this.sharedPrefManagerProvider = new SharedPrefManagerProvider(builder.appComponent);
        this.driversStorageProvider = new DriversStorageProvider(builder.appComponent);
        this.tripRequestsRepositoryImplProvider =
                new TripRequestsRepositoryImplProvider(builder.appComponent);
        this.signUpFacadeProvider = new SignUpFacadeProvider(builder.appComponent);
        this.driverRepoProvider = new DriverRepoProvider(builder.appComponent);
        this.provideDriverApiProvider =
                ApiDataModule_ProvideDriverApiFactory.create(builder.apiDataModule, contextProvider);
        // Needs only the module, and DoubleCheck reuses one instance.
        this.providesAppVersionControlProvider =
                DoubleCheck.provider(
                        SplashModule_ProvidesAppVersionControlFactory.create(builder.splashModule));
        // The module is followed by eleven providers, passed by position in the order the
        // factory's create method expects. Because of DoubleCheck, nothing is built until the
        // first injection calls get.
        this.provideSplashPresenterProvider =
                DoubleCheck.provider(
                        SplashModule_ProvideSplashPresenterFactory.create(
                                builder.splashModule,
                                provideSplashViewProvider,
                                sharedPreferencesProvider,
                                localStorageProvider,
                                mirandaNetworkFacadeImplProvider,
                                sharedPrefManagerProvider,
                                driversStorageProvider,
                                tripRequestsRepositoryImplProvider,
                                signUpFacadeProvider,
                                driverRepoProvider,
                                provideDriverApiProvider,
                                providesAppVersionControlProvider));
        // Assigned after all the providers, which works because nothing reads this field until
        // injectSplashFragment runs.
        this.appComponent = builder.appComponent;
    }

    /**
     * Sets the presenter, then app events and local storage read straight from the AppComponent. A
     * null from either accessor throws NullPointerException with the given message and leaves the
     * later fields unset.
     */
    private SplashFragment injectSplashFragment(SplashFragment instance) {
        // The first call creates the presenter; later injections on this component get the same
        // one.
        SplashFragment_MembersInjector.injectSplashPresenter(
                instance, provideSplashPresenterProvider.get());
        SplashFragment_MembersInjector.injectAppEvents(
                instance,
                Preconditions.checkNotNull(
                        appComponent.appEvents(),
                        "Cannot return null from a non-@Nullable component method"));
        SplashFragment_MembersInjector.injectLocalStorage(
                instance,
                Preconditions.checkNotNull(
                        appComponent.localStorage(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private SplashModule splashModule;

        private ApiDataModule apiDataModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * splashModule and appComponent are required and throw IllegalStateException when unset.
         * apiDataModule falls back to a new default instance.
         */
        public SplashComponent build() {
            if (splashModule == null) {
                throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
            }
            if (apiDataModule == null) {
                apiDataModule = new ApiDataModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSplashComponent(this);
        }
        /**
         * Each setter rejects null at once through checkNotNull and returns this for chaining.
         */
        public Builder splashModule(SplashModule splashModule) {
            this.splashModule = Preconditions.checkNotNull(splashModule);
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
     * Shared by the Miranda client, the app-version client and the driver API factory. It reads
     * the context on each get, not at build time.
     */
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
     * Returns appComponent.driverRepo() on each get and throws NullPointerException with the
     * message if it is null. The adapters below follow the same pattern, each for its own
     * accessor.
     */
    private static class DriverRepoProvider implements Provider<DriverCabRepoImpl> {
        private final AppComponent appComponent;

        DriverRepoProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DriverCabRepoImpl get() {
            return Preconditions.checkNotNull(
                    appComponent.driverRepo(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class DriversStorageProvider implements Provider<DriversLocalStorageImpl> {
        private final AppComponent appComponent;

        DriversStorageProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DriversLocalStorageImpl get() {
            return Preconditions.checkNotNull(
                    appComponent.driversStorage(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds the Miranda client, the network facade and the presenter, while the fragment reads
     * local storage from the AppComponent directly.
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
     * Used only as a presenter input in this component, as are the storage, repository and sign-up
     * adapters that follow.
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

    private static class SignUpFacadeProvider implements Provider<SignUpFacadeImpl> {
        private final AppComponent appComponent;

        SignUpFacadeProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SignUpFacadeImpl get() {
            return Preconditions.checkNotNull(
                    appComponent.signUpFacade(), "Cannot return null from a non-@Nullable component method");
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
}
