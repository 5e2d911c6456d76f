/*
 * Runs the driver's work dashboard: a map (a Google map child fragment or an osmdroid view), the
 * work/pause switch, the ether, trips and magnet buttons, the skill panels and the radius panels.
 * Dagger injects the presenter in onCreate, and WorkModule is given this fragment, so the
 * presenter calls back into it through WorkView methods such as onDriverCabState, onOsmSetUpMap
 * and showMagnetRadiusList. Whichever map finishes starting first binds the location service,
 * whose callbacks then report location, mute status and heat map data. The OSM overlays are
 * tracked in kringPolygon, sectorPolygons and sectorMarkers so they can be replaced, zoomList
 * stops repeated zooming, and isGoogleMap chooses which renderer draws sectors. onDestroyView
 * unbinds the service, clears the three disposables and cancels both timers.
 */
package valvatra.mirandakotlin.ui.dashboard.work

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.DashPathEffect
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.google.android.material.slider.Slider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_dashboard.*

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.BillHelper
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.HeatMap
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusSelected
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.DriverCabStatus
import valvatra.mirandakotlin.core.entities.FilerScope
import valvatra.mirandakotlin.core.entities.FilterOrder
import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.core.utils.WithdrawalMessage
import valvatra.mirandakotlin.di.components.DaggerDashboardMapComponent
import valvatra.mirandakotlin.di.components.DashboardMapComponent
import valvatra.mirandakotlin.di.modules.WorkModule
import valvatra.mirandakotlin.extension.getAttributeDrawable
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.extension.toStringWithoutZeroAndOneSign
import valvatra.mirandakotlin.extension.toGeoPoint
import valvatra.mirandakotlin.extension.toLatLng
import valvatra.mirandakotlin.extension.setTopMargin
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.models.MagnetType
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.services.location.LocationServiceView
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.bases.BaseFragment
import valvatra.mirandakotlin.ui.bases.TextOverlay
import valvatra.mirandakotlin.ui.custom.CustomTextSwitcher
import valvatra.mirandakotlin.ui.custom.toolbar.getDriverStatus
import valvatra.mirandakotlin.ui.custom.toolbar.getDriverStatusWithAutocapture
import valvatra.mirandakotlin.ui.dashboard.dialog.ProposalDialogActivity
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.MagnetAutomatViewPager
import valvatra.mirandakotlin.ui.dashboard.rides.RideListActivity
import valvatra.mirandakotlin.ui.dialog.WarningDialog
import valvatra.mirandakotlin.ui.dialog.selectworkmode.SelectWorkModeDialog
import valvatra.mirandakotlin.ui.driversetting.DriverSettingsActivity
import valvatra.mirandakotlin.ui.filter.FilterActivity
import valvatra.mirandakotlin.ui.gps.FakeGpsBlockActivity
import valvatra.mirandakotlin.ui.magnet.MagnetActivity
import valvatra.mirandakotlin.ui.map.CustomGoogleMapFragment
import valvatra.mirandakotlin.utils.MapUtil
import valvatra.mirandakotlin.utils.getName
import valvatra.mirandakotlin.utils.getDayMonth
import valvatra.mirandakotlin.utils.getHourMinutes
import valvatra.mirandakotlin.utils.getMaxFromBlockedGroup
import valvatra.mirandakotlin.utils.getMinValueFromBlockedGroup
import valvatra.mirandakotlin.utils.getSum
import valvatra.mirandakotlin.utils.isLowSkill
import valvatra.mirandakotlin.utils.toPx
import valvatra.mirandakotlin.utils.dpToPx

import org.osmdroid.tileprovider.MapTileProviderArray
import org.osmdroid.tileprovider.MapTileProviderBase
import org.osmdroid.tileprovider.modules.MapTileDownloader
import org.osmdroid.tileprovider.modules.MapTileFilesystemProvider
import org.osmdroid.tileprovider.modules.NetworkAvailabliltyCheck
import org.osmdroid.tileprovider.modules.TileWriter
import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.tileprovider.util.SimpleRegisterReceiver
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.MapTileIndex
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.TilesOverlay

/**
 * Acts as the presenter's WorkView, an AppEvents listener, the location service's dashboard map
 * callback target and the Google map fragment's init listener, so UI updates arrive from four
 * different sources.
 */
