/*
 * Shows an order's route and numbered waypoints on either an osmdroid map or a Google map
 * fragment, chosen by a stored preference. onCreate reads the route, the waypoint path and a
 * hidden-route flag from the "EXTRA_MAP" intent bundle, then passes the path plus the last stored
 * position to the presenter. The MapView callbacks onStartRoute and onRoute refill the shared
 * route and path lists in place. onStartRoute then builds the chosen map, and onRoute redraws it.
 * Building either map binds LocationService, and drawing starts only once the service connects.
 * From then on, each location update goes to the presenter until onDestroy unregisters and
 * unbinds.
 */
package valvatra.mirandakotlin.ui.apply.map

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.location.Location
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import javax.inject.Inject

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerMapComponent
import valvatra.mirandakotlin.di.components.MapComponent
import valvatra.mirandakotlin.di.modules.MapModule
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.services.location.LocationServiceView
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationActivity
import valvatra.mirandakotlin.ui.map.CustomGoogleMapFragment
import valvatra.mirandakotlin.ui.map.MapPresenter
import valvatra.mirandakotlin.ui.map.MapView
import valvatra.mirandakotlin.utils.writeOnDrawable

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.MapTileIndex
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline
import org.osmdroid.views.overlay.TilesOverlay

/**
 * Plays three roles: receiver of location-service callbacks, presenter view, and listener told
 * when the Google map fragment is ready.
 */
