/*
 * Hosts the trip screen: a pager with one TripFragment page per trip, shown over one shared Google
 * map. Pages drive it through TripActivityListener, pushing waypoints, route points, paddings,
 * passenger location and show/hide requests. The activity draws these on the map and animates its
 * own top and bottom containers. Trips come from TripRequestsRepositoryImpl; when the repository
 * reports more trips than pages, the activity relaunches itself to rebuild the pager. The static
 * isStarted flag, one CompositeDisposable for the subscriptions and the map-loaded flag tie the
 * lifecycle steps together.
 */
package valvatra.mirandakotlin.ui.trip

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_trip.*
import kotlinx.android.synthetic.main.route_marker.view.*

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.requests.TripEntity
import valvatra.mirandakotlin.di.components.DaggerTripActivityComponent
import valvatra.mirandakotlin.di.components.TripActivityComponent
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.extension.toLatLng
import valvatra.mirandakotlin.extension.createBitmap
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.custom.swipedwrapper.SwipeType
import valvatra.mirandakotlin.ui.dashboard.DashboardActivity
import valvatra.mirandakotlin.ui.main.MainActivity
import valvatra.mirandakotlin.utils.dpToPx
import valvatra.mirandakotlin.utils.getBitmap
import valvatra.mirandakotlin.utils.EndTransitionListener
import valvatra.mirandakotlin.utils.PassengerLocation

/**
 * Duration in milliseconds of the sheet slide transitions. TripFragment uses the same value, so
 * both sides of a show/hide animate in step.
 */
const val TRIP_SHEET_ANIM_DURATION = 400L

class TripActivity : BaseActivity(), TripActivityListener {

    /**
     * These fields are filled by component.inject in onCreate before super.onCreate, so they are
     * set before any later lifecycle code reads them.
     */
    @Inject lateinit var localStorage: LocalStorageImpl
    @Inject lateinit var tripRepo: TripRequestsRepositoryImpl
    @Inject lateinit var driverCabRepository: DriverCabRepoImpl

    override val layoutId: Int = R.layout.activity_trip

    /**
     * Built at construction from the application graph; its inject call in onCreate is the only
     * use shown here.
     */
    val component: TripActivityComponent = DaggerTripActivityComponent
        .builder()
        .appComponent(MirandaApplication.graph)
        .build()
    /**
     * Replaced on every getTrips call. It is lateinit, so a handler that reads it before the first
     * getTrips would throw.
     */
    private lateinit var tripPageAdapter: TripPageAdapter
    /**
     * Holds the trips and cab-state subscriptions. It is cleared in onDestroy and when the
     * activity relaunches itself.
     */
    private val cd = CompositeDisposable()
    /**
     * Null until getMapAsync delivers the map, so each map call before then does nothing.
     */
    private var map: GoogleMap? = null
    /**
     * Set once the map has rendered; zoom() does nothing until then.
     */
    private var isMapLoaded = false
    /**
     * Points that zoom() fits the camera to: the waypoints plus every route added by showPoly
     * since the last showWaypoints, which is the only place that clears it.
     */
    private val zoomList: MutableList<LatLng> = mutableListOf()
    /**
     * Points of the current route line, replaced by each showPoly and drawn by drawPolyline.
     */
    private val polyLatLangs: MutableList<LatLng> = mutableListOf()
    private var polyline: Polyline? = null
    private var driveMarker: Marker? = null
    /**
     * Paddings sent by a landscape page through setMapPadding, reused when the map finishes
     * loading in landscape.
     */
    private var bottomMapPadding = 0
    private var rightMapPadding = 0
    private var passengerLocationMarker: Marker? = null
    /**
     * Last passenger position; null hides the passenger-location button and makes its zoom a
     * no-op.
     */
    private var passengerLocation: PassengerLocation? = null

