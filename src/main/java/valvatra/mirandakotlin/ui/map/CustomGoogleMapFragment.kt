/*
 * Hosts a Google map inside a child WorkaroundMapFragment and draws driver overlays on it: a
 * location pin, heat-map hexagons with coefficient labels, a circle or polygon around the last
 * known location, a dashed filter circle, sector outlines and, on order screens, a route with stop
 * points. init() gets the map asynchronously, applies style and UI limits, then branches on the
 * MapType argument. googleMap stays null until that callback runs, so earlier drawing calls change
 * nothing on the map. The last radiusEntity, circleRadius, filter and sectors are kept in fields
 * so that onGoogleHeatMap, which clears the map, can draw them again. Several paths read
 * localStorage.lastLocation with !!, so a location must be stored before they run.
 */
package valvatra.mirandakotlin.ui.map

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_custom_google_map.view.*
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.HeatMap
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusSelected
import valvatra.mirandakotlin.core.entities.FilterOrder
import valvatra.mirandakotlin.core.entities.Location
import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity
import valvatra.mirandakotlin.core.extensions.isGroupIndividualRadius
import valvatra.mirandakotlin.di.components.CustomGoogleMapComponent
import valvatra.mirandakotlin.di.components.DaggerCustomGoogleMapComponent
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.extension.getLatLngBoundsFromCircle
import valvatra.mirandakotlin.extension.toLatLng
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment
import valvatra.mirandakotlin.ui.custom.Coeficient
import valvatra.mirandakotlin.ui.custom.WorkaroundMapFragment
import valvatra.mirandakotlin.utils.getBitmap
import valvatra.mirandakotlin.utils.MapUtil
import valvatra.mirandakotlin.utils.toPx
import org.osmdroid.util.GeoPoint

class CustomGoogleMapFragment : BaseNotificationFragment() {
    lateinit var component: CustomGoogleMapComponent
    /**
     * Set only inside the getMapAsync callback in init; every method reaches it through a safe
     * call, so before that callback map work is skipped.
     */
    var googleMap: GoogleMap? = null
    var mapFragment: WorkaroundMapFragment? = null

    /**
     * Selects the setup branch in init: HOT_MAP adds bottom padding in most cases and centres on
     * the driver through onGoogleSetUpMap; APPLY_ORDER centres on the last location at zoom 13 and
     * may draw a route from the arguments.
     */
    enum class MapType { HOT_MAP, APPLY_ORDER }

    companion object {
        /**
         * Required argument: init casts requireArguments()[EXTRA_MAP_TYPE] to MapType with a
         * non-null cast, so a missing value throws when the map becomes ready.
         */
        const val EXTRA_MAP_TYPE = "extra_map_type"
        const val EXTRA_IS_HIDDEN_ROUTE = "extra_is_hidden_route"
        const val SHORT_ORDER = "extra_short_order"
    }

    /**
     * Fired once from init, after style, padding and the type-specific setup, and only when the
     * overlay view exists and an activity is attached.
     */
    interface OnGoogleMapInitListener {
        fun onOnGoogleMapInitListener()
    }

    @Inject
    lateinit var appEvents: AppEvents

    @Inject
    lateinit var localStorage: LocalStorageImpl

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens in onCreate, before onViewCreated calls init, so localStorage and
        // sharedPreferences are set by the time the map callback reads them.
        component =
            DaggerCustomGoogleMapComponent.builder().appComponent(MirandaApplication.graph).build()
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_custom_google_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Must be assigned before the map finishes loading: init invokes it only once, so a listener
     * set later gets no call.
     */
    var callback: OnGoogleMapInitListener? = null

    fun setOnGoogleMapInitListener(callback: OnGoogleMapInitListener) {
        this.callback = callback
    }

