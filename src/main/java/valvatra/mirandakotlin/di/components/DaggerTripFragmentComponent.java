/*
 * Wires a TripFragment to its presenter and to app-wide services, for one component instance. The
 * Builder collects three modules, which get default instances when not set, and a required
 * AppComponent. The constructor then runs initialize, which links provider objects into a graph
 * without building any service yet. The small nested providers turn AppComponent getters into
 * Provider objects that the module factories pull from, so objects come into being only when some
 * get is called, first reached through inject. The presenter and the geofence interactor are
 * cached, so every fragment injected through the same component shares them.
 */
package valvatra.mirandakotlin.di.components;

import android.content.Context;
import android.content.SharedPreferences;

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
import valvatra.mirandakotlin.core.getways.TripRequestsRepository;
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor;
import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideApiFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideOkHttpClientFactory;
import valvatra.mirandakotlin.di.modules.TripModule;
import valvatra.mirandakotlin.di.modules.TripModule_GeozoneIntercatorFactory;
import valvatra.mirandakotlin.di.modules.TripModule_ProvideTripPresenterFactory;
import valvatra.mirandakotlin.internal.LocationProvider;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.trip.TripFragment;
import valvatra.mirandakotlin.ui.trip.TripFragment_MembersInjector;
import valvatra.mirandakotlin.ui.trip.TripPresenter;
import valvatra.mirandakotlin.utils.PassengerLocationManager;

public final class DaggerTripFragmentComponent implements TripFragmentComponent {
	private ApiModule_ProvideApiFactory provideApiProvider;
	private TripRequestsRepositoryImplProvider tripRequestsRepositoryImplProvider;
	/**
	 * Typed as a plain Provider because the factory is wrapped in DoubleCheck; get builds the
	 * interactor once per component and then returns that object.
	 */
	private Provider<GeofenceInteractor> geozoneIntercatorProvider;
	private SharedPreferencesProvider sharedPreferencesProvider;
	private RoutingFacadeProvider routingFacadeProvider;
	private LocalStorageProvider localStorageProvider;
	private TranslateManagerProvider translateManagerProvider;
	private LocationProviderProvider locationProvider;
	private GeofenceFacadeProvider geozoneFacadeProvider;
	private SharedPrefManagerProvider sharedPrefManagerProvider;
	private ContextProvider contextProvider;
	private ApiModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;
	private DatabaseModule_ProvidesDatabase$data_releaseFactory providesDatabase$data_releaseProvider;
	private DatabaseModule_ProvidesChatUpdateDao$data_releaseFactory providesChatUpdateDao$data_releaseProvider;
	private DatabaseModule_ProvidesChatReadMessageDao$data_releaseFactory providesChatReadMessageDao$data_releaseProvider;
	private TripRequestsRepositoryProvider tripRequestsRepositoryProvider;
	private DatabaseModule_ProvideChatInteractorFactory provideChatInteractorProvider;
	private PassengerLocationManagerProvider passengerLocationManagerProvider;
	/**
	 * Also wrapped in DoubleCheck, so it holds at most one presenter for the life of this
	 * component.
	 */
	private Provider<TripPresenter> provideTripPresenterProvider;
	private ApiModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;
	/**
	 * Kept so that injectTripFragment can read three services directly from the AppComponent
	 * rather than through the nested providers.
	 */
	private AppComponent appComponent;
	
	/**
	 * Only Builder.build calls this, so the null checks and defaults in build always run before
	 * initialize.
	 */
	private DaggerTripFragmentComponent(Builder builder) {
		initialize(builder);
	}
	
	public static Builder builder() {
		return new Builder();
	}
	
