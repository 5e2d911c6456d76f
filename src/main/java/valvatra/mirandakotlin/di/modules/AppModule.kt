/*
 * Provides app-wide objects built from the Application given to the constructor: context,
 * preferences, storage, network facades, managers and interactors. Most providers are @Singleton,
 * so each installing component keeps one instance. LocalStorageImpl is passed into the socket,
 * geofence, network, translation, alarm and payment objects, which therefore share its state. API
 * types such as LogikomApi, MirandaServerApi and GeozoneApi are not provided here and must be
 * bound elsewhere in the graph. The time converters and PaymentInteractor are unscoped.
 */
package valvatra.mirandakotlin.di.modules

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import dagger.Module
import dagger.Provides
import valvatra.data.GeofenceFacadeImpl
import valvatra.data.LocalStorageImpl
import valvatra.data.SocketFacadeImpl
import valvatra.data.UtaxPaymentFacadeImpl
import valvatra.data.internal.DiscountFacade
import valvatra.data.internal.DiscountFacadeImpl
import valvatra.data.internal.DriverRegistrationApi
import valvatra.data.internal.LogikomApi
import valvatra.data.internal.LogikomNetworkFacadeImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.data.internal.MirandaServerApi
import valvatra.data.internal.RoutingFacadeImpl
import valvatra.data.internal.RoutingMachineApi
import valvatra.data.internal.SignUpApi
import valvatra.data.internal.SignUpFacadeImpl
import valvatra.data.internal.UtaxPayment
import valvatra.data.net.DiscountApi
import valvatra.data.net.GeozoneApi
import valvatra.data.net.VersionApi
import valvatra.data.storages.DriversLocalStorageImpl
import valvatra.mirandakotlin.core.getways.RoutingFacade
import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor
import valvatra.mirandakotlin.core.interactors.utax.TinInteractor
import valvatra.mirandakotlin.di.scope.Singleton
import valvatra.mirandakotlin.internal.LocationProvider
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.services.messaging.OfflineAlarmManagerImpl
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.utils.AudioManagerImpl
import valvatra.mirandakotlin.utils.PassengerLocationManager
import valvatra.mirandakotlin.utils.TimeConverter

@Module
class AppModule(private val application: Application) {

    /**
     * The provided Context is the Application itself, so objects holding it do not retain an
     * Activity.
     */
    @Provides @Singleton internal fun provideContext(): Context {
        return application
    }

    @Provides @Singleton fun provideAudioManager() = AudioManagerImpl(application)

    @Provides @Singleton internal fun provideLocationClient(context: Context): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * SharedPreferences from this binding is the private "login_pref" file. SharedPrefManagerImpl
     * below wraps this same singleton.
     */
    @Provides @Singleton internal fun provideSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("login_pref", Context.MODE_PRIVATE)
    }

    @Provides @Singleton internal fun localStorage(): LocalStorageImpl = LocalStorageImpl()

    @Provides @Singleton internal fun driversStorage(): DriversLocalStorageImpl = DriversLocalStorageImpl()

    @Provides @Singleton internal fun socketFacade(localStorageImpl: LocalStorageImpl): SocketFacadeImpl = SocketFacadeImpl(localStorageImpl)

    @Provides @Singleton internal fun networkFacade(logikomApi: LogikomApi): LogikomNetworkFacadeImpl = LogikomNetworkFacadeImpl(logikomApi)

    @Provides @Singleton internal fun paymentFacade(payment: UtaxPayment, mirandaApi: MirandaServerApi): UtaxPaymentFacadeImpl = UtaxPaymentFacadeImpl(payment, mirandaApi)

    @Provides @Singleton internal fun geozoneFacade(localStorageImpl: LocalStorageImpl, api: GeozoneApi) = GeofenceFacadeImpl(localStorageImpl, api)

    /**
     * Singleton, so translateManager and tinInteractor receive the same MirandaNetworkFacadeImpl.
     */
    @Provides @Singleton internal fun mirandaFacade(mirandaApi: MirandaServerApi, varsionApi: VersionApi, localStorageImpl: LocalStorageImpl) = MirandaNetworkFacadeImpl(mirandaApi, varsionApi, localStorageImpl)

    @Provides @Singleton internal fun appEvents(): AppEvents = AppEvents()

    /**
     * Shares the singleton LocalStorageImpl, AppEvents and MirandaNetworkFacadeImpl with the rest
     * of the graph.
     */
    @Provides @Singleton internal fun translateManager(localStorageImpl: LocalStorageImpl, appEvents: AppEvents, mirandaFacade: MirandaNetworkFacadeImpl) = TranslateManagerImpl(localStorageImpl, appEvents, mirandaFacade)

    @Provides @Singleton internal fun signUpFacade(mirandaApi: SignUpApi, driverRegistrationApi: DriverRegistrationApi) = SignUpFacadeImpl(mirandaApi, driverRegistrationApi)

    @Provides @Singleton internal fun sharedPrefManager(sharedPreferences: SharedPreferences) = SharedPrefManagerImpl(sharedPreferences)

    @Provides @Singleton internal fun discountFacade(discountApi: DiscountApi, mirandaApi: MirandaServerApi): DiscountFacade = DiscountFacadeImpl(discountApi, mirandaApi)

    @Provides @Singleton internal fun routingFacade(api: RoutingMachineApi): RoutingFacade = RoutingFacadeImpl(api)

    @Provides @Singleton internal fun driverRepo() = DriverCabRepoImpl()

    /**
     * Built over the singleton storage, preference manager and DriverCabRepoImpl, so it sees the
     * same driver state as other users of those objects.
     */
    @Provides @Singleton internal fun alarmManager(localStorage: LocalStorageImpl, sharedPrefManager: SharedPrefManagerImpl, driverCabRepo: DriverCabRepoImpl) = OfflineAlarmManagerImpl(localStorage, sharedPrefManager, driverCabRepo)

    @Provides @Singleton internal fun locationProvider() = LocationProvider(application)

    /**
     * Unscoped: each injection gets a new converter instance.
     */
    @Provides internal fun timeConverterUTCToLocal() = TimeConverter.UTCToLocal()

    @Provides internal fun timeConverterISO8061ToLocal() = TimeConverter.ISO8061ToLocal()

    /**
     * TinInteractor is a singleton, but PaymentInteractor is unscoped. TinInteractor keeps the
     * instance created with it, while other injection sites get fresh ones.
     */
    @Provides @Singleton internal fun tinInteractor(paymentInteractor: PaymentInteractor, mirandaFacade: MirandaNetworkFacadeImpl, localStorage: LocalStorageImpl, sharedPrefManager: SharedPrefManagerImpl) = TinInteractor(paymentInteractor, mirandaFacade, localStorage, sharedPrefManager)

    /**
     * Each PaymentInteractor is new, yet all of them wrap the same singleton UtaxPaymentFacadeImpl
     * and LocalStorageImpl.
     */
    @Provides internal fun paymentInteractor(utaxPaymentFacadeImpl: UtaxPaymentFacadeImpl, localStorageImpl: LocalStorageImpl) = PaymentInteractor(utaxPaymentFacadeImpl, localStorageImpl)

    @Provides @Singleton internal fun passengerLocationManager() = PassengerLocationManager()
}
