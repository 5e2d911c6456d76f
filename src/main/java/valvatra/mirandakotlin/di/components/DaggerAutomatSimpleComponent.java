/*
 * Builds and injects the dependencies of AutomatSimpleFragment. A Builder collects a required
 * AppComponent and two modules that default when omitted. initialize wires the providers in
 * dependency order: app-level objects are reached through small adapters that call AppComponent
 * accessors, and network objects come from ApiDataModule factories chained logging interceptor →
 * OkHttp client → Retrofit builder → API → network facade. inject then hands the fragment a
 * presenter, cached by DoubleCheck so each component instance reuses one presenter, plus two
 * managers read straight from the AppComponent.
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
import valvatra.data.internal.MirandaNetworkFacadeImpl_Factory;
import valvatra.mirandakotlin.di.modules.AutomatSimpleModule;
import valvatra.mirandakotlin.di.modules.AutomatSimpleModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.AutomatSimpleFragment;
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.AutomatSimpleFragment_MembersInjector;
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.AutomatSimplePresenter;

public final class DaggerAutomatSimpleComponent implements AutomatSimpleComponent {
    /**
     * Only inject reads this field, to fetch the shared-pref and translate managers directly
     * rather than through the adapter providers.
     */
    private AppComponent appComponent;
    private AppEventsProvider appEventsProvider;
    private ContextProvider contextProvider;
    private DriverRepoProvider driverRepoProvider;
    private LocalStorageProvider localStorageProvider;
    private SharedPrefManagerProvider sharedPrefManagerProvider;
    private TranslateManagerProvider translateManagerProvider;
    private TripRequestsRepositoryImplProvider tripRequestsRepositoryImplProvider;
    private ApiDataModule_ProvideLoggingInterceptorFactory provideLoggingInterceptorProvider;
    private ApiDataModule_ProvideMirandaOkHttpClientFactory provideMirandaOkHttpClientProvider;
    private ApiDataModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;
    private ApiDataModule_ProvideMirandaApiFactory provideMirandaApiProvider;
    private ApiDataModule_ProvideAppVersionHttpClientFactory provideAppVersionHttpClientProvider;
    private ApiDataModule_AppVersionApiBuilderFactory appVersionApiBuilderProvider;
    private ApiDataModule_AppVersionApiFactory appVersionApiProvider;
    private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;
    /**
     * Typed as a plain Provider because it holds the DoubleCheck wrapper, not the module factory
     * itself.
     */
    private Provider<AutomatSimplePresenter> providePresenterProvider;

    /**
     * Only Builder.build reaches this constructor, and only after it has confirmed appComponent is
     * non-null.
     */
    private DaggerAutomatSimpleComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory receives providers assigned earlier in this method, so the order matters: the
     * OkHttp client factory takes localStorageProvider and contextProvider, which must already be
     * set. If the contextProvider assignment moved below that line, the factory would get null and
     * fail or misbehave on its first get().
     */
    private void initialize(final Builder builder) {
        this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
        this.sharedPrefManagerProvider = new SharedPrefManagerProvider(builder.appComponent);
        // The one logging interceptor provider feeds both HTTP clients built below.
        this.provideLoggingInterceptorProvider = ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);
        this.contextProvider = new ContextProvider(builder.appComponent);
        // The main client depends on the interceptor, local storage and the context, in that
        // argument order.
        this.provideMirandaOkHttpClientProvider = ApiDataModule_ProvideMirandaOkHttpClientFactory.create(builder.apiDataModule, provideLoggingInterceptorProvider, localStorageProvider, contextProvider);
        this.provideMirandaRetrofitBuilderProvider = ApiDataModule_ProvideMirandaRetrofitBuilderFactory.create(builder.apiDataModule, provideMirandaOkHttpClientProvider);
        this.provideMirandaApiProvider = ApiDataModule_ProvideMirandaApiFactory.create(builder.apiDataModule, provideMirandaRetrofitBuilderProvider);
        // The app-version client uses the interceptor and context but not local storage, so it is
        // wired separately from the main client chain.
        this.provideAppVersionHttpClientProvider = ApiDataModule_ProvideAppVersionHttpClientFactory.create(builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);
        this.appVersionApiBuilderProvider = ApiDataModule_AppVersionApiBuilderFactory.create(builder.apiDataModule, provideAppVersionHttpClientProvider);
        this.appVersionApiProvider = ApiDataModule_AppVersionApiFactory.create(builder.apiDataModule, appVersionApiBuilderProvider);
        // The network facade combines both API providers with local storage, so all of them must
        // exist before this line.
        this.mirandaNetworkFacadeImplProvider = MirandaNetworkFacadeImpl_Factory.create(provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);
        this.appEventsProvider = new AppEventsProvider(builder.appComponent);
        this.tripRequestsRepositoryImplProvider = new TripRequestsRepositoryImplProvider(builder.appComponent);
        this.driverRepoProvider = new DriverRepoProvider(builder.appComponent);
        this.translateManagerProvider = new TranslateManagerProvider(builder.appComponent);
        // DoubleCheck makes the first get() call the module with these seven providers and return
        // that same presenter on every later get() for this component instance.
        this.providePresenterProvider = DoubleCheck.provider(AutomatSimpleModule_ProvidePresenterFactory.create(builder.automatSimpleModule, localStorageProvider, sharedPrefManagerProvider, mirandaNetworkFacadeImplProvider, appEventsProvider, tripRequestsRepositoryImplProvider, driverRepoProvider, translateManagerProvider));
        // Assigned last because nothing in initialize reads the field; the adapters above took
        // builder.appComponent directly.
        this.appComponent = builder.appComponent;
    }

    @java.lang.Override
    public void inject(AutomatSimpleFragment fragment) {
        // Delegates to the private injector and discards its return value.
        injectAutomatSimpleFragment(fragment);
    }

    /**
     * Sets the presenter first, then the two managers; a null from either AppComponent accessor
     * makes Preconditions.checkNotNull throw NullPointerException with the given message, leaving
     * the fragment only partly injected.
     */
    private AutomatSimpleFragment injectAutomatSimpleFragment(AutomatSimpleFragment instance) {
        // Injecting several fragments through one component instance gives them all the same
        // cached presenter.
        AutomatSimpleFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        AutomatSimpleFragment_MembersInjector.injectSharedPrefManager(instance, Preconditions.checkNotNull(appComponent.sharedPrefManager(), "Cannot return null from a non-@Nullable component method"));
        AutomatSimpleFragment_MembersInjector.injectTranslateManager(instance, Preconditions.checkNotNull(appComponent.translateManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Gathers inputs for build; each setter returns this so calls can be chained in any order.
     */
    public static final class Builder {
        private ApiDataModule apiDataModule;

        private AutomatSimpleModule automatSimpleModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Example: builder().appComponent(app).build() fills in new ApiDataModule and
         * AutomatSimpleModule objects, while builder().build() throws IllegalStateException naming
         * AppComponent. Calling build twice yields two components with separate presenters.
         */
        public AutomatSimpleComponent build() {
            if (apiDataModule == null) {
                this.apiDataModule = new ApiDataModule();
            }
            if (automatSimpleModule == null) {
                this.automatSimpleModule = new AutomatSimpleModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAutomatSimpleComponent(this);
        }

        /**
         * A null argument throws at once, so omitting the call, not passing null, is how to get
         * the default module.
         */
        public Builder apiDataModule(ApiDataModule apiDataModule) {
            this.apiDataModule = Preconditions.checkNotNull(apiDataModule);
            return this;
        }

        public Builder automatSimpleModule(AutomatSimpleModule automatSimpleModule) {
            this.automatSimpleModule = Preconditions.checkNotNull(automatSimpleModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Each adapter in this class holds the AppComponent and calls its accessor on every get()
     * without caching, rejecting a null result with NullPointerException.
     */
    private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
        private final AppComponent appComponent;

        LocalStorageProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @java.lang.Override
        public LocalStorageImpl get() {
            return Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the presenter factory; the fragment's own shared-pref manager is fetched directly
     * in the injector.
     */
    private static class SharedPrefManagerProvider implements Provider<SharedPrefManagerImpl> {
        private final AppComponent appComponent;

        SharedPrefManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @java.lang.Override
        public SharedPrefManagerImpl get() {
            return Preconditions.checkNotNull(appComponent.sharedPrefManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AppEventsProvider implements Provider<AppEvents> {
        private final AppComponent appComponent;

        AppEventsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @java.lang.Override
        public AppEvents get() {
            return Preconditions.checkNotNull(appComponent.appEvents(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class TripRequestsRepositoryImplProvider implements Provider<TripRequestsRepositoryImpl> {
        private final AppComponent appComponent;

        TripRequestsRepositoryImplProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @java.lang.Override
        public TripRequestsRepositoryImpl get() {
            return Preconditions.checkNotNull(appComponent.tripRequestsRepositoryImpl(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class DriverRepoProvider implements Provider<DriverCabRepoImpl> {
        private final AppComponent appComponent;

        DriverRepoProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @java.lang.Override
        public DriverCabRepoImpl get() {
            return Preconditions.checkNotNull(appComponent.driverRepo(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Like the shared-pref adapter, this serves the presenter, while the fragment gets its
     * translate manager through a separate direct call.
     */
    private static class TranslateManagerProvider implements Provider<TranslateManagerImpl> {
        private final AppComponent appComponent;

        TranslateManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @java.lang.Override
        public TranslateManagerImpl get() {
            return Preconditions.checkNotNull(appComponent.translateManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Both HTTP client factories read the context through this adapter.
     */
    private static class ContextProvider implements Provider<Context> {
        private final AppComponent appComponent;

        ContextProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @java.lang.Override
        public Context get() {
            return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
