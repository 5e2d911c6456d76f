/*
 * Builds and injects the dependencies of BalanceFragment using the same pattern as the other
 * component: AppComponent adapters plus ApiDataModule factories chained down to a network facade.
 * Here BalanceModule has no default and must be supplied. It provides a DoubleCheck-cached
 * BalanceView, which the cached presenter receives along with the facade, SharedPreferences and
 * the main API. inject gives the fragment that presenter and a translate manager read straight
 * from the AppComponent.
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
import valvatra.mirandakotlin.di.modules.BalanceModule;
import valvatra.mirandakotlin.di.modules.BalanceModule_ProvideBalancePresenterFactory;
import valvatra.mirandakotlin.di.modules.BalanceModule_ProvideBalanceViewFactory;
import valvatra.mirandakotlin.ui.archive.balance.BalanceFragment;
import valvatra.mirandakotlin.ui.archive.balance.BalanceFragment_MembersInjector;
import valvatra.mirandakotlin.ui.archive.balance.BalancePresenterImpl;
import valvatra.mirandakotlin.ui.archive.balance.BalanceView;

public final class DaggerBalanceComponent implements BalanceComponent {
    /**
     * Read only by the injector, which fetches the translate manager directly.
     */
    private AppComponent appComponent;
    private LocalStorageProvider localStorageProvider;
    private ContextProvider contextProvider;
    private SharedPreferencesProvider sharedPreferencesProvider;
    /**
     * DoubleCheck caches the view, so every get() on one component returns the same BalanceView.
     */
    private Provider<BalanceView> provideBalanceViewProvider;
    private ApiDataModule_ProvideLoggingInterceptorFactory provideLoggingInterceptorProvider;
    private ApiDataModule_ProvideMirandaOkHttpClientFactory provideMirandaOkHttpClientProvider;
    private ApiDataModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;
    private ApiDataModule_ProvideMirandaApiFactory provideMirandaApiProvider;
    private ApiDataModule_ProvideAppVersionHttpClientFactory provideAppVersionHttpClientProvider;
    private ApiDataModule_AppVersionApiBuilderFactory appVersionApiBuilderProvider;
    private ApiDataModule_AppVersionApiFactory appVersionApiProvider;
    private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;
    private Provider<BalancePresenterImpl> provideBalancePresenterProvider;

    private DaggerBalanceComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers must be assigned before they are passed on: the view provider is created first
     * because the presenter factory at the end takes it, and contextProvider is set before the
     * OkHttp client factory that needs it.
     */
    private void initialize(final Builder builder) {
        this.provideBalanceViewProvider = DoubleCheck.provider(BalanceModule_ProvideBalanceViewFactory.create(builder.balanceModule));
        this.provideLoggingInterceptorProvider = ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);
        this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
        this.contextProvider = new ContextProvider(builder.appComponent);
        this.provideMirandaOkHttpClientProvider = ApiDataModule_ProvideMirandaOkHttpClientFactory.create(builder.apiDataModule, provideLoggingInterceptorProvider, localStorageProvider, contextProvider);
        this.provideMirandaRetrofitBuilderProvider = ApiDataModule_ProvideMirandaRetrofitBuilderFactory.create(builder.apiDataModule, provideMirandaOkHttpClientProvider);
        // This API provider is passed both to the network facade and directly to the presenter
        // factory.
        this.provideMirandaApiProvider = ApiDataModule_ProvideMirandaApiFactory.create(builder.apiDataModule, provideMirandaRetrofitBuilderProvider);
        this.provideAppVersionHttpClientProvider = ApiDataModule_ProvideAppVersionHttpClientFactory.create(builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);
        this.appVersionApiBuilderProvider = ApiDataModule_AppVersionApiBuilderFactory.create(builder.apiDataModule, provideAppVersionHttpClientProvider);
        this.appVersionApiProvider = ApiDataModule_AppVersionApiFactory.create(builder.apiDataModule, appVersionApiBuilderProvider);
        this.mirandaNetworkFacadeImplProvider = MirandaNetworkFacadeImpl_Factory.create(provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);
        // Created late because only the presenter factory consumes it.
        this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
        // The first get() builds the presenter from the view, facade, SharedPreferences and API
        // providers, and later calls return that instance.
        this.provideBalancePresenterProvider = DoubleCheck.provider(BalanceModule_ProvideBalancePresenterFactory.create(builder.balanceModule, provideBalanceViewProvider, mirandaNetworkFacadeImplProvider, sharedPreferencesProvider, provideMirandaApiProvider));
        // Stored last since only inject uses it.
        this.appComponent = builder.appComponent;
    }

    @java.lang.Override
    public void inject(BalanceFragment fragment) {
        injectBalanceFragment(fragment);
    }

    /**
     * Injects the presenter, then the translate manager; a null translate manager throws
     * NullPointerException after the presenter is already set.
     */
    private BalanceFragment injectBalanceFragment(BalanceFragment instance) {
        BalanceFragment_MembersInjector.injectBalancePresenter(instance, provideBalancePresenterProvider.get());
        BalanceFragment_MembersInjector.injectTranslateManager(instance, Preconditions.checkNotNull(appComponent.translateManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Collects the two modules and the AppComponent; only ApiDataModule gets a default.
     */
    public static final class Builder {
        private BalanceModule balanceModule;

        private ApiDataModule apiDataModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Checks run in order, so with both BalanceModule and AppComponent missing the
         * IllegalStateException names BalanceModule. Example:
         * builder().balanceModule(m).appComponent(app).build() succeeds and creates a new
         * ApiDataModule.
         */
        public BalanceComponent build() {
            if (balanceModule == null) {
                throw new IllegalStateException(BalanceModule.class.getCanonicalName() + " must be set");
            }
            if (apiDataModule == null) {
                this.apiDataModule = new ApiDataModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerBalanceComponent(this);
        }

        /**
         * Rejects null immediately with NullPointerException instead of deferring the failure to
         * build.
         */
        public Builder balanceModule(BalanceModule balanceModule) {
            this.balanceModule = Preconditions.checkNotNull(balanceModule);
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
     * Each adapter here calls the AppComponent accessor on every get(), with no caching, and turns
     * a null result into NullPointerException.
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

    /**
     * Supplies the presenter factory with the AppComponent's SharedPreferences, not with the
     * shared-pref manager used elsewhere.
     */
    private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
        private final AppComponent appComponent;

        SharedPreferencesProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @java.lang.Override
        public SharedPreferences get() {
            return Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
