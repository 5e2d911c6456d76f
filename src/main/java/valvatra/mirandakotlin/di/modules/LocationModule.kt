/*
 * Dagger wiring for the location service, built around a LocationServiceView passed in through the
 * constructor, with every provider tagged @LocationService. Dagger builds the presenter by
 * resolving its arguments: the view from provideServiceView, the LocationInteractorImpl from
 * provideInteractor, and the GeofenceInteractor and Gson from this module. provideInteractor pulls
 * in the geofence, routing and filter interactors plus the logged client and server packet
 * factories from this module. Arguments of types this module does not provide must be resolvable
 * by whatever component includes it.
 */
package valvatra.mirandakotlin.di.modules

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import javax.inject.Named

import valvatra.data.GeofenceFacadeImpl
import valvatra.data.LocalStorageImpl
import valvatra.data.internal.DriverApi
import valvatra.data.internal.RoutingFacadeImpl
import valvatra.data.storages.DriversLocalStorageImpl
import valvatra.data.utils.chat.interactor.ChatInteractor
import valvatra.data.utils.websocketfactory.ClientPacketFactory
import valvatra.data.utils.websocketfactory.LoggedClientPacketFactory
import valvatra.data.utils.websocketfactory.LoggedServerPacketFactory
import valvatra.data.utils.websocketfactory.ServerPacketFactory
import valvatra.data.utils.websocketfactory.WebsocketPacketFactory
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.NetworkObserver
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor
import valvatra.mirandakotlin.core.interactors.utax.RoutingInteractor
import valvatra.mirandakotlin.core.utils.jsonconverter.GsonConverter
import valvatra.mirandakotlin.core.utils.logger.AndroidLogger
import valvatra.mirandakotlin.di.scope.LocationService
import valvatra.mirandakotlin.internal.LocationProvider
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.services.location.LocationInteractorImpl
import valvatra.mirandakotlin.services.location.LocationPresenterImpl
import valvatra.mirandakotlin.services.location.LocationServiceView
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.utils.AudioManagerImpl
import valvatra.mirandakotlin.utils.ExceptionHandler
import valvatra.mirandakotlin.utils.PassengerLocationManager
import valvatra.mirandakotlin.utils.socket.DefaultSocketManager
import valvatra.mirandakotlin.utils.socket.SocketManager

/**
 * The module has no no-argument constructor, so Dagger cannot create it; the component must be
 * given an instance carrying the service view before it can build anything here.
 */
@Module
class LocationModule constructor(private val locationServiceView: LocationServiceView) {

    @Provides
    @LocationService
    internal fun provideServiceView(): LocationServiceView {
        // Hands back the constructor argument unchanged, so anything that gets LocationServiceView
        // through this binding holds the object that created the module.
        return locationServiceView
    }

    @Provides
    @LocationService
    internal fun provideLocationPresenter(serviceView: LocationServiceView, locationInteractor: LocationInteractorImpl,
                                          interactor: GeofenceInteractor, api: MirandaApi, localStorage: LocalStorageImpl, translateManager: TranslateManagerImpl,
                                          sharedPreferences: SharedPreferences, appEvents: AppEvents, exceptionHandler: ExceptionHandler,
                                          repository: TripRequestsRepositoryImpl, sharedPrefManager: SharedPrefManagerImpl, networkObserver: NetworkObserver,
                                          driverCabRepository: DriverCabRepoImpl, locationProvider: LocationProvider, gson: Gson, chatInteractor: ChatInteractor): LocationPresenterImpl {
        // Arguments go to the constructor by position, from serviceView first to chatInteractor
        // last. Reordering the constructor without updating this call can still compile where
        // adjacent parameter types match.
        return LocationPresenterImpl(serviceView, locationInteractor, interactor, api, localStorage, translateManager,
                sharedPreferences, appEvents, exceptionHandler, repository, sharedPrefManager, networkObserver, driverCabRepository,
                locationProvider, gson, chatInteractor)
    }

