/*
 * Builds the surcharge screen's presenter by calling module methods directly, with no caching.
 * ApiDataModule produces two HTTP stacks: one OkHttpClient built from a logging interceptor, local
 * storage and context feeds a Retrofit instance and then MirandaServerApi; another built from a
 * logging interceptor and context feeds a second Retrofit and then VersionApi. Both APIs plus
 * local storage form a MirandaNetworkFacadeImpl, which with shared preferences, local storage and
 * the trip requests repository from AppComponent makes the SurchargePresenter. SurchargeModule and
 * AppComponent are required; ApiDataModule falls back to a default instance.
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
import valvatra.mirandakotlin.di.modules.SurchargeModule;
import valvatra.mirandakotlin.di.modules.SurchargeModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.ui.surcharge.SurchargeActivity;
import valvatra.mirandakotlin.ui.surcharge.SurchargeActivity_MembersInjector;
import valvatra.mirandakotlin.ui.surcharge.SurchargePresenter;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerSurchargeComponent implements SurchargeComponent {
  private SurchargeModule surchargeModule;

  private AppComponent appComponent;

  /**
   * Either supplied through the builder or created there with the no-argument constructor, so it
   * is set by the time a getter runs.
   */
  private ApiDataModule apiDataModule;

  private DaggerSurchargeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The logging interceptor comes from its own module call here, and the version client below
   * makes a separate call for its own.
   */
  private OkHttpClient getMirandaOkHttpClient() {
    return ApiDataModule_ProvideMirandaOkHttpClientFactory.proxyProvideMirandaOkHttpClient(
        apiDataModule,
        ApiDataModule_ProvideLoggingInterceptorFactory.proxyProvideLoggingInterceptor(
            apiDataModule),
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call produces a Retrofit built on a fresh call to getMirandaOkHttpClient.
   */
  private Retrofit getMirandaRetrofit() {
    return ApiDataModule_ProvideMirandaRetrofitBuilderFactory.proxyProvideMirandaRetrofitBuilder(
        apiDataModule, getMirandaOkHttpClient());
  }

  private MirandaServerApi getMirandaServerApi() {
    return ApiDataModule_ProvideMirandaApiFactory.proxyProvideMirandaApi(
        apiDataModule, getMirandaRetrofit());
  }

  /**
   * Unlike the server client, this one takes no local storage, only the interceptor and context.
   */
  private OkHttpClient getAppVersionOkHttpClient() {
    return ApiDataModule_ProvideAppVersionHttpClientFactory.proxyProvideAppVersionHttpClient(
        apiDataModule,
        ApiDataModule_ProvideLoggingInterceptorFactory.proxyProvideLoggingInterceptor(
            apiDataModule),
        Preconditions.checkNotNull(
            appComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private Retrofit getAppVersionRetrofit() {
    return ApiDataModule_AppVersionApiBuilderFactory.proxyAppVersionApiBuilder(
        apiDataModule, getAppVersionOkHttpClient());
  }

  private VersionApi getVersionApi() {
    return ApiDataModule_AppVersionApiFactory.proxyAppVersionApi(
        apiDataModule, getAppVersionRetrofit());
  }

  /**
   * Created with its constructor rather than through a module method; it gets both APIs and local
   * storage.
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
   * Each call runs the whole chain again: two client calls, two Retrofit calls, two API calls and
   * a new facade, along with four AppComponent lookups.
   */
  private SurchargePresenter getSurchargePresenter() {
    return SurchargeModule_ProvidePresenterFactory.proxyProvidePresenter(
        surchargeModule,
        Preconditions.checkNotNull(
            appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"),
        getMirandaNetworkFacadeImpl(),
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.tripRequestsRepositoryImpl(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.surchargeModule = builder.surchargeModule;
    this.appComponent = builder.appComponent;
    this.apiDataModule = builder.apiDataModule;
  }

  @Override
  public void inject(SurchargeActivity activity) {
    injectSurchargeActivity(activity);
  }

  /**
   * Every injection gets its own presenter and network stack, since nothing is kept between calls.
   */
  private SurchargeActivity injectSurchargeActivity(SurchargeActivity instance) {
    SurchargeActivity_MembersInjector.injectPresenter(instance, getSurchargePresenter());
    return instance;
  }

  public static final class Builder {
    private SurchargeModule surchargeModule;

    private AppComponent appComponent;

    private ApiDataModule apiDataModule;

    private Builder() {}

    /**
     * The surcharge module and AppComponent must have been set, otherwise IllegalStateException
     * names the missing class; ApiDataModule is optional.
     */
    public SurchargeComponent build() {
      if (surchargeModule == null) {
        throw new IllegalStateException(
            SurchargeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (apiDataModule == null) {
        // Stored on the builder's field, so a second build from the same builder reuses this
        // default module.
        this.apiDataModule = new ApiDataModule();
      }
      return new DaggerSurchargeComponent(this);
    }

    public Builder surchargeModule(SurchargeModule surchargeModule) {
      this.surchargeModule = Preconditions.checkNotNull(surchargeModule);
      return this;
    }

    /**
     * Allows a caller-supplied ApiDataModule instead of the default; null is rejected immediately
     * with NullPointerException.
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
}
