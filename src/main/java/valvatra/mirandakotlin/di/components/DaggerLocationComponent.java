/*
 * Builds the dependency graph that fills a LocationService and performs that injection. The
 * Builder takes an AppComponent and a LocationModule, both required, plus an ApiModule and a
 * DatabaseModule, which default to new instances. build passes the Builder to the constructor,
 * whose initialize step only creates provider objects and calls no module or AppComponent method.
 * Those providers are of three kinds: adapters that forward to an AppComponent accessor on every
 * get, module factories that call their module method on every get, and DoubleCheck wrappers that
 * keep their first result for the life of this component. inject then sets the service's fields,
 * taking the presenter and socket manager from cached providers and every other field straight
 * from the AppComponent.
 */
package valvatra.mirandakotlin.di.components;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.GeofenceFacadeImpl;
import valvatra.data.LocalStorageImpl;
import valvatra.data.di.DatabaseModule;
import valvatra.data.di.DatabaseModule_ProvideChatInteractorFactory;
import valvatra.data.di.DatabaseModule_ProvidesChatReadMessageDao$data_releaseFactory;
import valvatra.data.di.DatabaseModule_ProvidesChatUpdateDao$data_releaseFactory;
import valvatra.data.di.DatabaseModule_ProvidesDatabase$data_releaseFactory;
import valvatra.data.internal.RoutingFacadeImpl;
import valvatra.data.storages.DriversLocalStorageImpl;
import valvatra.data.utils.websocketfactory.LoggedClientPacketFactory;
import valvatra.data.utils.websocketfactory.LoggedServerPacketFactory;
import valvatra.data.utils.websocketfactory.WebsocketPacketFactory;
import valvatra.mirandakotlin.NetworkObserver_Factory;
import valvatra.mirandakotlin.core.getways.TripRequestsRepository;
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor;
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor;
import valvatra.mirandakotlin.core.interactors.utax.RoutingInteractor;
import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideApiFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideDriverApiFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideOkHttpClientFactory;
import valvatra.mirandakotlin.di.modules.LocationModule;
import valvatra.mirandakotlin.di.modules.LocationModule_ExceptionHandlerFactory;
import valvatra.mirandakotlin.di.modules.LocationModule_GeozoneIntercatorFactory;
import valvatra.mirandakotlin.di.modules.LocationModule_ProvideFilterRideRequestsInteractorFactory;
import valvatra.mirandakotlin.di.modules.LocationModule_ProvideGsonFactory;
import valvatra.mirandakotlin.di.modules.LocationModule_ProvideInteractor$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.LocationModule_ProvideLocationPresenter$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.LocationModule_ProvideServiceView$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.LocationModule_ProvideSocketManagerFactory;
import valvatra.mirandakotlin.di.modules.LocationModule_ProvideWebsocketPacketFactoryFactory;
import valvatra.mirandakotlin.di.modules.LocationModule_ProvidesLoggedClientPacketFactoryFactory;
import valvatra.mirandakotlin.di.modules.LocationModule_ProvidesLoggedServerPacketFactorFactory;
import valvatra.mirandakotlin.di.modules.LocationModule_RoutingInteractorFactory;
import valvatra.mirandakotlin.internal.LocationProvider;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.services.location.LocationInteractorImpl;
import valvatra.mirandakotlin.services.location.LocationPresenterImpl;
import valvatra.mirandakotlin.services.location.LocationService;
import valvatra.mirandakotlin.services.location.LocationServiceView;
import valvatra.mirandakotlin.services.location.LocationService_MembersInjector;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.utils.AudioManagerImpl;
import valvatra.mirandakotlin.utils.ExceptionHandler;
import valvatra.mirandakotlin.utils.PassengerLocationManager;
import valvatra.mirandakotlin.utils.socket.SocketManager;

/**
 * Each instance owns one set of cached objects. Two services injected through the same instance
 * share the presenter, the socket manager and every other DoubleCheck result, while services
 * injected through separately built components each get their own.
 */
public final class DaggerLocationComponent implements LocationComponent {
  /**
   * Fields typed Provider<...> hold DoubleCheck wrappers, so the module method behind each runs at
   * most once per component. Fields typed with a concrete factory or adapter class compute a new
   * result on every get.
   */
  private Provider<LocationServiceView> provideServiceView$driver838_2_13_0_1357_prodReleaseProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private GeozoneFacadeProvider geozoneFacadeProvider;

  private LocalStorageProvider localStorageProvider;

  private SharedPrefManagerProvider sharedPrefManagerProvider;

