/*
 * Assembles RegulationSkillActivity's dependencies without any Provider fields: initialize only
 * copies the three inputs, and the private getters build each object on demand through the
 * factories' static proxy methods. Getters compose bottom up: HTTP clients feed Retrofit builders,
 * the builders feed the main API and the version API, and those plus local storage form the
 * network facade used by the presenter. Nothing is cached, so every inject() builds a fresh
 * presenter, facade, APIs and clients. The Builder works like the rating component's: the skill
 * module and AppComponent are required, and ApiDataModule defaults when absent.
 */
package valvatra.mirandakotlin.di.components;

import static dagger.internal.Preconditions.checkNotNull;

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
import valvatra.mirandakotlin.di.modules.RegulationSkillModule;
import valvatra.mirandakotlin.di.modules.RegulationSkillModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.di.modules.RegulationSkillModule_ProvideRegulationRatingViewFactory;
import valvatra.mirandakotlin.ui.rating.skill.RegulationSkillActivity;
import valvatra.mirandakotlin.ui.rating.skill.RegulationSkillActivity_MembersInjector;
import valvatra.mirandakotlin.ui.rating.skill.RegulationSkillPresenter;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("ALL")
public final class DaggerRegulationSkillComponent implements RegulationSkillComponent {
  /**
   * All three fields are set only in initialize and then read by the getters; the getters query
   * the parent on each use.
   */
  private RegulationSkillModule regulationSkillModule;

  private ApiDataModule apiDataModule;

  private AppComponent appComponent;

  private DaggerRegulationSkillComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unlike the provider-based components, no wiring happens here, so building the component does
   * no network setup at all.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.regulationSkillModule = builder.regulationSkillModule;
    this.apiDataModule = builder.apiDataModule;
    this.appComponent = builder.appComponent;

  }

  /**
   * Each call asks the module for a fresh logging interceptor and reads local storage and context
   * from the parent, rejecting null.
   */
  private OkHttpClient getNamedOkHttpClient() {
    return ApiDataModule_ProvideMirandaOkHttpClientFactory.proxyProvideMirandaOkHttpClient(apiDataModule, ApiDataModule_ProvideLoggingInterceptorFactory.proxyProvideLoggingInterceptor(apiDataModule), checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private Retrofit getNamedRetrofit() {
    return ApiDataModule_ProvideMirandaRetrofitBuilderFactory.proxyProvideMirandaRetrofitBuilder(apiDataModule, getNamedOkHttpClient());
  }

  /**
   * The version client is built like the main client but without local storage.
   */
  private OkHttpClient getNamedOkHttpClient2() {
    return ApiDataModule_ProvideAppVersionHttpClientFactory.proxyProvideAppVersionHttpClient(apiDataModule, ApiDataModule_ProvideLoggingInterceptorFactory.proxyProvideLoggingInterceptor(apiDataModule), checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private Retrofit getNamedRetrofit2() {
    return ApiDataModule_AppVersionApiBuilderFactory.proxyAppVersionApiBuilder(apiDataModule, getNamedOkHttpClient2());
  }

  private MirandaServerApi getMirandaServerApi() {
    return ApiDataModule_ProvideMirandaApiFactory.proxyProvideMirandaApi(apiDataModule, getNamedRetrofit());
  }

  private VersionApi getVersionApi() {
    return ApiDataModule_AppVersionApiFactory.proxyAppVersionApi(apiDataModule, getNamedRetrofit2());
  }

  /**
   * One call runs both client chains end to end, so one facade owns two newly built clients and
   * two newly built Retrofit builders.
   */
  private MirandaNetworkFacadeImpl getMirandaNetworkFacadeImpl() {
    return new MirandaNetworkFacadeImpl(getMirandaServerApi(), getVersionApi(), checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The parent's localStorage() is queried twice while building one presenter: once inside
   * getMirandaNetworkFacadeImpl and once here for the presenter itself.
   */
  private RegulationSkillPresenter getRegulationSkillPresenter() {
    return RegulationSkillModule_ProvidePresenterFactory.proxyProvidePresenter(regulationSkillModule, RegulationSkillModule_ProvideRegulationRatingViewFactory.proxyProvideRegulationRatingView(regulationSkillModule), getMirandaNetworkFacadeImpl(), checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(RegulationSkillActivity activity) {
    injectRegulationSkillActivity(activity);
  }

  /**
   * The presenter is built before the translate manager and shared preferences are read, so a null
   * from the parent after that point leaves the activity with only its presenter set.
   */
  private RegulationSkillActivity injectRegulationSkillActivity(RegulationSkillActivity instance) {
    RegulationSkillActivity_MembersInjector.injectPresenter(instance, getRegulationSkillPresenter());
    RegulationSkillActivity_MembersInjector.injectTranslateManager(instance, checkNotNull(appComponent.translateManager(), "Cannot return null from a non-@Nullable component method"));
    RegulationSkillActivity_MembersInjector.injectSharedPreferences(instance, checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private RegulationSkillModule regulationSkillModule;

    private ApiDataModule apiDataModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The skill module is checked before the parent component, so with both missing the error
     * names RegulationSkillModule; a missing ApiDataModule is replaced by a default one.
     */
    public RegulationSkillComponent build() {
      if (regulationSkillModule == null) {
        throw new IllegalStateException(RegulationSkillModule.class.getCanonicalName() + " must be set");
      }
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegulationSkillComponent(this);
    }

    public Builder regulationSkillModule(RegulationSkillModule regulationSkillModule) {
      this.regulationSkillModule = checkNotNull(regulationSkillModule);
      return this;
    }

    public Builder apiDataModule(ApiDataModule apiDataModule) {
      // Rejects null at once with NullPointerException; leaving it unset instead lets build()
      // supply the default.
      this.apiDataModule = checkNotNull(apiDataModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }
  }
}
