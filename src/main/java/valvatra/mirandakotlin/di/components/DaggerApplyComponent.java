/*
 * Wires the apply screen's object graph from an ApplyModule, an ApiModule and a parent
 * AppComponent. initialize() builds a chain of providers once, and inject() then uses them to fill
 * an ApplyFragment's fields. Dependencies owned by the parent are reached through small adapter
 * providers that call the matching AppComponent method on every get() and reject null. The view,
 * apply interactor, geofence interactor, routing interactor and presenter are wrapped in
 * DoubleCheck, so each is created at most once per component and shared by every fragment it
 * injects. Instances come only from builder().build().
 */
package valvatra.mirandakotlin.di.components;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.GeofenceFacadeImpl;
import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.RoutingFacadeImpl;
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor;
import valvatra.mirandakotlin.core.interactors.utax.RoutingInteractor;
import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideApiFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideOkHttpClientFactory;
import valvatra.mirandakotlin.di.modules.ApplyModule;
import valvatra.mirandakotlin.di.modules.ApplyModule_GeozoneIntercatorFactory;
import valvatra.mirandakotlin.di.modules.ApplyModule_ProvideApplyInteractorFactory;
import valvatra.mirandakotlin.di.modules.ApplyModule_ProvideApplyPresenterFactory;
import valvatra.mirandakotlin.di.modules.ApplyModule_ProvideApplyViewFactory;
import valvatra.mirandakotlin.di.modules.ApplyModule_RoutingInteractorFactory;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.apply.ApplyFragment;
import valvatra.mirandakotlin.ui.apply.ApplyFragment_MembersInjector;
import valvatra.mirandakotlin.ui.apply.ApplyInteractorImpl;
import valvatra.mirandakotlin.ui.apply.ApplyPresenterImpl;
import valvatra.mirandakotlin.ui.apply.ApplyView;

public final class DaggerApplyComponent implements ApplyComponent {
  /**
   * Kept after initialization because injectApplyFragment() calls it directly for the translate
   * manager, shared preferences and local storage, instead of going through the adapter providers.
   */
  private AppComponent appComponent;

  /**
   * Cached, so the module's view factory runs at most once per component and the presenter always
   * receives that same ApplyView.
   */
  private Provider<ApplyView> provideApplyViewProvider;

  private AppSharedPreferencesProvider sharedPreferencesProvider;

  private AppContextProvider contextProvider;

  private AppLocalStorageProvider localStorageProvider;

  /**
   * This and the next two fields are not wrapped in DoubleCheck, so this class adds no caching to
   * the HTTP client, Retrofit builder or API chain. Whether each get() creates a new object
   * depends on the ApiModule factories.
   */
  private ApiModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;

  private ApiModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private ApiModule_ProvideApiFactory provideApiProvider;

  private AppTripRequestsRepositoryImplProvider tripRequestsRepositoryImplProvider;

  private AppRoutingFacadeProvider routingFacadeProvider;

  private Provider<ApplyInteractorImpl> provideApplyInteractorProvider;

  private AppTranslateManagerProvider translateManagerProvider;

  private AppGeozoneFacadeProvider geozoneFacadeProvider;

  private AppSharedPrefManagerProvider sharedPrefManagerProvider;

  private Provider<GeofenceInteractor> geozoneIntercatorProvider;

  private Provider<RoutingInteractor> routingInteractorProvider;

  private AppDriverRepoProvider driverRepoProvider;

  private Provider<ApplyPresenterImpl> provideApplyPresenterProvider;

