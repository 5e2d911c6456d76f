/*
 * Supplies a WithdrawalFragment with a presenter that is assembled again on every inject call,
 * with no DoubleCheck caching. getWithdrawalPresenter takes four services from the parent
 * AppComponent plus a MirandaServerApi. That API comes from a chain: a logging interceptor with
 * the AppComponent's local storage and context makes an OkHttpClient, the client makes a Retrofit,
 * and the Retrofit makes the API. Builder requires WithdrawalModule and AppComponent but supplies
 * a default ApiDataModule when none is given.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.Preconditions;

import valvatra.data.di.ApiDataModule;
import valvatra.data.di.ApiDataModule_ProvideLoggingInterceptorFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaApiFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaOkHttpClientFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.data.internal.MirandaServerApi;
import valvatra.mirandakotlin.di.modules.WithdrawalModule;
import valvatra.mirandakotlin.di.modules.WithdrawalModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.ui.funds.WithdrawalFragment;
import valvatra.mirandakotlin.ui.funds.WithdrawalFragment_MembersInjector;
import valvatra.mirandakotlin.ui.funds.WithdrawalPresenter;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class DaggerWithdrawalComponent implements WithdrawalComponent {
  private WithdrawalModule withdrawalModule;

  private AppComponent appComponent;

  private ApiDataModule apiDataModule;

  private DaggerWithdrawalComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks apiDataModule for a logging interceptor and passes it, together with the AppComponent's
   * local storage and context, to the module's OkHttpClient method. A null storage or context
   * throws NullPointerException before the client method runs.
   */
  private OkHttpClient getNamedOkHttpClient() {
    return ApiDataModule_ProvideMirandaOkHttpClientFactory.proxyProvideMirandaOkHttpClient(apiDataModule, ApiDataModule_ProvideLoggingInterceptorFactory.proxyProvideLoggingInterceptor(apiDataModule), Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private Retrofit getNamedRetrofit() {
    // Calls getNamedOkHttpClient each time, so every Retrofit is built from its own client call
    // rather than a shared one.
    return ApiDataModule_ProvideMirandaRetrofitBuilderFactory.proxyProvideMirandaRetrofitBuilder(apiDataModule, getNamedOkHttpClient());
  }

  private MirandaServerApi getMirandaServerApi() {
    // Sits at the end of the client-to-Retrofit-to-API chain, and runs that whole chain on each
    // call.
    return ApiDataModule_ProvideMirandaApiFactory.proxyProvideMirandaApi(apiDataModule, getNamedRetrofit());
  }

  private WithdrawalPresenter getWithdrawalPresenter() {
    // Arguments are evaluated left to right. For example, a null trip requests repository is
    // reported before a null shared preference manager, and the full client, Retrofit and API
    // chain is built before tinInteractor is checked.
    return WithdrawalModule_ProvidePresenterFactory.proxyProvidePresenter(withdrawalModule, Preconditions.checkNotNull(appComponent.tripRequestsRepositoryImpl(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sharedPrefManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"), getMirandaServerApi(), Preconditions.checkNotNull(appComponent.tinInteractor(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.withdrawalModule = builder.withdrawalModule;
    this.appComponent = builder.appComponent;
    // Always non-null after build, because the builder fills in a default when none was set.
    this.apiDataModule = builder.apiDataModule;
  }

  @Override
  public void inject(WithdrawalFragment fragment) {
    injectWithdrawalFragment(fragment);
  }

  private WithdrawalFragment injectWithdrawalFragment(WithdrawalFragment instance) {
    WithdrawalFragment_MembersInjector.injectPresenter(instance, getWithdrawalPresenter());
    return instance;
  }

  public static final class Builder {
    private WithdrawalModule withdrawalModule;

    private AppComponent appComponent;

    private ApiDataModule apiDataModule;

    private Builder() {
    }

    public WithdrawalComponent build() {
      // The default is stored on the builder itself and happens before the required checks. Later
      // builds from the same builder therefore reuse this module instance.
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (withdrawalModule == null) {
        // WithdrawalModule has no default, unlike ApiDataModule, so a missing one stops the build.
        throw new IllegalStateException(WithdrawalModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWithdrawalComponent(this);
    }

    public Builder withdrawalModule(WithdrawalModule withdrawalModule) {
      // A null argument throws here, so build's null checks only catch setters that were never
      // called.
      this.withdrawalModule = Preconditions.checkNotNull(withdrawalModule);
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
