/*
 * Wires the skill rating screen as a SkillComponent built from a SkillModule, an optional
 * ApiDataModule and a parent AppComponent; inject then fills a SkillFragment's fields. initialize
 * links providers in dependency order: a logging interceptor, then two HTTP client chains for the
 * Miranda and app-version APIs, then a network facade, the rating interactor and finally the
 * presenter. The view, interactor and presenter providers are wrapped in DoubleCheck, so each is
 * created once per component and shared by every fragment it injects. App-owned objects such as
 * local storage and context come from the AppComponent when asked for and are null-checked at that
 * moment.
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
import valvatra.mirandakotlin.core.interactors.utax.RatingInteractor;
import valvatra.mirandakotlin.di.modules.SkillModule;
import valvatra.mirandakotlin.di.modules.SkillModule_IntercatorFactory;
import valvatra.mirandakotlin.di.modules.SkillModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.di.modules.SkillModule_ProvideSkillViewFactory;
import valvatra.mirandakotlin.ui.rating.skill.SkillFragment;
import valvatra.mirandakotlin.ui.rating.skill.SkillFragment_MembersInjector;
import valvatra.mirandakotlin.ui.rating.skill.SkillPresenter;
import valvatra.mirandakotlin.ui.rating.skill.SkillView;

public final class DaggerSkillComponent implements SkillComponent {

    /**
     * Parent component for app-wide objects. Injection reads it again on every call instead of
     * caching what it returns.
     */
    private AppComponent appComponent;

    @Override
    public void inject(SkillFragment fragment) {
        // The fragment's fields are filled in place, so the value returned by the helper is not
        // needed here.
        injectSkillFragment(fragment);
    }

    /**
     * Wrapped in DoubleCheck in initialize, so every inject call on this component receives the
     * same presenter.
     */
    private Provider<SkillPresenter> providePresenterProvider;

    private Provider<RatingInteractor> intercatorProvider;

    private Provider<SkillView> provideSkillViewProvider;

    /**
     * Asks the AppComponent for local storage on each get. The Miranda HTTP client, the network
     * facade, the interactor and the presenter factories all share this one adapter.
     */
    private LocalStorageProvider localStorageProvider;

    /**
     * One interceptor provider serves both the Miranda client and the app-version client.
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
     * Not wrapped in DoubleCheck, so this component holds no single facade of its own. Within this
     * component only the interactor factory takes it.
     */
    private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;

    /**
     * Private, so instances come only from Builder.build, which has already checked the required
     * inputs.
     */
    private DaggerSkillComponent(Builder builder) {
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each factory keeps the provider objects it receives at creation time, so
     * a provider must be assigned before any factory that takes it, or that factory would hold a
     * null.
     */
    private void initialize(final Builder builder) {

        this.appComponent = builder.appComponent;
        // Assigned before the presenter factory that needs it. DoubleCheck makes the view a single
        // instance for this component.
        this.provideSkillViewProvider =
                DoubleCheck.provider(SkillModule_ProvideSkillViewFactory.create(builder.skillModule));
        this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
        this.provideLoggingInterceptorProvider =
                ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);
        this.contextProvider = new ContextProvider(builder.appComponent);
        // The Miranda client combines the interceptor, local storage and context providers, all
        // assigned just above.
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
        // The app-version chain reuses the interceptor and context providers but not local
        // storage. A builder is made from its client, and then an API from that builder.
        this.provideAppVersionHttpClientProvider =
                ApiDataModule_ProvideAppVersionHttpClientFactory.create(
                        builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);
        this.appVersionApiBuilderProvider =
                ApiDataModule_AppVersionApiBuilderFactory.create(
                        builder.apiDataModule, provideAppVersionHttpClientProvider);
        this.appVersionApiProvider =
                ApiDataModule_AppVersionApiFactory.create(
                        builder.apiDataModule, appVersionApiBuilderProvider);
        // The facade joins the two API chains with local storage.
        this.mirandaNetworkFacadeImplProvider =
                MirandaNetworkFacadeImpl_Factory.create(
                        provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);
        // Scoped interactor, built once from the module, the facade and local storage and then
        // reused.
        this.intercatorProvider =
                DoubleCheck.provider(
                        SkillModule_IntercatorFactory.create(
                                builder.skillModule,
                                mirandaNetworkFacadeImplProvider,
                                localStorageProvider));
        // Assigned last because it needs the view, local storage and interactor providers assigned
        // above.
        this.providePresenterProvider =
                DoubleCheck.provider(
                        SkillModule_ProvidePresenterFactory.create(
                                builder.skillModule,
                                provideSkillViewProvider,
                                localStorageProvider,
                                intercatorProvider));
    }

    /**
     * Sets four fields in order. If any AppComponent accessor returns null, checkNotNull throws
     * NullPointerException with the given message, and the fields after it stay unset.
     */
    private SkillFragment injectSkillFragment(SkillFragment instance) {
        SkillFragment_MembersInjector.injectSharedPreferences(
                instance,
                Preconditions.checkNotNull(
                        appComponent.sharedPreferences(),
                        "Cannot return null from a non-@Nullable component method"));
        // The first injection builds the presenter through DoubleCheck; later injections get that
        // same object.
        SkillFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        SkillFragment_MembersInjector.injectLocalStorage(
                instance,
                Preconditions.checkNotNull(
                        appComponent.localStorage(),
                        "Cannot return null from a non-@Nullable component method"));
        SkillFragment_MembersInjector.injectTranslateManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.translateManager(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private SkillModule skillModule;

        private ApiDataModule apiDataModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * skillModule and appComponent are required and throw IllegalStateException when unset.
         * apiDataModule is optional and falls back to a new default instance.
         */
        public SkillComponent build() {
            if (skillModule == null) {
                throw new IllegalStateException(SkillModule.class.getCanonicalName() + " must be set");
            }
            if (apiDataModule == null) {
                apiDataModule = new ApiDataModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSkillComponent(this);
        }
        /**
         * Each setter rejects null at once through checkNotNull and returns this for chaining, so
         * build never receives an explicit null.
         */
        public Builder skillModule(SkillModule skillModule) {
            this.skillModule = Preconditions.checkNotNull(skillModule);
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
     * Waits to call appComponent.context() until a factory calls get, so a null surfaces then
     * rather than at build time.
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
     * Calls appComponent.localStorage() on each get and rejects null. The fragment's own local
     * storage field reads the same accessor directly.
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
}
