/*
 * Supplies Dagger with the trip screen's presenter and the geofence interactor it depends on, both
 * under @FragmentScope. Dagger fills the presenter's GeofenceInteractor parameter from
 * geozoneIntercator in this same module, so that interactor is built first from the geofence
 * facade, local storage, preference manager and trip repository. Every other presenter argument
 * comes from elsewhere in the graph.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.data.GeofenceFacadeImpl
import valvatra.data.LocalStorageImpl
import valvatra.data.internal.RoutingFacadeImpl
import valvatra.data.utils.chat.interactor.ChatInteractor
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor
import valvatra.mirandakotlin.di.scope.FragmentScope
import valvatra.mirandakotlin.internal.LocationProvider
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.ui.trip.TripPresenter
import valvatra.mirandakotlin.utils.PassengerLocationManager

@Module
class TripModule {

    /**
     * Every parameter is unqualified, so Dagger matches each one by type alone; a second
     * unqualified binding of any of these types would make the graph fail to compile.
     */
    @Provides
    @FragmentScope
    fun provideTripPresenter(
            tripRepo: TripRequestsRepositoryImpl,
            sharedPreferences: SharedPreferences,
            routingFacade: RoutingFacadeImpl,
            mirandaApi: MirandaApi,
            localStorage: LocalStorageImpl,
            translateManagerImpl: TranslateManagerImpl,
            locationProvider: LocationProvider,
            geozoneInteractor: GeofenceInteractor,
            chatInteractor: ChatInteractor,
            sharedPrefManager: SharedPrefManagerImpl,
            passengerLocationManager: PassengerLocationManager
    ): TripPresenter {
        // Arguments follow the TripPresenter constructor order rather than the parameter list, so
        // localStorage is passed before mirandaApi here.
        return TripPresenter(tripRepo, sharedPreferences, routingFacade, localStorage, mirandaApi, translateManagerImpl,
                locationProvider, geozoneInteractor, chatInteractor, sharedPrefManager, passengerLocationManager)
    }

    @Provides
    @FragmentScope
    fun geozoneIntercator(facadeImpl: GeofenceFacadeImpl, localStorage: LocalStorageImpl,
                          sharedPrefManagerImpl: SharedPrefManagerImpl, repositoryImpl: TripRequestsRepositoryImpl)
            : GeofenceInteractor {
        return GeofenceInteractor(facadeImpl, localStorage, sharedPrefManagerImpl, repositoryImpl)
    }

}
