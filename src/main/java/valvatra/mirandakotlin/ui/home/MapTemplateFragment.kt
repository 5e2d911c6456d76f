/*
 * Hosts either a Google Map or an osmdroid MapView inside one fragment, picked by usedMap when
 * init runs from onViewCreated, so setUsedMap only affects a map built after it. A parent fragment
 * that implements MapInteraction gets camera-idle, gesture-start and map-ready callbacks. Public
 * calls such as moveCamera, blockMap, drawKring, boundZoom and showTemplateKrings act on whichever
 * map field is non-null. The Google map arrives asynchronously, so startPosition and
 * templateKrings are stored and replayed in the getMapAsync callback. The isCameraAnimating and
 * first flags keep idle events caused by code-driven camera moves from reaching the parent.
 */
package valvatra.mirandakotlin.ui.home

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.Location
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.extension.toGeoPoint
import valvatra.mirandakotlin.extension.toLatLng
import valvatra.mirandakotlin.extension.toLocation
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment
import valvatra.mirandakotlin.ui.home.templatemap.TemplateKring
import valvatra.mirandakotlin.utils.MapUtil
import valvatra.mirandakotlin.utils.getBitmap
import valvatra.mirandakotlin.utils.toPx
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.tileprovider.MapTileProviderArray
import org.osmdroid.tileprovider.MapTileProviderBase
import org.osmdroid.tileprovider.modules.MapTileDownloader
import org.osmdroid.tileprovider.modules.MapTileFilesystemProvider
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase
import org.osmdroid.tileprovider.modules.NetworkAvailabliltyCheck
import org.osmdroid.tileprovider.modules.TileWriter
import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.tileprovider.util.SimpleRegisterReceiver
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.MapTileIndex
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polygon as BasePolygon
import org.osmdroid.views.overlay.TilesOverlay

class MapTemplateFragment : BaseNotificationFragment() {

    /**
     * Stays null until getMapAsync delivers the map, and always null in OSM mode, so Google calls
     * made earlier do nothing.
     */
    private var googleMap: GoogleMap? = null
    private var osmMap: MapView? = null
    /**
     * The single highlighted kring and its anti-sector marker, kept so that drawGoogleKring can
     * remove the previous ones before drawing new ones.
     */
    private var mainKring: Polygon? = null
    private var markerAntiSector: Marker? = null

    /**
     * Remembered so that a start position set before the Google map is ready is still applied once
     * the map arrives.
     */
    private var startPosition: Location? = null

    /**
     * Set by boundZoomGoogle so that the next camera-idle event counts as code-driven and is
     * swallowed; the idle listener clears it.
     */
    private var isCameraAnimating = false
    /**
     * newLatLngBounds needs a laid-out map, so boundZoomGoogle uses this flag to decide whether it
     * can move now or must wait.
     */
    private var isGoogleMapLoaded = false

    private var usedMap = Map.GOOGLE
    /**
     * Makes the idle listener swallow the first idle event, which comes from the initial camera
     * placement.
     */
    private var first = true

    private var mapInteraction: MapInteraction? = null

    /**
     * Kept so that krings passed in before the Google map exists can be drawn once it arrives.
     */
    private val templateKrings = mutableListOf<TemplateKring>()