	/**
	 * Assigns fields in dependency order. Each create call captures the provider fields passed to
	 * it at that moment, so a field still null at that point would be stored as null and fail only
	 * later, at get. Neither AppComponent getters nor module methods run here.
	 */
	private void initialize(final Builder builder) {
		this.tripRequestsRepositoryImplProvider = new TripRequestsRepositoryImplProvider(builder.appComponent);
		this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
		this.routingFacadeProvider = new RoutingFacadeProvider(builder.appComponent);
		this.contextProvider = new ContextProvider(builder.appComponent);
		this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
		// The HTTP client uses preferences, context and local storage, the Retrofit builder wraps
		// the client, and the API is made from the builder. None of the three is wrapped in
		// DoubleCheck, so each get on the API provider walks the whole chain again.
		this.provideOkHttpClientProvider = ApiModule_ProvideOkHttpClientFactory.create(builder.apiModule, sharedPreferencesProvider, contextProvider, localStorageProvider);
		this.provideMirandaRetrofitBuilderProvider = ApiModule_ProvideMirandaRetrofitBuilderFactory.create(builder.apiModule, provideOkHttpClientProvider);
		this.provideApiProvider = ApiModule_ProvideApiFactory.create(builder.apiModule, provideMirandaRetrofitBuilderProvider);
		this.translateManagerProvider = new TranslateManagerProvider(builder.appComponent);
		this.locationProvider = new LocationProviderProvider(builder.appComponent);
		this.geozoneFacadeProvider = new GeofenceFacadeProvider(builder.appComponent);
		this.sharedPrefManagerProvider = new SharedPrefManagerProvider(builder.appComponent);
		// The interactor draws on the geofence facade, local storage, the pref manager and the
		// Impl-typed repository. After the first get, every later get returns the same object.
		this.geozoneIntercatorProvider = DoubleCheck.provider(TripModule_GeozoneIntercatorFactory.create(builder.tripModule, geozoneFacadeProvider, localStorageProvider, sharedPrefManagerProvider, tripRequestsRepositoryImplProvider));
		// One database provider feeds both DAO factories. It is not cached here, so each DAO
		// request asks the database module for the database again.
		this.providesDatabase$data_releaseProvider = DatabaseModule_ProvidesDatabase$data_releaseFactory.create(builder.databaseModule, contextProvider);
		this.providesChatUpdateDao$data_releaseProvider = DatabaseModule_ProvidesChatUpdateDao$data_releaseFactory.create(builder.databaseModule, providesDatabase$data_releaseProvider);
		this.providesChatReadMessageDao$data_releaseProvider = DatabaseModule_ProvidesChatReadMessageDao$data_releaseFactory.create(builder.databaseModule, providesDatabase$data_releaseProvider);
		// The chat interactor takes the interface-typed repository from its own AppComponent
		// getter. The geofence interactor and the presenter use the Impl-typed one from a
		// different getter.
		this.tripRequestsRepositoryProvider = new TripRequestsRepositoryProvider(builder.appComponent);
		this.provideChatInteractorProvider = DatabaseModule_ProvideChatInteractorFactory.create(builder.databaseModule, contextProvider, providesChatUpdateDao$data_releaseProvider, providesChatReadMessageDao$data_releaseProvider, tripRequestsRepositoryProvider);
		this.passengerLocationManagerProvider = new PassengerLocationManagerProvider(builder.appComponent);
		// The presenter factory takes eleven providers, among them the API chain, the cached
		// geofence interactor and the chat interactor chain. The first get here triggers all of
		// those lazy chains, and DoubleCheck returns the same presenter to every fragment injected
		// through this component.
		this.provideTripPresenterProvider = DoubleCheck.provider(TripModule_ProvideTripPresenterFactory.create(builder.tripModule, tripRequestsRepositoryImplProvider, sharedPreferencesProvider, routingFacadeProvider, provideApiProvider, localStorageProvider, translateManagerProvider, locationProvider, geozoneIntercatorProvider, provideChatInteractorProvider, sharedPrefManagerProvider, passengerLocationManagerProvider));
		// Assigned last because only injectTripFragment reads it; initialize itself reads
		// builder.appComponent.
		this.appComponent = builder.appComponent;
	}
	
	@Override
	public void inject(TripFragment fragment) {
		injectTripFragment(fragment);
	}
	