    fun init() {
        // Non-null cast: the layout must hold a WorkaroundMapFragment with id mapFragment, or this
        // throws when the view is created.
        mapFragment =
            childFragmentManager.findFragmentById(R.id.mapFragment) as WorkaroundMapFragment

        mapFragment?.getMapAsync { googleMap ->
            this.googleMap = googleMap
            // Applies a traffic flag passed to setTrafficEnabled before the map existed.
            googleMap.isTrafficEnabled = isTrafficEnabled
            this.googleMap?.let { map ->
                if (requireView().mapOverlayView == null) {
                    return@let
                }
                requireView().mapOverlayView.init(googleMap)
                try {
                    // The dark style is chosen only when the app-wide mode is exactly
                    // MODE_NIGHT_YES; any other mode, including follow-system, gets the light
                    // style. A failure while loading or applying the style is caught, and the map
                    // keeps its default look.
                    val style = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) R.raw.dark_maps else R.raw.maps
                    activity?.let { context ->
                        map.setMapStyle(
                                MapStyleOptions.loadRawResourceStyle(
                                        context, style
                                )
                        )
                    }
                } catch (e: Exception) {
                }
                map.uiSettings?.isMapToolbarEnabled = false
                map.uiSettings?.isMyLocationButtonEnabled = false
                map.uiSettings?.isRotateGesturesEnabled = false
                map.uiSettings?.isTiltGesturesEnabled = false
                // Zoom is clamped to 6..18, so the zoom-13 camera moves and any bounds fit stay
                // inside this range.
                map.setMinZoomPreference(6f)
                map.setMaxZoomPreference(18f)
                // Buildings are turned off only on API level 22.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                    map.isBuildingsEnabled = false
                }
                // Draws a filter that showFilterCircle stored before the map was ready; if none
                // was stored, it only clears.
                showFilterCircle(filter)
                activity?.let { activity ->
                    when (requireArguments()[EXTRA_MAP_TYPE] as MapType) {
                        MapType.HOT_MAP -> {
                            // The 140-unit bottom padding is skipped only when all three hold:
                            // company vehicle, automation enabled, and the int preference equal to
                            // 1. The overlay view gets the same padding so its drawing stays lined
                            // up with the map.
                            if (!(localStorage.isCompanyVehicle && localStorage.isAutomationEnabled && sharedPreferences.getInt(
                                    "sending_round_mr_roboto_ignore_pause",
                                    0
                                ) == 1)
                            ) {
                                map.setPadding(0, 0, 0, 140.toPx(activity))
                                requireView().mapOverlayView.setPadding(0, 0, 0, 140.toPx(activity))
                            }
                        }
                        MapType.APPLY_ORDER -> {
                            map.setPadding(0, 0, 0, 70.toPx(activity))
                            requireView().mapOverlayView.setPadding(0, 0, 0, 70.toPx(activity))
                            // Needs a stored lastLocation; the !! throws if it is null.
                            googleMap?.moveCamera(
                                CameraUpdateFactory.newCameraPosition(
                                    CameraPosition(
                                        LatLng(
                                            localStorage.lastLocation!!.latitude,
                                            localStorage.lastLocation!!.longitude
                                        ), 13F, 0F, 0F
                                    )
                                )
                            )
                            // The route is drawn only when both serialized lists are present;
                            // EXTRA_IS_HIDDEN_ROUTE must then be present too, because it is cast
                            // to a non-null Boolean.
                            if (arguments?.getSerializable("EXTRA_MAP_ROUTE") != null && arguments?.getSerializable(
                                    "EXTRA_MAP_PATH"
                                ) != null
                            ) {
                                val routeGeoPoints =
                                    requireArguments()["EXTRA_MAP_ROUTE"] as ArrayList<GeoPoint>
                                val pathGeoPoints =
                                    requireArguments()["EXTRA_MAP_PATH"] as ArrayList<GeoPoint>
                                val isHiddenRoute =
                                    requireArguments()[EXTRA_IS_HIDDEN_ROUTE] as Boolean
                                setupApplyOfferGoogleMap(
                                    routeGeoPoints,
                                    pathGeoPoints,
                                    false,
                                    isHiddenRoute
                                )
                            }
                        }
                    }
                    callback?.onOnGoogleMapInitListener()
                }
            }
            // Runs even when the overlay view was missing above; onGoogleSetUpMap then checks for
            // it again and returns.
            when (requireArguments()[EXTRA_MAP_TYPE] as MapType) {
                MapType.HOT_MAP -> onGoogleSetUpMap(true)
                MapType.APPLY_ORDER -> {}
            }
        }
    }

    /**
     * Draws the driver pin at lastLocation and recentres at zoom 13 only when isCenter is true and
     * drawKring has not yet filled zoomList, so an earlier fit to the polygon is kept. It then
     * redraws the stored heat map and whichever radius mode is active.
     */
    fun onGoogleSetUpMap(isCenter: Boolean) {
        googleMap?.let { map ->
            if (requireView().mapOverlayView == null) {
                return@let
            }
            activity?.let {
                val latLng = LatLng(
                    localStorage.lastLocation!!.latitude,
                    localStorage.lastLocation!!.longitude
                )
                try {
                    // Any exception from drawing the pin is caught, and the rest of the setup
                    // still runs.
                    requireView().mapOverlayView.drawCurrentLocation(
                        latLng,
                        R.drawable.ic_driver_pin
                    )
                } catch (e: Exception) {
                }

                if (isCenter && zoomList.isEmpty()) {
                    map.moveCamera(
                        CameraUpdateFactory.newCameraPosition(
                            CameraPosition(
                                latLng,
                                13F,
                                0F,
                                0F
                            )
                        )
                    )
                }
                // Uses the stored heat-map list, treating a null value as empty; no heat map is
                // drawn when that list is empty.
                if ((localStorage.isHotMapLoad!!.value ?: listOf()).isNotEmpty()) {
                    onGoogleHeatMap(localStorage.isHotMapLoad!!.value ?: listOf())
                }
                // At most one of these two runs: onKringSize clears circleRadius and
                // drawRadiusCircle(distance) clears radiusEntity, so only the last mode chosen is
                // redrawn.
                radiusEntity?.let(::onKringSize)
                circleRadius?.let(::drawRadiusCircle)
            }
        }
    }

    /**
     * Moves the pin to lastLocation; when isCenter is set it jumps to zoom 13 if no polygon fit
     * has happened yet, otherwise it animates there, replacing that fit.
     */
    fun onGoogleDriverLocation(isCenter: Boolean) {
        googleMap?.let { map ->
            if (requireView().mapOverlayView == null) {
                return@let
            }
            activity?.let {
                val latLng = LatLng(
                    localStorage.lastLocation!!.latitude,
                    localStorage.lastLocation!!.longitude
                )
                try {
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                        requireView().mapOverlayView.drawCurrentLocation(
                            latLng,
                            R.drawable.ic_driver_pin
                        )
                    } else {
                        requireView().mapOverlayView.drawCurrentLocation(
                            latLng,
                            R.drawable.ic_driver_pin
                        )
                    }
                } catch (e: Exception) {
                }

                if (isCenter) {
                    if (zoomList.isEmpty()) {
                        map.moveCamera(
                            CameraUpdateFactory.newCameraPosition(
                                CameraPosition(
                                    latLng,
                                    13F,
                                    0F,
                                    0F
                                )
                            )
                        )
                    } else {
                        map.animateCamera(
                            CameraUpdateFactory.newCameraPosition(
                                CameraPosition(
                                    latLng,
                                    13F,
                                    0F,
                                    0F
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds polygon options and labels on the calling thread, then on the UI thread clears the
     * map and adds everything again. Each call rebuilds the full scene: hexagons, radius, filter
     * circle and sectors.
     */
    fun onGoogleHeatMap(list: List<HeatMap>) {
        activity?.let { activity ->
            val coefficients = arrayListOf<Coeficient>()
            val polyList: ArrayList<PolygonOptions> = arrayListOf()
            // The cells are built only when the stored heat-map list is non-empty; otherwise the
            // map is still cleared and the other shapes redrawn with no hexagons.
            if ((localStorage.isHotMapLoad!!.value ?: listOf()).isNotEmpty()) {
                list.map {
                    val hexagonPolygon: ArrayList<LatLng> = arrayListOf()
                    it.hexagon.map {
                        // Each vertex is a two-element array with index 0 as latitude and index 1
                        // as longitude.
                        hexagonPolygon.add(LatLng(it[0], it[1]))
                    }
                    if (activity != null) {
                        // transparency is scaled from 0..1 to an alpha of 0..255, e.g. 0.4 * 255 =
                        // 102.0 becomes 102. Color.parseColor throws on a color string that is not
                        // valid after trimming.
                        val polygon =
                            PolygonOptions().addAll(hexagonPolygon).fillColor(
                                ColorUtils.setAlphaComponent(
                                    Color.parseColor(it.color.trim()),
                                    (it.transparency * 255).toInt()
                                )
                            )
                                .strokeWidth(3f).strokeColor(Color.WHITE).zIndex(100f)
                        // Center of the hexagon as the average of its vertices
                        val pointCount = polygon.points.size
                        // Six vertices with latitudes 10, 10, 11, 12, 12, 11 sum to 66, giving a
                        // centre latitude of 11. A hexagon with no points gives 0/0, which is NaN.
                        var latitudeSum = 0.0
                        var longitudeSum = 0.0
                        for (point in polygon.points) {
                            latitudeSum += point.latitude
                            longitudeSum += point.longitude
                        }
                        val centerLatitude = latitudeSum / pointCount
                        val centerLongitude = longitudeSum / pointCount
                        polyList.add(polygon)
                        // Cells whose max is 0.0 are still drawn but get no coefficient label.
                        if (it.max != 0.0) {
                            coefficients.add(
                                Coeficient(
                                    centerLatitude,
                                    centerLongitude,
                                    it.max
                                )
                            )
                        }
                    }
                }
            }
            googleMap?.let {
                activity.runOnUiThread {
                    // clear() removes every shape on this map, so the radius, filter and sector
                    // shapes are added again right after the hexagons.
                    it.clear()
                    for (poly in polyList) it.addPolygon(poly)
                    radiusEntity?.let(::onKringSize)
                    circleRadius?.let(::drawRadiusCircle)
                    showFilterCircle(filter)
                    drawSectors(sectors)

                    // Labels go to the overlay view last, after all shapes are on the map.
                    if (coefficients.isNotEmpty() && requireView().mapOverlayView != null) {
                        requireView().mapOverlayView.showCoeficients(coefficients)
                    }
                }
            }
        }
    }

    /**
     * Holds the outline points that drawKring last fitted the camera to. When it is non-empty,
     * onGoogleSetUpMap does not recentre, and onGoogleDriverLocation animates instead of jumping.
     */
    private val zoomList = arrayListOf<LatLng>()
    /**
     * radiusEntity and circleRadius select the two radius modes; the setters keep at most one of
     * them non-null.
     */
    private var radiusEntity: RadiusEntity? = null
    private var circleRadius: Double? = null
    private var filter: FilterOrder? = null
    private var sectors: List<TemplateDestinationEntity> = listOf()

    /**
     * Needs at least two points to form bounds. The fit waits for the map-loaded callback and then
     * 100 ms more, with no padding. The map holds one loaded callback at a time, so a later call
     * here or in zoomToRadius replaces a pending one.
     */
    private fun zoomToBounds(geoPoints: List<LatLng>) {
        if (geoPoints.size < 2) return

        val builder = LatLngBounds.Builder()
        for (geo in geoPoints) {
            builder.include(geo)
        }

        googleMap?.let { map ->
            map.setOnMapLoadedCallback {
                Handler(Looper.getMainLooper()).postDelayed({
                    map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0))
                }, 100)
            }
        }
    }

    /**
     * Turns the osmdroid GeoPoints into LatLng, draws the pin and the route line in a color chosen
     * by night mode, fits the camera to the route plus the driver, then shows stop points.
     * isCenterZoom is not read in this method.
     */
    fun setupApplyOfferGoogleMap(
        route: ArrayList<GeoPoint>,
        path: ArrayList<GeoPoint>,
        isCenterZoom: Boolean,
        isRouteHide: Boolean
    ) {
        if (requireView().mapOverlayView != null) {
            // A missing lastLocation falls back to 0.0, 0.0 here instead of throwing.
            val currentLocation = LatLng(localStorage.lastLocation?.latitude ?: 0.0, localStorage.lastLocation?.longitude ?: 0.0)
            val routeLatLngPoints = route.map { LatLng(it.latitude, it.longitude) }
            
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                requireView().mapOverlayView.drawCurrentLocation(
                    currentLocation,
                    R.drawable.ic_driver_pin
                )
                requireView().mapOverlayView.showPolyline(
                    routeLatLngPoints,
                    R.color.green_33691E
                )
            } else {
                requireView().mapOverlayView.drawCurrentLocation(
                    currentLocation,
                    R.drawable.ic_driver_pin
                )
                
                requireView().mapOverlayView.showPolyline(
                    routeLatLngPoints,
                    R.color.colorPrimary
                )
            }

            // Zoom to show full path
            zoomToBounds(routeLatLngPoints + currentLocation)

            // Show stop points
            if(path.size == 2 && path[0] == path[1]) {
                // A two-point path whose ends are equal marks a single stop, so only its first
                // point is shown.
                val routeStopPoints = path.map { LatLng(it.latitude, it.longitude) }
                requireView().mapOverlayView.showPoints(listOf(routeStopPoints.first()))
            } else if (!isRouteHide) {
                // With the route visible, every path point is shown as a stop.
                val routeStopPoints = path.map { LatLng(it.latitude, it.longitude) }
                requireView().mapOverlayView.showPoints(routeStopPoints)
            } else if (route.size > 1) {
                // With the route hidden, only the last route point is shown, and only when the
                // route has more than one point.
                requireView().mapOverlayView.showPoints(
                    listOf(
                        LatLng(
                            route[route.size - 1].latitude,
                            route[route.size - 1].longitude
                        )
                    )
                )
            }
        }
    }

    /**
     * Hold the current polygon and circle so a redraw removes the old one before adding the new
     * one.
     */
    var kringPolygon: Polygon? = null
    var kringCircle: Circle? = null

    /**
     * Stores the entity and leaves circle mode. It draws only when the string preference is "1"
     * and the vehicle is not a company vehicle. The int preference then chooses between a circle
     * using radiusEntity.distance and a polygon whose size drawKring reads from preferences and
     * localStorage.
     */
    fun onKringSize(radiusEntity: RadiusEntity) {
        this.radiusEntity = radiusEntity
        circleRadius = null
        activity?.let { context ->
            googleMap?.let { map ->
                if (sharedPreferences.getString(
                        "sending_round_individual_kring_enabled",
                        "0"
                    ) == "1" && !localStorage.isCompanyVehicle
                ) {
                    context.runOnUiThread {
                        if (sharedPreferences.getInt(
                                "driver_app_circular_individual_kring_enabled",
                                0
                            ) == 1
                        ) {
                            drawRadiusCircle()
                        } else {
                            drawKring(map)
                        }

                    }
                }
            }
        }
    }

    var filterCircle: Circle? = null

    /**
     * A non-null distance switches to circle mode and is used as the radius in meters; null reuses
     * radiusEntity.distance. A radius of 0 returns without removing the old circle. Example:
     * drawRadiusCircle(1500.0) stores 1500 and clears radiusEntity, so a later call with no
     * argument finds 0 and returns.
     */
    fun drawRadiusCircle(distance: Double? = null) {
        var radiusMeters: Double
        if (distance != null) {
            circleRadius = distance
            radiusEntity = null
            radiusMeters = distance
        } else {
            radiusMeters = radiusEntity?.distance ?: 0.0
        }
        if (radiusMeters == 0.0) {
            return
        }
        activity?.let {
            val color: Int = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                    ContextCompat.getColor(requireContext(), R.color.white_4DFFFFFF)
                } else {
                    ContextCompat.getColor(requireContext(), R.color.blue_4D0D3352)
                }

            val fillColor: Int = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                    ContextCompat.getColor(requireContext(), R.color.white_1AFFFFFF)
                } else {
                    ContextCompat.getColor(requireContext(), R.color.blue_1A0D3352)
                }

            val options = CircleOptions()
                .center(localStorage.lastLocation!!.toLatLng())
                .radius(radiusMeters)
                .strokeWidth(2f)
                .strokeColor(color)
                .fillColor(fillColor)
                .zIndex(150f)

            // Compared before removal: the first draw (null vs radius) and any radius change
            // re-zoom, while a redraw with the same radius at a new location keeps the camera.
            val zoomNeeded = kringCircle?.radius != radiusMeters
            kringCircle?.remove()
            kringCircle = googleMap?.addCircle(options)

            if (zoomNeeded && kringCircle != null) {
                zoomToRadius(kringCircle!!)
            }
        }
    }

    /**
     * Fits the camera to the circle's bounds after the map loads plus 100 ms, with a padding of 10
     * converted by toPx. activity is checked again because the fragment may have been detached
     * during the delay.
     */
    private fun zoomToRadius(circle: Circle) {
        googleMap?.let { map ->
            map.setOnMapLoadedCallback {
                Handler(Looper.getMainLooper()).postDelayed({
                    if (activity != null) {
                        googleMap?.let { map ->
                            val bounds = map.getLatLngBoundsFromCircle(circle)
                            map.animateCamera(
                                CameraUpdateFactory.newLatLngBounds(
                                    bounds,
                                    10.toPx(requireContext())
                                )
                            )
                        }
                    }
                }, 100)
            }
        }
    }

    /**
     * Builds a polygon around lastLocation from MapUtil.getKring, using a resolution and size read
     * from preferences, and re-fits the camera only when the outline changes.
     */
    private fun drawKring(map: GoogleMap) {
        val latitude = localStorage.lastLocation!!.latitude
        val longitude = localStorage.lastLocation!!.longitude
        // The preference is stored as a string; a value that is not numeric makes toInt throw.
        val resolution =
            sharedPreferences.getString("sending_round_resolution", "8")?.toInt() ?: 8
        val isGroupIndividualRadiusEnabled =
            sharedPreferences.getString("driver_skill_enabled", "0") == "1"
        // When the skill preference is "1" and the stored skill is not a group individual radius,
        // the default size preference is used. Otherwise the last CHECKED entry in radiusList2 is
        // used: with CHECKED values 2 then 3, the size is 3. If none is checked, the default size
        // applies. skill is read with !! only in the first case.
        val value: Int =
            if (isGroupIndividualRadiusEnabled && !localStorage.skill!!.isGroupIndividualRadius(
                    localStorage.skillGroups
                )
            ) {
                (sharedPreferences.getString(
                    "sending_round_individual_kring_default_size",
                    "2"
                ) ?: "2").toInt()
            } else {
                localStorage.radiusList2.lastOrNull { it.status == RadiusSelected.CHECKED }?.value
                    ?: (sharedPreferences.getString(
                        "sending_round_individual_kring_default_size",
                        "2"
                    ) ?: "2").toInt()
            }
        val kringIds = MapUtil.getKring(Location(latitude, longitude), value, resolution)
        val polygonPoints = kringIds.map { it.toLatLng() }
        activity?.let {
            val polygon = PolygonOptions()
                .addAll(polygonPoints)
                .strokeWidth(6f)
                .strokeColor(
                    Color.parseColor(
                            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) "#FFFFFF" else "#0D2640"
                    )
                ).zIndex(150f)
            kringPolygon?.remove()
            kringPolygon = map.addPolygon(polygon)
            // Compares the point sets both ways, ignoring order, so the same location and size
            // give no camera move, while any new or missing point refits.
            if (!zoomList.containsAll(polygonPoints) || !(polygonPoints.containsAll(zoomList))) {
                zoomList.clear()
                zoomList.addAll(polygonPoints)
                zoomToBounds(zoomList)
            }
        }
    }

    /**
     * Does nothing until the map is ready.
     */
    fun moveTo(latLng: LatLng, zoom: Float, animated: Boolean = false) {
        if (animated) {
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    latLng,
                    zoom
                )
            )
        } else {
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    latLng,
                    zoom
                )
            )
        }
    }

    /**
     * Track the shapes drawSectors added so the next call can remove them first.
     */
    private val sectorPolygons = arrayListOf<Polygon>()
    private val sectorMarkers = arrayListOf<Marker>()
    /**
     * Stores the list before checking activity, so a later onGoogleHeatMap redraw can draw the
     * sectors once the fragment is attached. Anti-sectors get a red outline and a centred icon
     * marker.
     */
    fun drawSectors(list: List<TemplateDestinationEntity>) {
        sectorPolygons.forEach { it.remove() }
        sectorPolygons.clear()
        sectorMarkers.forEach { it.remove() }
        sectorMarkers.clear()

        this.sectors = list

        activity?.let { context ->
            this.sectors.forEach { sector ->
                val color = if (sector.antiSector) ContextCompat.getColor(context, R.color.red_E55D3B) else context.getColorFromAttr(R.attr.kringStrokeColor)
                // Uses the same resolution preference and default as drawKring, read again for
                // each sector.
                val resolution =
                    sharedPreferences.getString("sending_round_resolution", "8")?.toInt()
                        ?: 8
                val kringIds = MapUtil.getKring(sector.location, sector.radius, resolution)
                val polygon = PolygonOptions()
                    .addAll(kringIds.map { it.toLatLng() })
                    .strokeWidth(1.5f.toPx(requireContext()))
                    .strokeColor(color)
                    .strokePattern(
                        listOf(
                            Dash(4f.toPx(requireContext())),
                            Gap(2f.toPx(requireContext()))
                        )
                    )
                if (sector.antiSector) {
                    // The 0.5, 0.5 anchor puts the icon's centre on the point from
                    // MapUtil.getCenter.
                    val marker = MarkerOptions()
                        .position(MapUtil.getCenter(kringIds).toLatLng())
                        .anchor(0.5f, 0.5f)
                        .icon(
                            BitmapDescriptorFactory.fromBitmap(
                                requireContext().getBitmap(R.drawable.ic_anti_sector_transparent)
                            )
                        )
                    googleMap?.let { map ->
                        sectorMarkers.add(map.addMarker(marker)!!)
                    }
                }


                googleMap?.let { map ->
                    val shape = map.addPolygon(polygon)
                    sectorPolygons.add(shape)
                }
            }
        }
    }

    /**
     * Stores the filter and removes the old circle first, so passing null clears it and keeps it
     * cleared through heat-map redraws. The circle uses filter.radius as meters around
     * lastLocation, with a dashed outline.
     */
    fun showFilterCircle(filter: FilterOrder?) {
        this.filter = filter
        filterCircle?.remove()
        if (filter == null)
            return
        // Reads lastLocation with !! before the activity check, so a missing location throws even
        // when nothing would be drawn.
        Log.d("FIlterOrderLoc", localStorage.lastLocation!!.toLatLng().toString())
        activity?.let {
            val color: Int = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                ContextCompat.getColor(requireContext(), R.color.white_4DFFFFFF)
            } else {
                ContextCompat.getColor(requireContext(), R.color.blue_4D0D3352)
            }

            val fillColor: Int = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                ContextCompat.getColor(requireContext(), R.color.white_1AFFFFFF)
            } else {
                ContextCompat.getColor(requireContext(), R.color.blue_1A0D3352)
            }

            val circle = CircleOptions()
                .center(localStorage.lastLocation!!.toLatLng())
                .radius(filter.radius.toDouble())
                .strokeColor(color)
                .fillColor(fillColor)
                .zIndex(150f)
                .strokePattern(
                    mutableListOf(
                        Dash(10.toPx(requireContext()).toFloat()),
                        Gap(7.toPx(requireContext()).toFloat())
                    )
                )


            filterCircle = googleMap?.addCircle(circle)
        }
    }

    /**
     * Remembered so that init can apply it when the map arrives; setTrafficEnabled also applies it
     * right away if the map already exists.
     */
    private var isTrafficEnabled = false
    fun setTrafficEnabled(trafficEnabled: Boolean) {
        googleMap?.isTrafficEnabled = trafficEnabled
        isTrafficEnabled = trafficEnabled
    }
}
