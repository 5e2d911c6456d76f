/*
 * Builds a PersonalMessagePresenter for PersonalMessageActivity by chaining API objects. An
 * OkHttpClient is made from shared preferences, context and local storage, then a Retrofit on that
 * client, then a MirandaApi from the Retrofit, and finally the presenter with the audio manager.
 * Nothing is held in providers, so every inject call runs the whole chain again. The builder
 * requires a PersonalMessageModule and an AppComponent, and it supplies a new ApiModule when none
 * is given.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.Preconditions;

import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideApiFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideOkHttpClientFactory;
import valvatra.mirandakotlin.di.modules.PersonalMessageModule;
import valvatra.mirandakotlin.di.modules.PersonalMessageModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.ui.messages.dialog.personal.PersonalMessageActivity;
import valvatra.mirandakotlin.ui.messages.dialog.personal.PersonalMessageActivity_MembersInjector;
import valvatra.mirandakotlin.ui.messages.dialog.personal.PersonalMessagePresenter;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerPersonalMessageComponent implements PersonalMessageComponent {
  private ApiModule apiModule;

  private PersonalMessageModule personalMessageModule;

  private AppComponent appComponent;

  private DaggerPersonalMessageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * All three AppComponent values are read at call time. A null from any of them throws
   * NullPointerException before the client is built.
   */
  private OkHttpClient getOkHttpClient() {
    return ApiModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(apiModule, Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
  }

  private Retrofit getRetrofit() {
    return ApiModule_ProvideMirandaRetrofitBuilderFactory.proxyProvideMirandaRetrofitBuilder(apiModule, getOkHttpClient());
  }

  /**
   * Calls getRetrofit, which in turn calls getOkHttpClient, so one MirandaApi means one new client
   * and one new Retrofit.
   */
  private MirandaApi getMirandaApi() {
    return ApiModule_ProvideApiFactory.proxyProvideApi(apiModule, getRetrofit());
  }

  private PersonalMessagePresenter getPersonalMessagePresenter() {
    return PersonalMessageModule_ProvidePresenterFactory.proxyProvidePresenter(personalMessageModule, Preconditions.checkNotNull(appComponent.audioManager(), "Cannot return null from a non-@Nullable component method"), getMirandaApi());
  }

  /**
   * Only stores the modules and the AppComponent; no providers are prepared, because each getter
   * above builds its object on demand.
   */
  private void initialize(final Builder builder) {
    this.personalMessageModule = builder.personalMessageModule;
    this.appComponent = builder.appComponent;
    this.apiModule = builder.apiModule;
  }

  @Override
  public void inject(PersonalMessageActivity personalMessageActivity) {
    injectPersonalMessageActivity(personalMessageActivity);
  }

  /**
   * getPersonalMessagePresenter repeats the client, Retrofit and API chain on every call, so each
   * injection goes through the module anew.
   */
  private PersonalMessageActivity injectPersonalMessageActivity(PersonalMessageActivity instance) {
    PersonalMessageActivity_MembersInjector.injectPresenter(instance, getPersonalMessagePresenter());
    return instance;
  }

  public static final class Builder {
    private ApiModule apiModule;

    private PersonalMessageModule personalMessageModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * ApiModule is optional and defaults to a new instance. The other two parts must be set,
     * otherwise an IllegalStateException names the missing type.
     */
    public PersonalMessageComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (personalMessageModule == null) {
        throw new IllegalStateException(PersonalMessageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPersonalMessageComponent(this);
    }

    /**
     * Lets a caller replace the default ApiModule; null is rejected with NullPointerException.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder personalMessageModule(PersonalMessageModule personalMessageModule) {
      this.personalMessageModule = Preconditions.checkNotNull(personalMessageModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