  private TripRequestsRepositoryImplProvider tripRequestsRepositoryImplProvider;

  private Provider<GeofenceInteractor> geozoneIntercatorProvider;

  private ContextProvider contextProvider;

  /**
   * The ApiModule and DatabaseModule factories are stored without a cache, so every get re-runs
   * the module method. For example, each get on the API provider asks the Retrofit builder
   * provider, which asks the OkHttp client provider again.
   */
  private ApiModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;

  private ApiModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private ApiModule_ProvideApiFactory provideApiProvider;

  private DriversStorageProvider driversStorageProvider;

  private AudioManagerProvider audioManagerProvider;

  private RoutingFacadeProvider routingFacadeProvider;

  private Provider<RoutingInteractor> routingInteractorProvider;

  private DriverRepoProvider driverRepoProvider;

  private Provider<FilterRideRequestsInteractor> provideFilterRideRequestsInteractorProvider;

  private Provider<WebsocketPacketFactory> provideWebsocketPacketFactoryProvider;

  private Provider<LoggedClientPacketFactory> providesLoggedClientPacketFactoryProvider;

  private Provider<LoggedServerPacketFactory> providesLoggedServerPacketFactorProvider;

  private Provider<LocationInteractorImpl> provideInteractor$driver838_2_13_0_1357_prodReleaseProvider;

  private TranslateManagerProvider translateManagerProvider;

  private AppEventsProvider appEventsProvider;

  private Provider<ExceptionHandler> exceptionHandlerProvider;

  private ApiModule_ProvideDriverApiFactory provideDriverApiProvider;

  /**
   * The factory builds a NetworkObserver from context and audio manager on each get, since it is
   * not wrapped in DoubleCheck.
   */
  private NetworkObserver_Factory networkObserverProvider;

  /**
   * Kept because inject reads most service fields directly from the AppComponent rather than
   * through the adapter providers.
   */
  private AppComponent appComponent;

  private LocationProviderProvider locationProvider;

  private Provider<Gson> provideGsonProvider;

  private DatabaseModule_ProvidesDatabase$data_releaseFactory providesDatabase$data_releaseProvider;

  private DatabaseModule_ProvidesChatUpdateDao$data_releaseFactory providesChatUpdateDao$data_releaseProvider;

  private DatabaseModule_ProvidesChatReadMessageDao$data_releaseFactory providesChatReadMessageDao$data_releaseProvider;

  private TripRequestsRepositoryProvider tripRequestsRepositoryProvider;

  private DatabaseModule_ProvideChatInteractorFactory provideChatInteractorProvider;

  private Provider<LocationPresenterImpl> provideLocationPresenter$driver838_2_13_0_1357_prodReleaseProvider;

  private PassengerLocationManagerProvider passengerLocationManagerProvider;

  private Provider<SocketManager> provideSocketManagerProvider;

  /**
   * Private, so the only way to construct one is builder().build(), which has already checked that
   * the required parts are set.
   */
  private DaggerLocationComponent(Builder builder) {
    initialize(builder);

  }

