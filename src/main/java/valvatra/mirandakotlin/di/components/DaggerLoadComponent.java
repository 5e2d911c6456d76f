/*
 * Builds the dependencies of the two work managers from an AppComponent and two API modules, and
 * caches nothing, so every inject call rebuilds each object it hands out. Three separate HTTP
 * stacks are assembled, each as client, then Retrofit, then API interface: the Miranda server
 * stack and the app-version stack from ApiDataModule, and a second Miranda stack from ApiModule.
 * The only state is the three references copied from the Builder in initialize. Context, local
 * storage and shared preferences are read from AppComponent at the moment each getter needs them.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.Preconditions;

import valvatra.data.di.ApiDataModule;
import valvatra.data.di.ApiDataModule_AppVersionApiBuilderFactory;
import valvatra.data.di.ApiDataModule_AppVersionApiFactory;
import valvatra.data.di.ApiDataModule_ProvideAppVersionHttpClientFactory;
import valvatra.data.di.ApiDataModule_ProvideDriverApiFactory;
import valvatra.data.di.ApiDataModule_ProvideLoggingInterceptorFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaApiFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaOkHttpClientFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.data.internal.DriverApi;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.data.internal.MirandaServerApi;
import valvatra.data.net.VersionApi;
import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideApiFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideOkHttpClientFactory;
import valvatra.mirandakotlin.services.load.LoginWorkManager;
import valvatra.mirandakotlin.services.load.LoginWorkManager_MembersInjector;
import valvatra.mirandakotlin.services.load.StartWorkManager;
import valvatra.mirandakotlin.services.load.StartWorkManager_MembersInjector;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerLoadComponent implements LoadComponent {
  /**
   * Set once in initialize and never reassigned; every getter reads these on each call.
   */
  private ApiDataModule apiDataModule;

  /**
   * Source of context, local storage and shared preferences; every read is wrapped in
   * checkNotNull, so a null from AppComponent throws NullPointerException with the message shown
   * instead of reaching a module.
   */
  private AppComponent appComponent;

  private ApiModule apiModule;

  private DaggerLoadComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks ApiDataModule for a new logging interceptor on each call and passes it with local storage
   * and context into the Miranda client factory; it is a different interceptor from the one the
   * app-version client gets.
   */
  private OkHttpClient getMirandaOkHttpClient() {
    return ApiDataModule_ProvideMirandaOkHttpClientFactory.proxyProvideMirandaOkHttpClient(apiDataModule, ApiDataModule_ProvideLoggingInterceptorFactory.proxyProvideLoggingInterceptor(apiDataModule), Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private Retrofit getMirandaRetrofit() {
    return ApiDataModule_ProvideMirandaRetrofitBuilderFactory.proxyProvideMirandaRetrofitBuilder(apiDataModule, getMirandaOkHttpClient());
  }

  private MirandaServerApi getMirandaServerApi() {
    return ApiDataModule_ProvideMirandaApiFactory.proxyProvideMirandaApi(apiDataModule, getMirandaRetrofit());
  }

  /**
   * Unlike the Miranda client, this one receives only the interceptor and context, no local
   * storage.
   */
  private OkHttpClient getAppVersionOkHttpClient() {
    return ApiDataModule_ProvideAppVersionHttpClientFactory.proxyProvideAppVersionHttpClient(apiDataModule, ApiDataModule_ProvideLoggingInterceptorFactory.proxyProvideLoggingInterceptor(apiDataModule), Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private Retrofit getAppVersionRetrofit() {
    return ApiDataModule_AppVersionApiBuilderFactory.proxyAppVersionApiBuilder(apiDataModule, getAppVersionOkHttpClient());
  }

  private VersionApi getVersionApi() {
    return ApiDataModule_AppVersionApiFactory.proxyAppVersionApi(apiDataModule, getAppVersionRetrofit());
  }

  /**
   * Each call builds both ApiDataModule stacks anew, so one facade pulls two clients, two Retrofit
   * instances and two reads of localStorage(), one for the client and one for the constructor.
   */
  private MirandaNetworkFacadeImpl getMirandaNetworkFacadeImpl() {
    return new MirandaNetworkFacadeImpl(getMirandaServerApi(), getVersionApi(), Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Independent of getMirandaOkHttpClient: this chain comes from ApiModule and also takes shared
   * preferences, so LoginWorkManager ends up with two separate Miranda clients, one inside the
   * facade and one behind MirandaApi.
   */
  private OkHttpClient getOkHttpClient() {
    return ApiModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(apiModule, Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
  }

  private Retrofit getRetrofit() {
    return ApiModule_ProvideMirandaRetrofitBuilderFactory.proxyProvideMirandaRetrofitBuilder(apiModule, getOkHttpClient());
  }

  private MirandaApi getMirandaApi() {
    return ApiModule_ProvideApiFactory.proxyProvideApi(apiModule, getRetrofit());
  }

  /**
   * Built from context alone, without any of the client chains above.
   */
  private DriverApi getDriverApi() {
    return ApiDataModule_ProvideDriverApiFactory.proxyProvideDriverApi(apiDataModule, Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Copies references only; nothing is created until inject runs.
   */
  private void initialize(final Builder builder) {
    this.apiDataModule = builder.apiDataModule;
    this.appComponent = builder.appComponent;
    this.apiModule = builder.apiModule;
  }

  public void inject(LoginWorkManager targetWorkManager) {
    injectLoginWorkManager(targetWorkManager);
  }

  public void inject(StartWorkManager startWorkManager) {
    injectStartWorkManager(startWorkManager);
  }

  /**
   * Members are set one after another, so if a later getter throws, for example on a null
   * context(), the members set before it stay assigned on the instance.
   */
  private LoginWorkManager injectLoginWorkManager(LoginWorkManager instance) {
    LoginWorkManager_MembersInjector.injectNetworkFacade(instance, getMirandaNetworkFacadeImpl());
    LoginWorkManager_MembersInjector.injectLocalStorage(instance, Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
    LoginWorkManager_MembersInjector.injectMirandaApi(instance, getMirandaApi());
    LoginWorkManager_MembersInjector.injectDriverApi(instance, getDriverApi());
    return instance;
  }

  /**
   * Needs only the driver API, so this injection builds none of the HTTP stacks.
   */
  private StartWorkManager injectStartWorkManager(StartWorkManager instance) {
    StartWorkManager_MembersInjector.injectDriverApi(instance, getDriverApi());
    return instance;
  }

  public static final class Builder {
    private ApiDataModule apiDataModule;

    private AppComponent appComponent;

    private ApiModule apiModule;

    private Builder() {
    }

    /**
     * Missing modules are created with their no-argument constructors, but AppComponent has no
     * default: builder().build() creates both modules and then throws IllegalStateException naming
     * AppComponent.
     */
    public LoadComponent build() {
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoadComponent(this);
    }

    /**
     * Passing null throws at once rather than falling back to the default module in build().
     */
    public Builder apiDataModule(ApiDataModule apiDataModule) {
      this.apiDataModule = Preconditions.checkNotNull(apiDataModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
