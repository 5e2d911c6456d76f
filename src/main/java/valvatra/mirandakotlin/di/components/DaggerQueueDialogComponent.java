/*
 * Injects QueueDialog's presenter by building its whole dependency chain on demand in private
 * getters, rather than holding provider objects. Each inject call runs getQueueDialgPresenter.
 * That builds a view from queueDialogModule, an API through getMirandaApi, getRetrofit and
 * getOkHttpClient, and takes the trip requests repository from the AppComponent. Nothing is
 * memoized here, so every injection calls the module methods again. initialize only copies the
 * three builder fields that the getters read.
 */
package valvatra.mirandakotlin.di.components;

import static dagger.internal.Preconditions.checkNotNull;

import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideApiFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideOkHttpClientFactory;
import valvatra.mirandakotlin.di.modules.QueueDialogModule;
import valvatra.mirandakotlin.di.modules.QueueDialogModule_QueueProviderFactory;
import valvatra.mirandakotlin.di.modules.QueueDialogModule_QueueViewFactory;
import valvatra.mirandakotlin.ui.apply.QueueDialgPresenter;
import valvatra.mirandakotlin.ui.apply.QueueDialog;
import valvatra.mirandakotlin.ui.apply.QueueDialog_MembersInjector;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerQueueDialogComponent implements QueueDialogComponent {
  private ApiModule apiModule;

  private AppComponent appComponent;

  private QueueDialogModule queueDialogModule;

  private DaggerQueueDialogComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reads SharedPreferences, Context and local storage from the AppComponent on each call. Any
   * null becomes a NullPointerException before the module method runs.
   */
  private OkHttpClient getOkHttpClient() {
    return ApiModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(apiModule, checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Calls getOkHttpClient every time, so each Retrofit request also triggers a new client request
   * from the module.
   */
  private Retrofit getRetrofit() {
    return ApiModule_ProvideMirandaRetrofitBuilderFactory.proxyProvideMirandaRetrofitBuilder(apiModule, getOkHttpClient());
  }

  private MirandaApi getMirandaApi() {
    return ApiModule_ProvideApiFactory.proxyProvideApi(apiModule, getRetrofit());
  }

  /**
   * Arguments are evaluated left to right: view first, then the full API chain, then the
   * repository. A null repository therefore throws only after the network objects were already
   * built.
   */
  private QueueDialgPresenter getQueueDialgPresenter() {
    return QueueDialogModule_QueueProviderFactory.proxyQueueProvider(queueDialogModule, QueueDialogModule_QueueViewFactory.proxyQueueView(queueDialogModule), getMirandaApi(), checkNotNull(appComponent.tripRequestsRepositoryImpl(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Just stores references. Unlike the other components, there is no provider wiring here, because
   * every getter resolves its dependencies at call time.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.queueDialogModule = builder.queueDialogModule;
    this.apiModule = builder.apiModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(QueueDialog dialog) {
    injectQueueDialog(dialog);
  }

  /**
   * Called once per inject, and each call goes through getQueueDialgPresenter. Two dialogs
   * injected by one component therefore do not share a presenter unless the module itself returns
   * a shared one.
   */
  private QueueDialog injectQueueDialog(QueueDialog instance) {
    QueueDialog_MembersInjector.injectQueueDialgPresenter(instance, getQueueDialgPresenter());
    return instance;
  }

  public static final class Builder {
    private QueueDialogModule queueDialogModule;

    private ApiModule apiModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * queueDialogModule and appComponent must be set, or build throws IllegalStateException. A
     * missing apiModule is replaced with a default ApiModule.
     */
    public QueueDialogComponent build() {
      if (queueDialogModule == null) {
        throw new IllegalStateException(QueueDialogModule.class.getCanonicalName()
            + " must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerQueueDialogComponent(this);
    }

    public Builder queueDialogModule(QueueDialogModule queueDialogModule) {
      this.queueDialogModule = checkNotNull(queueDialogModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = checkNotNull(apiModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }
  }
}