    companion object {
        const val EXTRA_TRIP_ID = "extra_trip_id"
        /**
         * Lives in the companion, so all instances in the process share it. onDestroy and the
         * self-relaunch in getTrips reset it to false.
         */
        var isStarted = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before any code that
        // super.onCreate triggers.
        component.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip)
        // A second launch while the screen is already running closes itself
        if (TripActivity.isStarted) {
            TripActivity.isStarted = false
            finish();
        } else {
            TripActivity.isStarted = true
            checkCabState()
            addClickListeners()
            // A fresh start builds pages here. After recreation, onRestoreInstanceState calls
            // getTrips(true) instead, reusing the restored fragments.
            if (savedInstanceState == null) {
                getTrips()
            }
            initMap()
        }
    }

    private fun addClickListeners() {
        // When this is the task root, a home screen is launched before finishing so the task is
        // not left empty.
        ivBack.setOnClickListener {
            checkIsTaskRoot()
            finish()
        }
        // Forwards to the visible page, taking the fragment held in the adapter's list at the
        // current position.
        btnBack.setOnClickListener {
            (tripPageAdapter.getItem(viewPager.currentItem) as TripFragment).onBackClick()
        }
        btnLocation.setOnClickListener {
            zoomMyLocation()
        }
        btnRoute.setOnClickListener {
            zoom()
        }
        btnPassengerLocation.setOnClickListener {
            zoomPassengerLocation()
        }
        // Tabs switch pages directly because paging by swipe is disabled. The selected tab gets
        // the rounded white background and the other gets none.
        tvCurrentTrip.setOnClickListener {
            viewPager.currentItem = 0
            tvCurrentTrip.setBackgroundResource(R.drawable.bg_white_top_corner_16)
            tvNextTrip.setBackgroundResource(0)
        }
        tvNextTrip.setOnClickListener {
            viewPager.currentItem = 1
            tvCurrentTrip.setBackgroundResource(0)
            tvNextTrip.setBackgroundResource(R.drawable.bg_white_top_corner_16)
        }
        // Uses the first TripFragment in the fragment manager's list; nothing happens if there is
        // none.
        passengerLocationSpotlightView.setOnPassengerLocationClickListener {
            val fragment = supportFragmentManager.fragments
                .filterIsInstance<TripFragment>()
                .firstOrNull()
            fragment?.onPassengerLocationCLicked()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Rebuilds the pager from the fragments the system restored instead of creating new ones.
        getTrips(true)
    }

    /**
     * Each call makes a fresh adapter from the repository's current trips and adds another
     * subscription to cd.
     */
    private fun getTrips(isRecreate: Boolean = false) {
        tripPageAdapter = TripPageAdapter(supportFragmentManager)
        viewPager.adapter = tripPageAdapter
        viewPager.setPagingEnabled(false)
        initFragmentAdapter(tripRepo.trips, isRecreate)
        cd.add(tripRepo.tripsBehaviorSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // More trips than pages means a trip was added, so the screen relaunches itself.
                // isStarted is reset so the new instance's onCreate does not close it, and
                // cd.clear stops this instance from reacting further. For example, with 1 page an
                // emission of 2 trips triggers the relaunch, while an emission of 1 or 0 does
                // nothing.
                if (tripPageAdapter.count < it.size) {
                    startActivity(Intent(this@TripActivity, TripActivity::class.java))
                    TripActivity.isStarted = false;
                    finish();
                    cd.clear();
                }
            })
    }

    private fun initFragmentAdapter(list: List<TripEntity>, isRecreate: Boolean) {
        // An empty trip list closes the screen and leaves the pager without pages.
        if (list.isEmpty()) {
            Log.d("TripActivity", "trip list is empty")
            finish();
            return;
        }
        val fragments = mutableListOf<Fragment>()
        // sortedBy on a Boolean puts false first, so current trips lead. The sort is stable: [B
        // not current, A current, C not current] becomes [A, B, C].
        val sorted = list.sortedBy { !it.isCurrent }
        if (isRecreate) {
            // After recreation the restored TripFragments are reused in fragment-manager order,
            // while sorted is still used for the tab check below.
            fragments.addAll(supportFragmentManager.fragments.filterIsInstance<TripFragment>())
        } else {
            sorted.forEach {
                fragments.add(TripFragment.newInstance(it.id))
            }
        }
        tripPageAdapter.setList(fragments)
        // Portrait removes the tabs entirely when there is one page; landscape keeps their space
        // with INVISIBLE. With 1 page that gives GONE in portrait and INVISIBLE in landscape; with
        // 2 pages both orientations show the tabs.
        if (isPortraitOrientation()) {
            llTabs.visibility = if (fragments.size > 1) View.VISIBLE else View.GONE
        } else {
            llTabs.visibility = if (fragments.size == 1) View.INVISIBLE else View.VISIBLE
        }
        if (fragments.size > 1) {
            val tripId: String? = intent.getStringExtra(EXTRA_TRIP_ID)
            // An EXTRA_TRIP_ID matching the second trip in sorted order selects the next-trip tab
            // through its click handler, so the page and the tab styling change together.
            if (tripId != null && tripId == sorted[1].id) {
                tvNextTrip.performClick()
            }
        }
        Log.d("TripActivity", "re $isRecreate size ${fragments.size} vis ${llTabs.visibility == View.VISIBLE} ${sorted.size} ${hashCode()}")
        Log.d("TripActivity", "frag ${supportFragmentManager.fragments.filterIsInstance<TripFragment>().size}")
    }

    private fun initMap() {
        // The map fragment is looked up by tag so a recreated activity reuses the restored one
        // instead of adding a second.
        var mapFragment = supportFragmentManager.findFragmentByTag("mapFragment")
        if (mapFragment == null) {
            mapFragment = SupportMapFragment()
            supportFragmentManager
                .beginTransaction()
                .add(R.id.container, mapFragment, "mapFragment")
                .commit()
            // Runs the add transaction now instead of later on the main thread.
            supportFragmentManager.executePendingTransactions()
        }
        (mapFragment as SupportMapFragment).getMapAsync { googleMap ->
            map = googleMap
            map?.uiSettings?.isMapToolbarEnabled = false
            map?.uiSettings?.isMyLocationButtonEnabled = false
            map?.uiSettings?.isRotateGesturesEnabled = false
            map?.uiSettings?.isTiltGesturesEnabled = false
            // Buildings are turned off only on API 22 (LOLLIPOP_MR1).
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                map?.isBuildingsEnabled = false
            }
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                val style: MapStyleOptions =
                    MapStyleOptions.loadRawResourceStyle(this, R.raw.dark_maps)
                map?.setMapStyle(style)
            }
            // Any user gesture that moves the camera unfocuses all three zoom buttons, since the
            // view no longer matches the chosen zoom.
            map?.setOnCameraMoveStartedListener { reason ->
                if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    setLocationButtonFocused(false)
                    setRouteButtonFocused(false)
                    setPassengerLocationButtonFocused(false)
                }
            }
            // The camera starts at the last stored location at zoom 16; lastLocation!! throws if
            // no location is stored.
            map?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    localStorage.lastLocation!!.toLatLng(),
                    16f
                )
            )
            // zoom() has no effect before this callback because it checks isMapLoaded.
            map?.setOnMapLoadedCallback {
                isMapLoaded = true
                // Posted so it runs after pending layout. Padding is 60 left and right, 10 top and
                // 84 bottom, each through dpToPx. If vBottomBack is null, this block is skipped.
                vBottomBack?.post {
                    map?.setPadding(
                        60.dpToPx(this), 10.dpToPx(this),
                        60.dpToPx(this), 84.dpToPx(this)
                    )
                    zoom()
                }
                // In landscape a second posted block runs after the first and overrides its
                // padding with the toolbar height on top and the values saved by setMapPadding.
                if (!isPortraitOrientation()) {
                    llToolbar.post {
                        map?.setPadding(
                            0,
                            llToolbar.height,
                            rightMapPadding,
                            bottomMapPadding
                        )
                        zoom()
                    }
                }
                // Draws any route that arrived before the map loaded.
                drawPolyline()
            }
        }
    }

    private fun zoomMyLocation() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Without fine or coarse location permission the button does nothing.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // With enabledOnly false, any provider may be chosen. A missing provider or a missing
        // last-known fix ends the call silently.
        val bestProvider = locationManager.getBestProvider(Criteria(), false) ?: return
        val location = locationManager.getLastKnownLocation(bestProvider) ?: return
        // Zoom 19 frames the position closer than the start-up zoom of 16.
        map?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    location.latitude,
                    location.longitude
                ),
                19f
            )
        )
        setLocationButtonFocused(true)
        setRouteButtonFocused(false)
        setPassengerLocationButtonFocused(false)
    }

    private fun zoomPassengerLocation() {
        // With no passenger position there is no camera move, and the buttons keep their state.
        val pos = passengerLocation ?: return
        map?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    pos.latitude,
                    pos.longitude
                ),
                19f
            )
        )
        setLocationButtonFocused(false)
        setRouteButtonFocused(false)
        setPassengerLocationButtonFocused(true)
    }

    private fun zoom() {
        // Bounds need at least two points. With fewer points, or before the map has loaded,
        // nothing changes, including the buttons.
        if (zoomList.size >= 2 && isMapLoaded) {
            val bounds = LatLngBounds.Builder()
            zoomList.forEach {
                bounds.include(it)
            }
            // The fitted box gets 16 through dpToPx of padding inside the map padding. For
            // example, a start point and an end point both end up on screen.
            map?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds.build(),
                    16.dpToPx(this)
                )
            )
            setLocationButtonFocused(false)
            setRouteButtonFocused(true)
            setPassengerLocationButtonFocused(false)
        }
    }

    private fun checkCabState() {
        // Each cab state goes straight to vDriverState. Errors reach the empty handler, after
        // which the stream has ended and no further states arrive.
        cd.add(driverCabRepository.driverCabStateSubject
            .subscribe({
                vDriverState.setDriverState(it)
            }, {

            }))
    }

    override fun onDestroy() {
        // Cleared before super so a new instance created afterwards passes the check in onCreate.
        isStarted = false
        super.onDestroy()
        // Disposes the trip and cab subscriptions so they no longer touch this activity's views.
        cd.clear()
    }

    override fun showProductName(name: String) {
        tvProduct.text = name
    }

    override fun getTopPadding(onResult: (Int) -> Unit) {
        // Posted so the height is read after layout.
        llTopContainer.post {
            onResult(llTopContainer.height)
        }
    }

    /**
     * Slides the bottom container from the bottom edge and the top container from the top edge
     * together. With isTransitionAnim, visibility is kept and only the top translation is reset,
     * which animates a drag back into place. Otherwise show makes the bottom container visible and
     * the top one gone, and false reverses that.
     */
    override fun showAllMap(show: Boolean, isTransitionAnim: Boolean) {
        val set = TransitionSet()
        val interpolator = AccelerateDecelerateInterpolator()

        var bottomSlide = Slide()
        bottomSlide.slideEdge = Gravity.BOTTOM
        bottomSlide.duration = TRIP_SHEET_ANIM_DURATION
        bottomSlide.addTarget(llBottomContainer)
        bottomSlide.interpolator = interpolator

        // A Slide from the top edge, paired with the bottom slide.
        var topSlide = Slide()
        topSlide.slideEdge = Gravity.TOP
        topSlide.duration = TRIP_SHEET_ANIM_DURATION
        topSlide.addTarget(llTopContainer)
        topSlide.interpolator = interpolator

        set.addTransition(bottomSlide)
        set.addTransition(topSlide)

        // When the transition ends, the top container returns to 0. On show, the map gets
        // 60/20/60/84 padding through dpToPx and refits the route.
        set.addListener(object : EndTransitionListener() {
            override fun onTransitionEnd(transition: Transition) {
                llTopContainer.translationY = 0f
                if (show) {
                    map?.setPadding(
                        60.dpToPx(
                            this@TripActivity
                        ), 20.dpToPx(this@TripActivity),
                        60.dpToPx(this@TripActivity), 84.dpToPx(
                            this@TripActivity
                        )
                    )
                    zoom()
                }
            }
        })

        // Visibility and translation changes made after beginDelayedTransition are animated by the
        // set.
        TransitionManager.beginDelayedTransition(container, set)
        if (isTransitionAnim) {
            llTopContainer.translationY = 0f
        } else {
            llBottomContainer.visibility = if (show) View.VISIBLE else View.GONE
            llTopContainer.visibility = if (show) View.GONE else View.VISIBLE
        }
    }

    override fun translationTop(translation: Float) {
        llTopContainer.translationY = translation
    }

    override fun setZeroTranslationTop() {
        llTopContainer.translationY = 0f
    }

    /**
     * polyLatLangs is replaced, but the points are appended to zoomList, so the fit covers both
     * waypoints and route. The camera refits only for the first route line or when zoom is true.
     * zoom() focuses the route button, and the three calls after it leave all three buttons
     * unfocused.
     */
    override fun showPoly(routePoly: List<LatLng>, zoom: Boolean) {
        polyLatLangs.clear()
        polyLatLangs.addAll(routePoly)
        zoomList.addAll(routePoly)
        if (polyline == null || zoom) {
            zoom()
            setLocationButtonFocused(false)
            setRouteButtonFocused(false)
            setPassengerLocationButtonFocused(false)
        }
        drawPolyline()
    }

    /**
     * Focused means a green background with a white icon; unfocused means the default background
     * with the green or plain icon. The other two button setters below follow the same pattern.
     */
    private fun setLocationButtonFocused(isFocused: Boolean) {
        btnLocation.setBackgroundResource(
            if (isFocused) R.drawable.bg_green_corner_8 else R.drawable.bg_white_dark_corner_8
        )
        btnLocation.setImageResource(
            if (isFocused) R.drawable.ic_union_white else R.drawable.ic_union_green
        )
    }

    private fun setRouteButtonFocused(isFocused: Boolean) {
        btnRoute.setBackgroundResource(
            if (isFocused) R.drawable.bg_green_corner_8 else R.drawable.bg_white_dark_corner_8
        )
        btnRoute.setImageResource(
            if (isFocused) R.drawable.ic_zoom_route_white else R.drawable.ic_zoom_route
        )
    }

    private fun setPassengerLocationButtonFocused(isFocused: Boolean) {
        btnPassengerLocation.setBackgroundResource(
            if (isFocused) R.drawable.bg_green_corner_8 else R.drawable.bg_white_dark_corner_8
        )
        btnPassengerLocation.setImageResource(
            if (isFocused) R.drawable.ic_passenger_white else R.drawable.ic_passenger_green
        )
    }

    private fun drawPolyline() {
        // The old line is removed before the new one is added. While there is no map yet, polyline
        // becomes null.
        polyline?.remove()
        // Width is 4 through dpToPx, and the colour comes from the primTextColor theme attribute,
        // so it follows the current theme.
        val polylineOptions =
            PolylineOptions().width(4.dpToPx(this).toFloat())
                .color(this.getColorFromAttr(R.attr.primTextColor))
                .addAll(polyLatLangs)
        polyline = map?.addPolyline(polylineOptions)
    }

    override fun showWaypoints(waypoints: List<LatLng>) {
        // map.clear removes every marker and line, including the driver and passenger markers. The
        // driver marker and the route are drawn again below.
        map?.clear()
        zoomList.clear()
        for (i in waypoints.indices) {
            if (i == 0) {
                // The first waypoint gets the start icon, and the rest get numbered badges equal
                // to their index plus one. Three waypoints give the start icon, "2" and "3".
                showStartPosition(waypoints[i])
            } else {
                showWaypointMarker(waypoints[i], i + 1)
            }
        }
        // lastLocation!! throws when no location is stored.
        showDriver(localStorage.lastLocation!!.toLatLng())
        zoomList.addAll(waypoints)
        drawPolyline()
    }

    private fun showWaypointMarker(latLng: LatLng, pos: Int) {
        // The route_marker layout is inflated without a parent, its number is set, and
        // createBitmap renders the view into the marker icon.
        val waypointMarker = LayoutInflater.from(this).inflate(R.layout.route_marker, null)
        waypointMarker.tvNumber.text = pos.toString()
        val mOptions = MarkerOptions()
            .icon(BitmapDescriptorFactory.fromBitmap(waypointMarker.createBitmap()))
            .position(latLng)
        map?.addMarker(mOptions)
    }

    private fun showDriver(driver: LatLng) {
        // Only one driver marker is kept; the previous one is removed first.
        driveMarker?.remove()
        driveMarker =
            map?.addMarker(
                MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_marker_driver)))
                    .anchor(0.5f, 0.5f)
                    .position(driver)
            )
    }

    private fun showStartPosition(latLng: LatLng) {
        val mOptions = MarkerOptions()
            .icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_marker_start_route)))
            .anchor(0.5f, 0.5f)
            .position(latLng)
        map?.addMarker(mOptions)
    }

    override fun onCloseScreen(tripFragment: TripFragment) {
        // With several pages, the pager is emptied and rebuilt from the repository's current
        // trips. With one page the screen closes.
        if (tripPageAdapter.count > 1) {
            tripPageAdapter.setList(listOf())
            getTrips()
        } else {
            finish();
        }
    }

    override fun onBackPressed() {
        checkIsTaskRoot()
        super.onBackPressed()
    }

    private fun checkIsTaskRoot() {
        // Runs only when this activity is the root of its task: company vehicles go to
        // MainActivity, all others to DashboardActivity.
        if (isTaskRoot) {
            if (localStorage.isCompanyVehicle) {
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                startActivity(Intent(this, DashboardActivity::class.java))
            }
        }
    }

    override fun setMapPadding(bottom: Int, right: Int) {
        // Stored for the landscape map-loaded callback, then applied at once after layout: toolbar
        // height on top, the caller's right and bottom values, and 0 on the left.
        bottomMapPadding = bottom
        rightMapPadding = right
        llToolbar.post {
            map?.setPadding(
                0,
                llToolbar.height,
                rightMapPadding,
                bottomMapPadding
            )
            zoom()
        }
    }

    override fun showTrackPassengerLocation(show: Boolean) {
        if (show) {
            tswvTrackPassengerNotification.show(
                SwipeType.LEFT_TO_RIGHT,
                SwipeType.RIGHT_TO_LEFT
            )
        } else {
            tswvTrackPassengerNotification.hide(SwipeType.RIGHT_TO_LEFT)
        }
    }

    override fun setPassengerLocation(location: PassengerLocation?) {
        // The button appears only when a position exists. The old marker is always removed, and a
        // new one is added at the position, rotated by its bearing.
        passengerLocation = location
        btnPassengerLocation.visibility = if (location != null) View.VISIBLE else View.GONE
        passengerLocationMarker?.remove()
        if (location != null) {
            passengerLocationMarker =
                map?.addMarker(
                    MarkerOptions()
                        .icon(
                            BitmapDescriptorFactory.fromBitmap(
                                getBitmap(R.drawable.ic_passenger_location_marker)
                            )
                        )
                        .position(LatLng(location.latitude, location.longitude))
                        .rotation(location.bearing.toFloat())
                )
        }
    }

    override fun showPassengerLocationSpotlight(buttonLocation: IntArray) {
        // In landscape the spotlight is never shown.
        if (isPortraitOrientation().not()) return
        // buttonLocation holds the page button's window x and y from getLocationInWindow.
        passengerLocationSpotlightView.setPassengerLocationOnScreen(buttonLocation)
        passengerLocationSpotlightView.visibility = View.VISIBLE
    }
}
