/*
 * Shows one ride to the driver: either a personal offer (EXTRA_OFFER) or a public ride
 * (EXTRA_RIDE), with trip details, an address list and a map of the route. checkIntent reads the
 * extra, binds the presenter and fills the static views, then sets up listeners, the map and the
 * pulsing placeholders. The presenter later calls back through the OfferView methods to fill in
 * distances, prices, markers and errors. Map state is shared across those calls: bounds gathers
 * every marker and route point, polyline holds a route that arrived before the map existed, and
 * isMapLoaded gates camera moves.
 */
package valvatra.mirandakotlin.ui.offer

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import kotlin.math.roundToInt

import valvatra.data.LocalStorageImpl
import valvatra.data.models.utax.OfferRouteModel
import valvatra.mirandakotlin.MessageIntentHelper
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.OfferEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestOrigin
import valvatra.mirandakotlin.core.entities.requests.RideRequestVisibility
import valvatra.mirandakotlin.core.entities.requests.WaypointEntity
import valvatra.mirandakotlin.core.entities.routing.RoutingEntity
import valvatra.mirandakotlin.core.utils.WithdrawalMessage
import valvatra.mirandakotlin.di.components.DaggerOfferComponent
import valvatra.mirandakotlin.di.modules.OfferModule
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.extension.toStringWithoutZeroAndOneSign
import valvatra.mirandakotlin.extension.toStringWithoutZeroAndTwoSign
import valvatra.mirandakotlin.extension.setLeftImageResource
import valvatra.mirandakotlin.extension.createBitmap
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.custom.InterceptTouchFrameLayout
import valvatra.mirandakotlin.ui.custom.ProgressTextView
import valvatra.mirandakotlin.ui.dialog.InfoDialog
import valvatra.mirandakotlin.ui.dialog.twoactions.TwoActionsDialog
import valvatra.mirandakotlin.ui.funds.FundsActivity
import valvatra.mirandakotlin.ui.gps.FakeGpsBlockActivity
import valvatra.mirandakotlin.utils.dpToPx
import valvatra.mirandakotlin.utils.getBitmap
import valvatra.mirandakotlin.utils.toLatLng
import valvatra.mirandakotlin.utils.DateUtil

/**
 * Also receives TwoActionsDialog callbacks; dialogs are told apart by their fragment tag.
 */
