/*
 * Builds the bonus rating screen's dependencies on demand and injects them into a BonusActivity.
 * The component keeps only the two modules and the AppComponent, with no providers. Each private
 * getter builds its part of the graph by calling the modules' static proxy methods, nesting calls
 * from the presenter down to the OkHttp clients. Nothing is cached here, so every inject call runs
 * the whole chain again. Storage, translation and preference managers are read from the
 * AppComponent each time they are needed.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.Preconditions;

import valvatra.data.di.ApiDataModule;
import valvatra.data.di.ApiDataModule_AppVersionApiBuilderFactory;
import valvatra.data.di.ApiDataModule_AppVersionApiFactory;
import valvatra.data.di.ApiDataModule_ProvideAppVersionHttpClientFactory;
import valvatra.data.di.ApiDataModule_ProvideLoggingInterceptorFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaApiFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaOkHttpClientFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.data.internal.MirandaServerApi;
import valvatra.data.net.VersionApi;
import valvatra.mirandakotlin.core.interactors.utax.RatingInteractor;
import valvatra.mirandakotlin.di.modules.BonusModule;
import valvatra.mirandakotlin.di.modules.BonusModule_IntercatorFactory;
import valvatra.mirandakotlin.di.modules.BonusModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.ui.rating.bonus.BonusActivity;
import valvatra.mirandakotlin.ui.rating.bonus.BonusActivity_MembersInjector;
import valvatra.mirandakotlin.ui.rating.bonus.BonusPresenter;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerBonusComponent implements BonusComponent {
  private BonusModule bonusModule;

  private ApiDataModule apiDataModule;

  private AppComponent appComponent;

  private DaggerBonusComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Miranda client: a logging interceptor built from the module, plus local storage and context
   * from the AppComponent. A null from either AppComponent method throws NullPointerException with
   * the message shown.
   */
  private OkHttpClient getNamedOkHttpClient() {
    return ApiDataModule_ProvideMirandaOkHttpClientFactory
        .proxyProvideMirandaOkHttpClient(
            apiDataModule,
            ApiDataModule_ProvideLoggingInterceptorFactory
                .proxyProvideLoggingInterceptor(apiDataModule),
            Preconditions.checkNotNull(
                appComponent.localStorage(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.context(),
                "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Puts Retrofit on top of getNamedOkHttpClient; each call requests a new client chain rather
   * than reusing one.
   */
  private Retrofit getNamedRetrofit() {
    return ApiDataModule_ProvideMirandaRetrofitBuilderFactory
        .proxyProvideMirandaRetrofitBuilder(apiDataModule, getNamedOkHttpClient());
  }

  private MirandaServerApi getMirandaServerApi() {
    return ApiDataModule_ProvideMirandaApiFactory
        .proxyProvideMirandaApi(apiDataModule, getNamedRetrofit());
  }

  /**
   * App-version client: it uses the same interceptor source but takes only the context from the
   * AppComponent, with no local storage.
   */
  private OkHttpClient getNamedOkHttpClient2() {
    return ApiDataModule_ProvideAppVersionHttpClientFactory
        .proxyProvideAppVersionHttpClient(
            apiDataModule,
            ApiDataModule_ProvideLoggingInterceptorFactory
                .proxyProvideLoggingInterceptor(apiDataModule),
            Preconditions.checkNotNull(
                appComponent.context(),
                "Cannot return null from a non-@Nullable component method"));
  }

  private Retrofit getNamedRetrofit2() {
    return ApiDataModule_AppVersionApiBuilderFactory
        .proxyAppVersionApiBuilder(apiDataModule, getNamedOkHttpClient2());
  }

  private VersionApi getVersionApi() {
    return ApiDataModule_AppVersionApiFactory
        .proxyAppVersionApi(apiDataModule, getNamedRetrofit2());
  }

  /**
   * Constructs the facade with new from a fresh run of both API chains plus local storage, so each
   * call yields a distinct facade.
   */
  private MirandaNetworkFacadeImpl getMirandaNetworkFacadeImpl() {
    return new MirandaNetworkFacadeImpl(
        getMirandaServerApi(),
        getVersionApi(),
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Feeds the facade and local storage into BonusModule's intercator method; this is the only
   * caller of getMirandaNetworkFacadeImpl.
   */
  private RatingInteractor getRatingInteractor() {
    return BonusModule_IntercatorFactory
        .proxyIntercator(
            bonusModule,
            getMirandaNetworkFacadeImpl(),
            Preconditions.checkNotNull(
                appComponent.localStorage(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Top of the chain. One call here runs every getter above exactly once, builds the logging
   * interceptor twice (once per client), and requests local storage from the AppComponent four
   * times, alongside sharedPrefManager.
   */
  private BonusPresenter getBonusPresenter() {
    return BonusModule_ProvidePresenterFactory
        .proxyProvidePresenter(
            bonusModule,
            getRatingInteractor(),
            Preconditions.checkNotNull(
                appComponent.localStorage(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.sharedPrefManager(),
                "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only copies references. build has already filled in default modules and checked the
   * AppComponent, and the setters reject null, so these fields are never null afterwards.
   */
  private void initialize(final Builder builder) {
    this.bonusModule = builder.bonusModule;
    this.apiDataModule = builder.apiDataModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(BonusActivity target) {
    injectBonusActivity(target);
  }

  /**
   * The presenter is built first, so any failure in the graph aborts before any member is set.
   * Local storage, the translate manager and the shared pref manager are then read from the
   * AppComponent, and a null from any of them throws NullPointerException.
   */
  private BonusActivity injectBonusActivity(BonusActivity instance) {
    BonusActivity_MembersInjector.injectPresenter(instance, getBonusPresenter());
    BonusActivity_MembersInjector.injectLocalStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"));
    BonusActivity_MembersInjector.injectTranslateManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.translateManager(),
            "Cannot return null from a non-@Nullable component method"));
    BonusActivity_MembersInjector.injectSharedPrefManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPrefManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private BonusModule bonusModule;

    private ApiDataModule apiDataModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Only the AppComponent is required. A missing ApiDataModule or BonusModule is replaced by a
     * default instance, so a builder given just the AppComponent is enough.
     */
    public BonusComponent build() {
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (bonusModule == null) {
        this.bonusModule = new BonusModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBonusComponent(this);
    }

    public Builder bonusModule(BonusModule bonusModule) {
      this.bonusModule = Preconditions.checkNotNull(bonusModule);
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
}