    /**
     * Every method has an empty default, so the parent overrides only the events it needs.
     */
    interface MapInteraction {
        fun onCameraIdle(location: Location) {}
        fun onCameraMoveStarted() {}
        fun onMapRealised() {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the parent fragment is checked; if it does not implement MapInteraction, every
        // callback is silently dropped.
        if (parentFragment is MapInteraction) {
            mapInteraction = parentFragment as MapInteraction
        }
        return inflater.inflate(R.layout.fragment_map_template, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    fun init() {
        when (usedMap) {
            Map.OSM -> initOsmMap()
            Map.GOOGLE -> initGoogleMap()
        }
    }

    private fun initOsmMap() {
        // The OSM view is created in code and added to flMapContainer, while the Google map goes
        // into googleMapContainer as a child fragment.
        osmMap = MapView(context)
        osmMap?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        requireView().findViewById<CardView>(R.id.flMapContainer).addView(osmMap)

        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            osmMap?.overlayManager?.tilesOverlay?.setColorFilter(TilesOverlay.INVERT_COLORS)
        }
        osmMap?.setMultiTouchControls(true)
        // This zoom range ends at 18, the same as the tile source's maximum below.
        osmMap?.minZoomLevel = 3.0
        osmMap?.maxZoomLevel = 18.0

        val baseUrls: Array<String> = arrayOf("https://tile.maptiles.example/")
        val onlineSource: OnlineTileSourceBase = object : OnlineTileSourceBase(
            "miranda", 0, 18, 512, ".png", baseUrls, "miranda"
        ) {
            // Tiles are served as {base}{zoom}/{x}/{y}.png
            override fun getTileURLString(pMapTileIndex: Long): String {
                return baseUrl + MapTileIndex.getZoom(pMapTileIndex) + "/" + MapTileIndex.getX(pMapTileIndex) +
                        "/" + MapTileIndex.getY(pMapTileIndex) + mImageFilenameEnding
            }
        }
        osmMap?.zoomController?.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        osmMap?.setTileProvider(buildWebTileProvider(onlineSource))

        // In night mode the tiles are drawn with inverted colours.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            osmMap?.overlayManager?.tilesOverlay?.setColorFilter(TilesOverlay.INVERT_COLORS)
            osmMap?.overlayManager?.tilesOverlay?.setLoadingBackgroundColor(android.R.color.black)
        }

        // OSM reports itself ready on its first layout, which is the counterpart of the Google
        // getMapAsync callback.
        osmMap?.addOnFirstLayoutListener { v, left, top, right, bottom ->
            mapInteraction?.onMapRealised()
        }

        osmMap?.addMapListener(object : MapListener {
            override fun onScroll(event: ScrollEvent): Boolean {
                return false
            }

            override fun onZoom(event: ZoomEvent): Boolean {
                return false
            }
        })
    }

    /**
     * MapTileProviderArray asks its modules in array order, so the filesystem cache is tried first
     * and the network downloader only serves tiles the cache lacks.
     */
    private fun buildWebTileProvider(source: OnlineTileSourceBase): MapTileProviderBase {
        val reg = SimpleRegisterReceiver(requireContext())
        val webSourceTileLoader = MapTileFilesystemProvider(reg, source)
        return MapTileProviderArray(
            source,
            reg,
            arrayOf<MapTileModuleProviderBase>(
                webSourceTileLoader,
                getMapTileDownloader(source)
            )
        )
    }

    /**
     * The downloader checks network availability before fetching and saves tiles through
     * TileWriter, which fills the cache read by the filesystem provider.
     */
    private fun getMapTileDownloader(source: ITileSource): MapTileDownloader {
        return MapTileDownloader(
            source,
            TileWriter(),
            NetworkAvailabliltyCheck(requireContext())
        )
    }

    private fun initGoogleMap() {
        // Any existing child in googleMapContainer is replaced; getMapAsync can be called straight
        // after the asynchronous commit because it only queues the callback.
        val supportMapFragment = SupportMapFragment()
        childFragmentManager.beginTransaction().replace(
            R.id.googleMapContainer,
            supportMapFragment
        ).commit()
        // Order matters: settings and listeners come first, the stored start position and template
        // krings are replayed next, and the parent is told the map is ready only after that.
        supportMapFragment.getMapAsync {
            googleMap = it
            setMapSettings()
            addCameraListeners(it)
            startPosition?.let { location -> moveCamera(location) }

            drawTemplateKrings()

            mapInteraction?.onMapRealised()
            // GoogleMap keeps one loaded callback, so boundZoomGoogle may replace this one; its
            // replacement sets the flag too.
            googleMap?.setOnMapLoadedCallback {
                isGoogleMapLoaded = true
            }
        }
    }

    /**
     * An idle event reports the camera target only when neither flag is set. Example:
     * boundZoomGoogle sets isCameraAnimating to true, the idle that follows its move clears it
     * without reporting, and the next idle after a user drag reaches onCameraIdle.
     */
    private fun addCameraListeners(map: GoogleMap) {
        googleMap?.setOnCameraIdleListener {
            if (!isCameraAnimating && !first) {
                val target = map.cameraPosition.target
                mapInteraction?.onCameraIdle(target.toLocation())
            } else {
                isCameraAnimating = false
                first = false
            }
        }

        // Only gesture-driven moves are reported, and none while a code-driven animation is
        // flagged.
        googleMap?.setOnCameraMoveStartedListener {
            if (!isCameraAnimating && it == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                mapInteraction?.onCameraMoveStarted()
            }
        }
    }

