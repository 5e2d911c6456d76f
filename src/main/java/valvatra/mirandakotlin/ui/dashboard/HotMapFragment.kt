/*
 * Shows the driver's heat map on either an osmdroid MapView or a child Google map fragment, with a
 * rating, skill, balance, mute and location banner and a long-press button to go offline. onCreate
 * builds a Dagger component that injects the presenter and storage, and onViewCreated starts the
 * presenter's requests, whose answers come back through the HotMapView callbacks (map init,
 * set-up, heat map, radius, sectors, online status). Once either map is ready, initService binds
 * to LocationService, which then pushes mute status and location changes. AppEvents callbacks post
 * to the main looper before touching views. On the OSM path, onOsmSetUpMap clears every overlay
 * and rebuilds the heat map, vehicle marker, kring and sectors from state kept in fields, so those
 * fields must hold the latest values.
 */
package valvatra.mirandakotlin.ui.dashboard

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_hot_map.*

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.HeatMap
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusSelected
import valvatra.mirandakotlin.core.entities.Location
import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity
import valvatra.mirandakotlin.di.components.DaggerHotMapComponent
import valvatra.mirandakotlin.di.components.HotMapComponent
import valvatra.mirandakotlin.di.modules.HotMapModule
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.extension.toGeoPoint
import valvatra.mirandakotlin.extension.toLatLng
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.services.location.LocationServiceView
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BaseFragment
import valvatra.mirandakotlin.ui.bases.TextOverlay
import valvatra.mirandakotlin.ui.driversetting.DriverSettingsActivity
import valvatra.mirandakotlin.ui.map.CustomGoogleMapFragment
import valvatra.mirandakotlin.utils.MapUtil
import valvatra.mirandakotlin.utils.getDayMonth
import valvatra.mirandakotlin.utils.getHourMinutes
import valvatra.mirandakotlin.utils.getMaxFromBlockedGroup
import valvatra.mirandakotlin.utils.getMinValueFromBlockedGroup
import valvatra.mirandakotlin.utils.getSum
import valvatra.mirandakotlin.utils.isLowSkill
import valvatra.mirandakotlin.utils.toPx

import org.osmdroid.tileprovider.IRegisterReceiver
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
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.MapTileIndex
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.TilesOverlay