class OfferActivity : BaseActivity(),
                      OfferView,
                      TwoActionsDialog.Callback
{
    companion object
    {
        // These tags let onFirstActionClicked tell which TwoActionsDialog reported the click.
        private const val DIALOG_TAG_UNAVAILABLE_ORDER = "unavailable-order"
        private const val DIALOG_TAG_TIN_REQUIRED = "tin-required"

        const val EXTRA_OFFER = "extra_offer"
        const val EXTRA_RIDE = "extra_ride"

        // Process-wide flag for a personal offer on screen. It is set when EXTRA_OFFER is handled.
        // It is cleared on accept, on cancel, when a public ride is shown, and on onStop in offer
        // mode.
        var isCurrentOffer = AtomicBoolean(false)
    }

    @Inject
    lateinit var presenter: OfferPresenter

    @Inject
    lateinit var translateManager: TranslateManagerImpl

    @Inject
    lateinit var localStorage: LocalStorageImpl

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private var map: GoogleMap? = null
    // Collects every point drawn on the map; zoom and the map-loaded callback fit the camera to
    // it.
    private val bounds = LatLngBounds.Builder()
    // Holds a route that arrived while map was null, so it can be drawn once the map finishes
    // loading.
    private var polyline: String = ""

    // Set only in the map-loaded callback; until then zoom does nothing.
    private var isMapLoaded: Boolean = false
    private lateinit var addressesAdapter: OfferAddressAdapter

    private var startPos: LatLng? = null

    // Pulsing animators for the distance fields, cancelled once real values arrive.
    private var clientDistanceAnimator: ValueAnimator? = null
    private var routeDistanceAnimator: ValueAnimator? = null

    // Collapsed and expanded heights of the portrait address list, in pixels. They are public so
    // PortraitGestureListener can animate between them.
    var finalAddressHeight: Int = 0
    var startAddressHeight: Int = 0
    // isAddressAnim blocks drag handling while an animation runs. isOpenAddress records whether
    // the last animation left the list taller than its collapsed height.
    private var isAddressAnim: Boolean = false
    private var isOpenAddress: Boolean = false

    // Built when the activity is constructed, from the application graph; onCreate uses it to
    // inject the fields above.
    private var offerComponent = DaggerOfferComponent.builder()
                                                     .appComponent(MirandaApplication.graph)
                                                     .offerModule(OfferModule())
                                                     .build()

    // Read once, on first use. A missing key counts as 1, so the label shows unless the stored
    // value is something else.
    private val showPaymentType: Boolean by lazy {
        sharedPreferences.getInt("driver_app_show_request_payment_type_label", 1) == 1
    }

    override val layoutId = R.layout.activity_offer

    override fun onCreate(savedInstanceState: Bundle?)
    {
        // Injection runs before super.onCreate, so the lateinit fields are set before any base
        // class code can reach them.
        offerComponent.inject(this)

        // These window flags let the screen appear over the lock screen, turn the display on, and
        // keep it on while shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)

        // checkIntent looks views up with findViewById, so the content view must already be set at
        // this point.
        checkIntent()
    }

    private fun checkIntent()
    {
        // Stored flag, default false; the in-app order badge shows only when it is enabled.
        val showInAppOrderInfo = sharedPreferences.getBoolean("driver_app_show_request_origin_passenger_app", false)

        if (intent.hasExtra(EXTRA_OFFER))
        {

            // Offer mode: a personal offer with accept and cancel controls and a countdown.
            val offer = intent.getSerializableExtra(EXTRA_OFFER) as OfferEntity
            isCurrentOffer.set(true)

            // The map opens centred on the waypoint typed "start". If there is none, startPos
            // stays null and the camera is not moved before the route arrives.
            startPos = offer.request
                    .geography
                    ?.waypoints
                    ?.firstOrNull { it.type == "start" }
                    ?.toLatLng()

            presenter.bindView(this, offer)

            showTakeOrderButton(false)
            showTripInfo(offer.request, showInAppOrderInfo)
            showOfferType(offer)
            // This runs after showTakeOrderButton, which makes cancel visible, so automated offers
            // end up with no cancel button.
            findViewById<TextView>(R.id.tvCancel).visibility = if (offer.isAutomated) {
                GONE
            } else {
                VISIBLE
            }
            initRV(offer.request)
        }
        else if (intent.hasExtra(EXTRA_RIDE))
        {
            // Ride mode: a public ride the driver can take, with back navigation and no countdown.
            val ride = intent.getSerializableExtra(EXTRA_RIDE) as RideRequestEntity

            startPos = ride.geography
                    ?.waypoints
                    ?.firstOrNull { it.type == "start" }?.toLatLng()

            presenter.bindView(this, ride)

            showTakeOrderButton(true)
            isCurrentOffer.set(false)
            showTripInfo(ride, showInAppOrderInfo)
            showOfferType(null)
            // Overrides the INVISIBLE that showTakeOrderButton(true) just set, so the cancel view
            // takes no space.
            findViewById<TextView>(R.id.tvCancel).visibility = GONE
            initRV(ride)
        }

        // Listeners, the map and the pulses are set up in both modes, and also when neither extra
        // is present.
        addClickListeners()
        initMap()
        startTextFiledAnim()
    }

    private fun initRV(ride: RideRequestEntity) {
        // Portrait uses a draggable panel of addresses; landscape uses a capped list that can
        // collapse.
        if (isPortraitOrientation()) {
            initPortraitRV(ride)
        } else {
            initLandscapeRV(ride)
        }
    }

    private fun initPortraitRV(ride: RideRequestEntity) {
        val waypoints = ride.geography?.waypoints?.size ?: 0
        // The portrait list appears only for fully visible rides with at least three waypoints;
        // otherwise the static start and end address views stay as they are.
        if (ride.visibility == RideRequestVisibility.FULL && waypoints >= 3) {

            if (isDarkTheme()) {
                findViewById<RecyclerView>(R.id.rvAddress).setBackgroundResource(R.color.black_1F2227)
            } else {
                findViewById<RecyclerView>(R.id.rvAddress).setBackgroundResource(R.drawable.bg_scroll_shadow)
            }

            // The expand callback is empty because portrait never collapses the adapter.
            addressesAdapter = OfferAddressAdapter {}
            val rv = findViewById<RecyclerView>(R.id.rvAddress)
            rv.adapter = addressesAdapter
            rv.layoutManager = LinearLayoutManager(rv.context)

            // Sorting by ord makes the list order follow route order, whatever order the input
            // had.
            val addresses = ride.geography
                    ?.waypoints
                    ?.sortedBy { it.ord }
                    ?: emptyList()

            findViewById<ImageView>(R.id.ivScrollDown)?.visibility = VISIBLE
            findViewById<ImageView>(R.id.ivScrollUp)?.visibility = VISIBLE
            findViewById<RecyclerView>(R.id.rvAddress).visibility = VISIBLE
            // The list starts transparent and the down arrow hidden; checkAddressAnimOffset fades
            // them in as the panel opens.
            findViewById<RecyclerView>(R.id.rvAddress).alpha = 0f

            findViewById<ImageView>(R.id.ivScrollDown)?.alpha = 0f

            // Posted so the heights below are read after the first layout pass.
            findViewById<View>(R.id.cnAddress).post {
                startAddressHeight = findViewById<View>(R.id.cnAddress).measuredHeight

                // Expanded height is the collapsed height plus the spacer's height, minus 24dp.
                // For example, 200 px + 300 px − 72 px (24dp at density 3) = 428 px.
                val finalHeight = startAddressHeight + findViewById<View>(R.id.vSpace).measuredHeight -
                        24.dpToPx(this)

                addressesAdapter.setItems(addresses)

                // A second post waits for the list to lay out again before its height is read.
                findViewById<RecyclerView>(R.id.rvAddress).post {
                    findViewById<RecyclerView>(R.id.rvAddress).layoutParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            startAddressHeight
                    )
                    // Scrolling to the end keeps the destination visible in the collapsed panel.
                    findViewById<RecyclerView>(R.id.rvAddress).scrollToPosition(addresses.size - 1)
                    // Shared by the touch listener and the fling callback below: the rawY of the
                    // press and of the latest move.
                    var startPoint = 0f
                    var endPoint = 0f

                    var height = finalHeight

                    // The expanded height is capped at the list's current height.
                    if (height > findViewById<RecyclerView>(R.id.rvAddress).height) {
                        height = findViewById<RecyclerView>(R.id.rvAddress).height
                    }

                    finalAddressHeight = height
                    // Gap between the two heights; a released drag uses it to decide which end to
                    // snap to.
                    val diffHeight = finalAddressHeight - startAddressHeight

                    // Opens or closes the address list on a fling over the drag handle
                    val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
                        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                            val currentHeight = findViewById<RecyclerView>(R.id.rvAddress).height
                            // The direction comes from the recorded touch points, not from the
                            // fling velocity. An upward drag opens the panel; anything else closes
                            // it.
                            if (endPoint < startPoint) {
                                startAddressAnim(currentHeight, finalAddressHeight)
                            } else {
                                startAddressAnim(currentHeight, startAddressHeight)
                            }
                            return true
                        }
                    }
                    val detector = GestureDetectorCompat(this, gestureListener)

                    // Touches are consumed and ignored while an animation runs, so a drag cannot
                    // fight the animator.
                    findViewById<View>(R.id.vDraggable)?.setOnTouchListener { _, event ->
                        if (isAddressAnim) {
                            return@setOnTouchListener true
                        }
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            startPoint = event.rawY
                            return@setOnTouchListener true
                        }
                        if (event.action == MotionEvent.ACTION_MOVE) {
                            endPoint = event.rawY
                            // Dragging down from open shrinks the panel by the drag distance,
                            // never below the collapsed height. With final 428 px and a 50 px
                            // drag, the height becomes 378 px.
                            if (isOpenAddress && endPoint > startPoint) {
                                val h = (finalAddressHeight - (endPoint - startPoint)).toInt()
                                if (h < startAddressHeight) {
                                    return@setOnTouchListener true
                                }
                                findViewById<RecyclerView>(R.id.rvAddress).layoutParams.height = h
                                checkAddressAnimOffset(h)
                                findViewById<RecyclerView>(R.id.rvAddress).requestLayout()
                            }

                            // Dragging up from closed grows the panel from the collapsed height,
                            // never past the expanded height: 200 px + 100 px = 300 px.
                            if (!isOpenAddress && endPoint < startPoint) {
                                val h = (startAddressHeight + (startPoint - endPoint)).toInt()
                                if (h > finalAddressHeight) {
                                    return@setOnTouchListener true
                                }
                                findViewById<RecyclerView>(R.id.rvAddress).layoutParams.height = h
                                checkAddressAnimOffset(h)
                                findViewById<RecyclerView>(R.id.rvAddress).requestLayout()
                            }
                        }

                        // A fling is handled in onFling, which starts its own animation, so the
                        // release snap below is skipped.
                        if (detector.onTouchEvent(event)) {
                            return@setOnTouchListener true
                        }
                        // On release, the panel snaps to the nearer end. With heights 200 and 428
                        // the midpoint is 314, so 300 snaps closed and 330 snaps open.
                        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                            val end = if (startAddressHeight + diffHeight / 2 > findViewById<RecyclerView>(R.id.rvAddress).height) {
                                startAddressHeight
                            } else {
                                finalAddressHeight
                            }

                            startAddressAnim(findViewById<RecyclerView>(R.id.rvAddress).height, end)
                        }
                        // Every event is consumed so views behind do not react as well.
                        true
                    }
                }
            }
        }
    }

    // Maps a panel height to fades. offset is 1 when collapsed and 0 when fully open. The list and
    // down arrow fade in as the panel opens, and the up arrow fades out. The static summary uses
    // offset2 = 2·offset − 1, which reaches 0 at the midpoint, so it disappears during the first
    // half of the opening. For heights 200 to 428, a height of 314 gives offset 0.5 and offset2 0.
    private fun checkAddressAnimOffset(height: Int) {
        val offset = ((finalAddressHeight - startAddressHeight) - (height - startAddressHeight)).toFloat() / (finalAddressHeight - startAddressHeight)
        val offset2 = ((offset.toDouble() - 0.5) / 0.5).toFloat()
        findViewById<RecyclerView>(R.id.rvAddress).alpha = 1 - offset
        findViewById<ImageView>(R.id.ivScrollDown)?.alpha = 1 - offset
        findViewById<ImageView>(R.id.ivScrollUp)?.alpha = offset

        findViewById<LinearLayout>(R.id.llIntermediateAddresses)?.alpha = offset2
        findViewById<ImageView>(R.id.ivStartAddress)?.alpha = offset2
        findViewById<TextView>(R.id.tvStartAddress)?.alpha = offset2

        findViewById<TextView>(R.id.tvEndAddress)?.alpha = offset2
        findViewById<ImageView>(R.id.ivsEndAddress)?.alpha = offset2

        findViewById<View>(R.id.vAddressLine)?.alpha = offset2
    }

    // Animates the list height from start to end over 150 ms; callers pass the current height and
    // a target.
    fun startAddressAnim(start: Int, end: Int) {
        isAddressAnim = true
        val animator = ValueAnimator.ofInt(start, end)

        animator.addUpdateListener {
            // Fresh ConstraintLayout params on each frame make the view lay out at the new height,
            // and the fades are updated on the same frame.
            findViewById<RecyclerView>(R.id.rvAddress).layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    it.animatedValue as Int
            )
            findViewById<RecyclerView>(R.id.rvAddress).layoutParams.height = it.animatedValue as Int
            checkAddressAnimOffset(it.animatedValue as Int)
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                isAddressAnim = false
                // The open state is read from the height once the animation ends, so ending at the
                // collapsed height marks the panel closed.
                isOpenAddress = findViewById<RecyclerView>(R.id.rvAddress).height > startAddressHeight
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })

        animator.duration = 150
        animator.start()
    }

    private fun initLandscapeRV(ride: RideRequestEntity) {
        // Posted on the comment view so its line count and cnAddress's height are measured first.
        findViewById<TextView>(R.id.tvComment).post {
            val addresses = ride.geography
                    ?.waypoints
                    ?.sortedBy { it.ord }
                    ?: emptyList()

            // Space used by the comment is line height from the font metrics times the line count;
            // 40 px × 3 lines = 120 px.
            val commentHeight = (
                    findViewById<TextView>(R.id.tvComment).paint.fontMetrics.bottom -
                            findViewById<TextView>(R.id.tvComment).paint.fontMetrics.top
                    ) * findViewById<TextView>(R.id.tvComment).lineCount
            // Height left for addresses: 600 px − 120 px = 480 px.
            val maxHeight = findViewById<View>(R.id.cnAddress)!!.measuredHeight - commentHeight.toInt()

            // Expanding a collapsed list caps it at maxHeight and reloads the same addresses.
            addressesAdapter = OfferAddressAdapter {
                findViewById<RecyclerView>(R.id.rvAddress).layoutParams.height = maxHeight
                addressesAdapter.setItems(addresses)
            }
            val rv = findViewById<RecyclerView>(R.id.rvAddress)
            rv.adapter = addressesAdapter
            rv.layoutManager = LinearLayoutManager(rv.context)

            // Rides without full visibility show only the first waypoint; an empty list leaves the
            // adapter empty.
            if (ride.visibility == RideRequestVisibility.FULL) {
                addressesAdapter.setItems(addresses)
            } else {
                if (addresses.isNotEmpty()) {
                    addressesAdapter.setItems(listOf(addresses[0]))
                }
            }

            findViewById<RecyclerView>(R.id.rvAddress).post {
                // If the list fills or exceeds the space, it switches to the three-row collapsed
                // form with an expand button.
                if (findViewById<RecyclerView>(R.id.rvAddress)!!.measuredHeight >= maxHeight) {
                    addressesAdapter.expanded = false
                    addressesAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    // Pulses the distance fields until data arrives. The value runs from 1 to 0 and back each
    // second, forever, and maps to alpha 0.3–1.0; a value of 0.5 gives 0.65.
    private fun startTextFiledAnim() {
        clientDistanceAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
        clientDistanceAnimator?.repeatMode = ValueAnimator.REVERSE
        clientDistanceAnimator?.repeatCount = Animation.INFINITE
        clientDistanceAnimator?.duration = 1000
        clientDistanceAnimator?.addUpdateListener {
            val value = it.animatedValue as Float
            findViewById<TextView>(R.id.tvClientDistanceValue).alpha = (0.3 + 0.7 * value).toFloat()
        }
        clientDistanceAnimator?.start()

        // The route pulse runs only when the route field is visible. showTripInfo runs earlier and
        // hides that field for rides without full visibility.
        if (findViewById<TextView>(R.id.tvRouteValue).visibility == View.VISIBLE) {
            routeDistanceAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
            routeDistanceAnimator?.repeatMode = ValueAnimator.REVERSE
            routeDistanceAnimator?.repeatCount = Animation.INFINITE
            routeDistanceAnimator?.duration = 1000
            routeDistanceAnimator?.addUpdateListener {
                val value = it.animatedValue as Float
                findViewById<TextView>(R.id.tvRouteValue).alpha = (0.3 + 0.7 * value).toFloat()
            }
            routeDistanceAnimator?.start()
        }
    }

    // A new intent reruns the whole setup on this same activity.
    override fun onNewIntent(intent: Intent)
    {
        super.onNewIntent(intent)
        checkIntent()
    }

    // true means ride mode: take-order and back are shown, accept is hidden, and cancel is
    // invisible but still takes space.
    private fun showTakeOrderButton(show: Boolean)
    {
        findViewById<FrameLayout>(R.id.flAccept).visibility = if (show) GONE else VISIBLE
        findViewById<FrameLayout>(R.id.flTakeOrder).visibility = if (show) VISIBLE else GONE
        findViewById<ImageButton>(R.id.ivBack).visibility = if (show) VISIBLE else GONE
        findViewById<TextView>(R.id.tvCancel).visibility = if (show) INVISIBLE else VISIBLE
    }

    // Map setup is asynchronous; every use of map checks for null because map is only set here.
    private fun initMap()
    {
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync {

            map = it

            map?.uiSettings?.isMapToolbarEnabled = false
            map?.uiSettings?.isMyLocationButtonEnabled = false
            map?.uiSettings?.isRotateGesturesEnabled = false
            map?.uiSettings?.isTiltGesturesEnabled = false

            // Buildings are turned off on API 22 only.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1)
            {
                map?.isBuildingsEnabled = false
            }

            // The dark map style is used only when the app-wide night mode is forced on.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
            {
                map?.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.dark_maps))
            }

            // Only user gestures reveal the zoom button, which brings the whole route back into
            // view; camera moves made by code do not.
            map?.setOnCameraMoveStartedListener { reason ->
                if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE)
                {
                    findViewById<ImageButton>(R.id.ivZoom).visibility = VISIBLE
                }
            }
            addMapPadding()

            // Initial centre before the route is known, at zoom level 15.
            startPos?.let {
                map?.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 15.0f))
            }

            // Tells the presenter the map exists; markers and routes then arrive through OfferView
            // calls.
            presenter.onMapInit()
            // Once the map has loaded, the camera fits everything collected so far, and any route
            // saved while map was null is drawn.
            map?.setOnMapLoadedCallback {
                isMapLoaded = true
                map?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 24.dpToPx(this)))
                showPoly(polyline)
            }
        }
    }

    // Padding keeps the route clear of the panels drawn over the map. In portrait, the bottom
    // padding is the content panel's height plus 10dp; in landscape, the right-hand panel's width
    // is also added.
    private fun addMapPadding() {
        if (isPortraitOrientation()) {
            // A fixed 300 ms delay gives the portrait panel time to reach its height; the null
            // check covers the view being gone by then.
            Handler(Looper.getMainLooper()).postDelayed({
                val cContent: LinearLayout? = findViewById(R.id.cnContent)
                if (cContent == null) {
                    return@postDelayed
                }
                map?.setPadding(0, 10.dpToPx(this), 0, cContent.height + 10.dpToPx(this))
            }, 300)
        } else {
            findViewById<LinearLayout>(R.id.cnContent).post {
                val width = findViewById<ConstraintLayout>(R.id.cnRightSide)?.width ?: 0
                map?.setPadding(0, 10.dpToPx(this), width, findViewById<LinearLayout>(R.id.cnContent).height + 10.dpToPx(this))
            }
        }
    }

    private fun addClickListeners()
    {
        // Cancel and accept clear the flag before the presenter acts, so the offer no longer
        // counts as current.
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            isCurrentOffer.set(false)
            presenter.onCancelOfferClick()
        }

        findViewById<ProgressTextView>(R.id.tvAccept).setOnClickListener {
            isCurrentOffer.set(false)
            presenter.onAcceptClick()
        }

        findViewById<TextView>(R.id.tvTakeOrder).setOnClickListener {
            presenter.onTakeOrderClick()
        }

        findViewById<TextView>(R.id.tvClose).setOnClickListener {
            finish()
        }

        findViewById<ImageButton>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<ImageButton>(R.id.ivZoom).setOnClickListener {
            findViewById<ImageButton>(R.id.ivZoom).visibility = GONE
            zoom()
        }

        // Tapping the summary of intermediate addresses opens the portrait panel fully.
        findViewById<LinearLayout>(R.id.llIntermediateAddresses)?.setOnClickListener {
            startAddressAnim(startAddressHeight, finalAddressHeight)
        }
        findViewById<FrameLayout>(R.id.flInAppOrder).setOnClickListener {
            presenter.showInAppOrderMessage()
        }
    }

    // Starts the countdown on the accept button; when it runs out, the presenter decides what
    // happens next.
    override fun startProgressTimer(duration: Long)
    {
        findViewById<ProgressTextView>(R.id.tvAccept).startProgress(duration) {
            presenter.onTimeProgressOver()
        }
    }

    private fun showTripInfo(request: RideRequestEntity, showAppOrigin : Boolean)
    {
        // Uses the localized product name when present, else the plain name; the plain name is
        // also given as the second argument.
        findViewById<TextView>(R.id.tvProduct).text = translateManager.translate(
                request.productLocString ?: request.productString,
                request.productString
        )

        val multi = request.price?.multi
        // The surge factor shows only above 1.03: 1.2 is shown, 1.03 is hidden.
        if (multi != null && multi > 1.03)
        {
            findViewById<TextView>(R.id.tvCoef).text = multi.toStringWithoutZeroAndTwoSign()
            findViewById<TextView>(R.id.tvCoef).visibility = VISIBLE
        }

        findViewById<LinearLayout>(R.id.llIntermediateAddresses)?.let {
            // geography must be present, since !! throws on null. The summary of middle stops
            // appears only with more than two waypoints.
            it.visibility = if (request.geography!!.waypoints.size > 2) VISIBLE else GONE
        }
        findViewById<TextView>(R.id.tvStartAddress)?.let {
            it.text = request.geography?.waypoints?.firstOrNull { it.type == "start" }?.name
        }
        findViewById<TextView>(R.id.tvEndAddress)?.let {
            it.text = request.geography?.waypoints?.firstOrNull { it.type == "end" }?.name
        }
        findViewById<TextView>(R.id.tvComment).text = request.passComment
        findViewById<TextView>(R.id.tvComment).visibility = if (request.passComment.isNullOrEmpty()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvPrice).text = request.price?.costStr

        // The passenger overdraft badge shows only for cash payments that have an amount.
        findViewById<FrameLayout>(R.id.flPassengerOverdraftContainer).visibility =
                if (request.passengerOverdraftAmount != null && request.paymentType == "cash") VISIBLE else GONE

        findViewById<FrameLayout>(R.id.flParticularOnBalance).visibility =
                if (((request.price?.discountValue ?: 0.0) > 0.0)) VISIBLE else GONE

        findViewById<TextView>(R.id.tvPassengerOverdraft).text =
                getString(R.string.add_format_overdraft,  (request.passengerOverdraftAmount?.toInt() ?: 0).toString())

        if (request.isCash)
        {
            findViewById<TextView>(R.id.tvPaymentType).text = getString(R.string.cash_offer)
            findViewById<ImageView>(R.id.ivPaymentType).setImageResource(R.drawable.ic_cash)
        }
        else
        {
            findViewById<TextView>(R.id.tvPaymentType).text = getString(R.string.cashless_offer)
            findViewById<ImageView>(R.id.ivPaymentType).setImageResource(R.drawable.ic_card)
        }

        findViewById<TextView>(R.id.tvPaymentType).visibility = if (showPaymentType) View.VISIBLE else View.GONE

        // Preorders need assignedAt, shown as HH:mm in local time.
        if (request.isPreorder)
        {
            findViewById<TextView>(R.id.tvPreorderTime).apply {
                visibility = View.VISIBLE
                text = DateUtil.formatServerBaseToLocale("HH:mm", request.assignedAt!!)
            }
        }
        findViewById<TextView>(R.id.tvIntercity).apply { visibility = if (request.isIntercity) View.VISIBLE else View.GONE }
        findViewById<FrameLayout>(R.id.flInAppOrder).visibility = if (request.origin == RideRequestOrigin.APP && showAppOrigin) VISIBLE else GONE
        // Badge backgrounds depend on which of in-app, preorder and intercity are visible. With
        // all three, in-app rounds its left corner, preorder stays square and intercity rounds its
        // right corner. The first matching case wins, and a lone badge keeps its layout
        // background.
        when {
            (findViewById<TextView>(R.id.tvPreorderTime).visibility == View.VISIBLE && findViewById<TextView>(R.id.tvIntercity).visibility == View.VISIBLE
                    && findViewById<FrameLayout>(R.id.flInAppOrder).visibility == VISIBLE) -> {
                findViewById<FrameLayout>(R.id.flInAppOrder).setBackgroundResource(R.drawable.bg_black_top_left_corner_8)
                findViewById<TextView>(R.id.tvPreorderTime).setBackgroundResource(R.drawable.bg_black)
                findViewById<TextView>(R.id.tvIntercity).setBackgroundResource(R.drawable.bg_black_top_right_corner_8)
            }
            (findViewById<TextView>(R.id.tvPreorderTime).visibility == View.VISIBLE && findViewById<TextView>(R.id.tvIntercity).visibility == View.VISIBLE) -> {
                findViewById<TextView>(R.id.tvPreorderTime).setBackgroundResource(R.drawable.bg_black_top_left_corner_8)
                findViewById<TextView>(R.id.tvIntercity).setBackgroundResource(R.drawable.bg_black_top_right_corner_8)
            }
            (findViewById<FrameLayout>(R.id.flInAppOrder).visibility == VISIBLE && findViewById<TextView>(R.id.tvIntercity).visibility == View.VISIBLE) -> {
                findViewById<FrameLayout>(R.id.flInAppOrder).setBackgroundResource(R.drawable.bg_black_top_left_corner_8)

                findViewById<TextView>(R.id.tvIntercity).setBackgroundResource(R.drawable.bg_black_top_right_corner_8)
            }
            (findViewById<FrameLayout>(R.id.flInAppOrder).visibility == VISIBLE && findViewById<TextView>(R.id.tvPreorderTime).visibility == View.VISIBLE) -> {
                findViewById<FrameLayout>(R.id.flInAppOrder).setBackgroundResource(R.drawable.bg_black_top_left_corner_8)

                findViewById<TextView>(R.id.tvPreorderTime).setBackgroundResource(R.drawable.bg_black_top_right_corner_8)
            }

        }
        // The product name shows unless the request hides it; the branch below can still hide it.
        findViewById<TextView>(R.id.tvProduct).visibility = if (!request.isProductHiddenName) View.VISIBLE else View.GONE

        // Rides without full visibility hide price, route, destination and payment details; the
        // offer type label stays only for company vehicles.
        if (request.visibility != RideRequestVisibility.FULL) {
            findViewById<TextView>(R.id.tvOfferType).visibility = if (localStorage.isCompanyVehicle) VISIBLE else GONE
            findViewById<TextView>(R.id.tvProduct).visibility = GONE
            findViewById<TextView>(R.id.tvPrice).visibility = GONE
            findViewById<TextView>(R.id.tvPassengerOverdraft).visibility = GONE
            findViewById<LinearLayout>(R.id.llIntermediateAddresses)?.visibility = GONE
            findViewById<TextView>(R.id.tvEndAddress)?.visibility = GONE

            findViewById<TextView>(R.id.tvRouteTitle).visibility = GONE
            findViewById<TextView>(R.id.tvRouteValue).visibility = GONE
            findViewById<ImageView>(R.id.ivsEndAddress)?.visibility = GONE
            findViewById<ImageView>(R.id.ivPaymentType).visibility = GONE
            findViewById<TextView>(R.id.tvPaymentType).visibility = GONE
            findViewById<View>(R.id.vAddressLine)?.visibility = GONE
        }

        // When the header would show nothing, the coefficient view is set GONE, so it takes no
        // space even if it was INVISIBLE.
        if (findViewById<TextView>(R.id.tvProduct).visibility != VISIBLE
            && findViewById<TextView>(R.id.tvCoef).visibility != VISIBLE
            && findViewById<TextView>(R.id.tvOfferType).visibility != VISIBLE
        ) {
            findViewById<TextView>(R.id.tvCoef).visibility = GONE
        }
    }

    private fun showOfferType(offer: OfferEntity?)
    {
        // A null offer means ride mode, labelled with the ether title.
        if (offer == null)
        {
            findViewById<TextView>(R.id.tvOfferType).text = getString(R.string.ether_title)
            return
        }

        when {
            // Only the first matching flag applies, checked in this order: automatic choice,
            // queued without reservation, reserved, sending, automated.
            offer.isChoiceAutomat -> {
                findViewById<TextView>(R.id.tvOfferType).setLeftImageResource(R.drawable.ic_auto_capture_reversed)
            }
            offer.isQueued && !offer.isReserved -> {
                findViewById<TextView>(R.id.tvOfferType).text = getString(R.string.ether_title)
            }
            offer.isReserved -> findViewById<TextView>(R.id.tvOfferType)
                    .setLeftImageResource(R.drawable.ic_disp)
            offer.isSending -> findViewById<TextView>(R.id.tvOfferType)
                    .text = getString(R.string.magnet)
            offer.isAutomated -> {
                findViewById<TextView>(R.id.tvOfferType).setLeftImageResource(R.drawable.ic_roboto)
            }
        }

        // The target type is handled after the flags, so for these types the icon call here is the
        // last one made.
        when(offer.targetType) {
            "washer" -> {
                findViewById<TextView>(R.id.tvOfferType).setLeftImageResource(R.drawable.ic_washer)
            }
            "base" -> {
                findViewById<TextView>(R.id.tvOfferType).setLeftImageResource(R.drawable.ic_base)
            }
            "fuel_station" -> {
                findViewById<TextView>(R.id.tvOfferType).setLeftImageResource(R.drawable.ic_fuel_station)
            }
        }
    }

    override fun showToOfferRouteInfo(route: RoutingEntity, showPoly: Boolean)
    {
        // Distance in metres divided by 1000 gives kilometres; duration in seconds is divided by
        // 60, then one is added.
        val distance = (route.distance.toDouble() / 1000).toStringWithoutZeroAndOneSign()
        val duration = route.duration / 60 + 1
        findViewById<TextView>(R.id.tvClientDistanceValue).text = getString(R.string.offer_distance_format, distance, duration)
        // Real values stop the pulse and restore full opacity and a plain background.
        clientDistanceAnimator?.cancel()
        findViewById<TextView>(R.id.tvClientDistanceValue).setBackgroundResource(0)
        findViewById<TextView>(R.id.tvClientDistanceValue).alpha = 1.0f

        if (showPoly)
        {
            showPoly(route.polyline)
        }
    }
    override fun showBonusPrice(arrivalBonus: Double, extraBonus: Double, isFullVisible: Boolean) {

        // Each bonus shows only when positive, rounded to whole units after the currency symbol;
        // 12.6 shows as 13.
        if (arrivalBonus > 0.0) {
            findViewById<TextView>(R.id.tvCompensationValue).text = "${getString(R.string.hrnSymbol)}${arrivalBonus.roundToInt()}"
            findViewById<TextView>(R.id.tvCompensationValue).visibility = VISIBLE
            findViewById<TextView>(R.id.tvCompensationTitle).visibility = VISIBLE
        }
        if (extraBonus > 0.0) {
            findViewById<TextView>(R.id.tvSurchargeValue).text = "${getString(R.string.hrnSymbol)}${extraBonus.roundToInt()}"
            findViewById<TextView>(R.id.tvSurchargeValue).visibility = VISIBLE
            findViewById<TextView>(R.id.tvSurchargeTitle).visibility = VISIBLE
        }
    }

    override fun onBackPressed()
    {
        // In offer mode back does nothing, so the offer is left only through its own controls;
        // ride mode closes as normal.
        if (!intent.hasExtra(EXTRA_OFFER)) {
            super.onBackPressed()
        }
    }

    override fun onDestroy()
    {
        // In offer mode, MessageIntentHelper.showAllMessages runs as the screen is destroyed.
        if (intent.hasExtra(EXTRA_OFFER)) {
            MessageIntentHelper.showAllMessages(this)
        }
        super.onDestroy()
        // The presenter is unbound after super.onDestroy.
        presenter.unbindView()
    }

    override fun showPrice(resultSum: Double, discount100Percent: Boolean, isCash: Boolean)
    {
        findViewById<TextView>(R.id.tvPrice).text = resultSum.roundToInt().toString()
        // Selects the label for a fully covered price or a partly covered one.
        val particular = if (discount100Percent) R.string.on_balance
                         else R.string.particular_on_balance
        findViewById<TextView>(R.id.tvParticularOnBalance).setText(particular)
        findViewById<TextView>(R.id.tvParticularOnBalance).visibility = VISIBLE

        // A cash ride fully covered by balance is labelled cashless.
        if (isCash && discount100Percent)
        {
            findViewById<TextView>(R.id.tvPaymentType).text = getString(R.string.cashless_offer)
        }
    }

    override fun closeScreen()
    {
        finish()
    }

    override fun showError(res: Int, isTimeException: Boolean)
    {
        showError(getString(res), isTimeException)
    }

    // Switches to the error state. The error overlay, close and back are shown; all order actions
    // and the sent overlay are hidden; time errors get a clock icon.
    override fun showError(text: String, isTimeException: Boolean)
    {
        findViewById<InterceptTouchFrameLayout>(R.id.flError).visibility = VISIBLE
        findViewById<TextView>(R.id.tvClose).visibility = VISIBLE
        findViewById<FrameLayout>(R.id.flTakeOrder).visibility = GONE

        findViewById<TextView>(R.id.tvError).text = text
        if (isTimeException)
        {
            findViewById<TextView>(R.id.tvError).setLeftImageResource(R.drawable.ic_time_error)
        }

        findViewById<TextView>(R.id.tvCancel).visibility = INVISIBLE
        findViewById<FrameLayout>(R.id.flAccept).visibility = GONE
        findViewById<ImageButton>(R.id.ivBack).visibility = VISIBLE
        findViewById<InterceptTouchFrameLayout>(R.id.flOfferSent).visibility = GONE
    }

    override fun showGpsBlock()
    {
        startActivity(Intent(this, FakeGpsBlockActivity::class.java))
    }

    override fun showInternetError(message: String?)
    {
        val msg = message ?: getString(R.string.network_error)
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showAcceptOfferProgress(show: Boolean)
    {
        // Swaps accept for a spinner while the request is in flight and stops the countdown
        // animation.
        findViewById<ProgressTextView>(R.id.tvAccept).visibility = if (show) INVISIBLE else VISIBLE
        findViewById<ProgressBar>(R.id.pbAccept).visibility = if (show) VISIBLE else GONE
        findViewById<ProgressTextView>(R.id.tvAccept).stopAnim()
        findViewById<ProgressTextView>(R.id.tvAccept).showProgressBackground()
    }

    override fun showRouteInfo(route: OfferRouteModel)
    {
        // Route distance divided by 1000 and labelled km.
        findViewById<TextView>(R.id.tvRouteValue).text =
                "${(route.distance / 1000).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
        findViewById<TextView>(R.id.tvRouteValue).setBackgroundResource(0)
        findViewById<TextView>(R.id.tvRouteValue).alpha = 1.0f
        routeDistanceAnimator?.cancel()

        showPoly(route.polyline)
    }

    // Ignores null or empty input. Decodes the encoded polyline and adds every point to bounds,
    // even when map is null, so later camera fits include the route.
    private fun showPoly(polyline: String?)
    {
        if (polyline.isNullOrEmpty())
        {
            return
        }

        findViewById<ProgressBar>(R.id.pbRoute).visibility = GONE
        val locations = PolyUtil.decode(polyline)
        locations.forEach {
            bounds.include(it)
        }

        val polylineOpt = PolylineOptions().width(4.dpToPx(this).toFloat())
                                           .color(getColorFromAttr(R.attr.primTextColor))
                                           .addAll(locations)

        map?.addPolyline(polylineOpt)

        // Without a map, the route is kept for the map-loaded callback, which calls this method
        // again; adding the same points twice leaves bounds unchanged.
        if (map == null) {
            this.polyline = polyline
            return
        }

        // A short delay before the camera fits the route.
        Handler(Looper.getMainLooper()).postDelayed({
            zoom()
        }, 200)

    }

    // Does nothing until the map has loaded. bounds must hold at least one point, since
    // LatLngBounds.Builder.build throws IllegalStateException when empty.
    private fun zoom() {
        if (!isMapLoaded) {
            return
        }
        map?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 24.dpToPx(this)))
    }

    // The first waypoint gets the start marker. The others are numbered by position plus one, so
    // the second waypoint shows 2. Every point joins bounds, even while map is null.
    override fun showRouteMarkers(waypoints: List<WaypointEntity>)
    {
        for ((index, waypoint) in waypoints.withIndex())
        {
            val latLng = LatLng(waypoint.lat, waypoint.lng)
            if (index == 0)
            {
                showStartPosition(latLng)
            }
            else
            {
                showWaypointMarker(latLng, index + 1)
            }
            bounds.include(latLng)
        }
    }

    private fun showWaypointMarker(latLng: LatLng, pos: Int)
    {
        // The layout is inflated without a parent, only to be rendered into a bitmap icon.
        val viewToBitmap = LayoutInflater.from(this).inflate(R.layout.route_marker, null)
        viewToBitmap.findViewById<TextView>(R.id.tvNumber).text = pos.toString()

        map?.addMarker(MarkerOptions()
                               .icon(BitmapDescriptorFactory.fromBitmap(viewToBitmap.createBitmap()))
                               .position(latLng))
    }

    // The start and driver markers are centred on their points, and both join bounds.
    override fun showDriver(driver: LatLng, start: LatLng)
    {
        showStartPosition(start)
        map?.addMarker(MarkerOptions()
                               .icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_marker_driver)))
                               .anchor(0.5f, 0.5f)
                               .position(driver))
        bounds.include(driver)
        bounds.include(start)
    }

    private fun showStartPosition(latLng: LatLng)
    {
        map?.addMarker(MarkerOptions()
                               .icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_marker_start_route)))
                               .anchor(0.5f, 0.5f)
                               .position(latLng))

    }

    // After a proposal is sent, take-order is replaced by cancel-proposal, which is bound to this
    // proposal id, and the sent overlay is shown.
    override fun onSendTripProposal(id: String)
    {
        findViewById<TextView>(R.id.tvTakeOrder).visibility = GONE
        findViewById<TextView>(R.id.tvCancelProposal).visibility = VISIBLE

        findViewById<InterceptTouchFrameLayout>(R.id.flOfferSent).visibility = VISIBLE
        findViewById<TextView>(R.id.tvCancelProposal).setOnClickListener {
            presenter.onDeclineProposalClick(id)
        }
    }

    override fun showDeclineProposalProgress(show: Boolean)
    {
        findViewById<TextView>(R.id.tvCancelProposal).visibility = if (show) INVISIBLE else VISIBLE
        findViewById<ProgressBar>(R.id.pbTakeOrder).visibility = if (show) VISIBLE else GONE
    }

    override fun showTakeOfferProgress(show: Boolean)
    {
        findViewById<TextView>(R.id.tvTakeOrder).visibility = if (show) INVISIBLE else VISIBLE
        findViewById<ProgressBar>(R.id.pbTakeOrder).visibility = if (show) VISIBLE else GONE
    }

    override fun showNonCacheOrdersIsUnavailable()
    {
        // Shown with a tag so onFirstActionClicked sends its first button to FundsActivity.
        TwoActionsDialog.newInstance(
                getString(R.string.warning),
                getString(R.string.required_configure_non_cache_orders),
                getString(R.string.settings),
                getString(R.string.close))
                .show(supportFragmentManager, DIALOG_TAG_UNAVAILABLE_ORDER)
    }

    override fun showTinRequiredDialog()
    {
        TwoActionsDialog.newInstance(
                getString(R.string.warning),
                getString(R.string.required_configure_non_cache_orders),
                getString(R.string.settings),
                getString(R.string.close))
                .show(supportFragmentManager, DIALOG_TAG_TIN_REQUIRED)
    }

    override fun showWithdrawalRedirectMessage(redirect: WithdrawalMessage)
    {
    }

    override fun showInAppOrderMessage(description: String) {
        InfoDialog.newInstance(
                getString(R.string.in_app_order_title),
                description,
                getString(R.string.passenger_overdraft_hit_accept),
                R.drawable.ic_in_app_circle
        ).show(supportFragmentManager, "InfoDialog")
    }

    override fun onStop()
    {
        super.onStop()
        // Leaving the screen in offer mode means the offer no longer counts as current.
        if (intent.hasExtra(EXTRA_OFFER)) isCurrentOffer.set(false)
    }

    override fun onFirstActionClicked(dialog: TwoActionsDialog)
    {
        // The first button of either tagged dialog opens FundsActivity with the cards action;
        // other dialogs are ignored.
        if (setOf(DIALOG_TAG_UNAVAILABLE_ORDER, DIALOG_TAG_TIN_REQUIRED).contains(dialog.tag))
        {
            val intent = Intent(this, FundsActivity::class.java)
            intent.action = "action_cards"
            startActivity(intent)
        }
    }

    override fun onSecondActionClicked(dialog: TwoActionsDialog)
    {
    }
}
