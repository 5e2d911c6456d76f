/*
 * Builds the graph that injects a TariffsSettingsFragment with its presenter and a translate
 * manager. initialize first creates a memoized view from TariffSettingsModule. It then builds two
 * network chains from ApiDataModule that share one logging interceptor provider: one for the main
 * API and one for the app-version API, each going client, builder, API. Both APIs and local
 * storage feed the network facade factory. That factory, together with the view, shared
 * preferences, local storage and app events, feeds the memoized presenter. The AppComponent is
 * also stored, because inject reads the translate manager from it directly rather than through a
 * provider.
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
import valvatra.mirandakotlin.di.modules.TariffSettingsModule;
import valvatra.mirandakotlin.di.modules.TariffSettingsModule_QueueProviderFactory;
import valvatra.mirandakotlin.di.modules.TariffSettingsModule_QueueViewFactory;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.settings.tariffs.TariffsSettingsFragment;
import valvatra.mirandakotlin.ui.settings.tariffs.TariffsSettingsFragment_MembersInjector;
import valvatra.mirandakotlin.ui.settings.tariffs.TariffsSettingsPresenter;
import valvatra.mirandakotlin.ui.settings.tariffs.TariffsSettingsView;

public final class DaggerTariffSettingsComponent implements TariffSettingsComponent {
  private AppComponent appComponent;

  private Provider<TariffsSettingsView> queueViewProvider;

  private ApiDataModule_ProvideLoggingInterceptorFactory provideLoggingInterceptorProvider;

  private LocalStorageProvider localStorageProvider;

  private ContextProvider contextProvider;

  private ApiDataModule_ProvideMirandaOkHttpClientFactory provideMirandaOkHttpClientProvider;

  private ApiDataModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private ApiDataModule_ProvideMirandaApiFactory provideMirandaApiProvider;

  private ApiDataModule_ProvideAppVersionHttpClientFactory provideAppVersionHttpClientProvider;

  private ApiDataModule_AppVersionApiBuilderFactory appVersionApiBuilderProvider;

  private ApiDataModule_AppVersionApiFactory appVersionApiProvider;

  private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private AppEventsProvider appEventsProvider;

  private Provider<TariffsSettingsPresenter> queueProviderProvider;

  private DaggerTariffSettingsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The module's view is created lazily and memoized, so everything in this component that asks
    // for it receives one instance.
    this.queueViewProvider =
        DoubleCheck.provider(TariffSettingsModule_QueueViewFactory.create(builder.tariffSettingsModule));
    // One logging interceptor provider is passed to both HTTP client factories below. It is not
    // wrapped in DoubleCheck, so whether they share one interceptor object depends on the module.
    this.provideLoggingInterceptorProvider =
        ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    // Main chain: the client factory takes the interceptor, local storage and context, and the
    // builder and API factories each take the step before. These three assignments must stay in
    // this order.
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
    // App-version chain: its client takes the interceptor and context but, unlike the main client
    // above, not local storage.
    this.provideAppVersionHttpClientProvider =
        ApiDataModule_ProvideAppVersionHttpClientFactory.create(
            builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);
    this.appVersionApiBuilderProvider =
        ApiDataModule_AppVersionApiBuilderFactory.create(
            builder.apiDataModule, provideAppVersionHttpClientProvider);
    this.appVersionApiProvider =
        ApiDataModule_AppVersionApiFactory.create(
            builder.apiDataModule, appVersionApiBuilderProvider);
    // The facade combines both APIs with local storage. It is unscoped, so it is built only when
    // the presenter chain below runs.
    this.mirandaNetworkFacadeImplProvider =
        MirandaNetworkFacadeImpl_Factory.create(
            provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    this.appEventsProvider = new AppEventsProvider(builder.appComponent);
    // Memoized presenter: the first get() resolves the view, facade, shared preferences, local
    // storage and app events once, and every later inject on this component reuses the result.
    this.queueProviderProvider =
        DoubleCheck.provider(
            TariffSettingsModule_QueueProviderFactory.create(
                builder.tariffSettingsModule,
                queueViewProvider,
                mirandaNetworkFacadeImplProvider,
                sharedPreferencesProvider,
                localStorageProvider,
                appEventsProvider));
    // Assigned after the provider graph. Only injectTariffsSettingsFragment reads this field; the
    // adapters above were already given builder.appComponent directly.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(TariffsSettingsFragment balanceFragment) {
    injectTariffsSettingsFragment(balanceFragment);
  }

  /**
   * The presenter is injected before the translate manager, so a null translate manager from
   * AppComponent throws a NullPointerException after the presenter is already set.
   */
  private TariffsSettingsFragment injectTariffsSettingsFragment(TariffsSettingsFragment instance) {
    TariffsSettingsFragment_MembersInjector.injectPresenter(instance, queueProviderProvider.get());
    TariffsSettingsFragment_MembersInjector.injectTranslateManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.translateManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private TariffSettingsModule tariffSettingsModule;

    private ApiDataModule apiDataModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run module, API module, AppComponent. Only ApiDataModule gets a default instance; the
     * other two must be supplied or build throws IllegalStateException.
     */
    public TariffSettingsComponent build() {
      if (tariffSettingsModule == null) {
        throw new IllegalStateException(
            TariffSettingsModule.class.getCanonicalName() + " must be set");
      }
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTariffSettingsComponent(this);
    }

    public Builder tariffSettingsModule(TariffSettingsModule tariffSettingsModule) {
      this.tariffSettingsModule = Preconditions.checkNotNull(tariffSettingsModule);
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

  /**
   * Like the other adapters below, it asks the AppComponent on every get() and caches nothing, so
   * each resolution sees whatever the parent returns at that moment.
   */
  private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    LocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStorageImpl get() {
      return Preconditions.checkNotNull(
          appComponent.localStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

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
   * AppEvents reach the presenter only through this adapter, so a null answer fails when the
   * presenter is first built.
   */
  private static class AppEventsProvider implements Provider<AppEvents> {
    private final AppComponent appComponent;

    AppEventsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppEvents get() {
      return Preconditions.checkNotNull(
          appComponent.appEvents(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