class HotMapFragment : BaseFragment(), HotMapView, LocationServiceView.HotMapCallbacks,
    CustomGoogleMapFragment.OnGoogleMapInitListener, AppEvents.Listener {

    /**
     * Filled by component.inject in onCreate, so any use before onCreate throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: HotMapPresenter

    //from location service
    var locationService: LocationService? = null
    /**
     * Non-null only while a bind has been issued and not yet unbound.
     */
    var serviceConnection: ServiceConnection? = null

    @Inject
    lateinit var translateManager: TranslateManagerImpl

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var localStorage: LocalStorageImpl

    @Inject
    lateinit var appEvents: AppEvents

    /**
     * Starts true and is set to false only by onOsmSetUpMap. showSectors and hideHomeKring use it
     * to choose between the Google fragment and the local osmdroid drawing.
     */
    var isGoogleMap = true

    /**
     * Together with sectorMarkers, this tracks the overlays that drawSectors added, so the next
     * call can remove exactly those and leave the heat map and kring alone.
     */
    private val sectorPolygons = mutableListOf<Polygon>()
    private val sectorMarkers = mutableListOf<Marker>()
    /**
     * The last sector list drawn. onOsmSetUpMap replays it after clearing all overlays.
     */
    private var sectors = listOf<TemplateDestinationEntity>()
    /**
     * Holds the AppEvents listener subscription and is cleared in onDestroyView, so events stop
     * once the view is gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * Assigned only in onGoogleMapInit. onKringSize checks isInitialized before using it, while
     * the other Google delegates call it directly.
     */
    lateinit var customGoogleMapfragment: CustomGoogleMapFragment

    /**
     * The last radius passed to updateRadius. It is kept even when the kring is disabled, so
     * onOsmSetUpMap can redraw it after clearing overlays.
     */
    private var radiusEntity: RadiusEntity? = null
    /**
     * Holds the points last zoomed to. drawCircle and drawKring skip re-zooming when the new
     * outline has the same points, and onOsmSetUpMap centers on the vehicle only while this is
     * empty.
     */
    private var zoomList = ArrayList<GeoPoint>()
    /**
     * The kring or circle overlay currently on the OSM map, removed before a new one is added.
     */
    private var kringPolygon: Polygon? = null

    /**
     * Stays false until locationChanged sees that the service has a last location. While it is
     * false, each location update asks the presenter to center the map.
     */
    var isPlacement = false


    override fun getLayoutId() = R.layout.fragment_hot_map

    lateinit var component: HotMapComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component = DaggerHotMapComponent.builder()
            .hotMapModule(HotMapModule(this))
            .appComponent(MirandaApplication.graph)
            .build()

        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // addListener returns a disposable. Keeping it in the composite lets onDestroyView
        // unsubscribe the fragment.
        disposables.addAll(
            appEvents.addListener(this)
        )

        // init runs before the four requests so that their results have a view to report to.
        presenter.init(this)

        presenter.getMagnetOption()
        presenter.getStatusDriver()
        presenter.getMapOption()
        presenter.getBalance()

        // The settings shortcut is shown only for non-company vehicles. For company vehicles it is
        // hidden entirely.
        if (!localStorage.isCompanyVehicle) {
            view.findViewById<ImageView>(R.id.ivSettings).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.ivSettings).setOnClickListener {
                startActivity(Intent(requireContext(), DriverSettingsActivity::class.java))
            }
        } else {
            view.findViewById<ImageView>(R.id.ivSettings).visibility = View.GONE
        }

        // Recenters on the last known location at zoom 13 with animation, on whichever map is
        // active. Nothing happens when no location has been stored.
        view.findViewById<ImageButton>(R.id.gpsBtn).setOnClickListener {
            if (presenter.useGoogleMap) {
                presenter.localStorage.lastLocation?.let {
                    customGoogleMapfragment.moveTo(it.toLatLng(), 13f, true)
                }
            } else {
                presenter.localStorage.lastLocation?.let { moveOsmMap(it.toGeoPoint(), 13.0, true) }
            }
        }

        // A plain tap only shows a hint toast. Going offline needs the long press set up below,
        // which guards against an accidental tap.
        activity?.let { context ->

            view.findViewById<ConstraintLayout>(R.id.disableOnline).setOnClickListener {
                Toast.makeText(context, R.string.long_pressed, Toast.LENGTH_SHORT).show()
            }
        }
        view.findViewById<ConstraintLayout>(R.id.disableOnline).setOnLongClickListener {
            presenter.disableOnline()
            return@setOnLongClickListener true
        }

        // All three must hold (company vehicle, automation on, and the ignore-pause preference
        // equal to 1) for the GPS card to get a 10 dp bottom margin. Otherwise its layout is left
        // untouched.
        if (localStorage.isCompanyVehicle && localStorage.isAutomationEnabled && sharedPreferences.getInt(
                "sending_round_mr_roboto_ignore_pause",
                0
            ) == 1
        ) {
            if (view.findViewById<ConstraintLayout>(R.id.gpsButtonCardView) != null) {
                val params =
                    view.findViewById<ConstraintLayout>(R.id.gpsButtonCardView).layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, 0, 10.toPx(view.findViewById<ConstraintLayout>(R.id.gpsButtonCardView).context))
                view.findViewById<ConstraintLayout>(R.id.gpsButtonCardView).requestLayout()
            }

        }

        // Radius options come back through updateRadius, which draws the kring once the map
        // exists.
        presenter.getRadiusOptions()

        // Clearing isSkillActivationShow stops checkSkill from showing the activation card again.
        // The SkillUpdateAction event tells other listeners about the change.
        view.findViewById<AppCompatImageButton>(R.id.closeButton).setOnClickListener {
            localStorage.isSkillActivationShow = false
            view.findViewById<CardView>(R.id.activationSkillContainer).visibility = View.GONE
            appEvents.notifyListeners(SkillUpdateAction(this))
        }

    }


    /**
     * With animate, the map pans over 300 ms. Without it, zoom and center are set immediately. The
     * final setZoom runs in both branches.
     */
    private fun moveOsmMap(position: GeoPoint, zoom: Double, animate: Boolean = false) {
        if (animate) {
            osmMap.controller.animateTo(position, zoom, 300)
        } else {
            osmMap.controller.setZoom(zoom)
            osmMap.controller.setCenter(position)
        }
        osmMap.controller.setZoom(zoom)
    }


    /**
     * Runs only while the rating container is in the layout. Blocked takes priority over warning,
     * and each text is passed through translateManager using the same preference string for both
     * arguments, with a missing preference read as "". A null ratingUpdate throws
     * NullPointerException, which onRatingUpdate catches and logs.
     */
    private fun checkRating() {

        if (view?.findViewById<ConstraintLayout>(R.id.warningRatingContainer) != null) {
            if (localStorage.ratingUpdate!!.isBlocked) {
                warningRatingContainer.visibility = View.VISIBLE
                warningRatingTitle.text = translateManager.translate(
                    sharedPreferences.getString("driver_rating_blocked_title", "") ?: "",
                    sharedPreferences.getString("driver_rating_blocked_title", "") ?: ""
                )
                warningRatingDescr.text = translateManager.translate(
                    sharedPreferences.getString("driver_rating_blocked_body", "") ?: "",
                    sharedPreferences.getString("driver_rating_blocked_body", "") ?: ""
                )
            } else if (localStorage.ratingUpdate!!.isWarning) {
                warningRatingContainer.visibility = View.VISIBLE
                warningRatingTitle.text = translateManager.translate(
                    sharedPreferences.getString("driver_rating_warning_title", "") ?: "",
                    sharedPreferences.getString("driver_rating_warning_title", "") ?: ""
                )
                warningRatingDescr.text = translateManager.translate(
                    sharedPreferences.getString("driver_rating_warning_body", "") ?: "",
                    sharedPreferences.getString("driver_rating_warning_body", "") ?: ""
                )
            } else {
                warningRatingContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Applies only when the driver_skill_enabled preference is "1" and the vehicle is not a
     * company one. The cards are chosen in this order: activation (skill not activated and the
     * card not dismissed), then blocked, then low skill, and otherwise both skill cards are
     * hidden. When the feature is off, both skill cards are hidden as well.
     */
    private fun checkSkill() {
        if (sharedPreferences.getString(
                "driver_skill_enabled",
                "0"
            ) == "1" && !localStorage.isCompanyVehicle
        ) {
            localStorage.skill?.let { skill ->
                view?.findViewById<CardView>(R.id.activationSkillContainer)?.let {
                    if (!skill.isActivated && localStorage.isSkillActivationShow) {
                        warningRatingContainer.visibility = View.GONE
                        warningSkillsContainer.visibility = View.GONE
                        activationSkillContainer.visibility = View.VISIBLE
                        // remaining is the minimum offer count minus the offers already counted.
                        // With a minimum of 10 and a sum of 3, the text shows 7. With a minimum of
                        // 10 and a sum of 12, the result is -2, so the sum 12 is shown instead.
                        var remaining = sharedPreferences.getInt(
                            "driver_skill_min_offers_count",
                            0
                        ) - localStorage.skillStats.getSum()
                        if (remaining < 0) {
                            remaining = localStorage.skillStats.getSum()
                        }
                        activationSkillTitle.text = translateManager.translate(
                            sharedPreferences.getString("driver_skill_inactive_title", "")
                                ?: "",
                            sharedPreferences.getString("driver_skill_inactive_title", "")
                                ?: ""
                        )
                        // Placeholders are replaced after translation, so the translated text must
                        // still contain :remaining: and :blocking_skill: literally.
                        activationSkillDescr.text = translateManager.translate(
                            sharedPreferences.getString("driver_skill_inactive_body", "") ?: "",
                            sharedPreferences.getString("driver_skill_inactive_body", "") ?: ""
                        )
                            .replace(":remaining:", "$remaining").replace(
                                ":blocking_skill:", localStorage.skillGroups
                                    .getMaxFromBlockedGroup()
                            )
                    } else if (localStorage.skill?.isBlocked == true) {
                        warningRatingContainer.visibility = View.GONE
                        warningSkillsContainer.visibility = View.VISIBLE
                        warningSkillTitle.text = translateManager.translate(
                            sharedPreferences.getString("driver_skill_blocked_title", "") ?: "",
                            sharedPreferences.getString("driver_skill_blocked_title", "") ?: ""
                        )
                        // The description is set only when blockedUntil and the activity are both
                        // non-null. Otherwise it keeps its previous text. The timezone offset
                        // preference is read in seconds and converted to milliseconds, so 7200
                        // becomes 7200000.
                        localStorage.skill?.blockedUntil
                            ?.let { blockedUntil ->
                                activity?.let { fragmentActivity ->
                                    warningSkillDescr.text = translateManager.translate(
                                        sharedPreferences.getString(
                                            "driver_skill_blocked_body",
                                            ""
                                        ) ?: "",
                                        sharedPreferences.getString(
                                            "driver_skill_blocked_body",
                                            ""
                                        ) ?: ""
                                    ).replace(
                                        ":date_unblock:",
                                        blockedUntil.getDayMonth(fragmentActivity,
                                            TimeUnit.SECONDS.toMillis(
                                                sharedPreferences.getLong(
                                                    "system_timezone_offset",
                                                    0
                                                )
                                            ))
                                    )
                                        .replace(
                                            ":time_unblock:",
                                            blockedUntil.getHourMinutes(fragmentActivity,
                                                TimeUnit.SECONDS.toMillis(
                                                    sharedPreferences.getLong(
                                                        "system_timezone_offset",
                                                        0
                                                    )
                                                ))
                                        )
                                }
                            }
                    } else if (skill.isLowSkill(localStorage.skillGroups)) {
                        // This branch is reached only when the skill is neither awaiting
                        // activation nor blocked. It hides the rating warning so that only the
                        // skill warning shows.
                        warningRatingContainer.visibility = View.GONE
                        warningSkillsContainer.visibility = View.VISIBLE
                        warningSkillTitle.text = translateManager.translate(
                            sharedPreferences.getString("driver_skill_warning_title", "") ?: "",
                            sharedPreferences.getString("driver_skill_warning_title", "") ?: ""
                        )

                        // :block_duration: is filled with the integer preference, defaulting to 0.
                        // :blocking_skill: is filled with the value getMinValueFromBlockedGroup
                        // derives from skillGroups.
                        warningSkillDescr.text = translateManager.translate(
                            sharedPreferences.getString("driver_skill_warning_text", "") ?: "",
                            sharedPreferences.getString("driver_skill_warning_text", "") ?: ""
                        )
                            .replace(
                                ":block_duration:", sharedPreferences.getInt(
                                    "driver_skill_block_duration",
                                    0
                                ).toString()
                            )
                            .replace(
                                ":blocking_skill:", localStorage.skillGroups
                                    .getMinValueFromBlockedGroup()
                            )
                    } else {
                        activationSkillContainer.visibility = View.GONE
                        warningSkillsContainer.visibility = View.GONE
                    }
                }
            }
            // Radius options are requested again after each skill refresh in the enabled branch,
            // so the kring is redrawn under the current skill state.
            presenter.getRadiusOptions()
        } else {
            view?.findViewById<CardView>(R.id.activationSkillContainer)?.let {
                activationSkillContainer.visibility = View.GONE
                warningSkillsContainer.visibility = View.GONE
            }
        }
    }


    /**
     * Called from both onOsmMapInit and onOnGoogleMapInitListener. Binding with flags 0 leaves out
     * BIND_AUTO_CREATE, so the connection only completes if LocationService is already running.
     */
    private fun initService() {
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(className: ComponentName, binder: IBinder) {
                // After registering for callbacks, it pushes the service's current mute state
                // once, so the banner is right without waiting for the next change. If the
                // presenter is null, every flag falls back to false, which hides the banner.
                val service = binder as LocationService.LocalBinder
                locationService = service.getService()
                locationService?.registerHotMapCallbacks(this@HotMapFragment)

                onMuteStatus(
                    locationService?.locationServicePresenter?.isMagnetEnabled ?: false,
                    locationService?.locationServicePresenter?.isSendingQueueEnabled
                        ?: false,
                    locationService?.locationServicePresenter
                        ?.isSendingQueueMuted ?: false
                )
            }

            // serviceConnection is kept so onDestroyView still unbinds once the service has gone
            // away.
            override fun onServiceDisconnected(arg0: ComponentName) {
                locationService = null
            }
        }

        // Binding needs an attached activity. If there is none, serviceConnection is still set but
        // no bind is issued.
        activity?.let { context ->
            serviceConnection?.let {
                context.bindService(
                    Intent(
                        context.applicationContext,
                        LocationService::class.java
                    ),
                    it,
                    0)
            }
        }
    }

    /**
     * A skill load and a settings update both re-evaluate the skill cards, since either can change
     * which branch of checkSkill applies.
     */
    override fun onSkillLoad() {
        checkSkill()
    }

    override fun onSettingsUpdated() {
        checkSkill()
    }

    /**
     * Makes the OSM map visible with pinch zoom limited to 3–18, starting at zoom 13, and swaps in
     * a custom tile source. It then binds the location service and asks the presenter for a
     * centered set-up, which comes back as onOsmSetUpMap.
     */
    override fun onOsmMapInit() {

        osmMap.visibility = View.VISIBLE
        osmMap.setMultiTouchControls(true)
        osmMap.minZoomLevel = 3.0
        osmMap.maxZoomLevel = 18.0


        osmMap.controller.setZoom(13.0)

        osmMap.tileProvider

        // tiles are requested as {base}{zoom}/{x}/{y}{ending}
        val tile = object : OnlineTileSourceBase(
            "HotMap", 0, 18, 256, ".png",
            arrayOf("https://tiles.example/")
        ) {
            // For zoom 13, x 4000 and y 2700, the URL is the base URL followed by "13/4000/2700"
            // and the ".png" ending.
            override fun getTileURLString(pMapTileIndex: Long): String {
                return baseUrl + MapTileIndex.getZoom(pMapTileIndex) + "/" +
                        MapTileIndex.getX(pMapTileIndex) + "/" +
                        MapTileIndex.getY(pMapTileIndex) + mImageFilenameEnding
            }
        }

        // Tiles are first looked up in the filesystem cache and are downloaded only on a miss. See
        // buildWebTileProvider.
        osmMap.setTileProvider(buildWebTileProvider(tile))

        // In night mode, the tile colors are inverted so the map matches the dark theme.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            osmMap.overlayManager.tilesOverlay.setColorFilter(TilesOverlay.INVERT_COLORS)
            osmMap.overlayManager.tilesOverlay.setLoadingBackgroundColor(android.R.color.black)
        }

        // The loading spinner stays visible until the map's first layout pass.
        osmMap.addOnFirstLayoutListener { _, _, _, _, _ -> progress.visibility = View.GONE }
        osmMap.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)


        initService()

        presenter.setUpMap(true)

    }

    /**
     * Links the Google map child's init callback to this fragment, so that
     * onOnGoogleMapInitListener can bind the service once that map is ready.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is CustomGoogleMapFragment) {
            childFragment.setOnGoogleMapInitListener(this)
        }
    }

    /**
     * Saves only the mute banner's visibility. onActivityCreated restores it when the warningMute
     * view exists.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (view?.findViewById<TextView>(R.id.warningMute) != null) {
            outState.putInt("EXTRA_WARNING_MUTE", warningMute.visibility)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (savedInstanceState != null && view?.findViewById<TextView>(R.id.warningMute) != null) {
            warningMute.visibility = savedInstanceState.getInt("EXTRA_WARNING_MUTE")
        }
    }

    /**
     * Passes the HOT_MAP map type as an argument and replaces the map container. The transaction
     * is committed asynchronously, so the child's map is not ready on return.
     */
    override fun onGoogleMapInit() {
        customGoogleMapfragment = CustomGoogleMapFragment()
        val bundle = Bundle()
        bundle.putSerializable("extra_map_type", CustomGoogleMapFragment.MapType.HOT_MAP)
        customGoogleMapfragment.arguments = bundle
        childFragmentManager.beginTransaction()
            .replace(R.id.mapContainer, customGoogleMapfragment).commit()
    }

    override fun onOnGoogleMapInitListener() {
        initService()
    }


    /**
     * The banner shows only when the magnet is enabled, the sending queue is enabled and the queue
     * is muted. Any other combination, for example magnet on with the queue unmuted, hides it.
     */
    override fun onMuteStatus(
        isMagnetEnabled: Boolean,
        isSendingQueueEnabled: Boolean,
        sendingQueueMuted: Boolean
    ) {
        if (view?.findViewById<TextView>(R.id.warningMute) != null) {
            if (!isMagnetEnabled) {
                warningMute.visibility = View.GONE
            } else {
                if (sendingQueueMuted) {
                    if (isSendingQueueEnabled) {
                        warningMute.visibility = View.VISIBLE
                    } else {
                        warningMute.visibility = View.GONE
                    }
                } else {
                    warningMute.visibility = View.GONE
                }
            }
        }
    }

    /**
     * MapTileProviderArray asks its modules in array order, so the filesystem cache answers before
     * the downloader. The shared receiver registry lets the modules react to system broadcasts
     * such as connectivity changes.
     */
    fun buildWebTileProvider(
        tileSource: OnlineTileSourceBase
    ): MapTileProviderBase {
        val receiverRegistry: IRegisterReceiver =
            SimpleRegisterReceiver(context)
        val readOnlyFileCache =
            MapTileFilesystemProvider(receiverRegistry, tileSource)
        return MapTileProviderArray(
            tileSource, receiverRegistry, arrayOf<MapTileModuleProviderBase>(
                readOnlyFileCache,
                getMapTileDownloader(tileSource)
            )
        )
    }

    /**
     * TileWriter stores downloaded tiles in the filesystem cache, and the network check lets the
     * downloader skip requests when the device is offline.
     */
    private fun getMapTileDownloader(tileSource: ITileSource): MapTileDownloader {
        return MapTileDownloader(
            tileSource,
            TileWriter(),
            NetworkAvailabliltyCheck(context)
        )
    }

    /**
     * The incoming list is not used. A non-centering set-up rebuilds the overlays from the heat
     * map held in localStorage.
     */
    override fun onMap(heatMaps: List<HeatMap>) {
        presenter.setUpMap(false)
    }

    /**
     * The map must be resumed alongside the fragment. The rating and skill banners are rechecked
     * because stored values may have changed while paused.
     */
    override fun onResume() {
        super.onResume()
        osmMap.onResume()
        presenter.onResume()
        checkRating()
        checkSkill()
    }

    /**
     * The presenter is paused before the map, which is the reverse of the order in onResume.
     */
    override fun onPause() {
        super.onPause()
        presenter.onPause()
        osmMap.onPause()
    }

    /**
     * Each hexagon entry is a [latitude, longitude] pair. The polygon is filled with the trimmed
     * color string and has an invisible outline. Color.parseColor throws IllegalArgumentException
     * on a malformed color, and onOsmSetUpMap's try/catch absorbs that.
     */
    override fun onOsmHeatMap(list: List<HeatMap>) {
        list.forEach { map ->

            val geoPoints = mutableListOf<GeoPoint>()
            for (geo in map.hexagon) {
                val lat = geo[0]
                val lon = geo[1]
                geoPoints.add(GeoPoint(lat, lon))
            }
            val polygon = Polygon()
            polygon.points = geoPoints
            polygon.fillPaint.color = Color.parseColor(map.color.trim())
            // transparency is a 0–1 fraction scaled to 0–255 and truncated: 0.4 gives 102, and 0.5
            // gives 127.
            polygon.fillPaint.alpha = (255 * map.transparency).toInt()

            polygon.outlinePaint.color = Color.parseColor(map.color.trim())
            polygon.outlinePaint.alpha = 0
            polygon.outlinePaint.strokeWidth = 0f

            // The label position is the plain average of the vertices. For latitudes 1, 2 and 3
            // the centroid latitude is 2. An empty hexagon divides by zero and yields NaN.
            val totalPoints = polygon.points.size
            var x = 0.0
            var y = 0.0
            polygon.points.forEach {
                x = x + it.latitude
                y = y + it.longitude
            }
            val centroidX = x / totalPoints.toDouble()
            val centroidY = y / totalPoints.toDouble()
            osmMap.overlayManager.add(polygon)
            activity?.let {
                // Cells whose max is 0.0 get no text label.
                if (map.max != 0.0) {
                    val textOverlay =
                        TextOverlay(GeoPoint(centroidX, centroidY), map.max.toString(), it)
                    osmMap.overlayManager.add(textOverlay)
                }
            }
        }
        osmMap.invalidate()
    }

    /**
     * When online, the button is shown. When offline and inNewMagnetEnabled is 1, it becomes
     * INVISIBLE and keeps its layout space. Otherwise it is GONE.
     */
    override fun onStatusDriver(isOnline: Boolean) {
        if (view?.findViewById<ConstraintLayout>(R.id.disableOnline) != null) {
            disableOnline.visibility = if (isOnline) {
                View.VISIBLE
            } else {
                if (presenter.inNewMagnetEnabled == 1) View.INVISIBLE else View.GONE
            }
        }
    }

    /**
     * Other listeners are notified before the local button is hidden.
     */
    override fun hideDisableOnline() {
        appEvents.notifyListeners(HideDisableOnlineAction)
        disableOnline.visibility = View.INVISIBLE
    }

    /**
     * Takes the same path as onRecommendedBalance, but runs on the caller's thread without
     * posting.
     */
    override fun onBalanceWarning(isBalanceRecommended: Boolean) {
        onBalance(isBalanceRecommended)
    }

    /**
     * True means the balance is not below the recommended one, so the warning is hidden; false
     * shows it.
     */
    private fun onBalance(isBalanceRecommended: Boolean) {
        if (view?.findViewById<TextView>(R.id.warningLowBalance) != null) {
            warningLowBalance.visibility =
                if (isBalanceRecommended) View.GONE else View.VISIBLE
        }
    }

    /**
     * Restores the button after a failed offline request: the normal label and background, no
     * spinner, and the hint tap plus long-press action attached again after onProcessDisableWork
     * replaced the tap.
     */
    override fun onErrorDisableOnline() {
        activity?.let { fragmentActivity ->
            disableOnline.visibility = View.VISIBLE
            label.text = getString(R.string.finish_online)
            enableProgres.visibility = View.GONE
            disableOnline.background = ContextCompat.getDrawable(
                fragmentActivity,
                R.drawable.turn_on_btn
            )
            activity?.let { context ->
                view?.findViewById<ConstraintLayout>(R.id.disableOnline)?.setOnClickListener {
                    Toast.makeText(
                        context,
                        R.string.long_pressed,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            view?.findViewById<ConstraintLayout>(R.id.disableOnline)?.setOnLongClickListener {
                presenter.disableOnline()
                return@setOnLongClickListener true
            }

        }
    }

    /**
     * While the offline request runs, the button shows a spinner, a loading background and a wait
     * label, and its tap listener does nothing.
     */
    override fun onProcessDisableWork() {
        activity?.let {
            if (view?.findViewById<ProgressBar>(R.id.enableProgres) != null) {
                enableProgres.visibility = View.VISIBLE
                disableOnline.background =
                    ContextCompat.getDrawable(it, R.drawable.turn_on_btn_loading)
                label.text = getString(R.string.wait_title)
                disableOnline.setOnClickListener { }
            }
        }
    }

    /**
     * The skill cards are refreshed first. When online, the button is reset to its normal state
     * and shown unless automation is enabled. When offline, it is GONE.
     */
    override fun onStatusOnline(isOnline: Boolean) {
        if (view?.findViewById<ConstraintLayout>(R.id.disableOnline) != null) {

            checkSkill()

            if (isOnline) {
                label.text = getString(R.string.finish_online)
                enableProgres.visibility = View.GONE
                activity?.let { context ->
                    disableOnline.background =
                        ContextCompat.getDrawable(context, R.drawable.turn_on_btn)
                }
                activity?.let { context ->
                    view?.findViewById<ConstraintLayout>(R.id.disableOnline)?.setOnClickListener {
                        Toast.makeText(
                            context,
                            R.string.long_pressed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                view?.findViewById<ConstraintLayout>(R.id.disableOnline)?.setOnLongClickListener {
                    presenter.disableOnline()
                    return@setOnLongClickListener true
                }

                if (presenter.localStorage.isAutomationEnabled) {
                    disableOnline.visibility = View.GONE
                } else {
                    disableOnline.visibility = View.VISIBLE
                }

            } else {
                disableOnline.visibility = View.GONE
            }
        }
    }

    /**
     * This is the same reset as the online branch of onStatusOnline, but it also requires an
     * attached activity. When automation is enabled, the button is hidden.
     */
    override fun showDisableOnlineButton() {

        if (view?.findViewById<ConstraintLayout>(R.id.disableOnline) != null && activity != null) {

            if (view?.findViewById<TextView>(R.id.label) != null) {
                label.text = getString(R.string.finish_online)
                enableProgres.visibility = View.GONE
            }

            activity?.let { context ->
                disableOnline.background =
                    ContextCompat.getDrawable(context, R.drawable.turn_on_btn)
            }


            view?.findViewById<ConstraintLayout>(R.id.disableOnline)?.let { disableOnline ->
                activity?.let { context ->
                    disableOnline.setOnClickListener {
                        Toast.makeText(
                            context,
                            R.string.long_pressed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    disableOnline.setOnLongClickListener {
                        presenter.disableOnline()
                        return@setOnLongClickListener true
                    }
                }
            }


            if (presenter.localStorage.isAutomationEnabled) {
                disableOnline.visibility = View.GONE
            } else {
                disableOnline.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Switches routing to OSM and clears every overlay. It then rebuilds, in order, the optional
     * centering, the stored heat map, the vehicle marker (added after the heat polygons so it
     * draws on top), the kring from radiusEntity and the saved sectors. A null lastLocation throws
     * at the marker position.
     */
    override fun onOsmSetUpMap(isCenter: Boolean) {

        if (view?.findViewById<MapView>(R.id.osmMap) != null) {
            isGoogleMap = false
            osmMap.overlayManager.clear()
            osmMap.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)

            activity?.let { context ->
                val startMarker = Marker(osmMap)
                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                    startMarker.icon = ContextCompat.getDrawable(context, R.drawable.ic_vehicle_white)
                } else {
                    startMarker.icon = ContextCompat.getDrawable(context, R.drawable.ic_vehicle)
                }

                startMarker.position = GeoPoint(
                    presenter.localStorage.lastLocation!!.latitude,
                    presenter.localStorage.lastLocation!!.longitude
                )
                startMarker.title = resources.getString(R.string.current_pos)

                osmMap.overlayManager.clear()

                // Centering happens only when requested and no kring zoom has been done yet. After
                // a kring zoom, the kring's bounding box sets the view.
                if (isCenter && zoomList.isEmpty()) {
                    osmMap.controller.setZoom(13.0)
                    osmMap.controller.setCenter(startMarker.position)
                    osmMap.controller.animateTo(startMarker.position)
                    osmMap.invalidate()
                }
                try {
                    // Any Throwable from reading or drawing the stored heat map is swallowed. The
                    // map then shows the marker, kring and sectors without heat polygons.
                    onOsmHeatMap(presenter.localStorage.isHotMapLoad!!.value as List<HeatMap>)
                } catch (ignored: Throwable) {
                }
                osmMap.overlayManager.add(startMarker)
                osmMap.invalidate()

                radiusEntity?.let { showKring(it) }
                showSectors(sectors)
            }
        }
    }

    /**
     * Both Google calls go to the child fragment, which must already exist from onGoogleMapInit.
     */
    override fun onGoogleSetUpMap(isCenter: Boolean) {
        customGoogleMapfragment.onGoogleSetUpMap(isCenter)
    }

    override fun onGoogleDriverLocation(isCenter: Boolean) {
        customGoogleMapfragment.onGoogleDriverLocation(isCenter)
    }

    /**
     * On OSM, a driver-location update only adds a vehicle marker and optionally centers.
     */
    override fun onOsmDriverLocation(isCenter: Boolean) {
        osmSetupMap(isCenter)
    }

    /**
     * Unlike onOsmSetUpMap, this neither clears overlays nor redraws the heat map, kring or
     * sectors. It adds a fresh marker at the last stored location and requires that location to be
     * non-null.
     */
    private fun osmSetupMap(isCenter: Boolean) {

        if (view?.findViewById<MapView>(R.id.osmMap) != null) {
            activity?.let { context ->
                val startMarker = Marker(osmMap)

                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                    startMarker.icon = ContextCompat.getDrawable(context, R.drawable.ic_vehicle_white)
                } else {
                    startMarker.icon = ContextCompat.getDrawable(context, R.drawable.ic_vehicle)
                }
                startMarker.position = GeoPoint(
                    presenter.localStorage.lastLocation!!.latitude,
                    presenter.localStorage.lastLocation!!.longitude
                )
                if (isCenter) {
                    osmMap.controller.setZoom(13.0)
                    osmMap.controller.setCenter(startMarker.position)
                    osmMap.controller.animateTo(startMarker.position)
                    osmMap.invalidate()
                }
                osmMap.overlayManager.add(startMarker)
                osmMap.invalidate()
            }
        }
    }

    /**
     * Callbacks are unregistered before unbinding, while locationService may still be set. Nulling
     * serviceConnection stops a second pass from unbinding again.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        presenter.onDestroy()
        disposables.clear()
        serviceConnection?.let {
            locationService?.unregisterHotMapCallbacks()
            context?.unbindService(it)
        }
        serviceConnection = null
    }


    /**
     * The radius is stored before the checks so a later onOsmSetUpMap can replay it. Any value of
     * the kring preference other than "0" passes this gate, but showKring draws only for "1". The
     * display preference defaults to "osm", and any other value sends the radius to the Google
     * fragment.
     */
    override fun updateRadius(radiusEntity: RadiusEntity) {

        this.radiusEntity = radiusEntity
        if (sharedPreferences.getString(
                "sending_round_individual_kring_enabled",
                "0"
            ) != "0" && !localStorage.isCompanyVehicle
        ) {
            when (sharedPreferences.getString("driver_app_display_map_driver", "osm")) {
                "osm" -> {
                    showKring(radiusEntity)
                }
                else -> {
                    customGoogleMapfragment.onKringSize(radiusEntity)
                }
            }
        }
    }

    /**
     * Uses the same kring gate as updateRadius but requires exactly "1". The circular preference
     * at 1 draws a circle, and anything else draws the hexagonal kring.
     */
    private fun showKring(radiusEntity: RadiusEntity) {
        if (sharedPreferences.getString(
                "sending_round_individual_kring_enabled",
                "0"
            ) == "1" && !localStorage.isCompanyVehicle
        ) {
            if (sharedPreferences.getInt("driver_app_circular_individual_kring_enabled", 0) == 1) {
                drawCircle(radiusEntity)
            } else {
                drawKring()
            }
        }
    }

    /**
     * Draws a circle with radiusEntity.distance meters around the last location, with translucent
     * white in night mode and translucent blue otherwise. The previous kring overlay is removed
     * first so only one remains.
     */
    private fun drawCircle(radiusEntity: RadiusEntity) {
        val points =
            Polygon.pointsAsCircle(
                localStorage.lastLocation!!.toGeoPoint(),
                radiusEntity.distance.toDouble()
            )
        val strokeColor = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) ContextCompat.getColor(
            requireContext(),
            R.color.white_4DFFFFFF
        ) else ContextCompat.getColor(requireContext(), R.color.blue_4D0D3352)
        val fillColor = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) ContextCompat.getColor(
            requireContext(),
            R.color.white_1AFFFFFF
        ) else ContextCompat.getColor(requireContext(), R.color.blue_1A0D3352)

        osmMap.overlays.remove(kringPolygon)

        kringPolygon = Polygon(osmMap)
        kringPolygon?.points = points
        kringPolygon?.outlinePaint?.strokeWidth = 2.toPx(requireContext()).toFloat()
        kringPolygon?.outlinePaint?.color = strokeColor
        kringPolygon?.fillPaint?.color = fillColor
        kringPolygon?.setOnClickListener { _: Polygon, _: MapView, _: GeoPoint ->
            return@setOnClickListener false
        }

        osmMap.overlays.add(kringPolygon)
        osmMap.invalidate()

        // Mutual containsAll treats the lists as the same point set regardless of order, so an
        // unchanged location and radius do not trigger another zoom.
        if (zoomList.containsAll(points) && points.containsAll(zoomList)) {

        } else {
            zoomList.clear()
            zoomList.addAll(points)
            // The zoom runs 300 ms later on the main looper. It is skipped if the map view has
            // gone by then.
            Handler(Looper.getMainLooper()).postDelayed({
                if (view?.findViewById<MapView>(R.id.osmMap) != null) {
                    osmMap.zoomToBoundingBox(
                        getBoundixBox(points),
                        true,
                        24.toPx(requireContext())
                    )
                }
            }, 300)
        }
    }

    /**
     * The kring size is the value of the last CHECKED entry in radiusList2, or the default-size
     * preference ("2") when none is checked or its value is null. With CHECKED entries of 3 and
     * then 5, findLast picks 5. Both string preferences go through toInt, which throws
     * NumberFormatException on non-numeric text.
     */
    private fun drawKring() {

        osmMap.overlays.remove(kringPolygon)

        val lat = localStorage.lastLocation!!.latitude
        val lng = localStorage.lastLocation!!.longitude
        val resolution =
            sharedPreferences.getString("sending_round_resolution", "8")?.toInt() ?: 8
        val list = localStorage.radiusList2

        val checked = list.findLast { it.status == RadiusSelected.CHECKED }
        val selectedSector = checked?.value

        val kringSize = if (checked != null && selectedSector != null) {
            selectedSector
        } else {
            sharedPreferences.getString("sending_round_individual_kring_default_size", "2")?.toInt()
                ?: 2
        }


        // MapUtil.getKring turns the center, size and resolution into the outline vertices drawn
        // below.
        val kring = MapUtil.getKring(Location(lat, lng), kringSize, resolution)

        val points = kring.map { it.toGeoPoint() }

        kringPolygon = Polygon(osmMap)
        kringPolygon?.points = points
        kringPolygon?.outlinePaint?.strokeWidth = 2.toPx(requireContext()).toFloat()
        kringPolygon?.outlinePaint?.color =
            Color.parseColor(if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) "#FFFFFF" else "#0D2640")
        kringPolygon?.setOnClickListener { _: Polygon, _: MapView, _: GeoPoint ->
            return@setOnClickListener false
        }

        osmMap.overlays.add(kringPolygon)
        osmMap.invalidate()

        if (zoomList.containsAll(points) && points.containsAll(zoomList)) {

        } else {
            zoomList.clear()
            zoomList.addAll(points)
            // This Handler has no explicit looper, so it posts to the calling thread's looper.
            // drawCircle names the main looper instead.
            Handler().postDelayed({
                if (view?.findViewById<MapView>(R.id.osmMap) != null) {
                    osmMap.zoomToBoundingBox(
                        getBoundixBox(points),
                        true,
                        24.toPx(requireContext())
                    )
                }
            }, 300)
        }
    }

    /**
     * The first point seeds all four edges, and later points widen them. For (1, 2) and (3, -1),
     * the result is north 3, south 1, east 2 and west -1. An empty list yields an all-zero box.
     */
    private fun getBoundixBox(points: List<GeoPoint>): BoundingBox {
        var north = 0.0
        var east = 0.0
        var south = 0.0
        var west = 0.0
        for (index in points.indices) {
            val lat = points[index].latitude
            val lng = points[index].longitude
            if (index == 0 || lat > north) north = lat
            if (index == 0 || lat < south) south = lat
            if (index == 0 || lng < west) west = lng
            if (index == 0 || lng > east) east = lng
        }
        return BoundingBox(north, east, south, west)
    }

    /**
     * Before onOsmSetUpMap has run, isGoogleMap is still true, so sectors go to the Google
     * fragment.
     */
    override fun showSectors(list: List<TemplateDestinationEntity>) {

        if (isGoogleMap) {
            customGoogleMapfragment.drawSectors(list)
        } else {
            drawSectors(list)
        }
    }

    /**
     * Drawing an empty list removes the existing sector overlays. On OSM it also empties sectors,
     * so later set-ups replay nothing.
     */
    override fun hideHomeKring() {

        if (isGoogleMap) {
            customGoogleMapfragment.drawSectors(arrayListOf())
        } else {
            drawSectors(arrayListOf())
        }
    }

    /**
     * Each sector is drawn as a kring outline of sector.radius around sector.location, dashed 4 dp
     * on and 2 dp off. Anti-sectors are red and get a marker centered on the kring, and other
     * sectors use the theme's kringStrokeColor.
     */
    private fun drawSectors(list: List<TemplateDestinationEntity>) {
        sectorPolygons.forEach {
            osmMap.overlays.remove(it)
        }
        sectorMarkers.forEach {
            osmMap.overlays.remove(it)
        }

        sectorPolygons.clear()
        sectorMarkers.clear()
        sectors = list

        list.forEach { sector ->
            val strokeColor = if (sector.antiSector) {
                ContextCompat.getColor(requireContext(), R.color.red_E55D3B)
            } else {
                requireContext().getColorFromAttr(R.attr.kringStrokeColor)
            }

            // Resolution is read per sector with the same "8" default as drawKring, so sectors and
            // the kring share one grid.
            val resolution =
                sharedPreferences.getString("sending_round_resolution", "8")?.toInt() ?: 8
            val kring =
                MapUtil.getKring(sector.location, sector.radius, resolution)

            val polygon = Polygon(osmMap)
            val points = kring.map { it.toGeoPoint() }
            polygon.points = points

            polygon.outlinePaint?.strokeWidth = 1.toPx(requireContext()).toFloat()
            polygon.outlinePaint?.color = strokeColor
            polygon.setOnClickListener { _: Polygon, _: MapView, _: GeoPoint ->
                return@setOnClickListener false
            }
            polygon.outlinePaint?.pathEffect = DashPathEffect(
                floatArrayOf(
                    4f.toPx(requireContext()),
                    2f.toPx(requireContext())
                ), 0f
            )
            osmMap.overlays.add(polygon)
            sectorPolygons.add(polygon)
            if (sector.antiSector) {
                val startMarker = Marker(osmMap)
                startMarker.position = MapUtil.getCenter(kring).toGeoPoint()
                startMarker.setAnchor(0.5f, 0.5f)

                startMarker.icon =
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_anti_sector_transparent)

                osmMap.overlays.add(startMarker)
                sectorMarkers.add(startMarker)
            }
            osmMap.invalidate()
        }
    }


    /**
     * Only a reconnect refreshes the hot map state. A disconnect is ignored.
     */
    override fun socketStateChanged(connect: Boolean) {
        if (connect)
            presenter.getHotMapState()
    }

    /**
     * The default listener behavior runs first, and then the heat map is fetched now that a
     * service id is known.
     */
    override fun onServiceIdLoad() {
        super<AppEvents.Listener>.onServiceIdLoad()
        presenter.getHeatMap()
    }

    /**
     * Posted to the main looper because checkRating touches views. A NullPointerException, for
     * example from a null ratingUpdate, is logged instead of crashing.
     */
    override fun onRatingUpdate() {
        Handler(Looper.getMainLooper()).post {
            try {
                checkRating()
            } catch (exception: NullPointerException) {
                Log.d("mainThread", "${exception.message}")
            }
        }
    }

    /**
     * Same main-thread posting and NullPointerException logging as onRatingUpdate, applied to the
     * skill cards.
     */
    override fun onSkillUpdate() {
        Handler(Looper.getMainLooper()).post {
            try {
                checkSkill()
            } catch (exception: NullPointerException) {
                Log.d("mainThread", "${exception.message}")
            }
        }
    }

    /**
     * Shows the location warning. The next locationChanged call hides it.
     */
    override fun onInaccurateLocation() {
        Handler(Looper.getMainLooper()).post {
            try {
                if (view?.findViewById<TextView>(R.id.warningLocation) != null) {
                    warningLocation.visibility = View.VISIBLE
                }
            } catch (exception: NullPointerException) {
                Log.d("mainThread", "${exception.message}")
            }
        }
    }

    /**
     * Until isPlacement is true, each update asks the presenter to center on the driver. After
     * that, updates move the marker without centering. isPlacement becomes true only once the
     * service holds a last location, so while it has none, each update centers again.
     */
    override fun locationChanged(location: android.location.Location) {
        Handler(Looper.getMainLooper()).post {
            try {
                if (view?.findViewById<TextView>(R.id.warningLocation) != null) {
                    warningLocation.visibility = View.GONE
                }
                if (!isPlacement) {
                    presenter.setDriverLocation(true)
                } else {
                    presenter.setDriverLocation(false)
                }

                isPlacement =
                    locationService?.lastLocation != null
            } catch (exception: NullPointerException) {
                Log.d("mainThread", "${exception.message}")
            }

        }
    }

    /**
     * Automation pause events are received but change nothing here.
     */
    override fun onAutomationPauses(automationPaused: Boolean, automationEnabled: Boolean) {

    }

    /**
     * Posted to the main looper because onBalance changes view visibility.
     */
    override fun onRecommendedBalance(isBalanceRecommended: Boolean) {
        Handler(Looper.getMainLooper()).post {
            try {
                onBalance(isBalanceRecommended)
            } catch (exception: NullPointerException) {
                Log.d("mainThread", "${exception.message}")
            }
        }
    }

    /**
     * Redraws the Google sectors from the checked templates if that fragment exists, then requests
     * radius options again. Those come back through updateRadius to redraw the kring.
     */
    override fun onKringSize() {
        Handler(Looper.getMainLooper()).post {
            try {
                if (::customGoogleMapfragment.isInitialized) {
                    val list = localStorage.templates.filter { it.checked == true }
                    customGoogleMapfragment.drawSectors(list)
                }
                presenter.getRadiusOptions()
            } catch (exception: NullPointerException) {
                Log.d("mainThread", "${exception.message}")
            }
        }
    }

    override fun onRadiusOptionsEnabled() {

    }

    override fun onRadiusOptionsDisabled() {
    }
}
