/*
 * Gives Dagger the map screen's view and a MapPresenter built from that view, SharedPreferences
 * and the routing facade, both under @MapViewPresenter.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.data.internal.RoutingFacadeImpl
import valvatra.mirandakotlin.di.scope.MapViewPresenter
import valvatra.mirandakotlin.ui.map.MapPresenter
import valvatra.mirandakotlin.ui.map.MapView

@Module
class MapModule(val view: MapView) {

    @Provides
    @MapViewPresenter
    fun provideMapView(): MapView {
        return view
    }

    /**
     * The mapView argument resolves through provideMapView, so it is the same view object the
     * module was constructed with.
     */
    @Provides
    @MapViewPresenter
    fun provideMessagesPresenter(
        mapView: MapView,
        sharedPreferences: SharedPreferences,
        routingFacadeImpl: RoutingFacadeImpl
    ) : MapPresenter {
        return MapPresenter(mapView, sharedPreferences, routingFacadeImpl)
    }

}
