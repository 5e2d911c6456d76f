/*
 * Builds the object graph for SelectWorkModeDialog. The builder collects the modules and the
 * parent AppComponent, initialize chains provider objects into one presenter provider, and inject
 * hands that presenter to the dialog. Storage, context, shared preferences and the driver
 * repository come from AppComponent through small adapter providers. The HTTP clients, Retrofit
 * builders and APIs come from ApiDataModule factories that feed MirandaNetworkFacadeImpl. No
 * dependency is created in initialize itself: the whole chain runs the first time inject asks for
 * the presenter, and that presenter is then kept for the life of this component.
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
import valvatra.mirandakotlin.di.modules.SelectWorkModeModule;
import valvatra.mirandakotlin.di.modules.SelectWorkModeModule_ProvidesPresenterFactory;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.ui.dialog.selectworkmode.SelectWorkModeDialog;
import valvatra.mirandakotlin.ui.dialog.selectworkmode.SelectWorkModeDialog_MembersInjector;
import valvatra.mirandakotlin.ui.dialog.selectworkmode.SelectWorkModePresenter;

public final class DaggerSelectWorkModeComponent implements SelectWorkModeComponent {
  /**
   * Reads the Context from AppComponent on every get; both HTTP client factories share this one
   * adapter.
   */
  private ContextProvider contextProvider;

  private LocalStorageProvider localStorageProvider;

  /**
   * One interceptor factory feeds both the Miranda client and the app-version client, so both
   * chains draw on the same module method.
   */
  private ApiDataModule_ProvideLoggingInterceptorFactory provideLoggingInterceptorProvider;

  private ApiDataModule_ProvideMirandaOkHttpClientFactory provideMirandaOkHttpClientProvider;

  private ApiDataModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private ApiDataModule_ProvideMirandaApiFactory provideMirandaApiProvider;

  private ApiDataModule_ProvideAppVersionHttpClientFactory provideAppVersionHttpClientProvider;

  private ApiDataModule_AppVersionApiBuilderFactory appVersionApiBuilderProvider;

  private ApiDataModule_AppVersionApiFactory appVersionApiProvider;

  private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private DriverRepoProvider driverRepoProvider;

  /**
   * Wrapped in DoubleCheck, so the first get builds the presenter and every later get, including
   * later inject calls on other dialogs, returns that same instance.
   */
  private Provider<SelectWorkModePresenter> providesPresenterProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked that the
   * required module and AppComponent are set.
   */
  private DaggerSelectWorkModeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments follow dependency order, and each factory receives providers already assigned
   * above it. Moving a line below its consumer would hand that factory a null field. For example,
   * the logging interceptor and context adapters must exist before the Miranda OkHttp client
   * factory, which feeds the Retrofit builder, then the API, then the network facade.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.localStorageProvider =
        new LocalStorageProvider(builder.appComponent);
    this.provideLoggingInterceptorProvider =
        ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);
    this.contextProvider =
        new ContextProvider(builder.appComponent);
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
    this.provideAppVersionHttpClientProvider =
        ApiDataModule_ProvideAppVersionHttpClientFactory.create(
            builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);
    this.appVersionApiBuilderProvider =
        ApiDataModule_AppVersionApiBuilderFactory.create(
            builder.apiDataModule, provideAppVersionHttpClientProvider);
    this.appVersionApiProvider =
        ApiDataModule_AppVersionApiFactory.create(builder.apiDataModule, appVersionApiBuilderProvider);
    this.mirandaNetworkFacadeImplProvider =
        MirandaNetworkFacadeImpl_Factory.create(
            provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);
    this.sharedPreferencesProvider =
        new SharedPreferencesProvider(builder.appComponent);
    this.driverRepoProvider =
        new DriverRepoProvider(builder.appComponent);
    // Only this provider is cached. The facade, API and client factories beneath it call their
    // module method or constructor on each get; behind the cached presenter, that happens only
    // when the presenter is first built.
    this.providesPresenterProvider =
        DoubleCheck.provider(
            SelectWorkModeModule_ProvidesPresenterFactory.create(
                builder.selectWorkModeModule,
                localStorageProvider,
                mirandaNetworkFacadeImplProvider,
                sharedPreferencesProvider,
                driverRepoProvider));
  }

  @Override
  public void inject(SelectWorkModeDialog selectWorkModeDialog) {
    injectSelectWorkModeDialog(selectWorkModeDialog);
  }

  /**
   * The presenter is resolved here, so a null from any AppComponent method it depends on surfaces
   * as an exception during inject, not during build.
   */
  private SelectWorkModeDialog injectSelectWorkModeDialog(SelectWorkModeDialog instance) {
    SelectWorkModeDialog_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SelectWorkModeModule selectWorkModeModule;

    private ApiDataModule apiDataModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * ApiDataModule is optional and falls back to a new instance. SelectWorkModeModule and
     * AppComponent have no default, so leaving either unset throws IllegalStateException naming
     * the missing type.
     */
    public SelectWorkModeComponent build() {
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (selectWorkModeModule == null) {
        throw new IllegalStateException(SelectWorkModeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectWorkModeComponent(this);
    }

    /**
     * Each setter rejects null at once, so a field can reach build as null only if its setter was
     * never called.
     */
    public Builder selectWorkModeModule(SelectWorkModeModule selectWorkModeModule) {
      this.selectWorkModeModule = Preconditions.checkNotNull(selectWorkModeModule);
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
   * Fetches LocalStorageImpl from AppComponent on each get rather than once, and fails with the
   * message below if AppComponent returns null. The other adapters in this class follow the same
   * pattern.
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
   * Feeds DriverCabRepoImpl only to the presenter factory; nothing else in this graph uses it.
   */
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