    private fun setMapSettings() {
        googleMap?.uiSettings?.isMapToolbarEnabled = false
        googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        googleMap?.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                requireContext(),
                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) R.raw.dark_maps else R.raw.maps
            )
        )
        // Buildings are turned off only on API 22 (LOLLIPOP_MR1).
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            googleMap?.isBuildingsEnabled = false
        }
        // The Google map cannot zoom out past 6, although the OSM view allows 3.
        googleMap?.setMinZoomPreference(6f)
    }

    /**
     * Both maps are moved when present, with zoom 14 by default. Nothing sets isCameraAnimating
     * here, so the idle event that follows is reported unless it is the first one.
     */
    fun moveCamera(location: Location, zoom: Float = 14f) {
        googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(location.toLatLng(), zoom)
        )
        osmMap?.controller?.setCenter(location.toGeoPoint())
        osmMap?.controller?.setZoom(zoom.toDouble())
    }

    /**
     * Passing true turns off gestures on both maps, and the OSM touch listener returns true so
     * that it consumes all touches.
     */
    fun blockMap(block: Boolean) {
        googleMap?.uiSettings?.setAllGesturesEnabled(block.not())

        osmMap?.setMultiTouchControls(block.not())
        osmMap?.setOnTouchListener { v, event -> block }
    }

    /**
     * Stores the location first, so a call made before the Google map exists is replayed in the
     * getMapAsync callback.
     */
    fun moveStartPosition(location: Location) {
        startPosition = location
        moveCamera(location)
    }

    override fun onDestroyView() {
        // Cleared before the view goes away so that late map callbacks do not reach the parent.
        mapInteraction = null
        super.onDestroyView()
        isCameraAnimating = false
    }

    fun drawKring(template: TemplateKring) {
        when (usedMap) {
            Map.OSM -> drawOsmKring(template)
            Map.GOOGLE -> drawGoogleKring(template)
        }
    }

    /**
     * Clearing all overlays leaves exactly one polygon, drawn with a 2 dp outline that is white in
     * night mode; the click listener returns false, so taps are not consumed.
     */
    private fun drawOsmKring(coordinates: TemplateKring) {
        osmMap?.overlays?.clear()
        val poly = BasePolygon(osmMap)
        poly.setPoints(coordinates.list.map { it.toGeoPoint() })
        poly.outlinePaint?.strokeWidth = (2).toPx(requireContext()).toFloat()
        poly.outlinePaint?.color = Color.parseColor(
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) "#FFFFFF" else "#0D2640"
        )
        poly.setOnClickListener { polygon, mapView, eventPos ->
            return@setOnClickListener false
        }
        osmMap?.overlays?.add(poly)
        osmMap?.invalidate()
    }

    /**
     * Removing the previous kring and marker first keeps at most one highlighted kring.
     * Anti-sector kringes use fixed red colours, and others take their colours from theme
     * attributes.
     */
    private fun drawGoogleKring(template: TemplateKring) {
        mainKring?.remove()
        markerAntiSector?.remove()

        val fillColor = if (template.antiSector) {
            ContextCompat.getColor(requireContext(), R.color.red_1AE55D3B)
        } else {
            requireContext().getColorFromAttr(R.attr.kringFillColor)
        }
        val strokeColor = if (template.antiSector) {
            ContextCompat.getColor(requireContext(), R.color.red_E55D3B)
        } else {
            requireContext().getColorFromAttr(R.attr.kringStrokeColor)
        }
        mainKring = googleMap?.addPolygon(
            PolygonOptions()
                .addAll(template.list.map { it.toLatLng() })
                .strokeWidth(2.toPx(requireContext()).toFloat())
                .strokeColor(strokeColor)
                .fillColor(fillColor)
        )

        if (template.antiSector) {
            // The marker icon is centred on the polygon's centre point from MapUtil.getCenter by
            // the 0.5/0.5 anchor.
            markerAntiSector = googleMap?.addMarker(
                MarkerOptions().position(MapUtil.getCenter(template.list).toLatLng())
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromBitmap(requireContext().getBitmap(R.drawable.ic_anti_sector)))
            )
        }
    }

    fun boundZoom(
        northeast: Location,
        southwest: Location,
        animated: Boolean,
        onAnimEnded: (() -> Unit)? = null
    ) {
        // The public signature takes northeast first, but both helpers take southwest first, so
        // the arguments are swapped here.
        when (usedMap) {
            Map.OSM -> boundZoomOsm(southwest, northeast, animated, onAnimEnded)
            Map.GOOGLE -> boundZoomGoogle(southwest, northeast, animated, onAnimEnded)
        }
    }

    private fun boundZoomOsm(
        southwest: Location,
        northeast: Location,
        animated: Boolean,
        onAnimEnded: (() -> Unit)?
    ) {
        // The osmdroid BoundingBox constructor takes north, east, south and west in that order.
        // onAnimEnded runs at once, even when the zoom is animated.
        val boundingBox = BoundingBox(northeast.lat, northeast.lng, southwest.lat, southwest.lng)
        osmMap?.zoomToBoundingBox(boundingBox, animated, (12).toPx(requireContext()))
        onAnimEnded?.invoke()
    }

    private fun boundZoomGoogle(
        southwest: Location,
        northeast: Location,
        animated: Boolean,
        onAnimEnded: (() -> Unit)?
    ) {
        // The bounds are fitted with 12 dp of padding on each side.
        val bounds =
            LatLngBounds(
                southwest.toLatLng(),
                northeast.toLatLng()
            )
        val position = CameraUpdateFactory.newLatLngBounds(
            bounds,
            (12).toPx(requireContext())
        )
        // Set before every branch so that the idle event after the move is swallowed rather than
        // reported.
        isCameraAnimating = true

        // With an animation, onAnimEnded runs on finish or on cancel alike; without one, it runs
        // right after the instant move; if the map is not yet loaded, the move waits for the
        // loaded callback.
        if (animated && isGoogleMapLoaded) {
            googleMap?.animateCamera(position, object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    onAnimEnded?.invoke()
                }

                override fun onCancel() {
                    onAnimEnded?.invoke()
                }
            })
        } else if (isGoogleMapLoaded) {
            googleMap?.moveCamera(position)
            onAnimEnded?.invoke()
        } else {
            // Replaces the loaded callback set in initGoogleMap, so it has to set
            // isGoogleMapLoaded itself.
            googleMap?.setOnMapLoadedCallback {
                isGoogleMapLoaded = true
                googleMap?.moveCamera(position)
                onAnimEnded?.invoke()
            }
        }
    }

    /**
     * Any value other than "osm" selects Google.
     */
    fun setUsedMap(map: String) {
        usedMap = when (map) {
            "osm" -> Map.OSM
            else -> Map.GOOGLE
        }
    }

    /**
     * The osmdroid MapView needs onResume and onPause forwarded from its host.
     */
    override fun onResume() {
        super.onResume()
        osmMap?.onResume()
    }

    override fun onPause() {
        super.onPause()
        osmMap?.onPause()
    }

    /**
     * The stored list is replaced; the krings are drawn now if the Google map exists, otherwise in
     * the getMapAsync callback.
     */
    fun showTemplateKrings(templateKrings: List<TemplateKring>) {
        this.templateKrings.clear()
        this.templateKrings.addAll(templateKrings)

        drawTemplateKrings()
    }

    /**
     * Only the Google map gets template krings. Each one is a 1 dp outline with 4 dp dashes and 2
     * dp gaps and no fill, and anti-sector ones also get the transparent icon.
     */
    private fun drawTemplateKrings() {
        if (googleMap == null) return

        templateKrings.forEach {
            val strokeColor = if (it.antiSector) {
                ContextCompat.getColor(requireContext(), R.color.red_E55D3B)
            } else {
                requireContext().getColorFromAttr(R.attr.kringStrokeColor)
            }
            googleMap?.addPolygon(
                PolygonOptions()
                    .addAll(it.list.map { items -> items.toLatLng() })
                    .strokeWidth(1.toPx(requireContext()).toFloat())
                    .strokeColor(strokeColor)
                    .strokePattern(listOf(Dash(4f.toPx(requireContext())), Gap(2f.toPx(requireContext()))))
            )

            if (it.antiSector) {
                googleMap?.addMarker(
                    MarkerOptions().position(MapUtil.getCenter(it.list).toLatLng())
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(requireContext().getBitmap(R.drawable.ic_anti_sector_transparent)))
                )
            }
        }
    }
}
