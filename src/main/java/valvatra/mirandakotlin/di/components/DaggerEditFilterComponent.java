/*
 * Builds the dependencies of an EditFilterActivity: a memoized EditFilterPresenter, plus shared
 * preferences and local storage taken directly from AppComponent at inject time. The presenter is
 * fed by providers that call AppComponent and by a network facade assembled from ApiDataModule
 * factories. One logging interceptor provider is shared by the main API client and the app-version
 * client. The builder defaults both modules when they are absent but requires an AppComponent.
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
import valvatra.mirandakotlin.di.modules.EditFilterModule;
import valvatra.mirandakotlin.di.modules.EditFilterModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.ui.filter.create.EditFilterActivity;
import valvatra.mirandakotlin.ui.filter.create.EditFilterActivity_MembersInjector;
import valvatra.mirandakotlin.ui.filter.create.EditFilterPresenter;

public final class DaggerEditFilterComponent implements EditFilterComponent {
  private AppComponent appComponent;

  private LocalStorageProvider localStorageProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private ContextProvider contextProvider;

  private ApiDataModule_AppVersionApiBuilderFactory appVersionApiBuilderProvider;

  private ApiDataModule_AppVersionApiFactory appVersionApiProvider;

  private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;

  private DriverRepoProvider driverRepoProvider;

  /**
   * Memoized with DoubleCheck, giving one presenter per component instance.
   */
  private Provider<EditFilterPresenter> providePresenterProvider;

  private ApiDataModule_ProvideLoggingInterceptorFactory provideLoggingInterceptorProvider;

  private ApiDataModule_ProvideMirandaOkHttpClientFactory provideMirandaOkHttpClientProvider;

  private ApiDataModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private ApiDataModule_ProvideMirandaApiFactory provideMirandaApiProvider;

  private ApiDataModule_ProvideAppVersionHttpClientFactory provideAppVersionHttpClientProvider;

  private DaggerEditFilterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each dependency is assigned before the factories that capture it. For example, the logging
   * interceptor comes before both HTTP client providers, and both API providers come before the
   * network facade. The appComponent field is set last, which works because only
   * injectEditFilterActivity reads it, and that runs after the constructor has finished.
   */
  private void initialize(final Builder builder) {
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    // A single interceptor provider shared by the main and app-version HTTP client chains.
    this.provideLoggingInterceptorProvider =
        ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);
    this.contextProvider = new ContextProvider(builder.appComponent);
    // Main chain: the OkHttp client is built from the interceptor, local storage and context, then
    // feeds the Retrofit builder, which feeds the API.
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
    // App-version chain: the client takes only the interceptor and context, then feeds its own
    // builder and then the API.
    this.provideAppVersionHttpClientProvider =
        ApiDataModule_ProvideAppVersionHttpClientFactory.create(
            builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);
    this.appVersionApiBuilderProvider =
        ApiDataModule_AppVersionApiBuilderFactory.create(
            builder.apiDataModule, provideAppVersionHttpClientProvider);
    this.appVersionApiProvider =
        ApiDataModule_AppVersionApiFactory.create(
            builder.apiDataModule, appVersionApiBuilderProvider);
    // Combines both APIs with local storage, so local storage reaches the presenter directly,
    // through this facade and through the main client.
    this.mirandaNetworkFacadeImplProvider =
        MirandaNetworkFacadeImpl_Factory.create(
            provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);
    this.driverRepoProvider = new DriverRepoProvider(builder.appComponent);
    // This presenter takes local storage, preferences, the network facade and the driver repo; it
    // gets no app events or trip requests repository.
    this.providePresenterProvider =
        DoubleCheck.provider(
            EditFilterModule_ProvidePresenterFactory.create(
                builder.editFilterModule,
                localStorageProvider,
                sharedPreferencesProvider,
                mirandaNetworkFacadeImplProvider,
                driverRepoProvider));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(EditFilterActivity activity) {
    injectEditFilterActivity(activity);
  }

  /**
   * Sets the presenter first, then preferences and local storage read directly from AppComponent,
   * and returns the activity it was given. A null from either accessor throws NullPointerException
   * with the shown message.
   */
  private EditFilterActivity injectEditFilterActivity(EditFilterActivity editFilterActivity) {
    EditFilterActivity_MembersInjector.injectPresenter(
        editFilterActivity, providePresenterProvider.get());
    EditFilterActivity_MembersInjector.injectPreferences(
        editFilterActivity,
        Preconditions.checkNotNull(
            appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    EditFilterActivity_MembersInjector.injectLocalStorage(
        editFilterActivity,
        Preconditions.checkNotNull(
            appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
    return editFilterActivity;
  }

  public static final class Builder {
    private EditFilterModule editFilterModule;

    private ApiDataModule apiDataModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Example: builder().appComponent(app).build() yields a component with a new EditFilterModule
     * and a new ApiDataModule. Omitting appComponent throws IllegalStateException naming
     * AppComponent.
     */
    public EditFilterComponent build() {
      if (editFilterModule == null) {
        this.editFilterModule = new EditFilterModule();
      }
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditFilterComponent(this);
    }

    /**
     * Passing null here throws right away through checkNotNull instead of falling back to the
     * default in build().
     */
    public Builder editFilterModule(EditFilterModule editFilterModule) {
      this.editFilterModule = Preconditions.checkNotNull(editFilterModule);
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
   * Each delegating provider's get() calls its AppComponent accessor again and checks the result
   * for null; nothing is cached at this level.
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
