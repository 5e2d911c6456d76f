/*
 * Assembles the dependency graph that fills a MagnetSimpleFragment: the Builder gathers an
 * AppComponent, an ApiDataModule and a MagnetAutomatModule, initialize wires providers once in
 * dependency order, and inject copies values into the fragment. App-wide objects come from the
 * AppComponent through wrapper providers that look them up on each get. The network stack runs
 * from a shared logging interceptor through two HTTP clients, their builders and APIs into a
 * network facade that also reads local storage. The presenter is the only cached binding and also
 * receives the translate manager as a provider.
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
import valvatra.mirandakotlin.di.modules.MagnetAutomatModule;
import valvatra.mirandakotlin.di.modules.MagnetAutomatModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.MagnetSimpleFragment;
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.MagnetSimpleFragment_MembersInjector;
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.MagnetSimplePresenter;

public final class DaggerMagnetFragmentComponent implements MagnetFragmentComponent {
  /**
   * DoubleCheck wrapper: the first get builds the presenter and every later get on this component
   * returns the same one, so repeated injections share it.
   */
  private Provider<MagnetSimplePresenter> providePresenterProvider;

  private ApiDataModule_ProvideMirandaApiFactory provideMirandaApiProvider;

  private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;

  private LocalStorageProvider localStorageProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private AppEventsProvider appEventsProvider;

  private TripRequestsRepositoryImplProvider tripRequestsRepositoryImplProvider;

  private DriverRepoProvider driverRepoProvider;

  /**
   * Exists only to feed the presenter; the fragment's own translate manager field is filled
   * straight from AppComponent in injectMagnetSimpleFragment, bypassing this wrapper.
   */
  private TranslateManagerProvider translateManagerProvider;

  /**
   * Set at the end of initialize and read only by injectMagnetSimpleFragment for the three values
   * it fetches directly.
   */
  private AppComponent appComponent;

  private ApiDataModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private ApiDataModule_ProvideMirandaOkHttpClientFactory provideMirandaOkHttpClientProvider;

  private ApiDataModule_ProvideLoggingInterceptorFactory provideLoggingInterceptorProvider;

  /**
   * Used by both HTTP client factories and by nothing else in this component.
   */
  private ContextProvider contextProvider;

  private ApiDataModule_ProvideAppVersionHttpClientFactory provideAppVersionHttpClientProvider;

  private ApiDataModule_AppVersionApiBuilderFactory appVersionApiBuilderProvider;

  private ApiDataModule_AppVersionApiFactory appVersionApiProvider;

  /**
   * Private so the only way in is Builder.build, which guarantees appComponent is non-null and
   * both modules exist.
   */
  private DaggerMagnetFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created after every provider it is handed, since factories receive provider
   * fields rather than values; reordering would pass a field that is still null. For example the
   * facade needs both API providers and local storage built first.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Handed to three consumers: the Miranda HTTP client, the network facade and the presenter.
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);

    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);

    // A single interceptor provider is shared by the Miranda client and the app version client.
    this.provideLoggingInterceptorProvider =
        ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);

    this.contextProvider = new ContextProvider(builder.appComponent);

    // The Miranda client depends on the interceptor, local storage and context, so all three must
    // exist before this step.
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

    // Unlike the Miranda client, the app version client takes no local storage.
    this.provideAppVersionHttpClientProvider =
        ApiDataModule_ProvideAppVersionHttpClientFactory.create(
            builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);

    this.appVersionApiBuilderProvider =
        ApiDataModule_AppVersionApiBuilderFactory.create(
            builder.apiDataModule, provideAppVersionHttpClientProvider);

    this.appVersionApiProvider =
        ApiDataModule_AppVersionApiFactory.create(
            builder.apiDataModule, appVersionApiBuilderProvider);

    // Joins the two API chains with local storage; the presenter receives this factory as a
    // provider.
    this.mirandaNetworkFacadeImplProvider =
        MirandaNetworkFacadeImpl_Factory.create(
            provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);

    this.appEventsProvider = new AppEventsProvider(builder.appComponent);

    this.tripRequestsRepositoryImplProvider =
        new TripRequestsRepositoryImplProvider(builder.appComponent);

    this.driverRepoProvider = new DriverRepoProvider(builder.appComponent);

    // Created before the presenter because it is the last argument of the presenter factory.
    this.translateManagerProvider = new TranslateManagerProvider(builder.appComponent);

    // Eight arguments: the module plus seven providers, with translate manager last; only the
    // outer DoubleCheck caches, the inner providers do not.
    this.providePresenterProvider =
        DoubleCheck.provider(
            MagnetAutomatModule_ProvidePresenterFactory.create(
                builder.magnetAutomatModule,
                localStorageProvider,
                sharedPreferencesProvider,
                mirandaNetworkFacadeImplProvider,
                appEventsProvider,
                tripRequestsRepositoryImplProvider,
                driverRepoProvider,
                translateManagerProvider));

    // Assigned last because the wrappers above each took builder.appComponent themselves.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(MagnetSimpleFragment fragment) {
    injectMagnetSimpleFragment(fragment);
  }

  /**
   * Sets the presenter from the cached provider, then preferences, translate manager and local
   * storage from AppComponent on every call. A null from any lookup throws NullPointerException
   * with the message shown and leaves the later fields unset. Returns the instance it was given.
   */
  private MagnetSimpleFragment injectMagnetSimpleFragment(MagnetSimpleFragment instance) {
    MagnetSimpleFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    MagnetSimpleFragment_MembersInjector.injectPreferences(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    MagnetSimpleFragment_MembersInjector.injectTranslateManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.translateManager(),
            "Cannot return null from a non-@Nullable component method"));
    MagnetSimpleFragment_MembersInjector.injectLocalStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the parts for one component; setters chain in any order and a repeated call replaces
   * the earlier value.
   */
  public static final class Builder {
    private MagnetAutomatModule magnetAutomatModule;

    private ApiDataModule apiDataModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Missing modules get fresh default instances, but a missing appComponent is fatal:
     * builder().build() throws IllegalStateException, while builder().appComponent(app).build()
     * uses a new ApiDataModule and MagnetAutomatModule.
     */
    public MagnetFragmentComponent build() {
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (magnetAutomatModule == null) {
        this.magnetAutomatModule = new MagnetAutomatModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMagnetFragmentComponent(this);
    }

    public Builder apiDataModule(ApiDataModule apiDataModule) {
      // A null argument throws NullPointerException here rather than falling back to the default
      // module in build.
      this.apiDataModule = Preconditions.checkNotNull(apiDataModule);
      return this;
    }

    public Builder magnetAutomatModule(MagnetAutomatModule magnetAutomatModule) {
      this.magnetAutomatModule = Preconditions.checkNotNull(magnetAutomatModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Looks local storage up on AppComponent at each get with no caching of its own, so reuse
   * depends on AppComponent; null throws NullPointerException.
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
   * Same per-call, non-null lookup as the other wrappers, used only as a presenter input.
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

  /**
   * Reads the same AppComponent method that injectMagnetSimpleFragment calls for the fragment's
   * field, checking the result for null on each get.
   */
  private static class TranslateManagerProvider implements Provider<TranslateManagerImpl> {
    private final AppComponent appComponent;

    TranslateManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TranslateManagerImpl get() {
      return Preconditions.checkNotNull(
          appComponent.translateManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
