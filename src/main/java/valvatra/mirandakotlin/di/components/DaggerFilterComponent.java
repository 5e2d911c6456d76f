/*
 * Wires a FilterActivity from an AppComponent, a FilterModule and an ApiDataModule. initialize
 * builds two HTTP stacks that share one logging interceptor provider. The first is a Miranda
 * OkHttp client, Retrofit builder and API, and the second is an app-version client, builder and
 * API. Both APIs and local storage go into a MirandaNetworkFacadeImpl factory. That factory, local
 * storage, shared preferences and the driver repository feed a cached FilterPresenter. inject then
 * sets the presenter and the SharedPreferences read directly from the AppComponent.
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
import valvatra.mirandakotlin.di.modules.FilterModule;
import valvatra.mirandakotlin.di.modules.FilterModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.ui.filter.FilterActivity;
import valvatra.mirandakotlin.ui.filter.FilterActivity_MembersInjector;
import valvatra.mirandakotlin.ui.filter.FilterPresenter;

/**
 * Only the presenter provider is wrapped in DoubleCheck; the clients, builders, APIs and facade
 * are held as plain factories.
 */
public final class DaggerFilterComponent implements FilterComponent {
  private ApiDataModule_ProvideAppVersionHttpClientFactory provideAppVersionHttpClientProvider;

  private ContextProvider contextProvider;

  /**
   * This one interceptor provider is handed to both OkHttp client factories, so the Miranda and
   * app-version stacks draw on the same module method.
   */
  private ApiDataModule_ProvideLoggingInterceptorFactory
      provideLoggingInterceptorProvider;

  private ApiDataModule_AppVersionApiBuilderFactory appVersionApiBuilderProvider;

  private AppComponent appComponent;

  private LocalStorageProvider localStorageProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private Provider<FilterPresenter> providePresenterProvider;

  /**
   * Built straight from three providers with no module method in between: the Miranda API, the
   * app-version API and local storage, in that order.
   */
  private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;

  private ApiDataModule_AppVersionApiFactory appVersionApiProvider;

  private ApiDataModule_ProvideMirandaRetrofitBuilderFactory
      provideMirandaRetrofitBuilderProvider;

  private ApiDataModule_ProvideMirandaApiFactory provideMirandaApiProvider;

  private ApiDataModule_ProvideMirandaOkHttpClientFactory provideMirandaOkHttpClientProvider;

  /**
   * Supplies DriverCabRepoImpl from appComponent.driverRepo() and is passed only to the presenter
   * factory.
   */
  private DriverRepoProvider driverRepoProvider;

  private DaggerFilterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call captures the provider fields as they stand, so the order follows
   * dependencies. The interceptor and context come before both clients, each client before its
   * Retrofit builder, each builder before its API, and both APIs before the facade the presenter
   * takes.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    this.provideLoggingInterceptorProvider =
        ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);
    this.contextProvider = new ContextProvider(builder.appComponent);
    // The Miranda client takes the interceptor, local storage and context, in that order.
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
    // The app-version client takes the shared interceptor and context but, unlike the Miranda
    // client, not local storage.
    this.provideAppVersionHttpClientProvider =
        ApiDataModule_ProvideAppVersionHttpClientFactory.create(
            builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);
    this.appVersionApiBuilderProvider =
        ApiDataModule_AppVersionApiBuilderFactory.create(
            builder.apiDataModule, provideAppVersionHttpClientProvider);
    this.appVersionApiProvider =
        ApiDataModule_AppVersionApiFactory.create(
            builder.apiDataModule, appVersionApiBuilderProvider);
    this.mirandaNetworkFacadeImplProvider =
        MirandaNetworkFacadeImpl_Factory.create(
            provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);
    this.driverRepoProvider = new DriverRepoProvider(builder.appComponent);
    // The first inject on this component builds the presenter, and later inject calls on the same
    // component get that instance. A second component builds its own.
    this.providePresenterProvider =
        DoubleCheck.provider(
            FilterModule_ProvidePresenterFactory.create(
                builder.filterModule,
                localStorageProvider,
                sharedPreferencesProvider,
                mirandaNetworkFacadeImplProvider,
                driverRepoProvider));
   // Stored only for inject, which reads SharedPreferences from it directly rather than through
   // sharedPreferencesProvider.
   this.appComponent = builder.appComponent;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void inject(FilterActivity activity) {
    injectFilterActivity(activity);
  }

  @SuppressWarnings("unchecked")
  private FilterActivity injectFilterActivity(FilterActivity instance) {
    // The presenter goes in before the preferences. If the AppComponent returns null preferences,
    // the activity already holds its presenter when NullPointerException is thrown.
    FilterActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    FilterActivity_MembersInjector.injectPreferences(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Like the other nested providers, this one only stores the AppComponent. Each get() calls the
   * matching getter and throws NullPointerException with the shared message on null.
   */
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
          appComponent.driverRepo(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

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

  /**
   * Only appComponent must be given. build() creates a default FilterModule and ApiDataModule when
   * they are absent. Because the setters reject null, a module once set cannot be cleared back to
   * the default.
   */
  public static final class Builder {
    private FilterModule filterModule;

    private ApiDataModule apiDataModule;

    private AppComponent appComponent;

    private Builder() {}

    public FilterComponent build() {
      if (filterModule == null) {
        this.filterModule = new FilterModule();
      }
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      // Checked after the defaults are filled in; a missing AppComponent throws
      // IllegalStateException naming its class.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFilterComponent(this);
    }

    public Builder filterModule(FilterModule filterModule) {
      this.filterModule = Preconditions.checkNotNull(filterModule);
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