class MapApplyActivity : BaseNotificationActivity(), LocationServiceView.MapApplyCallbacks,
        MapView, CustomGoogleMapFragment.OnGoogleMapInitListener {

    /**
     * Built during construction, but nothing is injected until onCreate calls inject, so
     * localStorage and presenter must not be touched before that call.
     */
    var mapComponent: MapComponent = DaggerMapComponent.builder().appComponent(MirandaApplication.graph).mapModule(MapModule(this)).build()

    /**
     * route holds the points of the drawn line and path the ordered waypoints shown as pins. The
     * callbacks only clear and refill these lists, so a list that was absent from the intent stays
     * null and is never drawn.
     */
    var route: ArrayList<GeoPoint>? = null
    var path: ArrayList<GeoPoint>? = null

    /**
     * When true, only the first waypoint gets a pin, and location updates request only the leg
     * from the last waypoint to the current position.
     */
    private var isRouteHide: Boolean = false

    @Inject
    lateinit var localStorage: LocalStorageImpl

    /**
     * Set by initService and reset to null by onServiceDisconnected or onDestroy. A non-null value
     * is what tells onDestroy there is a binding to undo.
     */
    var serviceConnection: ServiceConnection? = null

    @Inject
    lateinit var presenter: MapPresenter
    private lateinit var customGoogleMapFragment: CustomGoogleMapFragment

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected. While it is null, the
     * vehicle marker falls back to 0.0, 0.0.
     */
    var locationService: LocationService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map_apply)
        // Must come before the presenter and localStorage are used a few lines below.
        mapComponent.inject(this)
        // A missing bundle or key yields false, so the route is shown unless the caller asks
        // otherwise.
        isRouteHide = intent?.getBundleExtra("EXTRA_MAP")?.getBoolean("EXTRA_IS_ROUTE_HIDE") ?: false
        route = intent?.getBundleExtra("EXTRA_MAP")?.getSerializable("EXTRA_MAP_ROUTE") as ArrayList<GeoPoint>?
        path = intent?.getBundleExtra("EXTRA_MAP")?.getSerializable("EXTRA_MAP_PATH") as ArrayList<GeoPoint>?
        path?.let {
            // Sends a new list with the current position appended, for example two waypoints plus
            // the position gives three points, and path itself is unchanged. The !! requires a
            // stored last location and throws without one.
            presenter.getOption(it + GeoPoint(localStorage.lastLocation!!.latitude, localStorage.lastLocation!!.longitude), isRouteHide)
        }
        findViewById<ConstraintLayout>(R.id.finish).setOnClickListener { finish() }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Replaces the list contents rather than the lists, then stores the route back under the same
     * key in the intent's map bundle before building the map.
     */
    override fun onStartRoute(list: List<GeoPoint>, path: List<GeoPoint>) {
        this.path?.clear()
        this.path?.addAll(path)
        this.route?.clear()
        this.route?.addAll(list)
        intent.getBundleExtra("EXTRA_MAP")?.putSerializable("EXTRA_MAP_ROUTE", route)

        // Only the exact value "osm", which is also the default when the key is absent, selects
        // osmdroid. Every other value selects the Google fragment.
        when (presenter.sharedPreferences.getString("driver_app_display_map_driver", "osm")) {
            "osm" -> {
                onOsmMapInit()
            }
            else -> {
                onGoogleMapInit()
            }
        }
    }

    /**
     * Same refill as onStartRoute, but redraws the map that already exists instead of creating
     * one.
     */
    override fun onRoute(decode: List<GeoPoint>, path: List<GeoPoint>) {
        route?.clear()
        route?.addAll(decode)
        this.path?.clear()
        this.path?.addAll(path)
        intent.getBundleExtra("EXTRA_MAP")?.putSerializable("EXTRA_MAP_ROUTE", route)
        when (presenter.sharedPreferences.getString("driver_app_display_map_driver", "osm")) {
            "osm" -> {
                onOsmLocationChanged()
            }
            else -> {
                onGoogleLocationChanged()
            }
        }
    }

    /**
     * Each call creates a new fragment and adds it to mapContainer, passing the current lists and
     * flag as arguments. The fragment gets its ready-listener in onAttachFragment.
     */
    override fun onGoogleMapInit() {
        customGoogleMapFragment = CustomGoogleMapFragment()
        val bundle = Bundle()
        bundle.putSerializable("extra_map_type", CustomGoogleMapFragment.MapType.APPLY_ORDER)
        bundle.putSerializable("EXTRA_MAP_ROUTE", route)
        bundle.putSerializable("EXTRA_MAP_PATH", path)
        bundle.putBoolean("extra_is_hidden_route", isRouteHide)
        customGoogleMapFragment.arguments = bundle
        supportFragmentManager.beginTransaction().add(R.id.mapContainer, customGoogleMapFragment).commit()
    }

    /**
     * Binds the service first; the actual drawing for osmdroid happens in onServiceConnected.
     */
    override fun onOsmMapInit() {
        initService()
        findViewById<org.osmdroid.views.MapView>(R.id.osmMap).visibility = View.VISIBLE
        findViewById<org.osmdroid.views.MapView>(R.id.osmMap).setMultiTouchControls(true)
        findViewById<org.osmdroid.views.MapView>(R.id.osmMap).zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        // Zoom levels 0 to 18 with 512-pixel tiles. At zoom 12, x 2200 and y 1343, the URL is the
        // base URL followed by "12/2200/1343.png".
        findViewById<org.osmdroid.views.MapView>(R.id.osmMap).setTileSource(object : OnlineTileSourceBase("miranda", 0, 18, 512, ".png", arrayOf("https://tile.maps.example/"), "miranda") {

            override fun getTileURLString(pMapTileIndex: Long): String {
                return baseUrl + MapTileIndex.getZoom(pMapTileIndex) + "/" + MapTileIndex.getX(pMapTileIndex) + "/" + MapTileIndex.getY(pMapTileIndex) + mImageFilenameEnding
            }
        })

        // In night mode the tile colours are inverted to match the dark theme.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            val filter = TilesOverlay.INVERT_COLORS
            findViewById<org.osmdroid.views.MapView>(R.id.osmMap).overlayManager.tilesOverlay.setColorFilter(filter)
        }


        // Asks the presenter to set the map up again with centering on the vehicle.
        findViewById<ImageButton>(R.id.gpsBtn).setOnClickListener {
            presenter.setupMap(true)
        }
    }

    /**
     * Adds the route line, the vehicle marker and the waypoint pins as overlays. Callers clear the
     * overlays first, so repeated calls do not stack duplicates.
     */
    override fun setupOsmMap(isCenterZoom: Boolean) {
        route?.let { route ->
            val line = Polyline()
            line.setPoints(route)
            val color: Int =
                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                    R.color.green_33691E
                } else {
                    R.color.colorPrimary
                }
            line.outlinePaint.color = ContextCompat.getColor(this, color)
            line.outlinePaint.strokeWidth = 7.0f
            findViewById<org.osmdroid.views.MapView>(R.id.osmMap).overlayManager.add(line)
            // Each minWithOrNull or maxWithOrNull returns null for an empty list, so an empty
            // route throws here. The four values bound the route for the zoom below.
            val minLatitude = route.minWithOrNull(Comparator { o1, o2 -> o1.latitude.compareTo(o2.latitude) })!!.latitude
            val maxLatitude = route.maxWithOrNull(Comparator { o1, o2 -> o1.latitude.compareTo(o2.latitude) })!!.latitude
            val minLongitude = route.minWithOrNull(Comparator { o1, o2 -> o1.longitude.compareTo(o2.longitude) })!!.longitude
            val maxLongitude = route.maxWithOrNull(Comparator { o1, o2 -> o1.longitude.compareTo(o2.longitude) })!!.longitude

            val startMarker = Marker(findViewById<org.osmdroid.views.MapView>(R.id.osmMap))
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                startMarker.icon = ContextCompat.getDrawable(this, R.drawable.ic_vehicle_white)
            } else {
                startMarker.icon = ContextCompat.getDrawable(this, R.drawable.ic_vehicle)
            }
            // Uses the service's last location, or 0.0 for any part that is unavailable.
            startMarker.position = GeoPoint(locationService?.lastLocation?.latitude
                    ?: 0.0, locationService?.lastLocation?.longitude ?: 0.0)
            startMarker.title = resources.getString(R.string.current_pos)
            // Only the gps button and the first draw after binding pass true; redraws on location
            // change keep the user's current view.
            if (isCenterZoom) {
                findViewById<org.osmdroid.views.MapView>(R.id.osmMap).controller.setZoom(13.0)
                findViewById<org.osmdroid.views.MapView>(R.id.osmMap).controller.setCenter(startMarker.position)
                findViewById<org.osmdroid.views.MapView>(R.id.osmMap).controller.animateTo(startMarker.position)
                findViewById<org.osmdroid.views.MapView>(R.id.osmMap).invalidate()
            }
            findViewById<org.osmdroid.views.MapView>(R.id.osmMap).overlayManager.add(startMarker)
            // When every route point is the same, the bounding box would have no size, so the map
            // zooms to 16 on the first point instead.
            if (minLatitude == maxLatitude && minLongitude == maxLongitude) {
                findViewById<org.osmdroid.views.MapView>(R.id.osmMap).controller.setZoom(16.0)
                findViewById<org.osmdroid.views.MapView>(R.id.osmMap).controller.setCenter(GeoPoint(route[0]))
            } else {
                // zoomToBoundingBox needs the view's measured size, so it waits for a layout pass.
                // The listener removes itself, so it runs once; 200 is the border in pixels, and
                // an IllegalArgumentException from the box only shows an error toast.
                findViewById<org.osmdroid.views.MapView>(R.id.osmMap).viewTreeObserver
                        .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                try {
                                    val boundingBox = BoundingBox(maxLatitude, maxLongitude, minLatitude, minLongitude)
                                    findViewById<org.osmdroid.views.MapView>(R.id.osmMap).zoomToBoundingBox(boundingBox, false, 200)
                                } catch (e: IllegalArgumentException) {
                                    Toast.makeText(applicationContext, resources.getString(R.string.error), Toast.LENGTH_LONG).show()
                                }
                                findViewById<org.osmdroid.views.MapView>(R.id.osmMap).viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        })
            }
        }

        path?.let { path ->
            if (path.size == 2 && path[0] == path[1]) {
                val endMarker = Marker(findViewById<org.osmdroid.views.MapView>(R.id.osmMap))
                // Writes into the marker's existing position object rather than assigning a new
                // point.
                endMarker.position.latitude = path[0].latitude
                endMarker.position.longitude = path[0].longitude
                endMarker.icon = writeOnDrawable(this, R.drawable.ic_pin_green, "1")
                findViewById<org.osmdroid.views.MapView>(R.id.osmMap).overlayManager.add(endMarker)
                endMarker.setOnMarkerClickListener { _, _ ->
                    true
                }
            } else {
                if (!isRouteHide) {
                    // Pins are labelled from 1 upward, so waypoints A, B and C get 1, 2 and 3.
                    path.forEachIndexed { index, geoPoint ->
                        val endMarker = Marker(findViewById<org.osmdroid.views.MapView>(R.id.osmMap))
                        endMarker.position.latitude = geoPoint.latitude
                        endMarker.position.longitude = geoPoint.longitude
                        endMarker.icon = writeOnDrawable(this, R.drawable.ic_pin_green, (index + 1).toString())
                        endMarker.setOnMarkerClickListener { _, _ ->
                            true
                        }
                        findViewById<org.osmdroid.views.MapView>(R.id.osmMap).overlayManager.add(endMarker)
                    }
                } else {
                    // With a hidden route only the first waypoint is pinned. path[0] throws on an
                    // empty path.
                    val endMarker = Marker(findViewById<org.osmdroid.views.MapView>(R.id.osmMap))
                    endMarker.position.latitude = path[0].latitude
                    endMarker.position.longitude = path[0].longitude
                    endMarker.icon = writeOnDrawable(this, R.drawable.ic_pin_green, "1")
                    findViewById<org.osmdroid.views.MapView>(R.id.osmMap).overlayManager.add(endMarker)
                    endMarker.setOnMarkerClickListener { _, _ ->
                        true
                    }
                }
                // Only this branch forces a redraw; the single-stop branch above relies on the
                // overlay add.
                findViewById<org.osmdroid.views.MapView>(R.id.osmMap).invalidate()
            }
        }
    }

    /**
     * Connects the fragment back to this activity so onOnGoogleMapInitListener runs once the
     * Google map is ready.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is CustomGoogleMapFragment)
            fragment.setOnGoogleMapInitListener(this)
    }

    /**
     * For Google maps, the gps button and the service binding wait until the map exists, so
     * setupGoogleMap does not reach an unready fragment.
     */
    override fun onOnGoogleMapInitListener() {
        findViewById<ImageButton>(R.id.gpsBtn).setOnClickListener {
            presenter.setupMap(true)
        }
        initService()
    }

    /**
     * bindService uses flags 0, without BIND_AUTO_CREATE, so it does not create the service and
     * connects only when the service is created by other means.
     */
    private fun initService() {
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                locationService = (service as LocationService.LocalBinder).getService()
                locationService?.registerMapApply(this@MapApplyActivity)
                // Only the osmdroid map is cleared and drawn centered here. For Google, the first
                // draw depends on the presenter calling setupGoogleMap.
                if (presenter.getMapOption() == "osm")
                    findViewById<org.osmdroid.views.MapView>(R.id.osmMap)?.let {
                        it.overlayManager.clear()
                        it.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
                        this@MapApplyActivity.setupOsmMap(true)
                    }
            }

            // Clearing serviceConnection here also stops onDestroy from unbinding a connection
            // that has already dropped.
            override fun onServiceDisconnected(name: ComponentName) {
                locationService = null
                serviceConnection = null
            }
        }
        serviceConnection?.let {
            bindService(
                    Intent(applicationContext, LocationService::class.java),
                    it, 0)
        }
    }

    /**
     * Draws nothing unless both lists exist. It requires onGoogleMapInit to have run first, since
     * customGoogleMapFragment is lateinit.
     */
    override fun setupGoogleMap(isCenterZoom: Boolean) {
        route?.let { route ->
            path?.let {
                customGoogleMapFragment.setupApplyOfferGoogleMap(route, it, isCenterZoom, isRouteHide)
            }
        }
    }

    /**
     * Unregisters from the service before unbinding, so the service stops calling back into this
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        serviceConnection?.let {
            locationService?.unregisterApplyMapActivity()
            unbindService(it)
            serviceConnection = null
        }
    }

    /**
     * With a hidden route only the leg from the last path point to the current position is requested.
     */
    override fun locationChanged(location: Location) {
        if (isRouteHide) {
            path?.let {
                // Sends the last waypoint and the stored last location, not the location
                // parameter; for path A, B, C this requests C to the current position.
                presenter.getLocationChanged(arrayListOf(it[it.size - 1], GeoPoint(localStorage.lastLocation!!.latitude, localStorage.lastLocation!!.longitude)))
            }
        } else {
            presenter.getLocationChanged()
        }
    }

    /**
     * Clears every overlay, including the route line and pins, then redraws without centering on
     * the vehicle.
     */
    override fun onOsmLocationChanged() {
        findViewById<org.osmdroid.views.MapView>(R.id.osmMap)?.let {
            it.overlayManager.clear()
            it.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
            setupOsmMap(false)
        }
    }

    /**
     * The Google fragment redraws from the refilled lists, again without centering.
     */
    override fun onGoogleLocationChanged() {
        setupGoogleMap(false)
    }
}
