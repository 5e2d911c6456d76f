/*
 * Wires the magnet-automat view pager: initialize builds a provider chain from ApiDataModule and
 * the parent AppComponent that ends in a presenter, and inject fills the pager's presenter,
 * shared-preference manager, local storage and translate manager. In the network chain, the
 * interceptor and context feed two HTTP clients, their Retrofit builders and APIs, and then a
 * network facade. Together with local storage, SharedPreferences and the driver repository, that
 * facade feeds the presenter factory. Builder needs only AppComponent, because both modules get
 * default instances.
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
import valvatra.mirandakotlin.di.modules.MagnetAutomatViewPagerModule;
import valvatra.mirandakotlin.di.modules.MagnetAutomatViewPagerModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.MagnetAutomatViewPager;
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.MagnetAutomatViewPagerPresenter;
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.MagnetAutomatViewPager_MembersInjector;

public final class DaggerMagnetAutomatComponent implements MagnetAutomatComponent {
  /**
   * Memoized through DoubleCheck, so there is one presenter per component and every pager injected
   * by it shares that presenter.
   */
  private Provider<MagnetAutomatViewPagerPresenter> providePresenterProvider;

  private LocalStorageProvider localStorageProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private DriverRepoProvider driverRepoProvider;

  private ApiDataModule_ProvideLoggingInterceptorFactory provideLoggingInterceptorProvider;

  private ContextProvider contextProvider;

  private ApiDataModule_ProvideMirandaOkHttpClientFactory provideMirandaOkHttpClientProvider;

  private ApiDataModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private ApiDataModule_ProvideMirandaApiFactory provideMirandaApiProvider;

  private ApiDataModule_ProvideAppVersionHttpClientFactory provideAppVersionHttpClientProvider;

  private ApiDataModule_AppVersionApiBuilderFactory appVersionApiBuilderProvider;

  private ApiDataModule_AppVersionApiFactory appVersionApiProvider;

  private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;

  /**
   * Assigned at the end of initialize; the adapters get builder.appComponent directly, so nothing
   * during initialize reads this field, and injection uses it only after the constructor returns.
   */
  private AppComponent appComponent;

  private DaggerMagnetAutomatComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The adapters read nothing from AppComponent until get, so their place among these
    // assignments does not matter; each factory provider below must come after the fields it takes
    // as arguments.
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    this.driverRepoProvider = new DriverRepoProvider(builder.appComponent);
    this.provideLoggingInterceptorProvider =
        ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);
    this.contextProvider = new ContextProvider(builder.appComponent);
    // Needs the interceptor, local storage and context fields already assigned; moving this line
    // above them would pass still-null fields to create.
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
    // Second client, for the app-version API, sharing the interceptor and context but not local
    // storage.
    this.provideAppVersionHttpClientProvider =
        ApiDataModule_ProvideAppVersionHttpClientFactory.create(
            builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);
    this.appVersionApiBuilderProvider =
        ApiDataModule_AppVersionApiBuilderFactory.create(
            builder.apiDataModule, provideAppVersionHttpClientProvider);
    this.appVersionApiProvider =
        ApiDataModule_AppVersionApiFactory.create(builder.apiDataModule, appVersionApiBuilderProvider);
    // The facade feeds only the presenter factory; the pager never receives it directly.
    this.mirandaNetworkFacadeImplProvider =
        MirandaNetworkFacadeImpl_Factory.create(
            provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);
    // The presenter factory takes the module plus four providers; DoubleCheck defers the module
    // call until the first inject, so building the component alone creates no presenter.
    this.providePresenterProvider =
        DoubleCheck.provider(
            MagnetAutomatViewPagerModule_ProvidePresenterFactory.create(
                builder.magnetAutomatViewPagerModule,
                localStorageProvider,
                sharedPreferencesProvider,
                driverRepoProvider,
                mirandaNetworkFacadeImplProvider));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(MagnetAutomatViewPager magnetAutomatViewPager) {
    injectMagnetAutomatViewPager(magnetAutomatViewPager);
  }

  private MagnetAutomatViewPager injectMagnetAutomatViewPager(MagnetAutomatViewPager instance) {
    // The first inject runs the presenter factory, and later injects reuse its result.
    MagnetAutomatViewPager_MembersInjector.injectPresenter(
        instance, providePresenterProvider.get());
    // The shared-preference manager and local storage come straight from AppComponent, separate
    // from the providers fed to the presenter; a null answer throws a NullPointerException with
    // this message.
    MagnetAutomatViewPager_MembersInjector.injectSharedPref(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPrefManager(),
            "Cannot return null from a non-@Nullable component method"));
    MagnetAutomatViewPager_MembersInjector.injectLocalStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"));
    // The translate manager is used only here; it does not flow into the presenter.
    MagnetAutomatViewPager_MembersInjector.injectTranslateManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.translateManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Adapter exposing AppComponent.localStorage as a Provider; every get asks the parent again and
   * rejects null with a NullPointerException. The three adapters after it follow the same pattern
   * for SharedPreferences, the driver repository and the Context.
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

  /**
   * The Context is taken by both HTTP client factories but not by the presenter factory directly.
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

  /**
   * Holds the two modules and the parent component; each setter rejects null at once and returns
   * the builder for chaining.
   */
  public static final class Builder {
    private MagnetAutomatViewPagerModule magnetAutomatViewPagerModule;

    private AppComponent appComponent;

    private ApiDataModule apiDataModule;

    private Builder() {}

    /**
     * Both modules default to new instances when unset, so a build with only appComponent set
     * succeeds. A missing AppComponent throws IllegalStateException naming its canonical class,
     * and the defaults are already stored in the builder before that check.
     */
    public MagnetAutomatComponent build() {
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (magnetAutomatViewPagerModule == null) {
        this.magnetAutomatViewPagerModule = new MagnetAutomatViewPagerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMagnetAutomatComponent(this);
    }

    public Builder magnetAutomatViewPagerModule(
        MagnetAutomatViewPagerModule magnetAutomatViewPagerModule) {
      this.magnetAutomatViewPagerModule =
          Preconditions.checkNotNull(magnetAutomatViewPagerModule);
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
