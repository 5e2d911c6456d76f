/*
 * Supplies the parking activity with a presenter, shared preferences and a translation manager.
 * Instead of keeping providers in fields, each getter builds its object on the spot through the
 * modules' static proxy methods. One injection therefore walks from getParkingPresenter to
 * getMirandaNetworkFacadeImpl and then to the two API getters, and each of those builds its own
 * Retrofit and OkHttp client. Nothing is cached, so every inject call produces a new presenter and
 * a new network stack. initialize only copies the Builder's three fields.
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
import valvatra.mirandakotlin.di.modules.ParkingModule;
import valvatra.mirandakotlin.di.modules.ParkingModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.di.modules.ParkingModule_ProvideViewFactory;
import valvatra.mirandakotlin.ui.logikom.dashboard.parking.ParkingPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.parking.ParkingsActivity;
import valvatra.mirandakotlin.ui.logikom.dashboard.parking.ParkingsActivity_MembersInjector;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerParkingComponent implements ParkingComponent {
  /**
   * Set once in initialize and passed to every proxy call; not changed afterwards.
   */
  private ParkingModule parkingModule;

  private ApiDataModule apiDataModule;

  private AppComponent appComponent;

  private DaggerParkingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ParkingsActivity activity) {
    injectParkingsActivity(activity);
  }

  /**
   * The logging interceptor is requested anew for each client, so one injection asks the module
   * for it twice, once here and once in getAppVersionHttpClient.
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
   * Builds a new OkHttp client on every call; nothing is shared between calls.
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
   * The version client differs from the main one by taking no local storage.
   */
  private OkHttpClient getAppVersionHttpClient() {
    return ApiDataModule_ProvideAppVersionHttpClientFactory
        .proxyProvideAppVersionHttpClient(
            apiDataModule,
            ApiDataModule_ProvideLoggingInterceptorFactory.proxyProvideLoggingInterceptor(
                apiDataModule),
            Preconditions.checkNotNull(
                appComponent.context(),
                "Cannot return null from a non-@Nullable component method"));
  }

  private Retrofit getAppVersionRetrofit() {
    return ApiDataModule_AppVersionApiBuilderFactory.proxyAppVersionApiBuilder(
        apiDataModule, getAppVersionHttpClient());
  }

  private VersionApi getVersionApi() {
    return ApiDataModule_AppVersionApiFactory.proxyAppVersionApi(
        apiDataModule, getAppVersionRetrofit());
  }

  /**
   * One facade build asks the app component for local storage twice (here and in the main client)
   * and for context twice, and creates two Retrofit instances and two OkHttp clients.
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
   * The presenter receives a fresh view from the module, a fresh facade, and local storage again,
   * so a single injection calls appComponent.localStorage three times.
   */
  private ParkingPresenter getParkingPresenter() {
    return ParkingModule_ProvidePresenterFactory.proxyProvidePresenter(
        parkingModule,
        ParkingModule_ProvideViewFactory.proxyProvideView(parkingModule),
        getMirandaNetworkFacadeImpl(),
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only copies the Builder fields; dependencies are resolved later, per injection, by the getters
   * above.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.parkingModule = builder.parkingModule;
    this.apiDataModule = builder.apiDataModule;
    this.appComponent = builder.appComponent;
  }

  /**
   * The presenter is set first, so an exception anywhere in the network chain leaves shared
   * preferences and the translation manager unset; calling inject twice gives the activity a
   * different presenter each time.
   */
  private ParkingsActivity injectParkingsActivity(ParkingsActivity instance) {
    ParkingsActivity_MembersInjector.injectPresenter(instance, getParkingPresenter());
    ParkingsActivity_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ParkingsActivity_MembersInjector.injectTranslateManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.translateManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ParkingModule parkingModule;

    private ApiDataModule apiDataModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing parking module or app component throws IllegalStateException, while a missing
     * ApiDataModule is replaced by a default; with all three unset, the message names
     * ParkingModule because it is checked first.
     */
    public ParkingComponent build() {
      if (parkingModule == null) {
        throw new IllegalStateException(ParkingModule.class.getCanonicalName() + " must be set");
      }
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerParkingComponent(this);
    }

    /**
     * Null is rejected here with NullPointerException, as in the other two setters.
     */
    public Builder parkingModule(ParkingModule parkingModule) {
      this.parkingModule = Preconditions.checkNotNull(parkingModule);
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
