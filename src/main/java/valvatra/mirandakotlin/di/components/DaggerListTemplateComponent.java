/*
 * Assembles the graph for the template list screen and injects its fragment. Two network stacks
 * share one logging interceptor factory and the context. The first stack combines an OkHttp
 * client, local storage, a Retrofit builder and the Miranda API. The second is an app-version
 * client with its own builder and API. Both APIs and local storage feed a network facade, which
 * feeds a memoized sector interactor, which feeds a memoized presenter. AppComponent must be set
 * before build(); both modules fall back to defaults.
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
import valvatra.mirandakotlin.core.interactors.utax.SectorInteractor;
import valvatra.mirandakotlin.di.modules.ListTemplateModule;
import valvatra.mirandakotlin.di.modules.ListTemplateModule_IntercatorFactory;
import valvatra.mirandakotlin.di.modules.ListTemplateModule_ProvidesPresenterFactory;
import valvatra.mirandakotlin.ui.home.listtemplate.ListTemplateFragment;
import valvatra.mirandakotlin.ui.home.listtemplate.ListTemplateFragment_MembersInjector;
import valvatra.mirandakotlin.ui.home.listtemplate.ListTemplatePresenter;

@SuppressWarnings("unchecked")
public final class DaggerListTemplateComponent implements ListTemplateComponent {
  private AppComponent appComponent;

  private LocalStorageProvider localStorageProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private Provider<ListTemplatePresenter> providesPresenterProvider;

  /**
   * Memoized, so the presenter factory and any repeated request share one interactor per component
   * instead of rebuilding the network facade.
   */
  private Provider<SectorInteractor> intercatorProvider;

  /**
   * Shared by both HTTP client factories but unscoped, so each client creation calls the module's
   * interceptor method again.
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
   * Needs both API providers and local storage, so it is created only after both network chains
   * are in place.
   */
  private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;

  private DaggerListTemplateComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);

    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);

    // Assigned before either client factory because each captures this provider reference at
    // creation time.
    this.provideLoggingInterceptorProvider =
        ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);

    this.contextProvider = new ContextProvider(builder.appComponent);

    // The main client depends on the interceptor, local storage and context. The app-version
    // client below omits local storage.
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

    // This second chain reuses the same interceptor and context providers but builds a separate
    // client, builder and API.
    this.provideAppVersionHttpClientProvider =
        ApiDataModule_ProvideAppVersionHttpClientFactory.create(
            builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);

    this.appVersionApiBuilderProvider =
        ApiDataModule_AppVersionApiBuilderFactory.create(
            builder.apiDataModule, provideAppVersionHttpClientProvider);

    this.appVersionApiProvider =
        ApiDataModule_AppVersionApiFactory.create(
            builder.apiDataModule, appVersionApiBuilderProvider);

    this.mirandaNetworkFacadeImplProvider =
        MirandaNetworkFacadeImpl_Factory.create(
            provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);

    // The interactor receives the facade provider and local storage; DoubleCheck makes its module
    // method run at most once for this component.
    this.intercatorProvider =
        DoubleCheck.provider(
            ListTemplateModule_IntercatorFactory.create(
                builder.listTemplateModule, mirandaNetworkFacadeImplProvider, localStorageProvider));

    // Created last among the providers because it captures the memoized interactor provider.
    this.providesPresenterProvider =
        DoubleCheck.provider(
            ListTemplateModule_ProvidesPresenterFactory.create(
                builder.listTemplateModule,
                localStorageProvider,
                sharedPreferencesProvider,
                intercatorProvider));

    // Read only during injection, after initialize has finished.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ListTemplateFragment listTemplateFragment) {
    injectListTemplateFragment(listTemplateFragment);
  }

  /**
   * The storage field is filled from AppComponent.sharedPreferences(), not from localStorage().
   * That value and the translate manager are fetched anew on each call and rejected with
   * NullPointerException if null; the presenter comes from the memoized provider.
   */
  private ListTemplateFragment injectListTemplateFragment(ListTemplateFragment instance) {
    ListTemplateFragment_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
    ListTemplateFragment_MembersInjector.injectStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ListTemplateFragment_MembersInjector.injectTranslateManagerImpl(
        instance,
        Preconditions.checkNotNull(
            appComponent.translateManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ApiDataModule apiDataModule;

    private ListTemplateModule listTemplateModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Modules are filled in before the appComponent check. A build() that fails on a missing
     * appComponent still leaves default modules stored in this builder.
     */
    public ListTemplateComponent build() {
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (listTemplateModule == null) {
        this.listTemplateModule = new ListTemplateModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerListTemplateComponent(this);
    }

    public Builder listTemplateModule(ListTemplateModule listTemplateModule) {
      this.listTemplateModule = Preconditions.checkNotNull(listTemplateModule);
      return this;
    }

    /**
     * Null throws NullPointerException immediately. Omitting the call lets build() create a
     * default ApiDataModule instead.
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
   * Feeds local storage to the OkHttp client, the network facade, the interactor and the
   * presenter. Each of those requests triggers a fresh AppComponent lookup.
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

  /**
   * Used by both HTTP client factories. A null context throws NullPointerException with the
   * message only when a client is first created.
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
}