	/**
	 * The presenter is fetched first, so the API, database and interactor chains are built before
	 * any other field is set. If a later AppComponent getter returns null, checkNotNull throws
	 * NullPointerException with the given message, and fields set before that point stay set.
	 */
	private TripFragment injectTripFragment(TripFragment instance) {
		TripFragment_MembersInjector.injectPresenter(instance, provideTripPresenterProvider.get());
		// The translate manager, preferences and local storage bypass the nested providers and are
		// requested from AppComponent again on every inject call.
		TripFragment_MembersInjector.injectTranslateManager(instance, Preconditions.checkNotNull(appComponent.translateManager(), "Cannot return null from a non-@Nullable component method"));
		TripFragment_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
		TripFragment_MembersInjector.injectLocalStorage(instance, Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}
	
	/**
	 * Setters may be called in any order and more than once, and the last value wins. Each setter
	 * rejects null by throwing NullPointerException.
	 */
	public static final class Builder {
		private ApiModule apiModule;
		private TripModule tripModule;
		private DatabaseModule databaseModule;
		private AppComponent appComponent;
		
		private Builder() {
		}
		
		/**
		 * Each module falls back to a fresh no-argument instance. AppComponent has no default, so
		 * build throws IllegalStateException naming the AppComponent class when it was never set.
		 */
		public TripFragmentComponent build() {
			if (apiModule == null) {
				this.apiModule = new ApiModule();
			}
			if (tripModule == null) {
				this.tripModule = new TripModule();
			}
			if (databaseModule == null) {
				this.databaseModule = new DatabaseModule();
			}
			if (appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerTripFragmentComponent(this);
		}
		
		public Builder tripModule(TripModule tripModule) {
			this.tripModule = Preconditions.checkNotNull(tripModule);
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
	 * Each nested provider stores the AppComponent and calls one of its getters on every get, with
	 * no caching. A null result becomes a NullPointerException carrying the message shown.
	 */
	private static class RoutingFacadeProvider implements Provider<RoutingFacadeImpl> {
		private final AppComponent appComponent;
		
		RoutingFacadeProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}
		
		@Override
		public RoutingFacadeImpl get() {
			return Preconditions.checkNotNull(appComponent.routingFacade(), "Cannot return null from a non-@Nullable component method");
		}
	}
	
	private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
		private final AppComponent appComponent;
		
		LocalStorageProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}
		
		@Override
		public LocalStorageImpl get() {
			return Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method");
		}
	}
	
	/**
	 * Context feeds the HTTP client, the database factory and the chat interactor.
	 */
	private static class ContextProvider implements Provider<Context> {
		private final AppComponent appComponent;
		
		ContextProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}
		
		@Override
		public Context get() {
			return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
		}
	}
	
	private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
		private final AppComponent appComponent;
		
		SharedPreferencesProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}
		
		@Override
		public SharedPreferences get() {
			return Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
		}
	}
	
	private static class TranslateManagerProvider implements Provider<TranslateManagerImpl> {
		private final AppComponent appComponent;
		
		TranslateManagerProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}
		
		@Override
		public TranslateManagerImpl get() {
			return Preconditions.checkNotNull(appComponent.translateManager(), "Cannot return null from a non-@Nullable component method");
		}
	}
	
	private static class LocationProviderProvider implements Provider<LocationProvider> {
		private final AppComponent appComponent;
		
		LocationProviderProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}
		
		@Override
		public LocationProvider get() {
			return Preconditions.checkNotNull(appComponent.locationProvider(), "Cannot return null from a non-@Nullable component method");
		}
	}
	
	private static class GeofenceFacadeProvider implements Provider<GeofenceFacadeImpl> {
		private final AppComponent appComponent;
		
		GeofenceFacadeProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}
		
		@Override
		public GeofenceFacadeImpl get() {
			return Preconditions.checkNotNull(appComponent.geozoneFacade(), "Cannot return null from a non-@Nullable component method");
		}
	}
	
	/**
	 * Feeds both the geofence interactor and the presenter.
	 */
	private static class SharedPrefManagerProvider implements Provider<SharedPrefManagerImpl> {
		private final AppComponent appComponent;
		
		SharedPrefManagerProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}
		
		@Override
		public SharedPrefManagerImpl get() {
			return Preconditions.checkNotNull(appComponent.sharedPrefManager(), "Cannot return null from a non-@Nullable component method");
		}
	}
	
	/**
	 * Interface-typed; used only by the chat interactor factory.
	 */
	private static class TripRequestsRepositoryProvider implements Provider<TripRequestsRepository> {
		private final AppComponent appComponent;
		
		TripRequestsRepositoryProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}
		
		@Override
		public TripRequestsRepository get() {
			return Preconditions.checkNotNull(appComponent.tripRequestsRepository(), "Cannot return null from a non-@Nullable component method");
		}
	}
	
	/**
	 * Concrete-typed; feeds the geofence interactor and the presenter.
	 */
	private static class TripRequestsRepositoryImplProvider implements Provider<TripRequestsRepositoryImpl> {
		private final AppComponent appComponent;
		
		TripRequestsRepositoryImplProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}
		
		@Override
		public TripRequestsRepositoryImpl get() {
			return Preconditions.checkNotNull(appComponent.tripRequestsRepositoryImpl(), "Cannot return null from a non-@Nullable component method");
		}
	}
	
	/**
	 * Used only by the presenter factory.
	 */
	private static class PassengerLocationManagerProvider implements Provider<PassengerLocationManager> {
		private final AppComponent appComponent;
		
		PassengerLocationManagerProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}
		
		@Override
		public PassengerLocationManager get() {
			return Preconditions.checkNotNull(appComponent.passengerLocationManager(), "Cannot return null from a non-@Nullable component method");
		}
	}
}
