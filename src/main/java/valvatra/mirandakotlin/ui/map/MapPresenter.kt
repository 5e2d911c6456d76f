/*
 * Picks the map renderer from a stored preference and asks for road geometry for a list of points.
 * The value read by getMapOption decides which MapView callback runs: "osm" goes to the osm
 * callbacks, and any other value goes to the Google ones. Route requests encode the points with
 * PolyUtil and call RoutingFacade on an IO thread. The decoded geometry of the first route comes
 * back to the view on the main thread, together with the points that were sent. Every subscription
 * goes into one CompositeDisposable, which onDestroy clears.
 */
package valvatra.mirandakotlin.ui.map

import android.content.SharedPreferences
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import valvatra.mirandakotlin.PolyUtil
import valvatra.mirandakotlin.core.getways.RoutingFacade
import org.osmdroid.util.GeoPoint

class MapPresenter(val view: MapView,
                   val sharedPreferences: SharedPreferences,
                   val routingFacade: RoutingFacade) {

    /**
     * Holds both route subscriptions so that onDestroy can cancel any request still running.
     */
    val disposables = CompositeDisposable()

    /**
     * Returns "osm" when the key is absent, so a fresh install starts on the osm renderer.
     */
    fun getMapOption(): String? {
        return sharedPreferences.getString("driver_app_display_map_driver", "osm")
    }

    /**
     * With isRouteHide true, no map init runs and a start-route request is sent with the points in
     * reverse order, e.g. [A, B, C] is requested as C, B, A.
     */
    fun getOption(path: List<GeoPoint>, isRouteHide: Boolean) {
        if (isRouteHide) {
            getStartRoute(path.asReversed())
        } else {
            when (getMapOption()) {
                "osm" -> view.onOsmMapInit()
                else -> view.onGoogleMapInit()
            }
        }
    }

    fun getLocationChanged() {
        when (getMapOption()) {
            "osm" -> view.onOsmLocationChanged()
            else -> view.onGoogleLocationChanged()
        }
    }

    /**
     * reversed builds a new list, so the caller's list keeps its order; the result goes to
     * view.onRoute.
     */
    fun getLocationChanged(path: List<GeoPoint>) {
        return getRoute(path.reversed(), true, false)
    }

    /**
     * The path handed to onStartRoute is the list as passed in, so when called from getOption it
     * is already reversed.
     */
    fun getStartRoute(path: List<GeoPoint>) {
        disposables.add(
                routingFacade.getDistanceWithPolyline(PolyUtil.encode(path))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<JsonObject>() {
                            override fun onComplete() {
                            }

                            override fun onNext(t: JsonObject) {
                                // Expects a routes array with at least one entry that has a
                                // geometry string, and uses only entry 0.
                                val points = t.getAsJsonArray("routes").get(0).asJsonObject.getAsJsonPrimitive("geometry").asString
                                points?.let {
                                    view.onStartRoute(PolyUtil.decode(it), path)
                                }
                            }

                            override fun onError(e: Throwable) {
                            }

                        })
        )
    }

    /**
     * Works like getStartRoute but hands the decoded line to view.onRoute instead.
     */
    fun getRoute(path: List<GeoPoint>, isRouteHide: Boolean, isCenterZoom: Boolean) {
        disposables.add(
                routingFacade.getDistanceWithPolyline(PolyUtil.encode(path))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<JsonObject>() {
                            override fun onComplete() {
                            }

                            override fun onNext(t: JsonObject) {
                                val points = t.getAsJsonArray("routes").get(0).asJsonObject.getAsJsonPrimitive("geometry").asString
                                points?.let {
                                    view.onRoute(PolyUtil.decode(it), path)
                                }
                            }

                            override fun onError(e: Throwable) {
                            }

                        })
        )
    }

    /**
     * clear disposes the current subscriptions but leaves the container usable, so requests made
     * later are still tracked.
     */
    fun onDestroy() {
        disposables.clear()
    }

    /**
     * Uses the same preference check as getOption, so setup and init always target the same
     * renderer.
     */
    fun setupMap(isCenterZoom: Boolean) {
        when (getMapOption()) {
            "osm"
            -> view.setupOsmMap(isCenterZoom)
            else
            -> view.setupGoogleMap(isCenterZoom)
        }
    }

}
