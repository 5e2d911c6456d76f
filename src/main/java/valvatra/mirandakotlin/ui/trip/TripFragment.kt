/*
 * Shows one page of the trip screen: a single trip's addresses, comments, status, timers and
 * buttons, acting as the TripView that TripPresenter drives. User taps go to the presenter, which
 * answers through the overridden show and open methods. Map data (route points, waypoints, product
 * name) is cached here and handed to the host through TripActivityListener only while the page is
 * resumed, because all pages share one map and onResume re-sends it. In portrait, drags on the
 * bottom and top containers slide both away to reveal the full map, and isAnim blocks touches
 * until that transition ends.
 */
package valvatra.mirandakotlin.ui.trip

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_trip.*
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.BillHelper
import valvatra.mirandakotlin.MessageIntentHelper
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.BillPreviewModel
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestOrigin
import valvatra.mirandakotlin.core.entities.requests.TripEntity
import valvatra.mirandakotlin.core.entities.requests.WaypointEntity
import valvatra.mirandakotlin.di.components.DaggerTripFragmentComponent
import valvatra.mirandakotlin.di.components.TripFragmentComponent
import valvatra.mirandakotlin.di.modules.TripModule
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.extension.setTopMargin
import valvatra.mirandakotlin.extension.toStringWithoutZeroAndOneSign
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.apply.PaymentPreloadActivity
import valvatra.mirandakotlin.ui.bases.BaseFragment
import valvatra.mirandakotlin.ui.bill.BillActivity
import valvatra.mirandakotlin.ui.chat.ChatActivity
import valvatra.mirandakotlin.ui.dialog.InfoDialog
import valvatra.mirandakotlin.ui.offer.OfferActivity
import valvatra.mirandakotlin.utils.DisplayUtils
import valvatra.mirandakotlin.utils.EndTransitionListener
import valvatra.mirandakotlin.utils.PassengerLocation
import valvatra.mirandakotlin.utils.toPx

private const val ARG_TRIP_ID = "arg_trip_id"

/**
 * Drag distance, converted by toPx. Beyond it a drag commits to opening the map; below it the
 * sheet snaps back.
 */
private const val TOUCH_THRESHOLD_DISTANCE = 30

class TripFragment : BaseFragment(), TripPresenter.TripView {

    /**
     * Injected in onCreate, bound to this view with the trip id in onViewCreated, and unbound in
     * onDestroyView.
     */
    @Inject
    lateinit var presenter: TripPresenter
    @Inject
    lateinit var localStorage: LocalStorageImpl

    @Inject
    lateinit var translateManager: TranslateManagerImpl

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private lateinit var addressAdapter: TripAddressAdapter
    /**
     * Set in onAttach and cleared in onDetach, so calls made while detached are skipped.
     */
    private var activityListener: TripActivityListener? = null

    /**
     * True from the start of showPortraitMap until its transition ends; both drag handlers ignore
     * touches meanwhile.
     */
    private var isAnim: Boolean = false

    /**
     * Cached so onResume can re-send them to the shared map after another page has used it.
     */
    private var productName: String = ""
    private val routePoly: MutableList<LatLng> = arrayListOf()
    private var topPadding: Int = 0
    private val waypoints: MutableList<LatLng> = arrayListOf()
    /**
     * Trip id of the last bill screen opened, so repeated bill events for the same trip open it
     * only once.
     */
    private var latestBillTripIdShown: String? = null

    /**
     * Read once on first use. Only the stored value 1 turns the distance line on; a missing key
     * counts as 0.
     */
    private val showRouteDistance: Boolean by lazy {
        sharedPreferences.getInt("driver_app_show_request_route_distance", 0) == 1
    }

