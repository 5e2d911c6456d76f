/*
 * Assembles the app's object graph. The builder collects two modules, the private constructor
 * wires one provider per dependency in initialize, and most accessor methods hand objects out
 * through those providers. Most app-level objects sit behind DoubleCheck, so the first get()
 * builds the object and every later get() returns that same instance. The HTTP clients, Retrofit
 * builders and API factories are left uncached. Cached local storage and context feed many network
 * chains and are shared state between facades, while estimate, routing and time converter objects
 * are built on each call.
 */
package valvatra.mirandakotlin.di.components;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.GeofenceFacadeImpl;
import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.UtaxPaymentFacadeImpl;
import valvatra.data.di.ApiDataModule;
import valvatra.data.di.ApiDataModule_AppVersionApiBuilderFactory;
import valvatra.data.di.ApiDataModule_AppVersionApiFactory;
import valvatra.data.di.ApiDataModule_DriverRegistrationApiFactory;
import valvatra.data.di.ApiDataModule_DriverRegistrationRetrofitBuilderV1Factory;
import valvatra.data.di.ApiDataModule_ProvideApiFactory;
import valvatra.data.di.ApiDataModule_ProvideAppVersionHttpClientFactory;
import valvatra.data.di.ApiDataModule_ProvideDiscountApiFactory;
import valvatra.data.di.ApiDataModule_ProvideDiscountRetrofitBuilderFactory;
import valvatra.data.di.ApiDataModule_ProvideEstimateApiFactory;
import valvatra.data.di.ApiDataModule_ProvideEstimateRetrofitBuilderFactory;
import valvatra.data.di.ApiDataModule_ProvideGeozoneApiFactory;
import valvatra.data.di.ApiDataModule_ProvideGeozoneRetrofitBuilderFactory;
import valvatra.data.di.ApiDataModule_ProvideLoggingInterceptorFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaApiFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaOkHttpClientFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.data.di.ApiDataModule_ProvidePaymentApiFactory;
import valvatra.data.di.ApiDataModule_ProvidePaymentOkHttpClientFactory;
import valvatra.data.di.ApiDataModule_ProvidePaymentRetrofitBuilderFactory;
import valvatra.data.di.ApiDataModule_ProvideRetrofitBuilderFactory;
import valvatra.data.di.ApiDataModule_ProvideRoutingHttpClientFactory;
import valvatra.data.di.ApiDataModule_ProvideSignUpHttpClientFactory;
import valvatra.data.di.ApiDataModule_ProvideSignUpOkHttpClientFactory;
import valvatra.data.di.ApiDataModule_ProvideSignUpRetrofitBuilderFactory;
import valvatra.data.di.ApiDataModule_RoutingApiBuilderFactory;
import valvatra.data.di.ApiDataModule_RoutingApiFactory;
import valvatra.data.di.ApiDataModule_SignUpMirandaApiFactory;
import valvatra.data.internal.DiscountFacade;
import valvatra.data.internal.EstimateFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.data.internal.RoutingFacadeImpl;
import valvatra.data.internal.RoutingMachineApi;
import valvatra.data.internal.SignUpFacadeImpl;
import valvatra.data.net.EstimateApi;
import valvatra.data.storages.DriversLocalStorageImpl;
import valvatra.mirandakotlin.MirandaApplication;
import valvatra.mirandakotlin.MirandaApplication_MembersInjector;
import valvatra.mirandakotlin.core.getways.TripRequestsRepository;
import valvatra.mirandakotlin.core.interactors.utax.TinInteractor;
import valvatra.mirandakotlin.di.modules.AppModule;
import valvatra.mirandakotlin.di.modules.AppModule_AlarmManager$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.AppModule_AppEvents$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.AppModule_DiscountFacade$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.AppModule_DriverRepo$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.AppModule_DriversStorage$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.AppModule_GeozoneFacade$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.AppModule_LocalStorage$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.AppModule_LocationProvider$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.AppModule_MirandaFacade$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.AppModule_NetworkFacade$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.AppModule_PassengerLocationManager$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.AppModule_PaymentFacade$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.AppModule_PaymentInteractor$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.AppModule_ProvideAudioManagerFactory;
import valvatra.mirandakotlin.di.modules.AppModule_ProvideContext$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.AppModule_ProvideLocationClient$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.AppModule_ProvideSharedPreferences$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.AppModule_SharedPrefManager$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.AppModule_SignUpFacade$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.AppModule_SocketFacade$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.AppModule_TimeConverterISO8061ToLocal$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.AppModule_TimeConverterUTCToLocal$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.AppModule_TinInteractor$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.AppModule_TranslateManager$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.internal.LocationProvider;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl_Factory;
import valvatra.mirandakotlin.services.messaging.OfflineAlarmManagerImpl;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.utils.AudioManagerImpl;
import valvatra.mirandakotlin.utils.PassengerLocationManager;
import valvatra.mirandakotlin.utils.TimeConverter;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements AppComponent. Instances come only from Builder.build(), because the constructor is
 * private.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * This is the root of most chains. The location client, shared preferences and every HTTP client
   * built here take it, so initialize assigns it first.
   */
  private Provider<Context> provideContextProvider;

  private Provider<FusedLocationProviderClient> provideLocationClientProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Cached local storage. One instance is passed to the socket and geozone facades, to the
   * payment, Miranda and sign-up client factories, to the translate manager, the trip requests
   * repository, the alarm manager, the tin interactor, and to the application through inject.
   */
  private Provider<LocalStorageImpl> localStorageProvider;

  private Provider<SocketFacadeImpl> socketFacadeProvider;

  /**
   * This interceptor factory is not wrapped in DoubleCheck, so nothing here caches the
   * interceptor. It is handed to the geozone builder and to each HTTP client factory held in
   * fields.
   */
  private ApiDataModule_ProvideLoggingInterceptorFactory provideLoggingInterceptorProvider;

  private ApiDataModule_ProvideGeozoneRetrofitBuilderFactory provideGeozoneRetrofitBuilderProvider;

  private ApiDataModule_ProvideGeozoneApiFactory provideGeozoneApiProvider;

  private Provider<GeofenceFacadeImpl> geozoneFacadeProvider;

  private Provider<AppEvents> appEventsProvider;

  /**
   * One payment client factory backs three Retrofit builders: the generic one behind the Logikom
   * facade, the payment one and the discount one. Changing this client's setup affects all three
   * APIs.
   */
  private ApiDataModule_ProvidePaymentOkHttpClientFactory providePaymentOkHttpClientProvider;

  private ApiDataModule_ProvideRetrofitBuilderFactory provideRetrofitBuilderProvider;

  private ApiDataModule_ProvideApiFactory provideApiProvider;

  private Provider<LogikomNetworkFacadeImpl> networkFacadeProvider;

  private ApiDataModule_ProvidePaymentRetrofitBuilderFactory providePaymentRetrofitBuilderProvider;

  private ApiDataModule_ProvidePaymentApiFactory providePaymentApiProvider;

  private ApiDataModule_ProvideMirandaOkHttpClientFactory provideMirandaOkHttpClientProvider;

  private ApiDataModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private ApiDataModule_ProvideMirandaApiFactory provideMirandaApiProvider;

  private Provider<UtaxPaymentFacadeImpl> paymentFacadeProvider;

  private ApiDataModule_ProvideAppVersionHttpClientFactory provideAppVersionHttpClientProvider;

  private ApiDataModule_AppVersionApiBuilderFactory appVersionApiBuilderProvider;

  private ApiDataModule_AppVersionApiFactory appVersionApiProvider;

  private Provider<MirandaNetworkFacadeImpl> mirandaFacadeProvider;

  private Provider<TranslateManagerImpl> translateManagerProvider;

  private Provider<AudioManagerImpl> provideAudioManagerProvider;

  /**
   * Sign-up uses two separate clients. This one gets only the interceptor and context, and it
   * backs the sign-up Miranda API.
   */
  private ApiDataModule_ProvideSignUpHttpClientFactory provideSignUpHttpClientProvider;

  private ApiDataModule_ProvideSignUpRetrofitBuilderFactory provideSignUpRetrofitBuilderProvider;

  private ApiDataModule_SignUpMirandaApiFactory signUpMirandaApiProvider;

  /**
   * Unlike the client above, this one also receives local storage, and it backs only the driver
   * registration API.
   */
  private ApiDataModule_ProvideSignUpOkHttpClientFactory provideSignUpOkHttpClientProvider;

  private ApiDataModule_DriverRegistrationRetrofitBuilderV1Factory driverRegistrationRetrofitBuilderV1Provider;

  private ApiDataModule_DriverRegistrationApiFactory driverRegistrationApiProvider;

  private Provider<SignUpFacadeImpl> signUpFacadeProvider;

  private Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  private Provider<DriversLocalStorageImpl> driversStorageProvider;

  private Provider<PassengerLocationManager> passengerLocationManagerProvider;

  /**
   * Backs both tripRequestsRepositoryImpl() and tripRequestsRepository(), so the concrete type and
   * the interface type return one cached object.
   */
  private Provider<TripRequestsRepositoryImpl> tripRequestsRepositoryImplProvider;

  private ApiDataModule_ProvideDiscountRetrofitBuilderFactory provideDiscountRetrofitBuilderProvider;

  private ApiDataModule_ProvideDiscountApiFactory provideDiscountApiProvider;

  private Provider<DiscountFacade> discountFacadeProvider;

  private Provider<DriverCabRepoImpl> driverRepoProvider;

  private Provider<OfflineAlarmManagerImpl> alarmManagerProvider;

  private Provider<LocationProvider> locationProviderProvider;

  /**
   * Cached tin interactor. Its payment interactor factory is built inline in initialize and kept
   * in no field.
   */
  private Provider<TinInteractor> tinInteractorProvider;

  /**
   * Read by the estimate and routing helpers, which call module methods directly. It is set only
   * at the end of initialize, so those helpers must not run before construction finishes.
   */
  private ApiDataModule apiDataModule;

  /**
   * Read after construction by the two time converter accessors. During initialize, factories use
   * builder.appModule instead.
   */
  private AppModule appModule;

  /**
   * Only Builder.build() reaches this, after it has checked appModule and supplied a default
   * apiDataModule.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Usage: set appModule, optionally set apiDataModule, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  // Estimate and routing clients are unscoped: a new instance is built on every request.
  private OkHttpClient getNamedOkHttpClient() {
    // Each call builds a new logging interceptor and a new payment-style client from the cached
    // local storage and context. This client feeds only the estimate Retrofit.
    ApiDataModule apiDataModule = this.apiDataModule;
    return ApiDataModule_ProvidePaymentOkHttpClientFactory.proxyProvidePaymentOkHttpClient(
        apiDataModule,
        ApiDataModule_ProvideLoggingInterceptorFactory.proxyProvideLoggingInterceptor(apiDataModule),
        localStorageProvider.get(),
        provideContextProvider.get());
  }

  /**
   * Wraps a newly built estimate client on every call. No field keeps the resulting Retrofit.
   */
  private Retrofit getNamedRetrofit() {
    return ApiDataModule_ProvideEstimateRetrofitBuilderFactory.proxyProvideEstimateRetrofitBuilder(
        apiDataModule, getNamedOkHttpClient());
  }

  /**
   * This is the chain behind mapFacade(): client, then Retrofit, then this API, all rebuilt for
   * each facade.
   */
  private EstimateApi getEstimateApi() {
    return ApiDataModule_ProvideEstimateApiFactory.proxyProvideEstimateApi(
        apiDataModule, getNamedRetrofit());
  }

  /**
   * Routing counterpart of getNamedOkHttpClient. It builds a new interceptor from the same
   * context, but the routing client receives no local storage.
   */
  private OkHttpClient getNamedOkHttpClient2() {
    ApiDataModule apiDataModule = this.apiDataModule;
    return ApiDataModule_ProvideRoutingHttpClientFactory.proxyProvideRoutingHttpClient(
        apiDataModule,
        ApiDataModule_ProvideLoggingInterceptorFactory.proxyProvideLoggingInterceptor(apiDataModule),
        provideContextProvider.get());
  }

  /**
   * Takes a newly built routing client on each call, so no two routing facades share a Retrofit
   * built here.
   */
  private Retrofit getNamedRetrofit2() {
    return ApiDataModule_RoutingApiBuilderFactory.proxyRoutingApiBuilder(
        apiDataModule, getNamedOkHttpClient2());
  }

  /**
   * This is the chain behind routingFacade(): routing client, then Retrofit, then this API.
   */
  private RoutingMachineApi getRoutingMachineApi() {
    return ApiDataModule_RoutingApiFactory.proxyRoutingApi(apiDataModule, getNamedRetrofit2());
  }

  /**
   * Order matters here. Each factory receives provider fields by value, so a provider must be
   * assigned before any factory that lists it. For example, moving the context assignment below
   * the location client would hand that factory a null. Objects that should exist once are wrapped
   * in DoubleCheck.
   */
  private void initialize(final Builder builder) {

    // Assigned first because the location client, shared preferences and the HTTP client factories
    // below all take this provider.
    this.provideContextProvider =
        DoubleCheck.provider(
            AppModule_ProvideContext$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.appModule));

    // Needs the context provider assigned just above. DoubleCheck keeps a single location client
    // for fusedLocationClient().
    this.provideLocationClientProvider =
        DoubleCheck.provider(
            AppModule_ProvideLocationClient$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.appModule, provideContextProvider));

    // Must precede the geozone builder and the shared pref manager, which both take it.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProvideSharedPreferences$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.appModule, provideContextProvider));

    // Needs only the module, but it must be set before the socket facade and every network chain
    // that reads it.
    this.localStorageProvider =
        DoubleCheck.provider(
            AppModule_LocalStorage$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.appModule));

    // The socket facade depends only on local storage, which is cached, so it and the other
    // consumers share one storage object.
    this.socketFacadeProvider =
        DoubleCheck.provider(
            AppModule_SocketFacade$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.appModule, localStorageProvider));

    // Left unwrapped, so every consumer's get() goes back to this factory instead of a stored
    // interceptor.
    this.provideLoggingInterceptorProvider =
        ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);

    // The geozone builder is the only Retrofit builder here that receives shared preferences, as
    // well as local storage and context.
    this.provideGeozoneRetrofitBuilderProvider =
        ApiDataModule_ProvideGeozoneRetrofitBuilderFactory.create(
            builder.apiDataModule,
            provideLoggingInterceptorProvider,
            localStorageProvider,
            provideSharedPreferencesProvider,
            provideContextProvider);

    this.provideGeozoneApiProvider =
        ApiDataModule_ProvideGeozoneApiFactory.create(
            builder.apiDataModule, provideGeozoneRetrofitBuilderProvider);

    // Scoped facade over the unscoped geozone API factory. After the first build, DoubleCheck
    // returns the same facade.
    this.geozoneFacadeProvider =
        DoubleCheck.provider(
            AppModule_GeozoneFacade$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.appModule, localStorageProvider, provideGeozoneApiProvider));

    this.appEventsProvider =
        DoubleCheck.provider(
            AppModule_AppEvents$driver838_2_13_0_1357_prodReleaseFactory.create(builder.appModule));

    // Shared by the generic, payment and discount Retrofit builders below, so it must be assigned
    // before all three.
    this.providePaymentOkHttpClientProvider =
        ApiDataModule_ProvidePaymentOkHttpClientFactory.create(
            builder.apiDataModule,
            provideLoggingInterceptorProvider,
            localStorageProvider,
            provideContextProvider);

    // Reuses the payment client factory, so the Logikom API's requests go through the same client
    // setup as payments.
    this.provideRetrofitBuilderProvider =
        ApiDataModule_ProvideRetrofitBuilderFactory.create(
            builder.apiDataModule, providePaymentOkHttpClientProvider);

    this.provideApiProvider =
        ApiDataModule_ProvideApiFactory.create(builder.apiDataModule, provideRetrofitBuilderProvider);

    // Cached Logikom facade. logikomFacade() returns it through this provider.
    this.networkFacadeProvider =
        DoubleCheck.provider(
            AppModule_NetworkFacade$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.appModule, provideApiProvider));

    // Second builder on the same payment client factory, which feeds the payment API.
    this.providePaymentRetrofitBuilderProvider =
        ApiDataModule_ProvidePaymentRetrofitBuilderFactory.create(
            builder.apiDataModule, providePaymentOkHttpClientProvider);

    this.providePaymentApiProvider =
        ApiDataModule_ProvidePaymentApiFactory.create(
            builder.apiDataModule, providePaymentRetrofitBuilderProvider);

    // The Miranda client takes the interceptor, local storage and context, just like the payment
    // client, but it comes from its own factory.
    this.provideMirandaOkHttpClientProvider =
        ApiDataModule_ProvideMirandaOkHttpClientFactory.create(
            builder.apiDataModule,
            provideLoggingInterceptorProvider,
            localStorageProvider,
            provideContextProvider);

    this.provideMirandaRetrofitBuilderProvider =
        ApiDataModule_ProvideMirandaRetrofitBuilderFactory.create(
            builder.apiDataModule, provideMirandaOkHttpClientProvider);

    // Consumed by the payment, Miranda and discount facades, so it must be set before all three.
    this.provideMirandaApiProvider =
        ApiDataModule_ProvideMirandaApiFactory.create(
            builder.apiDataModule, provideMirandaRetrofitBuilderProvider);

    // The payment facade needs both the payment API and the Miranda API, so both chains above must
    // already be wired.
    this.paymentFacadeProvider =
        DoubleCheck.provider(
            AppModule_PaymentFacade$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.appModule, providePaymentApiProvider, provideMirandaApiProvider));

    // Unlike the payment and Miranda clients, the app version client gets no local storage.
    this.provideAppVersionHttpClientProvider =
        ApiDataModule_ProvideAppVersionHttpClientFactory.create(
            builder.apiDataModule, provideLoggingInterceptorProvider, provideContextProvider);

    this.appVersionApiBuilderProvider =
        ApiDataModule_AppVersionApiBuilderFactory.create(
            builder.apiDataModule, provideAppVersionHttpClientProvider);

    this.appVersionApiProvider =
        ApiDataModule_AppVersionApiFactory.create(
            builder.apiDataModule, appVersionApiBuilderProvider);

    // Combines the Miranda API, the app version API and local storage. The translate manager below
    // takes this provider, so it has to be set first.
    this.mirandaFacadeProvider =
        DoubleCheck.provider(
            AppModule_MirandaFacade$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.appModule,
                provideMirandaApiProvider,
                appVersionApiProvider,
                localStorageProvider));

    // Takes the cached app events and Miranda facade, so it shares their single instances with the
    // rest of the app.
    this.translateManagerProvider =
        DoubleCheck.provider(
            AppModule_TranslateManager$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.appModule, localStorageProvider, appEventsProvider, mirandaFacadeProvider));

    // Needs only the module. DoubleCheck keeps one audio manager for audioManager().
    this.provideAudioManagerProvider =
        DoubleCheck.provider(AppModule_ProvideAudioManagerFactory.create(builder.appModule));

    // First sign-up chain: a client without local storage, then its Retrofit builder, then the
    // sign-up Miranda API.
    this.provideSignUpHttpClientProvider =
        ApiDataModule_ProvideSignUpHttpClientFactory.create(
            builder.apiDataModule, provideLoggingInterceptorProvider, provideContextProvider);

    this.provideSignUpRetrofitBuilderProvider =
        ApiDataModule_ProvideSignUpRetrofitBuilderFactory.create(
            builder.apiDataModule, provideSignUpHttpClientProvider);

    this.signUpMirandaApiProvider =
        ApiDataModule_SignUpMirandaApiFactory.create(
            builder.apiDataModule, provideSignUpRetrofitBuilderProvider);

    // Second sign-up chain: a client with local storage, then the registration Retrofit builder,
    // then the driver registration API.
    this.provideSignUpOkHttpClientProvider =
        ApiDataModule_ProvideSignUpOkHttpClientFactory.create(
            builder.apiDataModule,
            provideLoggingInterceptorProvider,
            localStorageProvider,
            provideContextProvider);

    this.driverRegistrationRetrofitBuilderV1Provider =
        ApiDataModule_DriverRegistrationRetrofitBuilderV1Factory.create(
            builder.apiDataModule, provideSignUpOkHttpClientProvider);

    this.driverRegistrationApiProvider =
        ApiDataModule_DriverRegistrationApiFactory.create(
            builder.apiDataModule, driverRegistrationRetrofitBuilderV1Provider);

    // Joins the two sign-up chains. Both API providers above must be assigned before this line.
    this.signUpFacadeProvider =
        DoubleCheck.provider(
            AppModule_SignUpFacade$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.appModule, signUpMirandaApiProvider, driverRegistrationApiProvider));

    // Wraps the cached SharedPreferences. The trip requests repository, alarm manager and tin
    // interactor below take this provider.
    this.sharedPrefManagerProvider =
        DoubleCheck.provider(
            AppModule_SharedPrefManager$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.appModule, provideSharedPreferencesProvider));

    this.driversStorageProvider =
        DoubleCheck.provider(
            AppModule_DriversStorage$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.appModule));

    this.passengerLocationManagerProvider =
        DoubleCheck.provider(
            AppModule_PassengerLocationManager$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.appModule));

    // Uses the repository's own factory rather than a module method. All three of its providers
    // are assigned above.
    this.tripRequestsRepositoryImplProvider =
        DoubleCheck.provider(
            TripRequestsRepositoryImpl_Factory.create(
                localStorageProvider, sharedPrefManagerProvider, passengerLocationManagerProvider));

    // Third Retrofit builder on the payment client factory, which feeds the discount API.
    this.provideDiscountRetrofitBuilderProvider =
        ApiDataModule_ProvideDiscountRetrofitBuilderFactory.create(
            builder.apiDataModule, providePaymentOkHttpClientProvider);

    this.provideDiscountApiProvider =
        ApiDataModule_ProvideDiscountApiFactory.create(
            builder.apiDataModule, provideDiscountRetrofitBuilderProvider);

    // Like the payment facade, the discount facade pairs its own API with the shared Miranda API.
    this.discountFacadeProvider =
        DoubleCheck.provider(
            AppModule_DiscountFacade$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.appModule, provideDiscountApiProvider, provideMirandaApiProvider));

    this.driverRepoProvider =
        DoubleCheck.provider(
            AppModule_DriverRepo$driver838_2_13_0_1357_prodReleaseFactory.create(builder.appModule));

    // Needs the driver repo provider, so the driver repo is assigned just above.
    this.alarmManagerProvider =
        DoubleCheck.provider(
            AppModule_AlarmManager$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.appModule, localStorageProvider, sharedPrefManagerProvider, driverRepoProvider));

    this.locationProviderProvider =
        DoubleCheck.provider(
            AppModule_LocationProvider$driver838_2_13_0_1357_prodReleaseFactory.create(builder.appModule));

    // Stored for the time converter accessors, which call the module after construction.
    this.appModule = builder.appModule;

    // The payment interactor factory is built inline from the cached payment facade and local
    // storage. No field holds it, so no accessor exposes it.
    this.tinInteractorProvider =
        DoubleCheck.provider(
            AppModule_TinInteractor$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.appModule,
                AppModule_PaymentInteractor$driver838_2_13_0_1357_prodReleaseFactory.create(
                    builder.appModule, paymentFacadeProvider, localStorageProvider),
                mirandaFacadeProvider,
                localStorageProvider,
                sharedPrefManagerProvider));

    // Assigned last. getEstimateApi and getRoutingMachineApi read this field and would see null if
    // called earlier in initialize.
    this.apiDataModule = builder.apiDataModule;
  }

  @Override
  public Context context() {
    // Returns the one cached context, which is the same object the HTTP clients receive.
    return provideContextProvider.get();
  }

  @Override
  public FusedLocationProviderClient fusedLocationClient() {
    return provideLocationClientProvider.get();
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public void inject(MirandaApplication application) {
    // Delegates to injectMirandaApplication, which fills the application's local storage field.
    injectMirandaApplication(application);
  }

  @Override
  public LocalStorageImpl localStorage() {
    return localStorageProvider.get();
  }

  @Override
  public SocketFacadeImpl socketFacade() {
    return socketFacadeProvider.get();
  }

  @Override
  public GeofenceFacadeImpl geozoneFacade() {
    return geozoneFacadeProvider.get();
  }

  @Override
  public AppEvents appEvents() {
    return appEventsProvider.get();
  }

  @Override
  public LogikomNetworkFacadeImpl logikomFacade() {
    // Served from networkFacadeProvider. The accessor name and the field name differ, but both
    // refer to the Logikom facade.
    return networkFacadeProvider.get();
  }

  @Override
  public UtaxPaymentFacadeImpl paymentFacade() {
    return paymentFacadeProvider.get();
  }

  @Override
  public EstimateFacadeImpl mapFacade() {
    // Not cached. Each call builds a new facade over a new estimate API, Retrofit and client, so
    // repeated calls return distinct facades.
    return new EstimateFacadeImpl(getEstimateApi());
  }

  @Override
  public TranslateManagerImpl translateManager() {
    return translateManagerProvider.get();
  }

  @Override
  public AudioManagerImpl audioManager() {
    return provideAudioManagerProvider.get();
  }

  @Override
  public SignUpFacadeImpl signUpFacade() {
    return signUpFacadeProvider.get();
  }

  @Override
  public SharedPrefManagerImpl sharedPrefManager() {
    return sharedPrefManagerProvider.get();
  }

  @Override
  public DriversLocalStorageImpl driversStorage() {
    return driversStorageProvider.get();
  }

  @Override
  public TripRequestsRepositoryImpl tripRequestsRepositoryImpl() {
    return tripRequestsRepositoryImplProvider.get();
  }

  @Override
  public DiscountFacade discountFacade() {
    return discountFacadeProvider.get();
  }

  @Override
  public RoutingFacadeImpl routingFacade() {
    // Not cached. Each call builds a new facade over a new routing API, Retrofit and client.
    return new RoutingFacadeImpl(getRoutingMachineApi());
  }

  @Override
  public DriverCabRepoImpl driverRepo() {
    return driverRepoProvider.get();
  }

  @Override
  public OfflineAlarmManagerImpl alarmManager() {
    return alarmManagerProvider.get();
  }

  @Override
  public LocationProvider locationProvider() {
    return locationProviderProvider.get();
  }

  @Override
  public TimeConverter.UTCToLocal timeConverterUTCToLocal() {
    // Calls the module method directly with the stored appModule. No provider or cache sits in
    // between, so each call returns whatever the module gives back then.
    return AppModule_TimeConverterUTCToLocal$driver838_2_13_0_1357_prodReleaseFactory
        .proxyTimeConverterUTCToLocal$driver838_2_13_0_1357_prodRelease(appModule);
  }

  @Override
  public TimeConverter.ISO8061ToLocal timeConverterISO8061ToLocal() {
    // Same direct module call as the UTC converter above, with nothing cached in this component.
    return AppModule_TimeConverterISO8061ToLocal$driver838_2_13_0_1357_prodReleaseFactory
        .proxyTimeConverterISO8061ToLocal$driver838_2_13_0_1357_prodRelease(appModule);
  }

  @Override
  public TripRequestsRepository tripRequestsRepository() {
    // Same provider as tripRequestsRepositoryImpl(), so callers of the interface and callers of
    // the concrete type share one object.
    return tripRequestsRepositoryImplProvider.get();
  }

  @Override
  public TinInteractor tinInteractor() {
    return tinInteractorProvider.get();
  }

  @Override
  public PassengerLocationManager passengerLocationManager() {
    return passengerLocationManagerProvider.get();
  }

  private MirandaApplication injectMirandaApplication(MirandaApplication instance) {
    // Passes the cached local storage, so the application holds the same instance that the network
    // chains and repositories use.
    MirandaApplication_MembersInjector.injectLocalStorage(instance, localStorageProvider.get());
    return instance;
  }

  /**
   * Collects the two modules. appModule is required and apiDataModule is optional.
   */
  public static final class Builder {
    private AppModule appModule;

    private ApiDataModule apiDataModule;

    private Builder() {}

    /**
     * Throws IllegalStateException, naming AppModule, when appModule was never set. A missing
     * apiDataModule is filled with a default module before the component is constructed.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (apiDataModule == null) {
        // A default module is created here, so calling apiDataModule(...) is only needed to supply
        // a custom module.
        this.apiDataModule = new ApiDataModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Dagger's checkNotNull throws NullPointerException on null, so a null module fails at this
      // call rather than later in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder apiDataModule(ApiDataModule apiDataModule) {
      // Same null check as appModule(). Calling this again replaces the earlier module, and
      // build() uses the last one set.
      this.apiDataModule = Preconditions.checkNotNull(apiDataModule);
      return this;
    }
  }
}
