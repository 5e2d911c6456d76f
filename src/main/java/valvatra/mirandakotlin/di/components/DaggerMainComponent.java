/*
 * Builds the graph that injects MainActivity with its presenter, app events, local storage and a
 * location provider. Objects owned by the AppComponent reach the graph through adapter providers
 * that call the AppComponent on each get(). The MainModule supplies the view, the main interactor,
 * the geofence interactor and the presenter, each cached once per component instance. The
 * ApiModule chain turns shared preferences, context and local storage into an OkHttp client, a
 * Retrofit builder and an API, and the presenter receives that API among its nine providers. The
 * AppComponent is also kept in a field because inject reads three values from it directly.
 */
package valvatra.mirandakotlin.di.components;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.GeofenceFacadeImpl;
import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.SignUpFacadeImpl;
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor;
import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideApiFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideOkHttpClientFactory;
import valvatra.mirandakotlin.di.modules.MainModule;
import valvatra.mirandakotlin.di.modules.MainModule_GeozoneIntercatorFactory;
import valvatra.mirandakotlin.di.modules.MainModule_ProvidesMainInteractorFactory;
import valvatra.mirandakotlin.di.modules.MainModule_ProvidesMainPresenterFactory;
import valvatra.mirandakotlin.di.modules.MainModule_ProvidesMainViewFactory;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.main.MainActivity;
import valvatra.mirandakotlin.ui.main.MainActivity_MembersInjector;
import valvatra.mirandakotlin.ui.main.MainInteractorImpl;
import valvatra.mirandakotlin.ui.main.MainPresenterImpl;
import valvatra.mirandakotlin.ui.main.MainView;

public final class DaggerMainComponent implements MainComponent {
  private ApiModule_ProvideApiFactory provideApiProvider;

  private Provider<MainInteractorImpl> providesMainInteractorProvider;

  private Provider<MainPresenterImpl> providesMainPresenterProvider;

  private Provider<MainView> providesMainViewProvider;

  /**
   * Holds the cached geofence interactor that the presenter factory receives.
   */
  private Provider<GeofenceInteractor> geozoneIntercatorProvider;

  private ApiModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private ApiModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private LocalStorageProvider localStorageProvider;

  private GeofenceFacadeProvider geozoneFacadeProvider;

  private SharedPrefManagerProvider sharedPrefManagerProvider;

  private TripRequestsRepositoryImplProvider tripRequestsRepositoryImplProvider;

  private ContextProvider contextProvider;

  private SignUpFacadeProvider signUpFacadeProvider;

  /**
   * Kept for injectMainActivity, which calls the AppComponent directly rather than through an
   * adapter.
   */
  private AppComponent appComponent;

  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the factory that takes it; a factory given a field that is
   * not yet assigned would receive null.
   */
  private void initialize(final Builder builder) {

    // Cached, so the presenter and any later request to this component share one view.
    this.providesMainViewProvider =
        DoubleCheck.provider(MainModule_ProvidesMainViewFactory.create(builder.mainModule));

    // This one adapter instance is shared by the interactor, the OkHttp client and the presenter.
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);

    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);

    // The main interactor depends only on shared preferences and local storage.
    this.providesMainInteractorProvider =
        DoubleCheck.provider(
            MainModule_ProvidesMainInteractorFactory.create(
                builder.mainModule, sharedPreferencesProvider, localStorageProvider));

    this.geozoneFacadeProvider = new GeofenceFacadeProvider(builder.appComponent);

    this.sharedPrefManagerProvider = new SharedPrefManagerProvider(builder.appComponent);

    this.tripRequestsRepositoryImplProvider =
        new TripRequestsRepositoryImplProvider(builder.appComponent);

    // The geofence interactor is built from the geofence facade, local storage, the
    // shared-preference manager and the trip requests repository, then cached.
    this.geozoneIntercatorProvider =
        DoubleCheck.provider(
            MainModule_GeozoneIntercatorFactory.create(
                builder.mainModule,
                geozoneFacadeProvider,
                localStorageProvider,
                sharedPrefManagerProvider,
                tripRequestsRepositoryImplProvider));

    this.contextProvider = new ContextProvider(builder.appComponent);

    // The ApiModule chain runs from client to Retrofit builder to API; none of these three is
    // wrapped in DoubleCheck here.
    this.provideOkHttpClientProvider =
        ApiModule_ProvideOkHttpClientFactory.create(
            builder.apiModule, sharedPreferencesProvider, contextProvider, localStorageProvider);

    this.provideMirandaRetrofitBuilderProvider =
        ApiModule_ProvideMirandaRetrofitBuilderFactory.create(
            builder.apiModule, provideOkHttpClientProvider);

    this.provideApiProvider =
        ApiModule_ProvideApiFactory.create(builder.apiModule, provideMirandaRetrofitBuilderProvider);

    // Read from the AppComponent on each get(), like the other adapters.
    this.signUpFacadeProvider = new SignUpFacadeProvider(builder.appComponent);

    // The presenter sits at the top of the graph: it takes the view, both interactors, the API and
    // five AppComponent adapters, and DoubleCheck makes one presenter per component.
    this.providesMainPresenterProvider =
        DoubleCheck.provider(
            MainModule_ProvidesMainPresenterFactory.create(
                builder.mainModule,
                providesMainViewProvider,
                providesMainInteractorProvider,
                sharedPreferencesProvider,
                geozoneIntercatorProvider,
                localStorageProvider,
                provideApiProvider,
                tripRequestsRepositoryImplProvider,
                signUpFacadeProvider,
                sharedPrefManagerProvider));

    // Assigned last; nothing in initialize reads this field.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  /**
   * The presenter is the cached one, while app events, local storage and the location provider are
   * fetched from the AppComponent on every injection; a null from any of them fails with a
   * NullPointerException.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMainPresenter(instance, providesMainPresenterProvider.get());
    MainActivity_MembersInjector.injectAppEvents(
        instance,
        Preconditions.checkNotNull(
            appComponent.appEvents(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectLocalStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectLocationProvider(
        instance,
        Preconditions.checkNotNull(
            appComponent.locationProvider(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private MainModule mainModule;

    private ApiModule apiModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * mainModule and appComponent are required and apiModule falls back to a new ApiModule. With
     * nothing set, the error names MainModule because it is checked first.
     */
    public MainComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    /**
     * Null is rejected at once, so build() sees null only for a setter that was never called.
     */
    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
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
   * Each adapter below calls one AppComponent method on every get() and fails with a
   * NullPointerException if that method returns null.
   */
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

  private static class GeofenceFacadeProvider implements Provider<GeofenceFacadeImpl> {
    private final AppComponent appComponent;

    GeofenceFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GeofenceFacadeImpl get() {
      return Preconditions.checkNotNull(
          appComponent.geozoneFacade(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SharedPrefManagerProvider implements Provider<SharedPrefManagerImpl> {
    private final AppComponent appComponent;

    SharedPrefManagerProvider(AppComponent appComponent) {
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
   * Supplies the repository to both the geofence interactor and the presenter.
   */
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
   * Used only by the presenter factory.
   */
  private static class SignUpFacadeProvider implements Provider<SignUpFacadeImpl> {
    private final AppComponent appComponent;

    SignUpFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SignUpFacadeImpl get() {
      return Preconditions.checkNotNull(
          appComponent.signUpFacade(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