class DashboardFragment : BaseFragment(), WorkView, AppEvents.Listener, LocationServiceView.DashboardMapCallbacks,
    CustomGoogleMapFragment.OnGoogleMapInitListener {
    companion object {
        /**
         * 1000 * 60 * 2 = 120000 ms. checkTimeLastLocation treats a stored location older than
         * this as too stale to go online with.
         */
        const val ACTUAL_LOCATION_TIME = 1000 * 60 * 2
        /**
         * Lives in the companion, so it is shared by every instance for the life of the process.
         * Closing the low-skill panel sets it to false, and the warning branch of checkSkill then
         * stays hidden until the process restarts.
         */
        var isShowingLowSkill = true
    }

    /**
     * Assigned only in onGoogleMapInit. initTraffic, onKringSize and showFilterRadius check
     * isInitialized before touching it.
     */
    lateinit var customGoogleMapfragment: CustomGoogleMapFragment

    @Inject
    lateinit var presenter: DashboardFragmentPresenter

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Created in initService and reset to null in onDestroyView. A non-null value means a bind was
     * requested and an unbind is still owed.
     */
    var serviceConnection: ServiceConnection? = null
    /**
     * Set when the service connects and cleared when it disconnects, so every use goes through a
     * safe call.
     */
    var locationService: LocationService? = null

    @Inject
    lateinit var localStorage: LocalStorageImpl

    override fun getLayoutId() = R.layout.fragment_dashboard


    /**
     * The single OSM overlay for the kring or circle. Every redraw removes the previous polygon
     * before adding a new one, so at most one is on the map at a time.
     */
    private var kringPolygon: Polygon? = null

    /**
     * Tracks the sector overlays that drawSectors added, so the next call can remove exactly those
     * and leave other overlays in place.
     */
    private val sectorPolygons = mutableListOf<Polygon>()
    private val sectorMarkers = mutableListOf<Marker>()
    /**
     * The last list passed to drawSectors. onOsmSetUpMap redraws it after it clears all overlays.
     */
    private var sectors = listOf<TemplateDestinationEntity>()

    lateinit var component: DashboardMapComponent

    /**
     * False until locationChanged finds a last location in the bound service. While it is false,
     * each location update asks the presenter to center on the driver.
     */
    private var isPlacement = false

    /**
     * Holds the debounced pause-switch subscription. appEventsDisposable holds the AppEvents
     * registration and callbackDisposable holds the service callback registration. All three are
     * cleared, not disposed, in onDestroyView, so they can be filled again if the view is
     * recreated.
     */
    private val disposable = CompositeDisposable()
    private val appEventsDisposable = CompositeDisposable()
    private val callbackDisposable = CompositeDisposable()

    /**
     * One timer shared by both radius sliders. Each change cancels the pending task, so only the
     * last value within 300 ms reaches the presenter.
     */
    private var radiusTimer: Timer? = null

    private var simpleNotificationTimer: Timer? = null

    /**
     * Listener for the automat radius slider. The slider value is in metres and is shown in km
     * (2500 becomes 2.5 before formatting). The TimerTask runs on the Timer's own thread, so
     * setAutomatRadius is called off the main thread.
     */
    private var sliderListener = Slider.OnChangeListener { slider, value, fromUser ->
        val tvRadiusValue = requireView().findViewById<TextView>(R.id.tvRadiusValue)
        tvRadiusValue.text = "${(value.toDouble() / 1000.0).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
        radiusTimer?.cancel()
        radiusTimer = Timer()
        radiusTimer?.schedule(object : TimerTask() {
            override fun run() {
                presenter.setAutomatRadius(value.toInt())
            }
        }, 300L)
    }

    @Inject
    lateinit var appEvents: AppEvents

    @Inject
    lateinit var translateManager: TranslateManagerImpl

    /**
     * Starts true and is set to false only by the OSM set-up paths. showSectors and hideHomeKring
     * read it to choose between the Google fragment and the OSM overlays.
     */
    private var isGoogleMap = true

    /**
     * The component must be built and injected here, before onViewCreated uses presenter,
     * localStorage or sharedPreferences.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component = DaggerDashboardMapComponent.builder()
            .workModule(WorkModule(this))
            .appComponent(MirandaApplication.graph)
            .build()
        component.inject(this)
    }

    /**
     * presenter.init runs after the AppEvents registration and before the click listeners.
     * addClickListeners calls presenter.getRadiusOptions, so the presenter must already hold this
     * view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appEventsDisposable.addAll(appEvents.addListener(this))
        presenter.init(this)
        addClickListeners()
        initPauseWorkSwitch()
        openOfflineAlarm()
        initTraffic()
    }

    override fun updateMagnetState() {
        presenter.getAutomatState()
    }

    /**
     * Opens the proposal dialog when the hosting activity was started with the boolean extra
     * "extra_proposal" set to true. With no activity or no extra, the comparison gives false and
     * nothing happens.
     */
    private fun openOfflineAlarm() {
        val isOfflineAlarm = activity?.intent?.getBooleanExtra("extra_proposal", false) == true
        if (isOfflineAlarm) {
            openProposalDialogActivity()
        }
    }

    /**
     * The point set of the last kring or circle that was zoomed to. drawCircle, drawKring and
     * showKring compare new points against it so the map zooms only when the shape changes.
     * onOsmSetUpMap centers only while it is empty.
     */
    private var zoomList = ArrayList<GeoPoint>()

    private fun addClickListeners() {
        etherButton.setOnClickListener {
            val intent = Intent(activity, RideListActivity::class.java)
            intent.putExtra("Type", RideListActivity.RideType.ETHER)
            startActivity(intent)
        }
        // Recenters on the stored last location: zoom 13 with animation on the Google map, or
        // moveOsmMap on OSM. With no stored location nothing happens.
        currentLocationButton.setOnClickListener {
            if (presenter.useGoogleMap) {
                presenter.localStorage.lastLocation?.let {
                    customGoogleMapfragment.moveTo(it.toLatLng(), 13f, true)
                }
            } else {
                presenter.localStorage.lastLocation?.let { moveOsmMap(it.toGeoPoint()) }
            }
        }
        presenter.getRadiusOptions()
        // Dismisses the low-skill panel in two places: in localStorage (which checkSkill reads for
        // the activation prompt) and in the shared companion flag (which it reads for the
        // warning).
        ivCLoseLowSkill.setOnClickListener {
            localStorage.isSkillActivationShow = false
            isShowingLowSkill = false
            clLowSkill.visibility = View.GONE
        }
        filterButton.setOnClickListener {
            startActivity(Intent(requireContext(), FilterActivity::class.java))
        }
        // Flips the traffic flag and reuses initTraffic to apply it and restyle the button.
        trafficButton.setOnClickListener {
            isTrafficEnabled = !isTrafficEnabled
            initTraffic()
        }

        // Acts as a toggle: a visible panel is closed here, otherwise the presenter decides which
        // radius panel to show through showMagnetRadiusList or showAutomatRadius.
        radiusButton.setOnClickListener {
            if (cnRadius.isVisible) {
                cnRadius.visibility = View.GONE
            } else {
                presenter.onRadiusClick()
            }
        }

        ivCloseRadius.setOnClickListener {
            cnRadius.visibility = View.GONE
        }
        tvSimpleModeNotification.setOnClickListener {
            tvSimpleModeNotification.visibility = View.GONE
        }
    }

    private var isTrafficEnabled = false

    /**
     * Applies the traffic layer and the matching green or themed button style. When no Google map
     * fragment exists yet, the button is hidden instead; showTraffic can make it visible again.
     */
    private fun initTraffic() {
        if (::customGoogleMapfragment.isInitialized) {
            customGoogleMapfragment.setTrafficEnabled(isTrafficEnabled)
            if (isTrafficEnabled) {
                trafficButton.setBackgroundResource(R.drawable.bg_green_corner_8)
                trafficButton.setImageResource(R.drawable.ic_traffic_white)
            } else {
                trafficButton.setImageResource(R.drawable.ic_traffic_green)
                trafficButton.setBackgroundResource(requireContext().getAttributeDrawable(R.attr.bgToolbarIconView))
            }
        } else {
            trafficButton.visibility = View.GONE
        }
    }

    override fun onDriverSettingsSettings() {
        startActivity(Intent(requireContext(), DriverSettingsActivity::class.java))
    }

    override fun onMagnetSettings() {
        startActivity(Intent(requireContext(), MagnetActivity::class.java))
    }

    /**
     * Simple magnet mode: the filter button becomes INVISIBLE (it keeps its space in the layout),
     * the radius panel closes, the magnet button opens the automat pager, titles may wrap to two
     * lines, and the radius button is shown.
     */
    override fun onAutomatWithMagnetSimple() {
        tripsButton?.updateMagnetType(MagnetType.SIMPLE_MAGNET)
        etherButton.initButton(MagnetType.SIMPLE_MAGNET, sharedPreferences.getInt("driver_app_show_ether_offline", 0))

        filterButton.visibility = View.INVISIBLE
        cnRadius.visibility = View.GONE

        magnetButton?.setOnClickListener {
            startActivity(Intent(activity, MagnetAutomatViewPager::class.java))
        }

        magnetButton.setMaxLine(2)
        tripsButton.setMaxLine(2)
        magnetButton.setTitle(R.string.working_mode)
        tripsButton.setTitle(R.string.my_trips)
        radiusButton.visibility = View.VISIBLE
    }

    /**
     * Autocapture mode: single-line titles, the filter button is shown, and the magnet button
     * opens MagnetActivity.
     */
    override fun onMagnetAutocapture() {
        magnetButton.setMaxLine(1)
        tripsButton.setMaxLine(1)
        etherButton.initButton(MagnetType.MAGNET, sharedPreferences.getInt("driver_app_show_ether_offline", 0))

        magnetButton?.setTitle(R.string.magnet)
        tripsButton.setTitle(R.string.orders)
        cnRadius.visibility = View.GONE
        filterButton.visibility = View.VISIBLE

        etherButton.initButton(MagnetType.MAGNET, sharedPreferences.getInt("driver_app_show_ether_offline", 0))
        magnetButton?.setOnClickListener {
            startActivity(Intent(activity, MagnetActivity::class.java))
        }
    }

    /**
     * Magnet without autocapture: like autocapture mode, except the filter button is hidden and
     * the magnet button opens DriverSettingsActivity.
     */
    override fun onMagnetWithoutAutocapture() {
        filterButton.visibility = View.INVISIBLE
        magnetButton.setMaxLine(1)
        tripsButton.setMaxLine(1)
        etherButton.initButton(MagnetType.MAGNET, sharedPreferences.getInt("driver_app_show_ether_offline", 0))

        magnetButton?.setTitle(R.string.magnet)
        tripsButton.setTitle(R.string.orders)
        cnRadius.visibility = View.GONE
        etherButton.initButton(MagnetType.MAGNET, sharedPreferences.getInt("driver_app_show_ether_offline", 0))
        magnetButton?.setOnClickListener {
            startActivity(Intent(activity, DriverSettingsActivity::class.java))
        }
    }


    /**
     * Shows nothing unless the host is a BaseActivity. Otherwise each redirect in the set is
     * passed to the activity in the set's iteration order.
     */
    override fun showUnreadWithdrawalRedirects(redirects: Set<WithdrawalMessage>) {
        val baseActivity = activity as? BaseActivity
            ?: return
        for (redirect in redirects) {
            baseActivity.showWithdrawalRedirectMessage(redirect)
        }
    }

    override fun openSelectWorkMode() {
        val dialog = SelectWorkModeDialog.newInstance()
        dialog.show(childFragmentManager, "SelectWorkModeDialog")
    }

    override fun onEtherCount(sizeEther: Int) {
        etherButton.setRidesCount(sizeEther)
    }

    override fun onTripsCount(size: Int, driverCabState: DriverCabState) {
        tripsButton?.setTripsCount(size, driverCabState)
    }

    override fun onRadiusOptionsEnabled() {
        radiusButton.visibility = View.VISIBLE
    }

    override fun onRadiusOptionsDisabled() {
        radiusButton.visibility = View.GONE
        cnRadius.visibility = View.GONE
    }

    /**
     * The switch stays on while the request runs; a failure re-renders it from the cab state.
     */
    override fun onProgressEnableOnline() {
        pauseWorkSwitch?.setCheck(true)
    }

    /**
     * Sets the switch and notifies other AppEvents listeners so they can swap their online button
     * to the disable state. pauseOnline does the reverse.
     */
    override fun onEnableOnline() {
        pauseWorkSwitch?.setCheck(true)
        appEvents.notifyListeners { showDisableOnlineButton() }
    }

    override fun pauseOnline() {
        pauseWorkSwitch?.setCheck(false)
        appEvents.notifyListeners { showEnableOnlineButton() }
    }

    /**
     * Animates to the point at zoom 13 over 300 ms, then sets zoom 13 directly as well.
     */
    private fun moveOsmMap(geoPoint: GeoPoint) {
        osmMap.controller.animateTo(geoPoint, 13.0, 300L)
        osmMap.controller.setZoom(13.0)
    }

    /**
     * Runs only when the "driver_skill_enabled" preference is "1" and the vehicle is not a company
     * vehicle. It then picks one of four outcomes: the activation prompt, the blocked panel, the
     * low-skill warning, or hiding both panels. Message texts come from preferences, are passed
     * through translateManager, and have their :placeholder: tokens replaced. The null checks on
     * the panels skip the UI work when the synthetic views are gone.
     */
    private fun checkSkill() {
        val isSkillEnabled = sharedPreferences.getString("driver_skill_enabled", "0") == "1"
        if (isSkillEnabled && !localStorage.isCompanyVehicle) {
            // The activation prompt needs the skill to be inactive and the prompt not yet
            // dismissed. An active skill, or a dismissed prompt, falls through to the blocked and
            // warning checks.
            if (!localStorage.skill!!.isActivated && localStorage.isSkillActivationShow) {
               if (clLowSkill != null) {
                   clLowSkill.visibility = View.VISIBLE
                   tvLowSkillTitle.setTextColor(requireContext().getColorFromAttr(R.attr.primTextColor))
                   val text =
                       sharedPreferences.getString("driver_skill_inactive_title", "") ?: ""
                   tvLowSkillTitle.text = translateManager.translate(text, text)
                   val body =
                       sharedPreferences.getString("driver_skill_inactive_body", "") ?: ""

                   // Remaining offers = configured minimum minus the sum of skill stats. With a
                   // minimum of 20 and a sum of 14, :remaining: becomes "6". A sum above the
                   // minimum gives a negative number.
                   val offersCount = sharedPreferences.getInt(
                       "driver_skill_min_offers_count",
                       0
                   ) - localStorage.skillStats.getSum()
                   val skillName = localStorage.skillGroups.getMaxFromBlockedGroup()
                   tvLowSkillBody.text =
                       translateManager.translate(body, body).replace(":remaining:", offersCount.toString()).replace(":blocking_skill:", skillName)
               }
            } else {
                // The blocked panel takes priority over the low-skill warning.
                if(localStorage.skill!!.isBlocked) {
                    if (llBlocked != null) {
                        llBlocked.visibility = View.VISIBLE
                        val title = sharedPreferences.getString("driver_skill_blocked_title", "") ?: ""
                        tvBlockedTitle.text = translateManager.translate(title, title)
                        val unblockDate = localStorage.skill!!.blockedUntil
                        // With no unblock date the body text is left as it was, and only the title
                        // is updated.
                        if (unblockDate != null) {
                            val body = sharedPreferences.getString("driver_skill_blocked_body", "") ?: ""
                            // The offset is stored in seconds and converted to milliseconds for
                            // the date formatting. For example, 10800 becomes 10800000.
                            val timezone: Long = TimeUnit.SECONDS.toMillis( sharedPreferences.getLong("system_timezone_offset", 0))
                            tvBlockedBody.text =
                                translateManager.translate(body, body).replace(":date_unblock:", unblockDate.getDayMonth(requireContext(),
                                    timezone)).replace(":time_unblock:", unblockDate.getHourMinutes(requireContext(), timezone))
                        }
                    }
                } else {
                    // The warning also needs the companion flag, so a warning closed earlier in
                    // this process is not shown again.
                    if(localStorage.skill!!.isLowSkill(localStorage.skillGroups) && isShowingLowSkill) {
                        if (clLowSkill != null) {
                            clLowSkill.visibility = View.VISIBLE
                            tvLowSkillTitle.setTextColor(requireContext().getColorFromAttr(R.attr.mainRedColor))
                            val title =
                                sharedPreferences.getString("driver_skill_warning_title", "")
                                    ?: ""
                            tvLowSkillTitle.text = translateManager.translate(title, title)
                            val body =
                                sharedPreferences.getString("driver_skill_warning_text", "")
                                    ?: ""
                            // The block duration is inserted into :block_duration: as the stored
                            // integer, with no unit conversion.
                            val blockingInterval = sharedPreferences.getInt(
                                "driver_skill_block_duration",
                                0
                            )
                            val minimumValue =
                                localStorage.skillGroups.getMinValueFromBlockedGroup()
                            tvLowSkillBody.text =
                                translateManager.translate(body, body).replace(":block_duration:", blockingInterval.toString()).replace(":blocking_skill:", minimumValue)
                        }
                    } else {
                        // llBlocked is hidden only inside the clLowSkill null check, so both
                        // panels are hidden together.
                        if(clLowSkill != null) {
                            clLowSkill.visibility = View.GONE
                            llBlocked.visibility = View.GONE
                        }
                    }
                }
            }
            // Radius options are refreshed only when skills are enabled, after any of the four
            // outcomes.
            presenter.getRadiusOptions()
        }
    }

    /**
     * Binds with flags 0 (no BIND_AUTO_CREATE), so the connection only fires once the
     * LocationService is running. Starting the service is left to other code. Called from both
     * map-ready paths.
     */
    private fun initService() {
        serviceConnection = object : ServiceConnection {
            override fun onServiceDisconnected(componentName: ComponentName) {
                locationService = null
            }

            override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
                // The cast assumes the binder is the service's LocalBinder. The registration's
                // disposable goes into callbackDisposable, which onDestroyView clears.
                locationService = (iBinder as LocationService.LocalBinder).getService()
                locationService?.registerDashboardMapCallbacks(this@DashboardFragment)?.let {
                    callbackDisposable.addAll(it)
                }
                // Seeds the mute warning from the service presenter's current flags. Any missing
                // value counts as false, which hides the warning.
                onMuteStatus(
                    locationService?.locationServicePresenter?.isMagnetEnabled
                        ?: false,
                    locationService?.locationServicePresenter?.isSendingQueueEnabled
                        ?: false,
                    locationService?.locationServicePresenter?.isSendingQueueMuted
                        ?: false
                )
            }
        }
        activity?.let {
            serviceConnection?.let { connection ->
                it.bindService(
                    Intent(it.applicationContext, LocationService::class.java),
                    connection,
                    0
                )
            }
        }
    }

    /**
     * The rating is shown by the hosting activity's toolbar, which gets the same update.
     */
    override fun onRatingUpdate() {}

    /**
     * Skill load, skill update and settings update all re-run the same check, because checkSkill
     * reads both the skill and the preferences.
     */
    override fun onSkillUpdate() {
        checkSkill()
    }

    override fun onSkillLoad() {
        checkSkill()
    }

    override fun onSettingsUpdated() {
        checkSkill()
    }


    /**
     * Sets up the OSM view (zoom limits 3 to 18, start at zoom 13, custom tiles, night inversion,
     * no zoom buttons), then binds the location service and asks the presenter for a centered map
     * set-up. Binding only after this keeps service callbacks from reaching an unprepared map.
     */
    override fun onOsmMapInit() {
        osmMap.visibility = View.VISIBLE
        osmMap.setMultiTouchControls(true)
        osmMap.minZoomLevel = 3.0
        osmMap.maxZoomLevel = 18.0
        osmMap.controller.setZoom(13.0)

        osmMap.tileProvider

        // 256 px PNG tiles for zooms 3 to 18. The URL is base + zoom/x/y + ending, so zoom 13, x
        // 4823, y 2560 gives base + "13/4823/2560.png".
        val osmTileSource = object : OnlineTileSourceBase(
            "WebServer", 3, 18, 256,
            ".png", arrayOf("https://tile.map-server.example/")
        ) {
            override fun getTileURLString(pMapTileIndex: Long): String {
                return baseUrl + MapTileIndex.getZoom(pMapTileIndex) + "/" +
                        MapTileIndex.getX(pMapTileIndex) + "/" +
                        MapTileIndex.getY(pMapTileIndex) + mImageFilenameEnding
            }
        }
        // Replaces the default provider with one that reads the file cache first and downloads on
        // a miss.
        osmMap.tileProvider = buildWebTileProvider(osmTileSource)

        // needed for nightMode
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            osmMap.overlayManager.tilesOverlay.setColorFilter(TilesOverlay.INVERT_COLORS);
            osmMap.overlayManager.tilesOverlay.setLoadingBackgroundColor(android.R.color.black);
        }

        // Registers a first-layout listener on the map.
        osmMap.addOnFirstLayoutListener { _, _, _, _, _ ->

        }

        osmMap.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        // This is the OSM counterpart of onOnGoogleMapInitListener; exactly one of the two map
        // paths binds the service.
        initService()
        presenter.setUpMap(true)
    }

    /**
     * Fires when the Google map child is attached by onGoogleMapInit's transaction, and registers
     * this fragment so it hears when that map is ready.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        when (childFragment) {
            is CustomGoogleMapFragment -> {
                childFragment.setOnGoogleMapInitListener(this)
            }
        }
    }

    /**
     * Saves the mute warning's visibility so a recreated view shows the same state. It is read
     * back in onActivityCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (warningMute != null) {
            outState.putInt("EXTRA_WARNING_MUTE", warningMute.visibility)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Restores the visibility only if a state was saved and the view exists. A bundle without
        // the key gives 0, which is View.VISIBLE.
        if (savedInstanceState != null && warningMute != null) {
            warningMute.visibility = savedInstanceState.getInt("EXTRA_WARNING_MUTE")
        }
    }

    /**
     * Creates the Google map as a HOT_MAP child in mapContainer. commit is asynchronous, so the
     * fragment is attached later, and onAttachFragment hooks the ready listener then.
     */
    override fun onGoogleMapInit() {
        customGoogleMapfragment = CustomGoogleMapFragment()
        customGoogleMapfragment.arguments = Bundle().apply {
            putSerializable("extra_map_type", CustomGoogleMapFragment.MapType.HOT_MAP)
        }
        childFragmentManager.beginTransaction().replace(R.id.mapContainer, customGoogleMapfragment).commit()
    }

    /**
     * Google map ready: bind the location service, as onOsmMapInit does for OSM.
     */
    override fun onOnGoogleMapInitListener() {
        initService()
    }

    /**
     * The warning is visible only when the magnet is enabled, the sending queue is muted and the
     * sending queue is enabled. Every other combination hides it. Nothing changes if the view is
     * gone.
     */
    override fun onMuteStatus(
        isMagnetEnabled: Boolean,
        isSendingQueueEnabled: Boolean,
        sendingQueueMuted: Boolean
    ) {
        if (warningMute != null) {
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
     * Providers are tried in array order: the filesystem cache, then the network downloader. Both
     * share one receiver and the same tile source.
     */
    private fun buildWebTileProvider(tileSource: OnlineTileSourceBase): MapTileProviderBase {
        val simpleReceiver = SimpleRegisterReceiver(context)
        val filesystemTileProvider = MapTileFilesystemProvider(simpleReceiver, tileSource)
        return MapTileProviderArray(
            tileSource,
            simpleReceiver,
            arrayOf(
                filesystemTileProvider,
                getMapTileDownloader(tileSource)
            )
        )
    }

    /**
     * TileWriter stores downloaded tiles in the cache that the filesystem provider reads. The
     * availability check lets the downloader skip requests while offline.
     */
    private fun getMapTileDownloader(tileSource: ITileSource): MapTileDownloader {
        return MapTileDownloader(
            tileSource,
            TileWriter(),
            NetworkAvailabliltyCheck(context)
        )
    }

    /**
     * The heat map list itself is ignored. A new heat map triggers an uncentered set-up, which
     * reloads the stored heat map.
     */
    override fun onMap(it: List<HeatMap>) {
        presenter.setUpMap(false)
    }

    /**
     * The OSM view resumes before the presenter and pauses after it, so the map is live whenever
     * the presenter is. checkSkill refreshes the panels on each return.
     */
    override fun onResume() {
        super.onResume()
        osmMap.onResume()
        presenter.onResume()
        checkSkill()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
        osmMap.onPause()
    }

    /**
     * Looks the button up through requireView, so the view must exist when this is called.
     */
    override fun hideFilter() {
        requireView().findViewById<ImageButton>(R.id.filterButton).visibility = View.INVISIBLE
    }

    /**
     * Disabled filters use the themed background with the green icon; onFiltersEnabled uses the
     * green background with the themed icon. Both do nothing while detached.
     */
    override fun onFiltersDisabled() {
        if (filterButton != null) {
            activity?.let {
                filterButton?.background = ContextCompat.getDrawable(it, it.getAttributeDrawable(R.attr.bgToolbarIconView))
                filterButton?.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_vector_green))
            }
        }
    }

    override fun onFiltersEnabled() {
        if (filterButton != null) {
            activity?.let {
                filterButton?.background = ContextCompat.getDrawable(it, R.drawable.bg_green0fc458_corner_8)
                filterButton?.setImageDrawable(
                    ContextCompat.getDrawable(
                        it,
                        it.getAttributeDrawable(R.attr.filterColor)
                    )
                )
            }
        }
    }

    override fun onAutoEnable() {
        etherButton.setStateAutocaptureEnabled()
    }

    override fun onAutoDisable() {
        etherButton.setStateAutoCaptureDisabled()
    }

    /**
     * Shows the location warning. The next locationChanged hides it again.
     */
    override fun onInaccurateLocation() {
        if(warningLocation != null) {
            warningLocation.visibility = View.VISIBLE
        }
    }

    /**
     * Each heat map cell's hexagon is a list of [latitude, longitude] pairs. It becomes a filled
     * polygon with no visible outline, and alpha = transparency * 255, so 0.4 gives 102. Overlays
     * are added without removing earlier ones; onOsmSetUpMap clears the overlays before calling
     * this. An invalid color string makes Color.parseColor throw, which onOsmSetUpMap catches.
     */
    override fun onOsmHeatMap(list: List<HeatMap>) {
        for (heatMap in list) {
            val geoPointsList = ArrayList<GeoPoint>().apply {
                heatMap.hexagon.forEach { geolist ->
                    add(
                        GeoPoint(
                            geolist[0],
                            geolist[1]
                        )
                    )
                }
            }
            Polygon().apply {
                setPoints(geoPointsList)
                fillPaint.color = Color.parseColor(heatMap.color.trim())
                fillPaint.alpha = (heatMap.transparency * 255).toInt()
                outlinePaint.color = Color.parseColor(heatMap.color.trim())
                outlinePaint.alpha = 0
                outlinePaint.strokeWidth = 0F

                // center of the hexagon for the label
                val centralLatLng = this.points.run {
                    // The label is placed at the plain average of the vertices. For vertices at
                    // latitudes 1, 1, 3, 3 and longitudes 1, 3, 1, 3, it sits at (2, 2).
                    var lat = 0.0
                    var long = 0.0
                    for (point in this) {
                        lat += point.latitude
                        long += point.longitude
                    }
                    doubleArrayOf(lat / size, long / size)
                }
                osmMap.overlayManager.add(this)
                activity?.let {
                    // A max of exactly 0.0 gets no text label, only the colored polygon.
                    if (heatMap.max != 0.0) {
                        val label =
                            TextOverlay(
                                GeoPoint(
                                    centralLatLng[0],
                                    centralLatLng[1]
                                ), heatMap.max.toString(), it
                            )
                        osmMap.overlayManager.add(label)
                    }
                }
            }
        }
        osmMap.invalidate()
    }

    /**
     * Opens the bill screen only for invoice ids that are not in readReceipts. Adding the id to
     * that list happens elsewhere.
     */
    fun showBillScreen(bill: BillEntity) {
        if (!localStorage.readReceipts.contains(bill.invoiceId)) {
            startActivity(
                BillHelper.newIntent(
                    requireContext(),
                    bill
                )
            )
        }
    }

    /**
     * While isPlacement is false, each update asks the presenter to center on the driver. After
     * this update the flag follows whether the bound service has a last location, so with no
     * service or no location the next update centers again.
     */
    override fun locationChanged(location: Location) {
        if(warningLocation != null) {
            warningLocation.visibility = View.GONE
        }
        if (!isPlacement) {
            presenter.setDriverLocation(true)
        } else {
            presenter.setDriverLocation(false)
        }

        locationService?.lastLocation?.let {
            isPlacement = true
        } ?: run {
            isPlacement = false
        }

    }

    /**
     * Recommended-balance and balance-warning events share one rule: the low-balance warning shows
     * when the balance is not recommended and hides otherwise.
     */
    override fun onRecommendedBalance(isBalanceRecommended: Boolean) {
        onBalance(isBalanceRecommended)
    }

    override fun onBalanceWarning(isBalanceRecommended: Boolean) {
        onBalance(isBalanceRecommended)
    }

    private fun onBalance(isBalanceRecommended: Boolean) {
        if (warningLowBalance != null) {
            if(!isBalanceRecommended) warningLowBalance.visibility = View.VISIBLE else warningLowBalance.visibility = View.GONE
        }
    }

    /**
     * Passes the first active AUTOMAT-scoped filter order, or null when there is none.
     */
    private fun checkEtherState(it: DriverCabState) {
        etherButton.setEtherState(
            it,
            localStorage.filterOrders
                .find { order -> order.scope == FilerScope.AUTOMAT && order.isActive }
        )
    }

    private fun checkTripsButtonState(isOnline: Boolean) {
        tripsButton?.setIcon(isOnline)
    }

    /**
     * The "automat_simple_mode_enabled" value 1 selects the simple magnet rendering. Any other
     * value renders a DriverCabStatus.
     */
    private fun checkMagnetButtonState(workState: DriverCabState) {
        if (sharedPreferences.getInt("automat_simple_mode_enabled", 0) == 1) {
            magnetButton?.setMagnetSimpleState(workState)
        } else {
            magnetButton?.setMagnetState(getDriverStatus(workState))
        }
    }

    /**
     * The "automat_enabled" value 1 selects the autocapture-aware status mapping. Otherwise the
     * plain mapping is used.
     */
    private fun getDriverStatus(workState: DriverCabState): DriverCabStatus {
        return if (sharedPreferences.getInt("automat_enabled", 0) == 1) {
            workState.getDriverStatusWithAutocapture()
        } else {
            workState.getDriverStatus()
        }
    }

    /**
     * Each toggle updates the presenter's local status at once, while the server request waits for
     * 800 ms of quiet. Toggling on at 0 ms and off at 300 ms sends only false, at about 1100 ms.
     * Turning on goes through checkTimeLastLocation and turning off calls disableOnline. Clearing
     * first keeps repeated calls from stacking subscriptions.
     */
    private fun initPauseWorkSwitch() {
        val checkedChange: PublishSubject<Boolean> = PublishSubject.create()

        if (pauseWorkSwitch != null) {
            pauseWorkSwitch?.setOnChangeCheckedListener(object :
                CustomTextSwitcher.OnChangeCheckedListener {
                override fun onChange(isChecked: Boolean) {
                    presenter.setLocalDriverOnlineStatus(isChecked)
                    checkedChange.onNext(isChecked)
                }
            })

            disposable.clear()
            disposable.add(checkedChange
                .debounce(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!it) {
                        presenter.disableOnline()
                        tvSimpleModeNotification.visibility = View.GONE
                    } else {
                        checkTimeLastLocation()
                    }
                }, {

                }))
        }
    }

    /**
     * Result code 777 stops the LocationService and finishes every activity in the task. Result
     * code 444 retries going online through the location check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 777) {
            if (activity != null) {
                activity?.stopService(Intent(activity, LocationService::class.java))
            }
            activity?.finishAffinity()
        }

        if (resultCode == 444) {
            checkTimeLastLocation()
        }
    }

    /**
     * Going online needs a stored current location younger than 120000 ms whose accuracy is at or
     * below the configured maximum (default 250), truncated to an int. A fix 90 s old with
     * accuracy 40 passes; a fix 150 s old fails. On failure the dialog is shown, the local status
     * is reset, and the UI is re-rendered from the repository's cab state, which sets the switch
     * back.
     */
    private fun checkTimeLastLocation() {
        val currentLocation = localStorage.currentLocation
        if (currentLocation != null && System.currentTimeMillis() - (currentLocation.timeStamp
            ) < ACTUAL_LOCATION_TIME && currentLocation
                .accuracy <= presenter.sharedPref.getFloat(
                "driver_app_max_start_location_accuracy", 250f).toInt()) {
            // The freshness check reads currentLocation, but the coordinates sent come from
            // lastLocation, which must not be null here.
            presenter.enableOnline(localStorage.lastLocation!!.latitude, localStorage.lastLocation!!.longitude)
        } else {
            Log.d(
                "EnableWork",
                "acc ${currentLocation?.accuracy} ${
                    presenter.sharedPref.getFloat(
                        "driver_app_max_start_location_accuracy"
                    )
                }"
            )
            Log.d(
                "EnableWork",
                "time ${currentLocation?.let { System.currentTimeMillis() - it.timeStamp }}"
            )
            onErrorDialog(R.string.find_your_location)
            presenter.setLocalDriverOnlineStatus(false)
            onDriverCabState(presenter.driverCabRepo.getDriverCabState())
        }
    }

    /**
     * Sends one cab state to all four button renderers, so the ether, trips, magnet and switch
     * buttons always show the same state.
     */
    override fun onDriverCabState(driverCabState: DriverCabState) {
        checkEtherState(driverCabState)
        checkTripsButtonState(driverCabState.isOnline)
        checkMagnetButtonState(driverCabState)
        checkPauseWorkButton(driverCabState)
    }

    /**
     * Shows the warning for the given string resource, and only while the fragment is attached.
     */
    override fun onErrorDialog(internetError: Int) {
        if (activity != null) {
            val dialog = WarningDialog.newInstance(internetError)
            dialog.show(childFragmentManager, "AlertDialogFragment")
        }
    }

    /**
     * Calls setCheck only when the switch disagrees with isOnline.
     */
    private fun checkPauseWorkButton(workState: DriverCabState) {
        if (pauseWorkSwitch != null) {
            if (!pauseWorkSwitch.checked.equals(workState.isOnline)) {
                pauseWorkSwitch.setCheck(workState.isOnline)
            }
        }
    }

    /**
     * A full OSM rebuild: clear every overlay, put the vehicle marker at the stored last location
     * (which must not be null), center only when asked and no kring has been zoomed to yet, then
     * re-add the stored heat map, the marker, the kring and the saved sectors. Later overlays draw
     * on top. Any throwable while loading the heat map (such as no stored map or a bad color) is
     * ignored, so the rest still draws.
     */
    override fun onOsmSetUpMap(isCenter: Boolean) {
        if (osmMap != null) {
            isGoogleMap = false
            val mapController = osmMap.controller
            osmMap.overlayManager.clear()
            osmMap.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
            activity?.let {
                Marker(osmMap).apply {
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                        icon = ContextCompat.getDrawable(it, R.drawable.ic_vehicle_white)
                    } else {
                        icon = ContextCompat.getDrawable(it, R.drawable.ic_vehicle)
                    }

                    position = GeoPoint(
                        presenter.localStorage.lastLocation!!.latitude,
                        presenter.localStorage.lastLocation!!.longitude
                    )
                    title = resources.getString(R.string.current_pos)
                    osmMap.overlayManager.clear()
                    if (isCenter && zoomList.isEmpty()) {
                        mapController.setZoom(13.0)
                        mapController.setCenter(this.position)
                        mapController.animateTo(this.position)
                        osmMap.invalidate()
                    }
                    try {
                        onOsmHeatMap(presenter.localStorage.isHotMapLoad!!.value)
                    } catch (e: Throwable) {
                    }
                    osmMap.overlayManager.add(this)
                    osmMap.invalidate()
                    // Uses the no-argument showKring, which sizes from radiusList rather than the
                    // radiusList2 that drawKring uses.
                    showKring()
                    showSectors(sectors)
                }
            }
        }
    }

    override fun onGoogleSetUpMap(isCenter: Boolean) {
        customGoogleMapfragment.onGoogleSetUpMap(isCenter)
    }

    override fun onGoogleDriverLocation(isCenter: Boolean) {
        customGoogleMapfragment.onGoogleDriverLocation(isCenter)
    }

    /**
     * Location-only refresh for OSM.
     */
    override fun onOsmDriverLocation(isCenter: Boolean) {
        osmSetupMap(isCenter)
    }

    /**
     * Clears every overlay and re-adds only the vehicle marker, so the heat map, kring and sectors
     * stay off until the next full set-up. Unlike onOsmSetUpMap, it centers whenever isCenter is
     * true, whatever zoomList holds. kringPolygon still refers to the removed polygon; removing it
     * again later changes nothing.
     */
    private fun osmSetupMap(isCenter: Boolean) {
        if (osmMap != null) {
            isGoogleMap = false
            osmMap.overlayManager.clear()
            osmMap.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
            activity?.let {
                Marker(osmMap).apply {
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                        icon = ContextCompat.getDrawable(it, R.drawable.ic_vehicle_white)
                    } else {
                        icon = ContextCompat.getDrawable(it, R.drawable.ic_vehicle)
                    }

                    position = GeoPoint(
                        presenter.localStorage.lastLocation!!.latitude,
                        presenter.localStorage.lastLocation!!.longitude
                    )
                    title = resources.getString(R.string.current_pos)
                    if (isCenter) {
                        osmMap.controller.setZoom(13.0)
                        osmMap.controller.setCenter(this.position)
                        osmMap.controller.animateTo(this.position)
                        osmMap.invalidate()
                    }
                    osmMap.overlayManager.add(this)
                    osmMap.invalidate()
                }
            }
        }
    }

    /**
     * Order: stop the presenter, unregister the hot map callbacks and unbind while the connection
     * is still known, drop the connection, clear the subscriptions, cancel the pending timer
     * tasks, then call super.
     */
    override fun onDestroyView() {
        presenter.onDestroy()
        serviceConnection?.let {
            locationService?.unregisterHotMapCallbacks()
            context?.unbindService(it)
        }
        serviceConnection = null
        appEventsDisposable.clear()
        disposable.clear()
        callbackDisposable.clear()
        radiusTimer?.cancel()
        simpleNotificationTimer?.cancel()

        super.onDestroyView()
    }

    /**
     * Redraws only the checked templates on the Google map, if it exists, then refreshes the
     * radius options for either map.
     */
    override fun onKringSize() {
        if (::customGoogleMapfragment.isInitialized) {
            customGoogleMapfragment.drawSectors(localStorage.templates.filter { it.checked })
        }
        presenter.getRadiusOptions()
    }

    /**
     * Any preference value other than "0" passes here, while the OSM path in showKring also
     * requires exactly "1". Company vehicles never get a kring.
     */
    override fun updateRadius(radiusEntity: RadiusEntity) {
        val isEnabled = sharedPreferences.getString("sending_round_individual_kring_enabled", "0") != "0" && !localStorage.isCompanyVehicle
        if (isEnabled) {
            if (presenter.useGoogleMap) {
                customGoogleMapfragment.onKringSize(radiusEntity)
            } else {
                showKring(radiusEntity)
            }
        }
    }

    /**
     * With the circular kring flag set to 1 it draws a circle of the entity's distance; otherwise
     * it draws a hex kring sized from radiusList2.
     */
    private fun showKring(radiusEntity: RadiusEntity) {
        val allowOrderFilter = sharedPreferences.getString("sending_round_individual_kring_enabled", "0") == "1"
        if (allowOrderFilter && !localStorage.isCompanyVehicle) {
            val isCircleEnable = sharedPreferences.getInt(
                "driver_app_circular_individual_kring_enabled",
                0
            ) == 1
            if (isCircleEnable) {
                drawCircle(radiusEntity.distance)
            } else {
                drawKring()
            }
        }
    }


    /**
     * Polygon.pointsAsCircle builds a ring of points at the given distance in metres around the
     * last location. The colors depend on night mode. The new polygon replaces kringPolygon.
     */
    private fun drawCircle(distance: Double) {
        val circularPoints = Polygon.pointsAsCircle(
            localStorage.lastLocation!!.toGeoPoint(),
            distance
        )
        val strokeColor = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            ContextCompat.getColor(requireContext(), R.color.white_4DFFFFFF)
        } else {
            ContextCompat.getColor(requireContext(), R.color.blue_4D0D3352)
        }
        val fillPath = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            ContextCompat.getColor(requireContext(), R.color.white_1AFFFFFF)
        } else {
            ContextCompat.getColor(requireContext(), R.color.blue_1A0D3352)
        }
        osmMap.overlays.remove(kringPolygon)
        kringPolygon = Polygon(osmMap).apply { points = circularPoints }
        kringPolygon?.outlinePaint?.strokeWidth = 2.toPx(requireContext()).toFloat()
        kringPolygon?.outlinePaint?.color = strokeColor
        kringPolygon?.fillPaint?.color = fillPath
        // A click listener that returns false lets taps pass through to the map and the overlays
        // below.
        kringPolygon?.setOnClickListener { polygon, mapView, eventPos -> false }

        osmMap.overlays.add(kringPolygon)
        osmMap.invalidate()

        // The two containment checks compare the lists as sets, so the map re-zooms only when the
        // shape actually changed. The zoom waits 300 ms and is skipped if the view is gone by
        // then.
        if (!zoomList.containsAll(circularPoints) || !circularPoints.containsAll(zoomList)) {
            zoomList.clear()
            zoomList.addAll(circularPoints)
            Handler(Looper.getMainLooper()).postDelayed({
                if (view != null) {
                    osmMap.zoomToBoundingBox(
                        getBoundixBox(circularPoints),
                        true,
                        24.toPx(requireContext())
                    )
                }
            }, 300)
        }
    }

    /**
     * The kring size is the value of the last CHECKED entry in radiusList2. Failing that, it is
     * the "sending_round_individual_kring_default_size" preference, or 2 when that key is missing.
     * The resolution defaults to 8 the same way. A stored value that is not numeric makes toInt
     * throw.
     */
    private fun drawKring() {
        osmMap.overlays.remove(kringPolygon)
        val lat = localStorage.lastLocation!!.latitude
        val long = localStorage.lastLocation!!.longitude
        val resolution = sharedPreferences.getString("sending_round_resolution", "8")?.toInt() ?: 8
        val indKringSize =
            localStorage
                .radiusList2.lastOrNull { it.status == RadiusSelected.CHECKED }
                ?.value
                ?: sharedPreferences.getString("sending_round_individual_kring_default_size", "2")?.toInt() ?: 2
        val kringPoints = MapUtil.getKring(
            valvatra.mirandakotlin.core.entities.Location(lat, long),
            indKringSize,
            resolution
        ).map {
            it.toGeoPoint()
        }
        kringPolygon = Polygon(osmMap).apply { points = kringPoints }
        kringPolygon?.outlinePaint?.strokeWidth = 2.toPx(requireContext()).toFloat()
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            kringPolygon?.outlinePaint?.color = Color.parseColor("#FFFFFF")
        } else {
            kringPolygon?.outlinePaint?.color = Color.parseColor("#0D2640")
        }
        kringPolygon?.setOnClickListener { polygon, mapView, eventPos -> false }

        osmMap.overlays.add(kringPolygon)
        osmMap.invalidate()

        if (!zoomList.containsAll(kringPoints) || !kringPoints.containsAll(zoomList)) {
            zoomList.clear()
            zoomList.addAll(kringPoints)
            Handler(Looper.getMainLooper()).postDelayed({
                if (view != null) {
                    osmMap.zoomToBoundingBox(
                        getBoundixBox(kringPoints),
                        true,
                        24.toPx(requireContext())
                    )
                }
            }, 300)
        }
    }

    /**
     * The same drawing as drawKring, but gated by the kring preference and the company-vehicle
     * check, and sized from radiusList instead of radiusList2.
     */
    private fun showKring() {
        val allowOrderFilter = sharedPreferences.getString("sending_round_individual_kring_enabled", "0") == "1"
        if (allowOrderFilter && !localStorage.isCompanyVehicle) {
            osmMap.overlays.remove(kringPolygon)
            val lat = localStorage.lastLocation!!.latitude
            val long = localStorage.lastLocation!!.longitude
            val resolution =
                sharedPreferences.getString("sending_round_resolution", "8")?.toInt() ?: 8
            val indKringSize =
                localStorage
                    .radiusList
                    .lastOrNull { it.status == RadiusSelected.CHECKED }
                    ?.value
                    ?: sharedPreferences.getString(
                        "sending_round_individual_kring_default_size",
                        "2"
                    )?.toInt()
                    ?: 2
            val kringPoints = MapUtil.getKring(
                valvatra.mirandakotlin.core.entities.Location(lat, long),
                indKringSize,
                resolution
            ).map {
                it.toGeoPoint()
            }
            kringPolygon = Polygon(osmMap).apply { points = kringPoints }
            kringPolygon?.outlinePaint?.strokeWidth = 2.toPx(requireContext()).toFloat()
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                kringPolygon?.outlinePaint?.color = Color.parseColor("#FFFFFF")
            } else {
                kringPolygon?.outlinePaint?.color = Color.parseColor("#0D2640")
            }
            kringPolygon?.setOnClickListener { polygon, mapView, eventPos -> false }

            osmMap.overlays.add(kringPolygon)
            osmMap.invalidate()

            if (!zoomList.containsAll(kringPoints) || !kringPoints.containsAll(zoomList)) {
                zoomList.clear()
                zoomList.addAll(kringPoints)
                Handler(Looper.getMainLooper()).postDelayed({
                    if (view != null) {
                        osmMap.zoomToBoundingBox(
                            getBoundixBox(kringPoints),
                            true,
                            24.toPx(requireContext())
                        )
                    }
                }, 300)
            }
        }
    }

    /**
     * The first point seeds all four edges and later points widen them. For (50.1, 30.2) and
     * (50.3, 30.0) the box is north 50.3, south 50.1, east 30.2, west 30.0. An empty list gives an
     * all-zero box.
     */
    private fun getBoundixBox(points: List<GeoPoint>): BoundingBox {
        val size = points.size
        var north = 0.0
        var east = 0.0
        var south = 0.0
        var west = 0.0
        for (i in 0 until size) {
            val lat: Double = points[i].latitude
            val lng: Double = points[i].longitude
            if (i == 0 || lat > north) north = lat
            if (i == 0 || lat < south) south = lat
            if (i == 0 || lng < west) west = lng
            if (i == 0 || lng > east) east = lng
        }
        return BoundingBox(north, east, south, west)
    }


    /**
     * Routes to the Google fragment or the OSM overlays. On OSM the list is also kept in sectors
     * for later rebuilds.
     */
    override fun showSectors(templates: List<TemplateDestinationEntity>) {
        if (isGoogleMap) {
            customGoogleMapfragment.drawSectors(templates)
        } else {
           drawSectors(templates)
        }
    }

    /**
     * Draws an empty sector list. On OSM this removes the tracked sector overlays and empties
     * sectors, so onOsmSetUpMap will not bring them back.
     */
    override fun hideHomeKring() {
        if (isGoogleMap) {
            customGoogleMapfragment.drawSectors(mutableListOf())
        } else {
            drawSectors(mutableListOf())
        }
    }

    /**
     * Removes the previously tracked overlays, then draws each sector as a dashed hex kring of its
     * radius, red for anti-sectors and theme-colored otherwise. Anti-sectors also get a marker
     * centered on their kring. The dash pattern is 4 on, 2 off, with both lengths converted from
     * dp to px.
     */
    private fun drawSectors(list: List<TemplateDestinationEntity>) {
        sectorPolygons.forEach { osmMap.overlays.remove(it) }
        sectorMarkers.forEach { osmMap.overlays.remove(it) }
        sectorPolygons.clear()
        sectorMarkers.clear()

        sectors = list
        for (sector in list) {
            val color = if (sector.antiSector) {
                ContextCompat.getColor(requireContext(), R.color.red_E55D3B)
            } else {
                requireContext().getColorFromAttr(R.attr.kringStrokeColor)
            }
            val resolution =
                sharedPreferences.getString("sending_round_resolution", "8")?.toInt() ?: 8
            val points = MapUtil.getKring(sector.location, sector.radius, resolution)
            val polygon = Polygon(osmMap).apply { this.points = points.map { it.toGeoPoint() } }
            polygon.outlinePaint?.strokeWidth = 1.toPx(requireContext()).toFloat()
            polygon.outlinePaint?.color = color
            polygon.setOnClickListener { _, _, _ -> false }
            polygon.outlinePaint?.pathEffect =
                DashPathEffect(
                    floatArrayOf(
                        4f.toPx(requireContext()).toFloat(),
                        2f.toPx(requireContext()).toFloat()
                    ), 0f
                )
            osmMap.overlays.add(polygon)
            sectorPolygons.add(polygon)

            if (sector.antiSector) {
                val marker = Marker(osmMap).apply {
                    position = MapUtil.getCenter(points).toGeoPoint()
                    // Anchors the icon's middle on the kring's center rather than the marker's
                    // default anchor point.
                    setAnchor(0.5f, 0.5f)
                    icon =
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_anti_sector_transparent)
                }
                osmMap.overlays.add(marker)
                sectorMarkers.add(marker)
            }
            osmMap.invalidate()
        }
    }

    /**
     * A socket reconnect prompts a fresh hot map state request. A disconnect does nothing here.
     */
    override fun socketStateChanged(isConnected: Boolean) {
        if (isConnected) {
            presenter.getHotMapState()
        }
    }

    /**
     * Loading the service id triggers a heat map request, after the listener's default handling.
     */
    override fun onServiceIdLoad() {
        super<AppEvents.Listener>.onServiceIdLoad()
        presenter.getHeatMap()
    }

    override fun onError(@StringRes resId: Int) {
        if (activity != null) {
            Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onError(message: String) {
        super<AppEvents.Listener>.onError(message)
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onGpsBlock() {
        if (activity != null) {
            startActivity(Intent(activity, FakeGpsBlockActivity::class.java))
        }
    }

    override fun offlineAlarm() {
        super<AppEvents.Listener>.offlineAlarm()
        openProposalDialogActivity()
    }

    /**
     * Started through the activity with request code 1422, so the result goes to the activity's
     * onActivityResult. CLEAR_TOP reuses an existing instance in the task, so repeated alarms do
     * not stack copies.
     */
    private fun openProposalDialogActivity() {
        Intent(activity, ProposalDialogActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity?.startActivityForResult(this, 1422)
        }
    }

    /**
     * Google map only. Simple radius mode draws a plain circle of the filter's radius, where a
     * null filter passes a null radius; otherwise the whole filter is handed over.
     */
    override fun showFilterRadius(filter: FilterOrder?, isSimpleRadius: Boolean) {
        if (::customGoogleMapfragment.isInitialized) {
            if (isSimpleRadius) {
                customGoogleMapfragment.drawRadiusCircle(filter?.radius?.toDouble())
            } else {
                customGoogleMapfragment.showFilterCircle(filter)
            }
        }
    }

    override fun showTraffic(showTraffic: Boolean) {
        trafficButton.isVisible = showTraffic
    }

    /**
     * The magnet slider is index-based, from 0 to size - 1. It starts at the first CHECKED entry,
     * or index 0 when none is checked. With four entries and index 2 checked, the slider sits at 2
     * and the label uses entry 2's name. The inactive styling is left as is unless isActive is
     * true.
     */
    override fun showMagnetRadiusList(radiusList: List<RadiusEntity>, isActive: Boolean) {
        cnRadius.visibility = View.VISIBLE
        cnMagnetRadius.visibility = View.VISIBLE
        cnAutomatRadius.visibility = View.GONE
        pbRadius.setTopMargin(8)
        if (isActive) {
            initActiveMagnetRadiusFields()
        }
        slRadius.setMaxActiveValue(radiusList.size - 1)
        val activeRadius = radiusList.indexOfFirst {
            it.status == RadiusSelected.CHECKED
        }
        slRadius.value = if (activeRadius < 0) 0 else activeRadius
        tvRadiusValue.text =
            getString(radiusList[if (activeRadius < 0) 0 else activeRadius].getName())

        // Each change updates the label at once and sends radiusList[value] after 300 ms without
        // further changes, using the shared radius timer.
        slRadius.onValueChangeListener = object : valvatra.mirandakotlin.ui.custom.Slider.OnValueChangeListener {
            override fun onValueChanged(value: Int) {
                tvRadiusValue.text = getString(radiusList[value].getName())
                radiusTimer?.cancel()
                radiusTimer = Timer()
                radiusTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        presenter.setRadius(radiusList[value])
                    }
                }, 300L)
            }
        }

        // Tick labels appear only in circular mode with at least three radii. Three radii hide
        // labels 4 and 5. Four radii put the fourth distance in tvRadius5 and hide tvRadius4, so
        // the last value sits at the end. Five or more fill all five labels from the first five
        // entries.
        val isCircleEnable = sharedPreferences.getInt("driver_app_circular_individual_kring_enabled", 0) == 1
        if (isCircleEnable && radiusList.size > 2) {
            cnRadiusValues.visibility = View.VISIBLE
            tvRadius1.text = "${(radiusList[0].distance / 1000.0).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
            tvRadius2.text = "${(radiusList[1].distance / 1000.0).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
            tvRadius3.text = "${(radiusList[2].distance / 1000.0).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
            when (radiusList.size) {
                3 -> {
                    tvRadius4.visibility = View.GONE
                    tvRadius5.visibility = View.GONE
                }
                4 -> {
                    tvRadius5.text = "${(radiusList[3].distance / 1000.0).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
                    tvRadius4.visibility = View.GONE
                }
                else -> {
                    tvRadius4.text = "${(radiusList[3].distance / 1000.0).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
                    tvRadius5.text = "${(radiusList[4].distance / 1000.0).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
                }
            }
        }
    }

    /**
     * Enables the magnet slider and switches the title, value and body to the active styling and
     * prompt. showNotAvailableRadius does the reverse.
     */
    private fun initActiveMagnetRadiusFields() {
        slRadius.isDisabled = false
        tvRadiusValue.setTextColor(requireContext().getColorFromAttr(R.attr.primaryTextSkillColor))
        tvRadiusTitle.setTextColor(requireContext().getColorFromAttr(R.attr.primaryTextSkillColor))
        tvRadiusBody.text = getString(R.string.radius_filter_prompt)
    }

    /**
     * While a radius request runs, both sliders and the step buttons are disabled, and the sliders
     * are dimmed to 65% opacity.
     */
    override fun showRadiusProgress(show: Boolean) {
        pbRadius.isVisible = show
        slRadius.isEnabled = !show
        slRadius.alpha = if (show) 0.65f else 1f
        slAutomatRadius.alpha = if (show) 0.65f else 1f
        ivRadiusUp.isEnabled = !show
        ivRadiusDown.isEnabled = !show
        slAutomatRadius.isEnabled = !show
    }

    /**
     * initAutomaRadius removes old listeners and sets the range first. The value is then set
     * before sliderListener is added, so showing the panel does not send the radius back to the
     * presenter. A radius of 2500 is shown from 2.5.
     */
    override fun showAutomatRadius(radius: Int) {
        initAutomaRadius()
        slAutomatRadius.run {
            value = radius.toFloat()
            addOnChangeListener(sliderListener)
        }
        val radiusValue = radius / 1000.0
        tvRadiusValue.text = "${radiusValue.toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
        cnRadius.visibility = View.VISIBLE
        cnAutomatRadius.visibility = View.VISIBLE
        cnMagnetRadius.visibility = View.GONE
        pbRadius.setTopMargin(8.dpToPx(requireContext()))
    }

    /**
     * Range and step come from preferences and default to 0. The value label set here is replaced
     * by showAutomatRadius right after. The arrow buttons move the value by one step only while it
     * is inside the range; with min 1000, max 5000 and step 500, pressing up at 4500 gives 5000
     * and pressing again does nothing.
     */
    private fun initAutomaRadius() {
        slAutomatRadius.clearOnChangeListeners()
        val min = sharedPreferences.getInt("automat_radius_min_value", 0).toDouble()
        val max = sharedPreferences.getInt("automat_radius_max_value", 0).toDouble()
        val step = sharedPreferences.getInt("automat_radius_step", 0)
        slAutomatRadius.value = min.toFloat()
        slAutomatRadius.valueFrom = min.toFloat()
        slAutomatRadius.valueTo = max.toFloat()
        slAutomatRadius.stepSize = step.toFloat()
        tvRadiusMinValue.text = "${(min / 1000.0).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
        tvRadiusMaxValue.text = "${(max / 1000.0).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
        tvRadiusValue.text = "${(slRadius.value.toDouble() / 1000.0).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"

        ivRadiusDown.setOnClickListener {
            if (slAutomatRadius.value > slAutomatRadius.valueFrom) {
                slAutomatRadius.value = slAutomatRadius.value - step
            }
        }
        ivRadiusUp.setOnClickListener {
            if (slAutomatRadius.value < slAutomatRadius.valueTo) {
                slAutomatRadius.value = slAutomatRadius.value + step
            }
        }
    }

    /**
     * Disables the magnet slider, greys the title and value, and shows the given reason as the
     * body text.
     */
    override fun showNotAvailableRadius(strRes: Int) {
        slRadius.isDisabled = true
        tvRadiusTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_758E9E))
        tvRadiusValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_758E9E))
        tvRadiusBody.text = getString(strRes)
    }

    /**
     * Shows the text for 30 seconds, and a new notification restarts the countdown. The TimerTask
     * runs off the main thread, so hiding is posted to the main looper, and the safe call skips it
     * if the view is gone. onDestroyView cancels the timer.
     */
    override fun showSimpleNotification(text: String) {
        tvSimpleModeNotification.text = text
        tvSimpleModeNotification.visibility = View.VISIBLE
        simpleNotificationTimer?.cancel()
        simpleNotificationTimer = Timer()
        simpleNotificationTimer?.schedule(object : TimerTask() {
            override fun run() {
                Handler(Looper.getMainLooper()).post {
                    tvSimpleModeNotification?.visibility = View.GONE
                }
            }
        }, TimeUnit.SECONDS.toMillis(30))
    }

    /**
     * Closes the radius panel whenever the fragment stops, so it does not reappear open on return.
     */
    override fun onStop() {
        super.onStop()
        cnRadius.visibility = View.GONE
    }
}
