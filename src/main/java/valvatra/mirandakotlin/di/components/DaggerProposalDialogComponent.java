/*
 * Builds the presenter for ProposalDialogActivity and injects it together with four objects taken
 * directly from the parent AppComponent. initialize links the providers in dependency order. A
 * logging interceptor, local storage and Context feed the main OkHttp client, then Retrofit, then
 * the API. The same interceptor plus Context feed a second client, its builder and the app-version
 * API. Both APIs and local storage feed the network facade, which joins the view, local storage
 * and SharedPreferences as the presenter's inputs. Only the view and presenter are memoized, so
 * injections from one component share them.
 */
package valvatra.mirandakotlin.di.components;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;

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
import valvatra.mirandakotlin.di.modules.ProposalDialogModule;
import valvatra.mirandakotlin.di.modules.ProposalDialogModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.di.modules.ProposalDialogModule_ProvideViewFactory;
import valvatra.mirandakotlin.ui.dashboard.dialog.ProposalDialogActivity;
import valvatra.mirandakotlin.ui.dashboard.dialog.ProposalDialogActivity_MembersInjector;
import valvatra.mirandakotlin.ui.dashboard.dialog.ProposalDialogPresenter;
import valvatra.mirandakotlin.ui.dashboard.dialog.ProposalDialogView;

public final class DaggerProposalDialogComponent implements ProposalDialogComponent {
  /**
   * Stored only so injectProposalDialogActivity can fetch the translate manager, shared-pref
   * manager, local storage and app events. None of the providers read this field.
   */
  private AppComponent appComponent;

  private LocalStorageProvider localStorageProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private Provider<ProposalDialogView> provideViewProvider;

  /**
   * One interceptor provider feeds both HTTP clients. It is unscoped, so each client build calls
   * the module again rather than sharing an instance.
   */
  private ApiDataModule_ProvideLoggingInterceptorFactory provideLoggingInterceptorProvider;

  private ContextProvider contextProvider;

  private ApiDataModule_ProvideMirandaOkHttpClientFactory provideMirandaOkHttpClientProvider;

  private ApiDataModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private ApiDataModule_ProvideMirandaApiFactory provideMirandaApiProvider;

  private ApiDataModule_ProvideAppVersionHttpClientFactory provideAppVersionHttpClientProvider;

  private ApiDataModule_AppVersionApiBuilderFactory appVersionApiBuilderProvider;

  private ApiDataModule_AppVersionApiFactory appVersionApiProvider;

  private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;

  private Provider<ProposalDialogPresenter> providePresenterProvider;

  private DaggerProposalDialogComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call captures the provider fields assigned above it. The view, adapters and
   * interceptor come first because the clients, facade and presenter take them as arguments, and
   * reordering would pass null providers.
   */
  private void initialize(final Builder builder) {

    // Memoized so the presenter and anything else using this provider within the component see one
    // view instance.
    this.provideViewProvider =
        DoubleCheck.provider(
            ProposalDialogModule_ProvideViewFactory.create(builder.proposalDialogModule));

    this.localStorageProvider =
        new LocalStorageProvider(builder.appComponent);

    this.sharedPreferencesProvider =
        new SharedPreferencesProvider(builder.appComponent);

    this.provideLoggingInterceptorProvider =
        ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);

    this.contextProvider =
        new ContextProvider(builder.appComponent);

    this.provideMirandaOkHttpClientProvider =
        ApiDataModule_ProvideMirandaOkHttpClientFactory.create(
            builder.apiDataModule, provideLoggingInterceptorProvider, localStorageProvider, contextProvider);

    this.provideMirandaRetrofitBuilderProvider =
        ApiDataModule_ProvideMirandaRetrofitBuilderFactory.create(
            builder.apiDataModule, provideMirandaOkHttpClientProvider);

    this.provideMirandaApiProvider =
        ApiDataModule_ProvideMirandaApiFactory.create(
            builder.apiDataModule, provideMirandaRetrofitBuilderProvider);

    // This second client takes the interceptor and Context but not local storage, unlike the main
    // client above.
    this.provideAppVersionHttpClientProvider =
        ApiDataModule_ProvideAppVersionHttpClientFactory.create(
            builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);

    this.appVersionApiBuilderProvider =
        ApiDataModule_AppVersionApiBuilderFactory.create(
            builder.apiDataModule, provideAppVersionHttpClientProvider);

    this.appVersionApiProvider =
        ApiDataModule_AppVersionApiFactory.create(
            builder.apiDataModule, appVersionApiBuilderProvider);

    // The facade combines the main API, the app-version API and local storage. It is not memoized,
    // but the presenter above it is, so in practice it is built once per component.
    this.mirandaNetworkFacadeImplProvider =
        MirandaNetworkFacadeImpl_Factory.create(
            provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);

    // Memoized with DoubleCheck, so the first inject builds the whole network chain and later
    // injects on the same component reuse this presenter.
    this.providePresenterProvider =
        DoubleCheck.provider(
            ProposalDialogModule_ProvidePresenterFactory.create(
                builder.proposalDialogModule,
                provideViewProvider,
                localStorageProvider,
                sharedPreferencesProvider,
                mirandaNetworkFacadeImplProvider));

    // Assigned after all providers. That is fine because it is only read at injection time, when
    // the field is already set.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ProposalDialogActivity activity) {
    injectProposalDialogActivity(activity);
  }

  /**
   * The presenter goes in first, then four values read straight from the AppComponent on every
   * call. If any getter returns null, checkNotNull throws, and the fields injected before it stay
   * set.
   */
  private ProposalDialogActivity injectProposalDialogActivity(ProposalDialogActivity instance) {
    ProposalDialogActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    ProposalDialogActivity_MembersInjector.injectTranslateManager(
        instance, checkNotNull(appComponent.translateManager(), "Cannot return null from a non-@Nullable component method"));
    ProposalDialogActivity_MembersInjector.injectSharedPrefManager(
        instance, checkNotNull(appComponent.sharedPrefManager(), "Cannot return null from a non-@Nullable component method"));
    // Local storage is read from the AppComponent directly here, not through localStorageProvider.
    // Both paths call the same getter.
    ProposalDialogActivity_MembersInjector.injectLocalStorage(
        instance, checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
    ProposalDialogActivity_MembersInjector.injectAppEvents(
        instance, checkNotNull(appComponent.appEvents(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ProposalDialogModule proposalDialogModule;

    private ApiDataModule apiDataModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * proposalDialogModule and appComponent are mandatory and throw IllegalStateException when
     * missing, while apiDataModule defaults to a new ApiDataModule.
     */
    public ProposalDialogComponent build() {
      if (proposalDialogModule == null) {
        throw new IllegalStateException(ProposalDialogModule.class.getCanonicalName()
            + " must be set");
      }
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProposalDialogComponent(this);
    }

    public Builder proposalDialogModule(ProposalDialogModule proposalDialogModule) {
      this.proposalDialogModule = checkNotNull(proposalDialogModule);
      return this;
    }

    public Builder apiDataModule(ApiDataModule apiDataModule) {
      this.apiDataModule = checkNotNull(apiDataModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * This provider and the two below defer to the AppComponent on each get and convert a null
   * result into a NullPointerException with the message shown.
   */
  private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    LocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStorageImpl get() {
      return checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    SharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