  /**
   * Private, so callers must go through Builder.build(), which has already checked the required
   * inputs.
   */
  private DaggerApplyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider fields passed to it at that moment, so a
   * provider must be assigned before any line that uses it. Moving the Retrofit builder line above
   * the OkHttp client line, for example, would hand the factory a null field.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.provideApplyViewProvider =
        DoubleCheck.provider(ApplyModule_ProvideApplyViewFactory.create(builder.applyModule));
    // These three adapters feed the OkHttp client factory along with the ApiModule. The local
    // storage adapter is reused later by all three interactors.
    this.sharedPreferencesProvider = new AppSharedPreferencesProvider(builder.appComponent);
    this.contextProvider = new AppContextProvider(builder.appComponent);
    this.localStorageProvider = new AppLocalStorageProvider(builder.appComponent);
    this.provideOkHttpClientProvider =
        ApiModule_ProvideOkHttpClientFactory.create(
            builder.apiModule,
            sharedPreferencesProvider,
            contextProvider,
            localStorageProvider);
    // Dependency chain: the API provider needs the Retrofit builder provider, which needs the
    // client provider, so they are set up as client, then builder, then API.
    this.provideMirandaRetrofitBuilderProvider =
        ApiModule_ProvideMirandaRetrofitBuilderFactory.create(
            builder.apiModule, provideOkHttpClientProvider);
    this.provideApiProvider =
        ApiModule_ProvideApiFactory.create(
            builder.apiModule, provideMirandaRetrofitBuilderProvider);
    this.tripRequestsRepositoryImplProvider =
        new AppTripRequestsRepositoryImplProvider(builder.appComponent);
    this.routingFacadeProvider = new AppRoutingFacadeProvider(builder.appComponent);
    // The apply interactor is built from preferences, the API, local storage, trip requests and
    // the routing facade. It is cached so the presenter always gets the same instance.
    this.provideApplyInteractorProvider =
        DoubleCheck.provider(
            ApplyModule_ProvideApplyInteractorFactory.create(
                builder.applyModule,
                sharedPreferencesProvider,
                provideApiProvider,
                localStorageProvider,
                tripRequestsRepositoryImplProvider,
                routingFacadeProvider));
    this.translateManagerProvider = new AppTranslateManagerProvider(builder.appComponent);
    this.geozoneFacadeProvider = new AppGeozoneFacadeProvider(builder.appComponent);
    this.sharedPrefManagerProvider = new AppSharedPrefManagerProvider(builder.appComponent);
    // The argument order differs between this factory and the routing one below. Here the
    // shared-pref manager comes before trip requests; for routing, trip requests come first.
    this.geozoneIntercatorProvider =
        DoubleCheck.provider(
            ApplyModule_GeozoneIntercatorFactory.create(
                builder.applyModule,
                geozoneFacadeProvider,
                localStorageProvider,
                sharedPrefManagerProvider,
                tripRequestsRepositoryImplProvider));
    this.routingInteractorProvider =
        DoubleCheck.provider(
            ApplyModule_RoutingInteractorFactory.create(
                builder.applyModule,
                routingFacadeProvider,
                localStorageProvider,
                tripRequestsRepositoryImplProvider,
                sharedPrefManagerProvider));
    this.driverRepoProvider = new AppDriverRepoProvider(builder.appComponent);
    // Assigned last because it consumes nine providers set above: the view, three interactors,
    // preferences, the API, translations, trip requests and the driver repository. DoubleCheck
    // makes every fragment injected through this component receive the same presenter object.
    this.provideApplyPresenterProvider =
        DoubleCheck.provider(
            ApplyModule_ProvideApplyPresenterFactory.create(
                builder.applyModule,
                provideApplyViewProvider,
                provideApplyInteractorProvider,
                sharedPreferencesProvider,
                provideApiProvider,
                translateManagerProvider,
                geozoneIntercatorProvider,
                tripRequestsRepositoryImplProvider,
                routingInteractorProvider,
                driverRepoProvider));
  }

  @Override
  public void inject(ApplyFragment applyFragmentActivity) {
    injectApplyFragment(applyFragmentActivity);
  }

  /**
   * Sets four members in a fixed order: translate manager, presenter, shared preferences, local
   * storage. The three values taken from AppComponent are checked each time, so a null from the
   * parent fails here with NullPointerException after the earlier members are already set. The
   * presenter comes from the cached provider, so the first injection is when it is created.
   */
  private ApplyFragment injectApplyFragment(ApplyFragment instance) {
    ApplyFragment_MembersInjector.injectTranslateManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.translateManager(),
            "Cannot return null from a non-@Nullable component method"));
    ApplyFragment_MembersInjector.injectApplyPresenter(
        instance, provideApplyPresenterProvider.get());
    ApplyFragment_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ApplyFragment_MembersInjector.injectLocalStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the three inputs. Setters reject null immediately and return the builder for
   * chaining; build() checks what is still missing.
   */
  public static final class Builder {
    private ApplyModule applyModule;

    private ApiModule apiModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * ApplyModule and AppComponent are required and raise IllegalStateException when absent.
     * ApiModule is optional and defaults to a new ApiModule(), so calling apiModule() only matters
     * to substitute another module. The builder is not reset, so a second build() reuses the same
     * module objects.
     */
    public ApplyComponent build() {
      if (applyModule == null) {
        throw new IllegalStateException(ApplyModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplyComponent(this);
    }

    public Builder applyModule(ApplyModule applyModule) {
      this.applyModule = Preconditions.checkNotNull(applyModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapter that defers to the parent component. Each get() calls appComponent.sharedPreferences()
   * again and throws NullPointerException with the given message if it returns null. No value is
   * stored here. The other adapter classes below follow the same pattern for their own
   * AppComponent method.
   */
  private static class AppSharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    AppSharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(
          appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    AppContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Typed as LocalStorageImpl because that is what AppComponent.localStorage() returns.
   */
  private static class AppLocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    AppLocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStorageImpl get() {
      return Preconditions.checkNotNull(
          appComponent.localStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppTripRequestsRepositoryImplProvider
      implements Provider<TripRequestsRepositoryImpl> {
    private final AppComponent appComponent;

    AppTripRequestsRepositoryImplProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TripRequestsRepositoryImpl get() {
      return Preconditions.checkNotNull(
          appComponent.tripRequestsRepositoryImpl(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppRoutingFacadeProvider implements Provider<RoutingFacadeImpl> {
    private final AppComponent appComponent;

    AppRoutingFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RoutingFacadeImpl get() {
      return Preconditions.checkNotNull(
          appComponent.routingFacade(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppTranslateManagerProvider implements Provider<TranslateManagerImpl> {
    private final AppComponent appComponent;

    AppTranslateManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TranslateManagerImpl get() {
      return Preconditions.checkNotNull(
          appComponent.translateManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Named for geozone but typed GeofenceFacadeImpl. It is used only by the geofence interactor
   * factory.
   */
  private static class AppGeozoneFacadeProvider implements Provider<GeofenceFacadeImpl> {
    private final AppComponent appComponent;

    AppGeozoneFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GeofenceFacadeImpl get() {
      return Preconditions.checkNotNull(
          appComponent.geozoneFacade(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppSharedPrefManagerProvider implements Provider<SharedPrefManagerImpl> {
    private final AppComponent appComponent;

    AppSharedPrefManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPrefManagerImpl get() {
      return Preconditions.checkNotNull(
          appComponent.sharedPrefManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the driver repository to the presenter factory only.
   */
  private static class AppDriverRepoProvider implements Provider<DriverCabRepoImpl> {
    private final AppComponent appComponent;

    AppDriverRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DriverCabRepoImpl get() {
      return Preconditions.checkNotNull(
          appComponent.driverRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
