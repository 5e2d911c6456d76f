/*
 * Supplies a DriverSettingsActivity with its dependencies. It wires a graph of providers once,
 * then hands out instances on each inject call. The builder takes an AppComponent, which it
 * requires, and two modules, which default to new instances. initialize turns these into
 * providers: some call AppComponent accessors, and the network stack is built from ApiDataModule
 * factories. Only the presenter provider is memoized, so every activity injected through one
 * component instance shares one DriverSettingsPresenter. The remaining injected values are read
 * from AppComponent again on each inject.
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
import valvatra.mirandakotlin.di.modules.DriverSettingsModule;
import valvatra.mirandakotlin.di.modules.DriverSettingsModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.driversetting.DriverSettingsActivity;
import valvatra.mirandakotlin.ui.driversetting.DriverSettingsActivity_MembersInjector;
import valvatra.mirandakotlin.ui.driversetting.DriverSettingsPresenter;

public final class DaggerDriverSettingsComponent implements DriverSettingsComponent {
  /**
   * Kept for injectDriverSettingsActivity, which reads local storage, shared preferences and the
   * translate manager straight from AppComponent instead of through the provider fields.
   */
  private AppComponent appComponent;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private ContextProvider contextProvider;

  private ApiDataModule_AppVersionApiBuilderFactory appVersionApiBuilderProvider;

  private ApiDataModule_AppVersionApiFactory appVersionApiProvider;

  private LocalStorageProvider localStorageProvider;

  private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;

  private AppEventsProvider appEventsProvider;

  private TripRequestsRepositoryImplProvider tripRequestsRepositoryImplProvider;

  private DriverRepoProvider driverRepoProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the presenter and later calls return that
   * same instance for as long as this component lives.
   */
  private Provider<DriverSettingsPresenter> providePresenterProvider;

  private ApiDataModule_ProvideLoggingInterceptorFactory provideLoggingInterceptorProvider;

  private ApiDataModule_ProvideMirandaOkHttpClientFactory provideMirandaOkHttpClientProvider;

  private ApiDataModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private ApiDataModule_ProvideMirandaApiFactory provideMirandaApiProvider;

  private ApiDataModule_ProvideAppVersionHttpClientFactory provideAppVersionHttpClientProvider;

  private DaggerDriverSettingsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create(...) call captures the provider objects passed to it. A field
   * must therefore be assigned before any factory that takes it. For example, moving the OkHttp
   * client line above the logging interceptor line would hand that factory a null dependency. The
   * presenter itself is built lazily by DoubleCheck on the first get().
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    // This one interceptor provider feeds both HTTP client providers below: the main API client
    // and the app-version client.
    this.provideLoggingInterceptorProvider =
        ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);
    this.contextProvider = new ContextProvider(builder.appComponent);
    // Main API chain: the interceptor, local storage and context go into the OkHttp client
    // provider. That provider feeds the Retrofit builder, which in turn feeds the API provider.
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
    // Separate client chain for the app-version API; unlike the main client it takes no local
    // storage.
    this.provideAppVersionHttpClientProvider =
        ApiDataModule_ProvideAppVersionHttpClientFactory.create(
            builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);
    this.appVersionApiBuilderProvider =
        ApiDataModule_AppVersionApiBuilderFactory.create(
            builder.apiDataModule, provideAppVersionHttpClientProvider);
    this.appVersionApiProvider =
        ApiDataModule_AppVersionApiFactory.create(
            builder.apiDataModule, appVersionApiBuilderProvider);
    // The network facade is where the two API chains meet, together with local storage, before
    // they reach the presenter.
    this.mirandaNetworkFacadeImplProvider =
        MirandaNetworkFacadeImpl_Factory.create(
            provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);
    this.appEventsProvider = new AppEventsProvider(builder.appComponent);
    this.tripRequestsRepositoryImplProvider =
        new TripRequestsRepositoryImplProvider(builder.appComponent);
    this.driverRepoProvider = new DriverRepoProvider(builder.appComponent);
    // The presenter receives local storage, preferences, the network facade, app events, the trip
    // requests repository and the driver repo. Because of DoubleCheck, a second inject on the same
    // component reuses this presenter instead of building another.
    this.providePresenterProvider =
        DoubleCheck.provider(
            DriverSettingsModule_ProvidePresenterFactory.create(
                builder.driverSettingsModule,
                localStorageProvider,
                sharedPreferencesProvider,
                mirandaNetworkFacadeImplProvider,
                appEventsProvider,
                tripRequestsRepositoryImplProvider,
                driverRepoProvider));
  }

  @Override
  public void inject(DriverSettingsActivity input) {
    injectDriverSettingsActivity(input);
  }

  /**
   * Fills the activity fields in a fixed order and returns the same activity it was given. Each
   * AppComponent value passes through checkNotNull, so a null accessor result surfaces here as a
   * NullPointerException carrying the message, not as a null field.
   */
  private DriverSettingsActivity injectDriverSettingsActivity(
      DriverSettingsActivity driverSettingsActivity) {
    DriverSettingsActivity_MembersInjector.injectLocalStorage(
        driverSettingsActivity,
        Preconditions.checkNotNull(
            appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
    // injectStorage and injectSharedPreferences both receive appComponent.sharedPreferences(),
    // each through its own call.
    DriverSettingsActivity_MembersInjector.injectStorage(
        driverSettingsActivity,
        Preconditions.checkNotNull(
            appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    // The presenter is the only member taken from a provider field; the others come directly from
    // AppComponent.
    DriverSettingsActivity_MembersInjector.injectPresenter(
        driverSettingsActivity, providePresenterProvider.get());
    DriverSettingsActivity_MembersInjector.injectSharedPreferences(
        driverSettingsActivity,
        Preconditions.checkNotNull(
            appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    DriverSettingsActivity_MembersInjector.injectTranslateManager(
        driverSettingsActivity,
        Preconditions.checkNotNull(
            appComponent.translateManager(),
            "Cannot return null from a non-@Nullable component method"));
    return driverSettingsActivity;
  }

  public static final class Builder {
    private DriverSettingsModule driverSettingsModule;

    private ApiDataModule apiDataModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Missing modules are replaced by default instances, but a missing AppComponent throws
     * IllegalStateException naming that class, since every delegating provider needs it. Example:
     * builder().build() without appComponent(...) fails, while builder().appComponent(app).build()
     * succeeds with both modules defaulted.
     */
    public DriverSettingsComponent build() {
      if (driverSettingsModule == null) {
        this.driverSettingsModule = new DriverSettingsModule();
      }
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDriverSettingsComponent(this);
    }

    /**
     * The setters reject null at once through checkNotNull, so a null argument throws immediately
     * instead of falling through to the default in build().
     */
    public Builder driverSettingsModule(DriverSettingsModule driverSettingsModule) {
      this.driverSettingsModule = Preconditions.checkNotNull(driverSettingsModule);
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
   * Each delegating provider below calls its AppComponent accessor again on every get() and caches
   * nothing. It throws NullPointerException with the shown message if the accessor returns null.
   */
  private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    LocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStorageImpl get() {
      return Preconditions.checkNotNull(
          appComponent.localStorage(), "Cannot return null from a non-@Nullable component method");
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

  private static class TripRequestsRepositoryImplProvider
      implements Provider<TripRequestsRepositoryImpl> {
    private final AppComponent appComponent;

    TripRequestsRepositoryImplProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TripRequestsRepositoryImpl get() {
      return Preconditions.checkNotNull(
          appComponent.tripRequestsRepositoryImpl(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DriverRepoProvider implements Provider<DriverCabRepoImpl> {
    private final AppComponent appComponent;

    DriverRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DriverCabRepoImpl get() {
      return Preconditions.checkNotNull(
          appComponent.driverRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