    /**
     * Built at construction; injection waits for onCreate.
     */
    private val component: TripFragmentComponent = DaggerTripFragmentComponent.builder()
            .tripModule(TripModule())
            .appComponent(MirandaApplication.graph)
            .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host does not implement
        // TripActivityListener.
        activityListener = context as TripActivityListener
    }

    override fun onDetach() {
        super.onDetach()
        activityListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context nothing is bound or set up.
        if (context == null) return
        // The activity answers this request through a post, so the result arrives after bindView
        // and the rest of this setup.
        getTopPadding()
        presenter.bindView(this, getTripId())
        initRV()
        addClickListeners()
    }

    private fun getTopPadding() {
        // By the time the height arrives the view may be gone, so the lambda returns early in that
        // case.
        activityListener?.getTopPadding { topPadding ->
            if (context == null || view == null) return@getTopPadding

            this.topPadding = topPadding

            topContainer?.apply {
                setTopMargin(topPadding)
            }

            // Drag handlers are installed only in portrait, and only once the top margin is known.
            if (isPortraitOrientation()) {
                initBottomScroll()
                initTopScroll()
            }
        }

        // The transparent spacer takes 15% of the screen height; 2000 px gives 300 px.
        val vTransparentHeight = (DisplayUtils.heightInPixels(requireContext()) * 0.15).toInt()
        vTransparent?.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, vTransparentHeight)
    }

    /**
     * Drag on the bottom container: both containers follow the finger in opposite directions, and
     * the activity's top container moves with them. The listener consumes every event.
     */
    private fun initBottomScroll() {
        var startPoint = 0f
        var endPoint = 0f

        val touchThresholdPx = TOUCH_THRESHOLD_DISTANCE.toPx(requireContext())

        val gestureListener = object : GestureDetector.SimpleOnGestureListener() {

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                if (isAnim) return false

                val action = e2.actionMasked
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    if (startPoint < endPoint) {
                        showPortraitMap(isShow = true)
                    }
                    if (startPoint > endPoint) {
                        showPortraitMap(isShow = false)
                    }
                    return true
                }
                return false
            }
        }

        val gestureDetector = GestureDetectorCompat(requireContext(), gestureListener)

        bottomContainer?.setOnTouchListener { _: View, event: MotionEvent ->
            if (isAnim) return@setOnTouchListener true

            if (event.action == MotionEvent.ACTION_DOWN) {
                // event.y is relative to the container, which itself moves as it is translated.
                startPoint = event.y
            }
            if (event.action == MotionEvent.ACTION_MOVE) {
                endPoint = event.y
                // Each move adds the offset from the down point to the bottom translation and
                // subtracts it from the top. A down at 100 and a move at 130 adds 30 to bottom and
                // takes 30 from top.
                bottomContainer?.translationY = bottomContainer?.translationY!! + (event.y - startPoint)
                topContainer?.translationY = topContainer?.translationY!! - (event.y - startPoint)
                activityListener?.translationTop(event.y - startPoint)

                // Dragging above the start resets everything to 0, so the sheet never rises above
                // its rest position.
                if(bottomContainer?.translationY!! < 0F) {
                    bottomContainer?.translationY = 0F
                    topContainer?.translationY = 0F
                    activityListener?.setZeroTranslationTop()
                }

                // A downward drag of more than touchThresholdPx commits to opening the map before the finger
                // is lifted.
                if (bottomContainer?.translationY!! > touchThresholdPx) {
                    showPortraitMap(isShow = true)
                }
            }

            // Every event also goes through the detector, and its result feeds the snap-back check
            // below.
            val isGestureHandled = gestureDetector.onTouchEvent(event)

            // Snap back when the drag was too short and no gesture took over
            if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)
                    && bottomContainer?.translationY!! > 0F && bottomContainer?.translationY!! < touchThresholdPx
                    && !isGestureHandled) {
                showPortraitMap(isShow = false, isTransitionAnim = true)
            }

            true
        }
    }

    private fun initTopScroll() {
        var startPoint = 0f

        val touchThresholdPx = TOUCH_THRESHOLD_DISTANCE.toPx(requireContext())

        // Drags move the sheets only when the scroll view is at its bottom (canScrollVertically(1)
        // is false); otherwise returning false lets it scroll normally.
        scrollView?.setOnTouchListener { _, event ->
            if (scrollView!!.canScrollVertically(1)) return@setOnTouchListener false

            if (isAnim) return@setOnTouchListener true

            if (event.action == MotionEvent.ACTION_DOWN)
                // rawY is in screen coordinates, so the translations applied here do not affect
                // it.
                startPoint = event.rawY

            if (event.action == MotionEvent.ACTION_MOVE) {
                // A move with no recorded start uses its own position, covering drags whose down
                // event arrived while the view could still scroll.
                if (startPoint == 0F)
                    startPoint = event.rawY

                // Top follows the finger and bottom moves the opposite way. A start of 800 and a
                // rawY of 760 give top -40 and bottom +40.
                topContainer.translationY = event.rawY - startPoint
                bottomContainer.translationY = startPoint - event.rawY
                activityListener?.translationTop(event.rawY - startPoint)

                // A downward drag makes the bottom translation negative, and it is cancelled by
                // resetting everything to 0.
                if(bottomContainer?.translationY!! < 0F) {
                    bottomContainer?.translationY = 0F
                    topContainer?.translationY = 0F
                    activityListener?.setZeroTranslationTop()
                }

                // An upward drag of more than touchThresholdPx opens the map. startPoint is reset so the next
                // gesture starts from its own origin.
                if(topContainer.translationY < -touchThresholdPx) {
                    startPoint = 0F
                    showPortraitMap(isShow = true)
                    return@setOnTouchListener true
                }
            }

            // Lifting the finger clears the start and animates a partly dragged sheet back.
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                startPoint = 0F

                if (bottomContainer?.translationY!! > 0F) {
                    showPortraitMap(isShow = false, isTransitionAnim = true)
                }
            }
            // Returning false keeps the scroll view receiving every event as well.
            false
        }
    }

    private fun addClickListeners() {
        btnMap.setOnClickListener {
            if (isPortraitOrientation()) showPortraitMap(isShow = true)
            else showLandscapeMap(isShow = true)
        }

        btnPassengerLocation.setOnClickListener {
            onPassengerLocationCLicked()
        }

        btnPhone.setOnClickListener {
            presenter.onPhoneClick()
        }

        btnCancel.setOnClickListener {
            presenter.onCancelClick()
        }

        btnApply.setOnClickListener {
            presenter.onApplyClick()
        }

        // A short tap only explains that a long press is needed; the long press below starts the
        // paid time.
        btnPaidTime.setOnClickListener {
            Toast.makeText(requireContext(), R.string.long_press_to_start_plain, Toast.LENGTH_SHORT).show()
        }

        btnPaidTime.setOnLongClickListener {
            presenter.onPaidTimeClick()
            return@setOnLongClickListener true
        }

        // These use safe calls, so a missing view is skipped.
        btnPaidTimeProgress?.setOnClickListener {
            Toast.makeText(requireContext(), R.string.long_press_to_start_plain, Toast.LENGTH_SHORT).show()
        }

        btnPaidTimeProgress?.setOnLongClickListener {
            presenter.onPaidTimeClick()
            return@setOnLongClickListener true
        }

        tvCost.setOnClickListener {
            presenter.onCostClick()
        }

        btnCancelPaidTime.setOnClickListener {
            presenter.onCancelPaidClick()
        }

        flInAppOrder?.setOnClickListener {
            presenter.showInAppOrderMessage()
        }
    }

    /**
     * Also reached from the activity's spotlight click. It opens the map in the current
     * orientation, then asks the presenter to start passenger tracking.
     */
    fun onPassengerLocationCLicked() {
        if (isPortraitOrientation()) showPortraitMap(isShow = true)
        else showLandscapeMap(isShow = true)
        presenter.showTrackPassengerLocation(true)
    }

    /**
     * Landscape version: the bottom container slides along the default bottom edge and the top one
     * to the right edge, both hidden when isShow is true. No drag is involved, so isAnim is
     * untouched and the activity always gets isTransitionAnim false.
     */
    private fun showLandscapeMap(isShow: Boolean) {
        val transitionSet = TransitionSet()

        val interpolator = AccelerateDecelerateInterpolator()

        val showBottomAnimation = Slide().apply {
            duration = TRIP_SHEET_ANIM_DURATION
            addTarget(bottomContainer)
            setInterpolator(interpolator)
        }
        val showTopAnimation = Slide().apply {
            slideEdge = Gravity.RIGHT
            duration = TRIP_SHEET_ANIM_DURATION
            addTarget(topContainer)
            setInterpolator(interpolator)
        }

        transitionSet.addTransition(showBottomAnimation)
        transitionSet.addTransition(showTopAnimation)

        TransitionManager.beginDelayedTransition(view as ViewGroup, transitionSet)

        topContainer.visibility = if (isShow) GONE else VISIBLE
        bottomContainer.visibility = if (isShow) GONE else VISIBLE

        activityListener?.showAllMap(isShow = isShow, isTransitionAnim = false)
    }

    /**
     * isTransitionAnim true animates a partial drag back to 0 without changing visibility.
     * Otherwise isShow hides both containers and false shows them. The activity gets the same
     * flags so its containers move in step, and the end listener clears the translations and
     * isAnim.
     */
    private fun showPortraitMap(isShow: Boolean, isTransitionAnim: Boolean = false) {
        isAnim = true

        val transitionSet = TransitionSet()

        val interpolator = AccelerateDecelerateInterpolator()

        val showBottomAnimation = Slide().apply {
            duration = TRIP_SHEET_ANIM_DURATION
            addTarget(bottomContainer)
            setInterpolator(interpolator)
        }
        val showTopAnimation = Slide().apply {
            slideEdge = Gravity.TOP
            duration = TRIP_SHEET_ANIM_DURATION
            addTarget(topContainer)
            setInterpolator(interpolator)
        }

        transitionSet.addTransition(showBottomAnimation)
        transitionSet.addTransition(showTopAnimation)
        transitionSet.addListener(object : EndTransitionListener() {
            override fun onTransitionEnd(transition: Transition) {
                bottomContainer?.translationY = 0F
                topContainer?.translationY = 0F
                isAnim = false
            }
        })

        // The transition scene is the container view; changes made after this line are animated.
        TransitionManager.beginDelayedTransition(container, transitionSet)

        activityListener?.showAllMap(isShow = isShow, isTransitionAnim = isTransitionAnim)

        if (isTransitionAnim) {
            bottomContainer.translationY = 0F
            topContainer.translationY = 0F
        } else {
            topContainer.visibility = if (isShow) GONE else VISIBLE
            bottomContainer.visibility = if (isShow) GONE else VISIBLE
        }
    }

    private fun initRV() {
        addressAdapter = TripAddressAdapter { point ->
            openNavigator(point)
        }

        // In portrait the list forwards its touches to the scroll view and cannot scroll itself,
        // so drags over the addresses move the whole page. With no scroll view the touch is
        // consumed.
        if (isPortraitOrientation())
            rvAddress.setOnTouchListener { _, event ->
                scrollView?.onTouchEvent(event) ?: true
            }

        rvAddress.apply {
            layoutManager = if (isPortraitOrientation()) CustomLinearManager(context) else LinearLayoutManager(context)
            adapter = addressAdapter
        }
    }

    private fun openNavigator(point: WaypointEntity) {
        val packages = context?.getSharedPreferences("navigation_pref", Context.MODE_PRIVATE)

        val packageName = packages?.getString("default_navigator_package_name", "")
        val className = packages?.getString("default_navigator_class_name", "") ?: ""
        // The geo point and the query hold the same coordinates; 1.5 and 2.5 give
        // geo:1.5,2.5?q=1.5,2.5.
        val location = Uri.parse("geo:${point.lat},${point.lng}?q=${point.lat},${point.lng}")

        val mapIntent = Intent(Intent.ACTION_VIEW, location)

        // If no app can open a geo URI, a toast is shown and nothing is launched.
        if (mapIntent.resolveActivity(context?.packageManager!!) == null) {
            Toast.makeText(context, getString(R.string.install_navigator_text), Toast.LENGTH_LONG).show()
            return
        } else {
            // The saved navigator is targeted only if a package name is stored, that package is
            // installed and its saved activity still resolves. Otherwise the system picks the handler.
            if (!packageName.isNullOrEmpty())
                if (appInstalled(packageName!!)) {
                    mapIntent.setClassName(packageName, className)
                    if (mapIntent.resolveActivity(context?.packageManager!!) == null) mapIntent.component = null
                }
        }

        startActivity(mapIntent)
    }

    /**
     * A package counts as installed when getPackageInfo does not throw NameNotFoundException. With
     * no context the lookup is skipped and the result is true.
     */
    private fun appInstalled(uri: String): Boolean {
        try {
            context?.packageManager?.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        return true
    }

    /**
     * Reads the id stored by newInstance; requireArguments throws if there is no arguments bundle.
     */
    private fun getTripId(): String = requireArguments().getString(ARG_TRIP_ID, "")

    /**
     * Requires initRV to have run, because showAddresses fills addressAdapter.
     */
    override fun showTripInfo(trip: TripEntity, showAppOrigin: Boolean) {
        val request = trip.tripRequest

        showAddresses(request)

        showComment(request)

        checkProductName(request)

        tvIntercity?.visibility = if (request.isIntercity) VISIBLE else GONE

        // The in-app badge needs both an APP origin and the presenter's showAppOrigin flag.
        flInAppOrder?.visibility = if (request.origin == RideRequestOrigin.APP && showAppOrigin) VISIBLE else GONE

        showRouteDistance(trip)
    }

    private fun showRouteDistance(trip: TripEntity) {
        // The distance stays hidden unless the setting is on and the route distance is non-zero; a
        // missing geography counts as 0.
        if (showRouteDistance.not()) return
        if ((trip.tripRequest.geography?.routeDist ?: 0) == 0) return

        tvFullDistance.apply {
            // The distance is divided by 1000 first; 12500 gives 12.5 before formatting.
            text = "${(trip.tripRequest.geography?.routeDist!! / 1000.toDouble()).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
            visibility = VISIBLE
        }.also {
            spaceDistance.visibility = VISIBLE
            // The route label is dropped when the cost and intercity labels are both visible.
            tvRouteText.visibility = if (lCost.visibility == VISIBLE && tvIntercity.visibility == VISIBLE) GONE else VISIBLE
        }
    }

    private fun checkProductName(request: RideRequestEntity) {
        // A hidden product shows an empty name. Otherwise the localized string is translated with
        // productString as the fallback, and productString is also used when no localized string
        // exists.
        productName = if (request.isProductHiddenName) "" else translateManager.translate(request.productLocString
                ?: request.productString, request.productString)

        // Only a resumed page may set the shared toolbar name; otherwise onResume sends the cached
        // name later.
        if (isResumed) activityListener?.showProductName(productName)
    }

    private fun showComment(request: RideRequestEntity?) {
        tvComment?.visibility = View.GONE
        tvSecondComment?.visibility = View.GONE

        val passComment = request?.passComment?.trim()?.toString()
        val dispComment = request?.dispComment?.trim()?.toString()

        // Empty values and the literal text "null" are dropped. The first remaining comment goes
        // to tvComment and the second to tvSecondComment. An empty passenger comment with
        // dispatcher comment "x" puts "x" in tvComment.
        listOf(passComment, dispComment).filter { !it.isNullOrEmpty() && it != "null" }.forEachIndexed { index, s ->

            if (index == 0) tvComment.apply {
                text = s
                visibility = View.VISIBLE
            } else if (index == 1) tvSecondComment.apply {
                text = s
                visibility = View.VISIBLE
            }

        }
    }

    private fun showAddresses(request: RideRequestEntity) {
        // With no geography or no waypoints, the list and the cached points stay as they were.
        val geography = request.geography ?: return
        val waypoints = geography.waypoints ?: return

        // Waypoints are shown in their ord field, not in the order received.
        val sortedPoints = waypoints.sortedBy { it.ord }

        val startComment = geography.startComment
        // A null comment keeps any earlier one.
        if (startComment != null) addressAdapter.startComment = startComment
        addressAdapter.setItems(sortedPoints)

        this.waypoints.run {
            clear()
            addAll(sortedPoints.map { LatLng(it.lat, it.lng) })
        }
        // The qualified name selects the field, not the local waypoints list. A paused page only
        // caches the points.
        if (isResumed) activityListener?.showWaypoints(this@TripFragment.waypoints)
    }

    override fun onResume() {
        super.onResume()
        if (context == null) return
        // Re-sends padding, name, waypoints and route so the shared map shows this page.
        // showWaypoints clears the zoom points, so it must come before showPoly or the route would
        // be left out of the fit.
        checkMapPadding()
        activityListener?.showProductName(productName)
        activityListener?.showWaypoints(waypoints)
        activityListener?.showPoly(routePoly, zoom = true)
    }

    private fun checkMapPadding() {
        // Runs only in landscape, and only while the bottom container is shown.
        if (bottomContainer?.visibility != VISIBLE || isPortraitOrientation()) return

        // post waits for layout, then a further 100 ms delay passes. The bottom container's height
        // becomes the bottom padding and the top container's height the right padding. Both are
        // skipped if the page is no longer resumed by then.
        bottomContainer?.post {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                if (isResumed)
                    activityListener?.setMapPadding(bottomContainer.height, topContainer.height)
            }, 100)
        }
    }

    /**
     * Turns off the list's own vertical scrolling so the outer scroll view does it.
     */
    class CustomLinearManager(context: Context) : LinearLayoutManager(context) {

        override fun canScrollVertically(): Boolean {
            return false
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_trip

    override fun onDestroyView() {
        // Unbound before the views go, so the presenter stops calling into them.
        presenter.unbindView()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_TRIP_ID = "arg_trip_id"

        /**
         * The trip id travels in the arguments bundle, so it survives recreation.
         */
        fun newInstance(tripId: String): TripFragment {
            return TripFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TRIP_ID, tripId)
                }
            }
        }
    }

    /**
     * Leaving the map view restores the sheets. In landscape the map padding is measured again,
     * and in both orientations passenger tracking is turned off.
     */
    fun onBackClick() {
        if (isPortraitOrientation()) showPortraitMap(isShow = false)
        else {
            showLandscapeMap(isShow = false)
            checkMapPadding()
        }
        presenter.showTrackPassengerLocation(false)
    }

    override fun showPhonesScreen(content: PhoneTripDialog.Content) {
        // The dialog gets presenter method references as its auto-call and chat actions.
        PhoneTripDialog(requireContext(), content, presenter::onAutoCallClick, presenter::onChatClick).show()
    }

    /**
     * The route is decoded from the encoded polyline format and cached even while paused; onResume
     * sends it later.
     */
    override fun showRoutePolyline(polyline: String?) {
        routePoly.run {
            clear()
            addAll(PolyUtil.decode(polyline))
        }
        if (isResumed.not()) return
        activityListener?.showPoly(routePoly)
    }

    override fun showDistanceToStart(distance: Int) {
        // The distance is divided by 1000 before formatting; 2350 gives 2.35.
        val distanceStr = (distance / 1000.toDouble()).toStringWithoutZeroAndOneSign()
        tvStatusInfo.text = getString(R.string.to_client_distance, distanceStr)
    }

    override fun showDistanceToEnd(distance: Int) {
        val distanceStr = (distance / 1000.toDouble()).toStringWithoutZeroAndOneSign()
        tvStatusInfo.text = getString(R.string.rest_distance, distanceStr)
        tvStatusInfo.visibility = View.VISIBLE
    }

    override fun showAcceptedStatus(showApplyBtn: Boolean) {
        tvStatus.text = getString(R.string.left)
        btnApply.text = getString(R.string.ready)
        grApply.visibility = if (showApplyBtn) VISIBLE else GONE
    }

    /**
     * The title is trip_cancel or attention. Confirming calls dispatch through the presenter.
     */
    override fun showCallDispDialog(text: String, isCancelTrip: Boolean) {
        val title = if (isCancelTrip) getString(R.string.trip_cancel) else getString(R.string.attention)
        CallDispDialog(requireContext(), title, text, getString(R.string.call_disp)) {
            presenter.onPhoneDispClick()
        }.show()
    }

    /**
     * Confirming passes the cancel type back to the presenter unchanged.
     */
    override fun showCancelTripDialog(text: String, free: TripPresenter.CancelType) {
        CallDispDialog(requireContext(), getString(R.string.trip_cancel), text,
                getString(R.string.confirm_order_text)) {
            presenter.onCancelTrip(free)
        }.show()
    }

    override fun closeScreen() {
        activityListener?.onCloseScreen(this@TripFragment)
    }

    override fun showToast(str: String) = Toast.makeText(requireContext(), str, Toast.LENGTH_SHORT).show()

    override fun showInternetError(str: String?) {
        val message = str ?: getString(R.string.network_error)
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun showArrivingTimer(time: Long, late: Boolean) {
        // A late arrival turns the timer red through the mainRedColor attribute. The paid-time
        // button is hidden while this timer shows.
        if (late) {
            tvTimeTitle.text = getString(R.string.lait)
            tvTime.setTextColor(requireContext().getColorFromAttr(R.attr.mainRedColor))
        } else {
            tvTimeTitle.text = getString(R.string.to_supply)
            tvTime.setTextColor(requireContext().getColorFromAttr(R.attr.primTextColor))
        }

        tvTime.text = formatTimeToString(time)

        tvTime.visibility = VISIBLE
        tvTimeTitle.visibility = VISIBLE
        btnPaidTime.visibility = GONE
    }

    override fun showDownTimer(millisUntilFinished: Long, free: Boolean) {
        // Free or paid waiting changes only the title.
        if (free) tvTimeTitle.text = getString(R.string.free_plain)
        else tvTimeTitle.text = getString(R.string.payed_plain)

        tvTime.setTextColor(requireContext().getColorFromAttr(R.attr.primTextColor))

        tvTime.text = formatTimeToString(millisUntilFinished)

        tvTime.visibility = VISIBLE
        tvTimeTitle.visibility = VISIBLE
        btnPaidTime.visibility = GONE
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, pads minutes and seconds to two digits,
     * and shows hours only when non-zero. 3725000 gives 1:02:05 and 65000 gives 01:05; leftover
     * milliseconds are dropped.
     */
    private fun formatTimeToString(millisUntilFinished: Long): String {
        val hours = millisUntilFinished / TimeUnit.HOURS.toMillis(1)
        val diffHour = millisUntilFinished % TimeUnit.HOURS.toMillis(1)
        val minutes = diffHour / TimeUnit.MINUTES.toMillis(1)
        val diffMin = diffHour % TimeUnit.MINUTES.toMillis(1)
        val seconds = diffMin / TimeUnit.SECONDS.toMillis(1)
        val minutesStr = minutes.toString()
        val secondsStr = seconds.toString()

        return with(StringBuilder()) {
            if (hours > 0) append(hours).append(":")
            append(if (minutes < 10) "0$minutes" else minutesStr)
            append(":")
            append(if (seconds < 10) "0$seconds" else secondsStr)
            toString()
        }
    }

    override fun showToast(resId: Int) {
        showToast(getString(resId))
    }

    override fun showApplyProgress(show: Boolean) {
        btnApply.visibility = if (show) INVISIBLE else VISIBLE
        pbApply.visibility = if (show) VISIBLE else GONE
    }

    override fun showCancelProgress(show: Boolean) {
        lCancelBtn.visibility = if (show) INVISIBLE else VISIBLE
        pbCancel.visibility = if (show) VISIBLE else GONE
    }

    override fun showWaitingStatus() {
        tvStatus.text = getString(R.string.ready)
        tvStatusInfo.visibility = View.INVISIBLE
        btnApply.text = getString(R.string.departure)
    }

    override fun showPaidTimeBtn(show: Boolean, isProgress: Boolean) {
        // The progress variant also controls the cancel group. Showing the plain button hides the
        // timer.
        if (isProgress) {
            btnPaidTimeProgress.visibility = if (show) VISIBLE else GONE
            grCancel.visibility = if (show) VISIBLE else GONE
        } else {
            btnPaidTime.visibility = if (show) VISIBLE else GONE
        }

        if (show && !isProgress) {
            tvTime.visibility = GONE
            tvTimeTitle.visibility = GONE
        }
    }

    override fun showStartPaidTimeProgress(show: Boolean, isProgress: Boolean) {
        if (isProgress) {
            // The progress variant reuses pbCancel as its spinner.
            btnPaidTimeProgress?.visibility = if (show) INVISIBLE else VISIBLE
            pbCancel?.visibility = if (show) VISIBLE else GONE
        } else {
            btnPaidTime.visibility = if (show) INVISIBLE else VISIBLE
            pbPaidTime.visibility = if (show) VISIBLE else GONE
        }
    }

    /**
     * While paused, the cancel and apply buttons give way to the cancel-paid-time button.
     */
    override fun showPausedStatus() {
        tvStatus.text = getString(R.string.in_route)
        lCancelBtn.visibility = INVISIBLE
        btnApply.visibility = INVISIBLE
        btnCancelPaidTime.visibility = VISIBLE
    }

    override fun showInProgressStatus() {
        tvStatus.text = getString(R.string.in_route)
        btnApply.text = getString(R.string.end)

        grCancel.visibility = GONE
        btnCancel.visibility = GONE
        btnApply.visibility = VISIBLE
        btnCancelPaidTime.visibility = GONE
        btnPaidTime.visibility = GONE

        // Applies the same rule as showRouteDistance once the trip is in progress.
        if (tvIntercity.visibility == VISIBLE && tvFullDistance.visibility == VISIBLE)
            tvRouteText.visibility = GONE
    }

    override fun showCostBtn(cash: Boolean) {
        tvCost.text = if (cash) getString(R.string.cost) else getString(R.string.cashless_offer)
        lCost.visibility = VISIBLE
    }

    override fun showArriveToEndTime(time: Long) {
        tvTime.text = formatTimeToString(time)
        tvTimeTitle.text = getString(R.string.to_arriving)
        tvTime.setTextColor(requireContext().getColorFromAttr(R.attr.primTextColor))

        tvTime.visibility = VISIBLE
        tvTimeTitle.visibility = VISIBLE
    }

    override fun showCancelPaidProgress(show: Boolean) {
        pbCancelPaidTime.visibility = if (show) VISIBLE else GONE
        if (show) {
            btnCancelPaidTime?.visibility = INVISIBLE
        } else if (btnCancelPaidTime?.visibility == INVISIBLE) {
            // Only this progress's own hiding is undone; GONE set by a status change stays.
            btnCancelPaidTime?.visibility = VISIBLE
        }
    }

    override fun openBillScreen(bill: BillEntity) {
        if (localStorage.readReceipts.contains(bill.invoiceId))
            return // skip showing it if bill's already shown

        if (bill.tripId == latestBillTripIdShown) // skip if it's already opened
            return

        // Recorded before launching, so a second event for this trip arriving meanwhile is
        // skipped.
        latestBillTripIdShown = bill.tripId

        BillHelper.newIntent(requireContext(), bill)
            .apply {
                // When OfferActivity.isCurrentOffer is true and BillHelper.isBill holds, the
                // intent gets new-task and clear-top flags and goes to
                // MessageIntentHelper.addMessage instead of being started here.
                if (OfferActivity.isCurrentOffer.get()) {
                    if (BillHelper.isBill(requireContext(), bill)) {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        MessageIntentHelper.addMessage(this)
                    } else {
                        startActivity(this)
                    }
                } else {
                    startActivity(this)
                }
            }
        // The host activity finishes in every case that passes the guards.
        activity?.finish()
    }

    /**
     * Uses the same launch rule as openBillScreen but without the isBill check or the duplicate
     * guards. The bill and its trip id go in as extras.
     */
    override fun openPreloadScreen(bill: BillEntity) {
        Intent(requireActivity(), PaymentPreloadActivity::class.java)
                .apply {
                    putExtra("BILL", bill)
                    putExtra("TRIPID", bill.tripId)
                    if (OfferActivity.isCurrentOffer.get()) {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        MessageIntentHelper.addMessage(this)
                    } else {
                        startActivity(this)
                    }
                }

        activity?.finish()
    }

    override fun showPreorderInfo(time: Long) {
        val timeStr = timeFormat.format(Date(time))
        tvStatus.text = getString(R.string.preorder)
        tvStatusInfo.text = timeStr
        tvStatusInfo.visibility = View.VISIBLE
    }

    /**
     * Initialised at construction, so showPreorderInfo can use it even though the field is
     * declared later. It formats 24-hour hours and minutes in the default time zone, for example
     * 14:05.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.US)

    override fun showConfirmBtn(enabled: Boolean) {
        btnApply.isEnabled = enabled
        btnApply.text = getString(R.string.confirm_order_text)
    }

    override fun hideApplyBtn() {
        btnApply.visibility = View.GONE
        pbApply.visibility = View.GONE
    }

    override fun showBillPreview(data: BillPreviewModel) {
        val intent = Intent(requireContext(), BillActivity::class.java)
        intent.putExtra("extra_bill_preview", data)
        startActivity(intent)
    }

    override fun showCostProgress(show: Boolean) {
        tvCost.visibility = if (show) INVISIBLE else VISIBLE
        pbCost.visibility = if (show) VISIBLE else GONE
    }

    override fun hideTimer() {
        tvTime.visibility = GONE
        tvTimeTitle.visibility = GONE
    }

    override fun showUpdateTripDialog() {
        AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setTitle(R.string.attention)
                .setMessage(resources.getString(R.string.order_updated))
                .setPositiveButton(R.string.ok) { _, _ -> }
                .show()
    }

    override fun openChat(requestId: String) {
        startActivity(ChatActivity.newIntent(requireContext(), requestId))
    }

    override fun showNewChatUpdates(count: Int) {
        // Zero or fewer hides the badge and keeps the plain phone button; any new message turns
        // the button green with a white icon.
        val hasNewMessages = count > 0

        tvNewMessages.run {
            text = count.toString()
            visibility = if (hasNewMessages) VISIBLE else GONE
        }
        btnPhone.setBackgroundResource(
                if (hasNewMessages) R.drawable.bg_green0fc659_corner_8 else R.drawable.bg_border_round_btn)
        btnPhone.setImageResource(if (hasNewMessages) R.drawable.ic_phone_white else R.drawable.ic_phone_black)
    }

    override fun showInAppOrderMessage(description: String) {
        InfoDialog.newInstance(
                title = getString(R.string.in_app_order_title),
                description = description,
                button = getString(R.string.passenger_overdraft_hit_accept),
                iconRes = R.drawable.ic_in_app_circle
        ).show(childFragmentManager, "InfoDialog")
    }

    /**
     * The passenger button and the map button swap, so exactly one of them shows.
     */
    override fun showPassengerLocationButton(show: Boolean) {
        btnPassengerLocation.visibility = if (show) VISIBLE else GONE
        btnMap.visibility = if (show) GONE else VISIBLE

        val location = IntArray(2)
        btnPassengerLocation.getLocationOnScreen(location)
    }

    override fun updatePassengerLocation(location: PassengerLocation?) {
        activityListener?.setPassengerLocation(location)
    }

    override fun showTrackPassengerLocation(show: Boolean) {
        activityListener?.showTrackPassengerLocation(show)
    }

    override fun showPassengerLocationSpotlight() {
        val location = IntArray(2)
        // Passes window coordinates, x then y, for the activity's spotlight, which appears only in
        // portrait.
        btnPassengerLocation.getLocationInWindow(location)
        activityListener?.showPassengerLocationSpotlight(location)
    }
}
