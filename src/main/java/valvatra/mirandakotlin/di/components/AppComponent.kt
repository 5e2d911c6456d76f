/*
 * Declares the application-wide Dagger component under the custom Singleton scope, built from
 * AppModule, AppBindModule and ApiDataModule. Its inject method fills MirandaApplication's fields.
 * Each provision method exposes one binding to the components that list AppComponent as a
 * dependency, because a dependent component can only use the types declared here. Removing a
 * method therefore breaks any dependent component that needs that type.
 */
package valvatra.mirandakotlin.di.components

import android.content.Context
import android.content.SharedPreferences

import com.google.android.gms.location.FusedLocationProviderClient

import dagger.Component

import valvatra.data.GeofenceFacadeImpl
import valvatra.data.LocalStorageImpl
import valvatra.data.SocketFacadeImpl
import valvatra.data.UtaxPaymentFacadeImpl
import valvatra.data.di.ApiDataModule
import valvatra.data.internal.DiscountFacade
import valvatra.data.internal.EstimateFacadeImpl
import valvatra.data.internal.LogikomNetworkFacadeImpl
import valvatra.data.internal.RoutingFacadeImpl
import valvatra.data.internal.SignUpFacadeImpl
import valvatra.data.storages.DriversLocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.core.interactors.utax.TinInteractor
import valvatra.mirandakotlin.di.modules.AppBindModule
import valvatra.mirandakotlin.di.modules.AppModule
import valvatra.mirandakotlin.di.scope.Singleton
import valvatra.mirandakotlin.internal.LocationProvider
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.services.messaging.OfflineAlarmManagerImpl
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.utils.AudioManagerImpl
import valvatra.mirandakotlin.utils.PassengerLocationManager
import valvatra.mirandakotlin.utils.TimeConverter

/**
 * A component whose lifetime is the life of the application.
 */
@Singleton // Constraints this component to one-per-application or unscoped bindings.
@Component(
    modules = [
        AppModule::class,
        AppBindModule::class,
        ApiDataModule::class]
)
interface AppComponent {

    /**
     * Fills the injectable members of the given application instance from this graph's bindings.
     */
    fun inject(mirandaApplication: MirandaApplication)

    // downstream components need these exposed

    fun context(): Context

    fun sharedPreferences(): SharedPreferences

    /**
     * Concrete Impl classes are exposed under their class type. A dependent must therefore ask for
     * the Impl type, not an interface, unless that interface has its own method, as
     * TripRequestsRepository does.
     */
    fun sharedPrefManager(): SharedPrefManagerImpl

    fun appEvents(): AppEvents

    fun socketFacade(): SocketFacadeImpl

    fun geozoneFacade(): GeofenceFacadeImpl

    fun localStorage(): LocalStorageImpl

    fun driversStorage(): DriversLocalStorageImpl

    fun audioManager(): AudioManagerImpl

    fun paymentFacade(): UtaxPaymentFacadeImpl

    fun passengerLocationManager(): PassengerLocationManager

    fun signUpFacade(): SignUpFacadeImpl

    fun mapFacade(): EstimateFacadeImpl

    fun routingFacade(): RoutingFacadeImpl

    fun logikomFacade(): LogikomNetworkFacadeImpl

    fun discountFacade(): DiscountFacade

    fun translateManager(): TranslateManagerImpl

    /**
     * Exposes the Play services location client so that dependent components receive it without
     * binding it themselves.
     */
    fun fusedLocationClient(): FusedLocationProviderClient

    fun driverRepo(): DriverCabRepoImpl

    fun locationProvider(): LocationProvider

    fun alarmManager(): OfflineAlarmManagerImpl

    fun tinInteractor(): TinInteractor

    /**
     * The repository is exposed under both its interface and its Impl type. Dependents see these
     * as two separate keys, so each type a dependent injects needs its own method here.
     */
    fun tripRequestsRepository(): TripRequestsRepository

    fun tripRequestsRepositoryImpl(): TripRequestsRepositoryImpl

    /**
     * Each nested TimeConverter type is exposed separately, so a dependent can inject only the
     * converters declared here.
     */
    fun timeConverterUTCToLocal(): TimeConverter.UTCToLocal

    fun timeConverterISO8061ToLocal(): TimeConverter.ISO8061ToLocal
}