    @Provides
    @LocationService
    internal fun provideInteractor(sharedPreferences: SharedPreferences, interactor: GeofenceInteractor, localStorage: LocalStorageImpl,
                                   mirandaApi: MirandaApi, driversLocalStorage: DriversLocalStorageImpl, repository: TripRequestsRepositoryImpl,
                                   audioManagerImpl: AudioManagerImpl, routingInteractor: RoutingInteractor, driverCabRepository: DriverCabRepoImpl,
                                   filterInteractor: FilterRideRequestsInteractor, clientPacketFactory: LoggedClientPacketFactory,
                                   serverPacketFactory: LoggedServerPacketFactory, sharedPrefManager: SharedPrefManagerImpl): LocationInteractorImpl {
        // The interactor gets the logged packet factory wrappers from the providers below, not the
        // plain ClientPacketFactory and ServerPacketFactory. Routing and filter interactors also
        // come from this module.
        return LocationInteractorImpl(sharedPreferences, interactor, localStorage, mirandaApi, driversLocalStorage, repository, audioManagerImpl,
                routingInteractor, driverCabRepository, filterInteractor, clientPacketFactory, serverPacketFactory, sharedPrefManager)
    }

    @Provides
    @LocationService
    fun provideFilterRideRequestsInteractor(sharedPrefManager: SharedPrefManagerImpl, localStorage: LocalStorageImpl,
                                            repository: TripRequestsRepositoryImpl): FilterRideRequestsInteractor {
        // Shares the same three dependency types with the geofence and routing interactors; only
        // the presenter's interactor consumes this one.
        return FilterRideRequestsInteractor(sharedPrefManager, localStorage, repository)
    }

    @Provides
    @LocationService
    fun geozoneIntercator(facadeImpl: GeofenceFacadeImpl, localStorage: LocalStorageImpl,
                          sharedPrefManagerImpl: SharedPrefManagerImpl, repository: TripRequestsRepositoryImpl): GeofenceInteractor {
        // Both provideInteractor and provideLocationPresenter ask for GeofenceInteractor, so both
        // are resolved through this method.
        return GeofenceInteractor(facadeImpl, localStorage,
                sharedPrefManagerImpl, repository)
    }

    @Provides
    @LocationService
    fun routingInteractor(facadeImpl: RoutingFacadeImpl, localStorage: LocalStorageImpl,
                          repository: TripRequestsRepositoryImpl, sharedPrefManager: SharedPrefManagerImpl): RoutingInteractor {
        // Wraps RoutingFacadeImpl; only provideInteractor requests it.
        return RoutingInteractor(facadeImpl, localStorage, repository, sharedPrefManager)
    }

    @Provides
    @LocationService
    fun exceptionHandler(localStorage: LocalStorageImpl): ExceptionHandler {
        // The presenter is the only consumer of ExceptionHandler in this module.
        return ExceptionHandler(localStorage)
    }

    @Provides
    @LocationService
    fun provideWebsocketPacketFactory(sharedPrefManager: SharedPrefManagerImpl): WebsocketPacketFactory {
        // Builds its own GsonConverter rather than using the Gson from provideGson.
        return WebsocketPacketFactory(GsonConverter(), sharedPrefManager)
    }

    @Provides
    @LocationService
    fun providesLoggedClientPacketFactory(factory: ClientPacketFactory): LoggedClientPacketFactory {
        // Decorates the given factory with an AndroidLogger tagged "ClientPacketFactory";
        // provideInteractor receives this wrapper.
        return LoggedClientPacketFactory(factory, AndroidLogger("ClientPacketFactory"))
    }

    @Provides
    @LocationService
    fun providesLoggedServerPacketFactor(factory: ServerPacketFactory): LoggedServerPacketFactory {
        // Unlike the client wrapper, the server wrapper also takes LoggingType.MINOR as its
        // logging level.
        return LoggedServerPacketFactory(factory, AndroidLogger("ServerPacketFactory"), LoggedServerPacketFactory.LoggingType.MINOR)
    }

    @Provides
    @LocationService
    fun provideGson(): Gson {
        // A Gson with default settings; the presenter receives it.
        return Gson()
    }

    @Provides
    @LocationService
    fun provideSocketManager(context: Context, @Named("DEFAULT") driverApi: DriverApi,
                             chatInteractor: ChatInteractor, passengerLocationManager: PassengerLocationManager,
                             sharedPrefManager: SharedPrefManagerImpl): SocketManager {
        // The @Named("DEFAULT") qualifier means only a DriverApi bound under that name satisfies
        // this parameter. The result is exposed as SocketManager, so consumers get the interface,
        // not DefaultSocketManager.
        return DefaultSocketManager(context, driverApi, chatInteractor, passengerLocationManager, sharedPrefManager)
    }
}