  /**
   * Set locationModule and appComponent, optionally apiModule and databaseModule, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The annotation covers the raw Provider casts below. Order matters here: each factory keeps the
   * provider references handed to create at that moment. Moving a line above the one that assigns
   * a provider it uses would capture a null field, and the failure would show up later on get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Assigned first because inject uses it. Every adapter below receives the same
    // builder.appComponent reference.
    this.appComponent = builder.appComponent;
    // The service view depends only on the module and is cached, so the presenter provider always
    // receives one view per component.
    this.provideServiceView$driver838_2_13_0_1357_prodReleaseProvider = DoubleCheck.provider(LocationModule_ProvideServiceView$driver838_2_13_0_1357_prodReleaseFactory.create(builder.locationModule));

    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);

    this.geozoneFacadeProvider = new GeozoneFacadeProvider(builder.appComponent);

    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);

    this.sharedPrefManagerProvider = new SharedPrefManagerProvider(builder.appComponent);

    this.tripRequestsRepositoryImplProvider = new TripRequestsRepositoryImplProvider(builder.appComponent);

    // Built once from four AppComponent-backed adapters. Both the location interactor and the
    // presenter receive this same cached provider, so they share one geofence interactor.
    this.geozoneIntercatorProvider = DoubleCheck.provider(LocationModule_GeozoneIntercatorFactory.create(builder.locationModule, geozoneFacadeProvider, localStorageProvider, sharedPrefManagerProvider, tripRequestsRepositoryImplProvider));

    this.contextProvider = new ContextProvider(builder.appComponent);

    // The client depends on shared preferences, context and local storage. The Retrofit builder
    // and API factories chain from it, so one API get walks the whole chain.
    this.provideOkHttpClientProvider =
        ApiModule_ProvideOkHttpClientFactory.create(
            builder.apiModule, sharedPreferencesProvider, contextProvider, localStorageProvider);

    this.provideMirandaRetrofitBuilderProvider =
        ApiModule_ProvideMirandaRetrofitBuilderFactory.create(
            builder.apiModule, provideOkHttpClientProvider);

    this.provideApiProvider =
        ApiModule_ProvideApiFactory.create(
            builder.apiModule, provideMirandaRetrofitBuilderProvider);

    this.driversStorageProvider = new DriversStorageProvider(builder.appComponent);

    this.audioManagerProvider = new AudioManagerProvider(builder.appComponent);

    this.routingFacadeProvider = new RoutingFacadeProvider(builder.appComponent);

    // Cached routing interactor, passed only to the location interactor factory.
    this.routingInteractorProvider = DoubleCheck.provider(LocationModule_RoutingInteractorFactory.create(builder.locationModule, routingFacadeProvider, localStorageProvider, tripRequestsRepositoryImplProvider, sharedPrefManagerProvider));

    this.driverRepoProvider = new DriverRepoProvider(builder.appComponent);

    this.provideFilterRideRequestsInteractorProvider = DoubleCheck.provider(LocationModule_ProvideFilterRideRequestsInteractorFactory.create(builder.locationModule, sharedPrefManagerProvider, localStorageProvider, tripRequestsRepositoryImplProvider));

    // The packet factory is cached and handed to both logged packet factories below, so client and
    // server logging wrap the same instance.
    this.provideWebsocketPacketFactoryProvider = DoubleCheck.provider(LocationModule_ProvideWebsocketPacketFactoryFactory.create(builder.locationModule, sharedPrefManagerProvider));

    // The raw cast lets the provider be passed whatever exact generic type the factory declares.
    // The unchecked warning is suppressed on the method.
    this.providesLoggedClientPacketFactoryProvider = DoubleCheck.provider(LocationModule_ProvidesLoggedClientPacketFactoryFactory.create(builder.locationModule, (Provider) provideWebsocketPacketFactoryProvider));

    this.providesLoggedServerPacketFactorProvider = DoubleCheck.provider(LocationModule_ProvidesLoggedServerPacketFactorFactory.create(builder.locationModule, (Provider) provideWebsocketPacketFactoryProvider));

    // Because this provider is cached, its module method runs once, on the presenter's first get.
    // The uncached dependencies it receives, such as the API provider, are resolved only at that
    // moment.
    this.provideInteractor$driver838_2_13_0_1357_prodReleaseProvider = DoubleCheck.provider(LocationModule_ProvideInteractor$driver838_2_13_0_1357_prodReleaseFactory.create(builder.locationModule, sharedPreferencesProvider, geozoneIntercatorProvider, localStorageProvider, provideApiProvider, driversStorageProvider, tripRequestsRepositoryImplProvider, audioManagerProvider, routingInteractorProvider, driverRepoProvider, provideFilterRideRequestsInteractorProvider, providesLoggedClientPacketFactoryProvider, providesLoggedServerPacketFactorProvider, sharedPrefManagerProvider));

    this.translateManagerProvider = new TranslateManagerProvider(builder.appComponent);

    this.appEventsProvider = new AppEventsProvider(builder.appComponent);

    // The exception handler depends only on local storage and is cached for the presenter.
    this.exceptionHandlerProvider = DoubleCheck.provider(LocationModule_ExceptionHandlerFactory.create(builder.locationModule, localStorageProvider));

    this.networkObserverProvider = NetworkObserver_Factory.create(contextProvider, audioManagerProvider);

    this.locationProvider = new LocationProviderProvider(builder.appComponent);

    // Gson is cached per component and handed only to the presenter.
    this.provideGsonProvider = DoubleCheck.provider(LocationModule_ProvideGsonFactory.create(builder.locationModule));

    // Not cached here, so each DAO get calls the module's database method again. Whether that
    // returns a shared database is decided inside DatabaseModule.
    this.providesDatabase$data_releaseProvider =
        DatabaseModule_ProvidesDatabase$data_releaseFactory.create(
            builder.databaseModule, contextProvider);

    this.providesChatUpdateDao$data_releaseProvider =
        DatabaseModule_ProvidesChatUpdateDao$data_releaseFactory.create(
            builder.databaseModule, providesDatabase$data_releaseProvider);

    this.providesChatReadMessageDao$data_releaseProvider =
        DatabaseModule_ProvidesChatReadMessageDao$data_releaseFactory.create(
            builder.databaseModule, providesDatabase$data_releaseProvider);

    // There are two trip-request adapters. This one asks AppComponent for the
    // TripRequestsRepository type and is used only by the chat interactor.
    // tripRequestsRepositoryImplProvider asks for the implementation type instead, and the
    // AppComponent accessors decide whether both return the same object.
    this.tripRequestsRepositoryProvider = new TripRequestsRepositoryProvider(builder.appComponent);

    // Not cached. The presenter and the socket manager each trigger a separate call to the module
    // method when they are first built.
    this.provideChatInteractorProvider =
        DatabaseModule_ProvideChatInteractorFactory.create(
            builder.databaseModule,
            contextProvider,
            providesChatUpdateDao$data_releaseProvider,
            providesChatReadMessageDao$data_releaseProvider,
            tripRequestsRepositoryProvider);

    // Placed after every provider it consumes. Its first get, made by inject, builds the service
    // view, the location interactor and the rest of the cached chain.
    this.provideLocationPresenter$driver838_2_13_0_1357_prodReleaseProvider = DoubleCheck.provider(LocationModule_ProvideLocationPresenter$driver838_2_13_0_1357_prodReleaseFactory.create(builder.locationModule, provideServiceView$driver838_2_13_0_1357_prodReleaseProvider, provideInteractor$driver838_2_13_0_1357_prodReleaseProvider, geozoneIntercatorProvider, provideApiProvider, localStorageProvider, translateManagerProvider, sharedPreferencesProvider, appEventsProvider, exceptionHandlerProvider, tripRequestsRepositoryImplProvider, sharedPrefManagerProvider, networkObserverProvider, driverRepoProvider, locationProvider, provideGsonProvider, provideChatInteractorProvider));

    // A separate driver API built from context alone, independent of the OkHttp and Retrofit chain
    // above. Only the socket manager uses it.
    this.provideDriverApiProvider = ApiModule_ProvideDriverApiFactory.create(builder.apiModule, contextProvider);

    this.passengerLocationManagerProvider = new PassengerLocationManagerProvider(builder.appComponent);

    // Cached socket manager, built on the first inject from context, the driver API, the chat
    // interactor, the passenger location manager and the preference manager.
    this.provideSocketManagerProvider = DoubleCheck.provider(LocationModule_ProvideSocketManagerFactory.create(builder.locationModule, contextProvider, provideDriverApiProvider, provideChatInteractorProvider, passengerLocationManagerProvider, sharedPrefManagerProvider));
  }

  @Override
  public void inject(LocationService service) {
    // Delegates to the helper, which returns the instance. The interface method itself returns
    // nothing.
    injectLocationService(service);
  }

  /**
   * Fields are set in this fixed order. Every AppComponent accessor goes through checkNotNull, so
   * a null result throws NullPointerException with the shown message, leaving the service with
   * only the fields set before that point.
   */
  private LocationService injectLocationService(LocationService instance) {
    LocationService_MembersInjector.injectLocationClient(
        instance,
        Preconditions.checkNotNull(
            appComponent.fusedLocationClient(),
            "Cannot return null from a non-@Nullable component method"));
    LocationService_MembersInjector.injectTranslateManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.translateManager(),
            "Cannot return null from a non-@Nullable component method"));
    LocationService_MembersInjector.injectPreferences(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    LocationService_MembersInjector.injectAudioManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.audioManager(),
            "Cannot return null from a non-@Nullable component method"));
    LocationService_MembersInjector.injectLocalStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"));
    LocationService_MembersInjector.injectSharedPrefManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPrefManager(),
            "Cannot return null from a non-@Nullable component method"));
    // The sharedPreferences accessor is called a second time for another field. Each field
    // receives what the accessor returned on its own call.
    LocationService_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    // Not null-checked, unlike the AppComponent values. The first call builds the presenter chain,
    // and later injections through this component receive the same presenter.
    LocationService_MembersInjector.injectLocationServicePresenter(
        instance, provideLocationPresenter$driver838_2_13_0_1357_prodReleaseProvider.get());
    LocationService_MembersInjector.injectDriverCabRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverRepo(),
            "Cannot return null from a non-@Nullable component method"));
    LocationService_MembersInjector.injectOfflineAlarmManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.alarmManager(),
            "Cannot return null from a non-@Nullable component method"));
    LocationService_MembersInjector.injectAppEvents(
        instance,
        Preconditions.checkNotNull(
            appComponent.appEvents(),
            "Cannot return null from a non-@Nullable component method"));
    LocationService_MembersInjector.injectLocationProvider(
        instance,
        Preconditions.checkNotNull(
            appComponent.locationProvider(),
            "Cannot return null from a non-@Nullable component method"));
    // Also taken from a cached provider, so every service injected through this component gets the
    // same socket manager.
    LocationService_MembersInjector.injectSocketManager(
        instance, provideSocketManagerProvider.get());
    // Returned so callers can chain. inject discards it.
    return instance;
  }

  /**
   * Collects the parts the constructor reads. Each setter rejects null at once and overwrites any
   * earlier value.
   */
  public static final class Builder {
    private ApiModule apiModule;

    private DatabaseModule databaseModule;

    private AppComponent appComponent;

    private LocationModule locationModule;

    private Builder() {}

    /**
     * locationModule is checked first, so when both required parts are missing the error names
     * LocationModule. The default modules are written back into the builder, so a second build
     * reuses them.
     */
    public LocationComponent build() {
      if (locationModule == null) {
        throw new IllegalStateException(LocationModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLocationComponent(this);
    }

    public Builder locationModule(LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Pattern shared by every adapter below: it keeps the AppComponent and calls its accessor on
   * every get, caching nothing itself. A DoubleCheck provider that uses it calls it only on its
   * own first get. A null result throws NullPointerException.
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

  /**
   * Feeds only the geofence interactor.
   */
  private static class GeozoneFacadeProvider implements Provider<GeofenceFacadeImpl> {
    private final AppComponent appComponent;

    GeozoneFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GeofenceFacadeImpl get() {
      return Preconditions.checkNotNull(
          appComponent.geozoneFacade(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The most widely shared adapter. It feeds the geofence, routing, filter and location
   * interactors, the OkHttp client, the exception handler and the presenter.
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

  /**
   * Feeds the geofence, routing, filter and location interactors, the websocket packet factory,
   * the presenter and the socket manager.
   */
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
   * Feeds the geofence, routing, filter and location interactors and the presenter.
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

  /**
   * Feeds the OkHttp client, the network observer, the database, the chat interactor, the driver
   * API and the socket manager.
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
   * Feeds only the location interactor.
   */
  private static class DriversStorageProvider implements Provider<DriversLocalStorageImpl> {
    private final AppComponent appComponent;

    DriversStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DriversLocalStorageImpl get() {
      return Preconditions.checkNotNull(
          appComponent.driversStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the location interactor and the network observer. inject reads the audio manager from
   * AppComponent directly instead.
   */
  private static class AudioManagerProvider implements Provider<AudioManagerImpl> {
    private final AppComponent appComponent;

    AudioManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AudioManagerImpl get() {
      return Preconditions.checkNotNull(
          appComponent.audioManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the routing interactor.
   */
  private static class RoutingFacadeProvider implements Provider<RoutingFacadeImpl> {
    private final AppComponent appComponent;

    RoutingFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RoutingFacadeImpl get() {
      return Preconditions.checkNotNull(
          appComponent.routingFacade(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the location interactor and the presenter. inject calls driverRepo on AppComponent
   * separately for the service field.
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

  /**
   * Feeds only the presenter. The service's own translate manager comes from a direct AppComponent
   * call in inject.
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

  /**
   * Feeds only the presenter. The service's app events come from a direct AppComponent call in
   * inject.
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

  /**
   * Feeds only the presenter. inject asks AppComponent for the location provider directly.
   */
  private static class LocationProviderProvider implements Provider<LocationProvider> {
    private final AppComponent appComponent;

    LocationProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocationProvider get() {
      return Preconditions.checkNotNull(
          appComponent.locationProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Interface-typed counterpart of TripRequestsRepositoryImplProvider, used only by the chat
   * interactor factory.
   */
  private static class TripRequestsRepositoryProvider
      implements Provider<TripRequestsRepository> {
    private final AppComponent appComponent;

    TripRequestsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TripRequestsRepository get() {
      return Preconditions.checkNotNull(
          appComponent.tripRequestsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the socket manager.
   */
  private static class PassengerLocationManagerProvider
      implements Provider<PassengerLocationManager> {
    private final AppComponent appComponent;

    PassengerLocationManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PassengerLocationManager get() {
      return Preconditions.checkNotNull(
          appComponent.passengerLocationManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
