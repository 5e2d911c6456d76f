/*
 * Shows the ride requests of one RideType, chosen when the fragment is created, and hands all
 * loading and list logic to the injected OrdersPresenterImpl while this class only updates views.
 * In onViewCreated it binds to a running LocationService and registers itself as one of two
 * callback kinds, ETHER or any other type; the service, the presenter and AppEvents then call back
 * into it. Many of those callbacks post their work to the main Looper and catch
 * NullPointerException, so a call that arrives after the view is gone is only logged. The
 * presenter's driverBlocked and driverBalanceNegative flags decide whether the request list or the
 * notice text is shown. onDestroyView undoes both the binding and the AppEvents subscription.
 */
package valvatra.mirandakotlin.ui.orders.item

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import valvatra.data.models.utax.TripModel
import valvatra.data.models.tripEntity
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.requests.TripEntity
import valvatra.mirandakotlin.core.entities.tariffs.Tarrifs
import valvatra.mirandakotlin.di.components.DaggerOrdersComponent
import valvatra.mirandakotlin.di.components.OrdersComponent
import valvatra.mirandakotlin.di.modules.OrdersModule
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.services.location.LocationServiceView
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment
import valvatra.mirandakotlin.ui.dashboard.rides.RideListActivity.RideType
import valvatra.mirandakotlin.ui.offer.OfferActivity
import valvatra.mirandakotlin.ui.requests.adapters.RideRequestsRecyclerAdapter
import valvatra.mirandakotlin.ui.trip.TripActivity
import valvatra.mirandakotlin.utils.getDayMonth
import valvatra.mirandakotlin.utils.getHourMinutes
import valvatra.mirandakotlin.utils.getMaxFromBlockedGroup
import valvatra.mirandakotlin.utils.getMinValueFromBlockedGroup
import valvatra.mirandakotlin.utils.getSum
import valvatra.mirandakotlin.utils.isLowSkill

/**
 * It is the view for the presenter, an AppEvents listener, and a LocationService callback target,
 * registered either as orders fragment (ETHER) or as driver orders fragment (every other type).
 */
class OrdersFragment : BaseNotificationFragment(),
        LocationServiceView.OrdersCallbacks,
        OrdersView,
        LocationServiceView.DriverOrdersCallbacks,
        AppEvents.Listener {


        /**
         * Set by ordersComponent.inject in onCreate, so it is available from onViewCreated on but
         * not before onCreate.
         */
        @Inject
        lateinit var ordersPresenter: OrdersPresenterImpl

        var filterIcon: MenuItem? = null
        /**
         * Created in onViewCreated for both ride types; onDestroyView uses its being non-null to
         * decide whether to unregister and unbind.
         */
        var serviceConnection: ServiceConnection? = null
        /**
         * Null until the binding connects and again after onServiceDisconnected, which is why
         * every use goes through a safe call.
         */
        var locationService: LocationService? = null
        /**
         * Built in initRecyclerView, which runs before bindService, so service callbacks that
         * reach onRideRequests find it already set.
         */
        lateinit var rideRequestAdapter: RideRequestsRecyclerAdapter
        /**
         * Both animations are built in setUpBtn; showUpBtn and hideUpBtn depend on that having
         * run.
         */
        lateinit var fromTopAnim: TranslateAnimation
        lateinit var toTopAnim: TranslateAnimation

        /**
         * Reads the type stored by newInstance on first access; a fragment created without those
         * arguments throws here.
         */
        val fragmentType by lazy { arguments!!.getSerializable(TYPE) as RideType }

        @Inject
        lateinit var sharedPreferences: SharedPreferences

        @Inject
        lateinit var translateManager: TranslateManagerImpl

        @Inject
        lateinit var appEvents: AppEvents

        /**
         * Shared by toTop and the scroll listener to read which item positions are visible.
         */
        lateinit var linearLayoutManager: LinearLayoutManager

        lateinit var ordersComponent: OrdersComponent

        /**
         * Holds the AppEvents subscription taken in onCreateView; it is cleared in onDestroyView,
         * so each view lifetime holds one subscription.
         */
        private val disposables = CompositeDisposable()


        override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // The module receives this fragment, and the component is built on the application
                // graph, before inject fills every @Inject field.
                ordersComponent = DaggerOrdersComponent.builder()
                        .ordersModule(OrdersModule(this))
                        .appComponent(MirandaApplication.graph)
                        .build()
                ordersComponent.inject(this)
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
                val view = inflater.inflate(R.layout.fragment_orders, container, false)
                // Subscribing here rather than in onCreate pairs the subscription with the view
                // lifetime that onDestroyView ends.
                disposables.addAll(appEvents.addListener(this))
                return view
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)

                // The host activity must implement SendCount, or this cast throws
                // ClassCastException.
                ordersPresenter.sendCount = activity as SendCount

                // MULTIPLY tints the indeterminate spinner drawable with colorPrimary.
                requireView().findViewById<ProgressBar>(R.id.progressCircle)
                        .indeterminateDrawable
                        .setColorFilter(
                                ResourcesCompat.getColor(resources, R.color.colorPrimary, null),
                                PorterDuff.Mode.MULTIPLY
                        )

                // The adapter and layout manager must exist before the service binds, because the
                // connection callback starts loading the list.
                initRecyclerView()

                setUpBtn()
                // A missing FONT_SIZE preference makes the presenter use 1.
                ordersPresenter.fontSize = sharedPreferences.getInt("FONT_SIZE", 1)

                if (arguments!!.getSerializable(TYPE) == RideType.ETHER) {
                        // ETHER connection: it loads the list only when the driver may take
                        // orders, and it always asks for the sector state.
                        serviceConnection = object : ServiceConnection {
                                override fun onServiceDisconnected(name: ComponentName?) {
                                        locationService = null
                                }

                                override fun onServiceConnected(name: ComponentName?, iBinder: IBinder?) {
                                        // The cast works only when the binder comes from
                                        // LocationService's local binder, meaning the service runs
                                        // in the same process.
                                        locationService = (iBinder as LocationService.LocalBinder).getService()
                                        locationService?.registerOrdersFragment(this@OrdersFragment)
                                        // Without a service presenter or tariffs, the bonus falls
                                        // back to 0 and its use to false.
                                        ordersPresenter.tarrifsBonusValue = locationService?.locationServicePresenter?.tarrifs?.bonusValue ?: 0
                                        ordersPresenter.useBonusValue = locationService?.locationServicePresenter?.tarrifs?.useBonusValue ?: false
                                        // Passes the last known location to the presenter at once,
                                        // so it does not have to wait for the next locationChanged
                                        // callback.
                                        locationService?.lastLocation?.let { ordersPresenter.locationChanged(it) }
                                        // The list loads only when the service presenter exists
                                        // and the driver is neither blocked nor in negative
                                        // balance; this path returns early after requesting the
                                        // sector state. For example, blocked=true goes to
                                        // driverIsBlocked with acc_blocked. With a null service
                                        // presenter, neither else-branch matches and only
                                        // getSectorState runs.
                                        if ((locationService?.locationServicePresenter != null)
                                                && (!locationService?.locationServicePresenter?.isDriverBlocked!!)
                                                && (!locationService?.locationServicePresenter?.isDriverBalanceNegative!!)) {
                                                ordersPresenter.onSetUpOrdersList(arguments!!.getSerializable(TYPE) as RideType)
                                                ordersPresenter.getSectorState()
                                                return
                                        } else if (locationService?.locationServicePresenter?.isDriverBlocked == true) {
                                                driverIsBlocked(true, getString(R.string.acc_blocked))
                                        } else if (locationService?.locationServicePresenter?.isDriverBalanceNegative == true) {
                                                driverBalanceNegative(true, locationService?.locationServicePresenter?.driverNegativeBalanceMessage
                                                        ?: getString(R.string.account_title_block))
                                        }

                                        // Reached by the blocked, negative-balance and
                                        // null-presenter cases, so the sector state is requested
                                        // on every path.
                                        ordersPresenter.getSectorState()
                                }

                        }
                        // Flags 0 leave out BIND_AUTO_CREATE, so onServiceConnected fires only
                        // once the service has been started elsewhere.
                        activity?.bindService(
                                Intent(activity, LocationService::class.java),
                                serviceConnection!!,
                                0
                        )
                } else {
                        // For types other than ETHER, the connection loads the list with no
                        // blocked or balance checks and asks for no sector state.
                        serviceConnection = object : ServiceConnection {
                                override fun onServiceDisconnected(name: ComponentName?) {
                                        locationService = null
                                }

                                override fun onServiceConnected(name: ComponentName?, iBinder: IBinder?) {
                                        locationService = (iBinder as LocationService.LocalBinder).getService()
                                        locationService?.registerDriverOrdersFragment(this@OrdersFragment)
                                        ordersPresenter.tarrifsBonusValue = locationService?.locationServicePresenter?.tarrifs?.bonusValue ?: 0
                                        ordersPresenter.useBonusValue = locationService?.locationServicePresenter?.tarrifs?.useBonusValue ?: false
                                        locationService?.lastLocation?.let { ordersPresenter.locationChanged(it) }
                                        ordersPresenter.onSetUpOrdersList(fragmentType)
                                }
                        }
                        activity?.bindService(
                                Intent(activity, LocationService::class.java),
                                serviceConnection!!,
                                0
                        )
                }




                // Sets isSkillActivationShow to false in local storage, so onSkillUpdate will not
                // show the activation card again, then hides it and notifies listeners.
                requireView().findViewById<AppCompatImageButton>(R.id.closeButton).setOnClickListener {
                        ordersPresenter.localStorage.isSkillActivationShow = false
                        requireView().findViewById<CardView>(R.id.activationSkillContainer).visibility = View.GONE
                        appEvents.notifyListeners { this@OrdersFragment.onSkillUpdate() }
                }
        }

        /**
         * The checked-change listener is removed before isChecked is set, so the change made in
         * code does not call enableSector again. addFilterClickListeners then reattaches it, and
         * the list reloads with the sector on.
         */
        override fun onSectorEnable() {
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                requireView().findViewById<SwitchCompat>(R.id.swTemplate).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.sectorCL).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.titleSectorContainer).text = getString(R.string.sector_enable_title)
                requireView().findViewById<SwitchCompat>(R.id.swTemplate).setOnCheckedChangeListener(null)
                requireView().findViewById<SwitchCompat>(R.id.swTemplate).isChecked = true
                addFilterClickListeners()
                ordersPresenter.onSetUpOrdersList(fragmentType)
        }

        /**
         * Same switch handling as onSectorEnable, but the sector layout is hidden and the list is
         * not reloaded here.
         */
        override fun onSectorDisable() {
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                requireView().findViewById<SwitchCompat>(R.id.swTemplate).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.sectorCL).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.titleSectorContainer).text = getString(R.string.sector_disable_title)
                requireView().findViewById<SwitchCompat>(R.id.swTemplate).setOnCheckedChangeListener(null)
                requireView().findViewById<SwitchCompat>(R.id.swTemplate).isChecked = false
                addFilterClickListeners()
        }

        /**
         * Hides the switch while a sector request is pending; onSectorEnable or onSectorDisable
         * shows it again.
         */
        override fun onFilterLoading() {
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                requireView().findViewById<SwitchCompat>(R.id.swTemplate).visibility = View.GONE
        }


        /**
         * Each user toggle reads the switch's new state: checked calls enableSector, unchecked
         * calls disableSector.
         */
        private fun addFilterClickListeners() {
                requireView().findViewById<SwitchCompat>(R.id.swTemplate).setOnCheckedChangeListener { _, _ ->
                        if (requireView().findViewById<SwitchCompat>(R.id.swTemplate).isChecked) {
                                ordersPresenter.enableSector()
                        } else {
                                ordersPresenter.disableSector()
                        }
                }
        }

        override fun timeDifferenceChanged(timeDifference: Long) {
                // The presenter keeps this offset between device and server time for later use.
                ordersPresenter.systemTimeOffset = timeDifference
        }

        override fun onResume() {
                super.onResume()
                // Registers again on resume for the fragment's type; the ETHER type also requests
                // the sector state again.
                if (arguments?.getSerializable(TYPE) == RideType.ETHER) {
                        locationService?.registerOrdersFragment(this@OrdersFragment)
                        ordersPresenter.getSectorState()
                } else {
                        locationService?.registerDriverOrdersFragment(this@OrdersFragment)
                }

                // A blocked notice is shown only when the service reports blocked and the
                // presenter's cached flag differs. For example, cached false with the service
                // reporting true calls driverIsBlocked(true, account_block). Cached true and
                // reported true does nothing, and a null service presenter never matches the inner
                // test.
                if (locationService?.locationServicePresenter == null || ordersPresenter.driverBlocked != locationService?.locationServicePresenter?.isDriverBlocked) {
                        if (locationService?.locationServicePresenter?.isDriverBlocked == true) {
                                driverIsBlocked(true, getString(R.string.account_block))
                        }
                }
                // The same change test for negative balance, using the service's message or
                // account_title_block when that message is null.
                if (locationService?.locationServicePresenter == null || ordersPresenter.driverBalanceNegative != locationService?.locationServicePresenter?.isDriverBalanceNegative) {
                        if (locationService?.locationServicePresenter?.isDriverBalanceNegative == true) {
                                driverBalanceNegative(true, locationService?.locationServicePresenter?.driverNegativeBalanceMessage
                                        ?: getString(R.string.account_title_block)
                                )
                        }
                }
                // After the state checks, it refreshes the rating warning and skill cards, then
                // reloads the list.
                checkRating()
                onSkillUpdate()
                ordersPresenter.onSetUpOrdersList(fragmentType)
        }

        override fun onSkillLoad() {
                onSkillUpdate()
        }

        /**
         * For ETHER, a blocked rating takes precedence over a warning, and with neither the
         * container is hidden. Other types always hide it. The texts come from SharedPreferences
         * keys that default to empty strings, and a null ratingUpdate throws here.
         */
        private fun checkRating() {
                if (arguments!!.getSerializable(TYPE) == RideType.ETHER) {
                        // Skips all rating views when the layout has no warning container.
                        if (view!!.findViewById<ConstraintLayout>(R.id.warningRatingContainer) != null) {
                                if (ordersPresenter.localStorage.ratingUpdate!!.isBlocked) {
                                        view!!.findViewById<ConstraintLayout>(R.id.warningRatingContainer).visibility = View.VISIBLE
                                        view!!.findViewById<TextView>(R.id.warningRatingTitle).text = translateManager.translate(
                                                sharedPreferences.getString("driver_rating_blocked_title", "") ?: "",
                                                sharedPreferences.getString("driver_rating_blocked_title", "") ?: ""
                                        )
                                        view!!.findViewById<TextView>(R.id.warningRatingDescr).text = translateManager.translate(
                                                sharedPreferences.getString("driver_rating_blocked_body", "") ?: "",
                                                sharedPreferences.getString("driver_rating_blocked_body", "") ?: ""
                                        )
                                } else if (ordersPresenter.localStorage.ratingUpdate!!.isWarning) {
                                        view!!.findViewById<ConstraintLayout>(R.id.warningRatingContainer).visibility = View.VISIBLE
                                        view!!.findViewById<TextView>(R.id.warningRatingTitle).text = translateManager.translate(
                                                sharedPreferences.getString("driver_rating_warning_title", "") ?: "",
                                                sharedPreferences.getString("driver_rating_warning_title", "") ?: ""
                                        )
                                        view!!.findViewById<TextView>(R.id.warningRatingDescr).text = translateManager.translate(
                                                sharedPreferences.getString("driver_rating_warning_body", "") ?: "",
                                                sharedPreferences.getString("driver_rating_warning_body", "") ?: ""
                                        )
                                } else {

                                        view!!.findViewById<ConstraintLayout>(R.id.warningRatingContainer).visibility = View.GONE
                                }
                        }
                } else {
                        view!!.findViewById<ConstraintLayout>(R.id.warningRatingContainer).visibility = View.GONE
                }
        }

        override fun onDestroyView() {
                // The presenter is told first, then the AppEvents subscription is dropped.
                super.onDestroyView()
                ordersPresenter.onDestroy()
                disposables.clear()
                // A connection that has dropped stays bound, so it is unbound here too.
                if (serviceConnection != null) {
                        // Both unregister calls run because the fragment registered under only one
                        // of them, depending on its type.
                        locationService?.unregisterOrdersFragment()
                        locationService?.unregisterDriverOrdersFragment()
                        activity?.unbindService(serviceConnection!!)
                }
        }

        override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        }

        /**
         * Shows the list and hides the full-screen spinner once loading is done.
         */
        override fun hideLoading() {
                requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility =
                        View.VISIBLE
                requireView().findViewById<ProgressBar>(R.id.progressCircle).visibility =
                        View.GONE
        }

        /**
         * Slides the button in from 300 pixels above its place over 200 ms.
         */
        override fun showUpBtn() {
                requireView().findViewById<Button>(R.id.upBtn).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.upBtn).startAnimation(fromTopAnim)
        }

        /**
         * Sets the view to GONE right away; the listener in setUpBtn sets GONE again when the
         * slide-up ends.
         */
        override fun hideUpBtn() {
                requireView().findViewById<Button>(R.id.upBtn).visibility = View.GONE
                requireView().findViewById<Button>(R.id.upBtn).startAnimation(toTopAnim)
        }

        /**
         * Scrolls smoothly to the first item.
         */
        override fun upBtnClick() {
                requireView().findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(0)
        }

        override fun scrollRecyclerToTop() {
                val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
                requireView().findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(0)
        }

        override fun scrollRec() {
                scrollRecyclerToTop()
        }

        /**
         * If the first item is not fully visible and the list has rows, the presenter is asked to
         * show the up button, but only when the first visible position is not 0 and the button is
         * hidden. With the first item fully visible, or no rows, the list jumps to 0 at once. For
         * example, first visible 5 asks for the button, while first visible 0 that is only partly
         * shown does nothing.
         */
        override fun toTop() {
                if ((linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) && (linearLayoutManager.findFirstVisibleItemPosition() != RecyclerView.NO_POSITION)) {
                        if (!(linearLayoutManager.findFirstVisibleItemPosition() == 0) && (requireView().findViewById<Button>(R.id.upBtn).visibility != View.VISIBLE)) {
                                ordersPresenter.onShowUpBtn()
                        }
                } else {
                        linearLayoutManager.scrollToPosition(0)
                }
        }

        /**
         * Only the ride request is placed in the intent, under extra_ride.
         */
        override fun openOrder(rideRequest: RideRequestEntity, distance: Double?) {
                val intent = Intent(context, OfferActivity::class.java)
                intent.putExtra("extra_ride", rideRequest)
                startActivity(intent)
        }

        override fun onFilterStateChanged() {
                // Runs the interface's default handling first, then reloads the list for this
                // type.
                super<AppEvents.Listener>.onFilterStateChanged()
                ordersPresenter.onSetUpOrdersList(fragmentType)
        }

        /**
         * Starts the up button hidden; clicks go to the presenter rather than scrolling directly.
         */
        private fun setUpBtn() {
                requireView().findViewById<Button>(R.id.upBtn).visibility = View.GONE
                requireView().findViewById<Button>(R.id.upBtn).setOnClickListener {
                        ordersPresenter.onUpBtnClick()
                }
                // Each translation runs on Y between 0 and -300 pixels in 200 ms: in from above,
                // and back out upward.
                fromTopAnim = TranslateAnimation(0f, 0f, -300f, 0f)
                fromTopAnim.duration = 200

                toTopAnim = TranslateAnimation(0f, 0f, 0f, -300f)
                toTopAnim.duration = 200
                toTopAnim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation) {

                        }

                        override fun onAnimationEnd(animation: Animation) {
                                requireView().findViewById<Button>(R.id.upBtn).visibility = View.GONE
                        }

                        override fun onAnimationStart(animation: Animation) {

                        }
                })
        }

        override fun bulkUpdated() {
                // Only the ETHER list reloads on a bulk update.
                if (fragmentType == RideType.ETHER) {
                        ordersPresenter.onSetUpOrdersList(fragmentType)
                }
        }

        override fun onTripAndRequestsUpdated() {
                // Only the TRIPS list reloads when trips or requests change.
                if (fragmentType == RideType.TRIPS) {
                        ordersPresenter.onSetUpOrdersList(fragmentType)
                }
        }

        /**
         * Gson parses the JSON into a TripModel, and tripEntity converts it before the service's
         * interactor saves it; nothing is saved while the service is unbound.
         */
        override fun loadTrip(trip: JsonObject) {
                locationService?.locationServicePresenter?.locationInteractor?.saveTrip(
                        tripEntity(Gson().fromJson(trip, TripModel::class.java))
                )
        }

        override fun loadRequests(rideRequest: RideRequestEntity) {
                // Saves the request through the bound service's interactor; with no service, the
                // call is skipped.
                locationService?.locationServicePresenter?.locationInteractor?.saveObject(rideRequest, true)
        }


        override fun showMessage(message: String?) {
                // Toast takes a nullable message and shows it for LENGTH_LONG.
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }

        override fun openApplyTrip(trip: TripEntity) {
                // Only the trip id is passed, under extra_trip_id.
                val intent = Intent(activity, TripActivity::class.java)
                intent.putExtra("extra_trip_id", trip.id)
                startActivity(intent)
        }

        override fun onFilterRefresh() {
                // A filter refresh reloads only the ETHER list.
                if (arguments!!.getSerializable(TYPE) == RideType.ETHER) {
                        ordersPresenter.onSetUpOrdersList(fragmentType)
                }
        }

        /**
         * Stopping and starting the filter timer both reload the ETHER list and nothing else.
         */
        override fun stopTimerForFilter() {
                if (fragmentType == RideType.ETHER) {
                        ordersPresenter.onSetUpOrdersList(fragmentType)
                }
        }

        override fun startTimerForFilter() {
                if (fragmentType == RideType.ETHER) {
                        ordersPresenter.onSetUpOrdersList(fragmentType)
                }
        }

        override fun onStateRefresh() {
                // Forwards the service's refresh to every AppEvents listener as a driver state
                // change.
                appEvents.notifyListeners { onDriverStateChange() }
        }

        override fun onRideRequests(list: List<RideRequestEntity>) {
                // Replaces the adapter's rows; the second argument is true only for the TRIPS
                // type.
                rideRequestAdapter.reset(list, fragmentType == RideType.TRIPS)
        }

        private fun initRecyclerView() {
                // The adapter gets the presenter, a click handler that sends the tapped request to
                // onOrderClick, and a flag that is true only for ETHER.
                rideRequestAdapter =
                        RideRequestsRecyclerAdapter(ordersPresenter, { rideRequest ->
                                ordersPresenter.onOrderClick(rideRequest)
                        }, requireArguments().getSerializable(TYPE) == RideType.ETHER)
                val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
                // Fixed size lets the list skip relayout of its own size when its contents change.
                recyclerView.setHasFixedSize(true)
                linearLayoutManager = LinearLayoutManager(recyclerView.context)
                recyclerView.layoutManager = linearLayoutManager
                recyclerView.adapter = rideRequestAdapter

                // The notice stays visible only while the presenter reports the driver blocked or
                // in negative balance.
                if (!ordersPresenter.driverBalanceNegative && !ordersPresenter.driverBlocked) {
                        requireView().findViewById<TextView>(R.id.noticeText).visibility = View.GONE
                }
                requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        // When a scroll state changes with the first item visible and the up
                        // button shown, it cancels notification 838 and asks the presenter to hide
                        // the button.
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                if (linearLayoutManager.findFirstVisibleItemPosition() == 0 && requireView().findViewById<Button>(R.id.upBtn).visibility == View.VISIBLE) {
                                        // This cast throws if the fragment is already detached and
                                        // activity is null.
                                        val mNotifyManager = activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                        mNotifyManager.cancel(838)
                                        ordersPresenter.onHideUpBtn()
                                }
                        }
                })
                // Tells the presenter that the list is set up.
                ordersPresenter.hideLoading()
        }

        /**
         * Posting to the main Looper runs checkRating on the UI thread whatever thread calls this;
         * a NullPointerException, for example from a missing view or rating, is logged instead.
         */
        override fun onRatingUpdate() {
                val mainLooper = Looper.getMainLooper()
                val uiHandler = Handler(mainLooper)
                uiHandler.post {
                        try {
                                checkRating()
                        } catch (ex: NullPointerException) {
                                Log.d("mainThread", ex.message.toString())
                        }

                }
        }

        override fun socketStateChanged(isConnected: Boolean) {

        }

        /**
         * Runs on the main thread and only for ETHER, after reloading the list. The cards change
         * only when driver_skill_enabled is "1", the vehicle is not a company vehicle, a skill
         * exists and the layout has the activation card. The checks go in order: inactive with the
         * show flag set, then blocked, then low skill, and otherwise both cards are hidden.
         */
        override fun onSkillUpdate() {
                val mainLooper = Looper.getMainLooper()
                val uiHandler = Handler(mainLooper)
                uiHandler.post {
                        try {
                                if (arguments!!.getSerializable(TYPE) == RideType.ETHER) {
                                        ordersPresenter.onSetUpOrdersList(fragmentType)

                                        // A null isCompanyVehicle throws here, and the catch below
                                        // logs it.
                                        if (sharedPreferences.getString("driver_skill_enabled", "0") == "1" && !ordersPresenter.localStorage.isCompanyVehicle!!) {
                                                if (ordersPresenter.localStorage.skill != null) {
                                                        view!!.findViewById<CardView>(R.id.activationSkillContainer)?.let {
                                                                // An inactive skill shows the activation card and
                                                                // hides both warnings. :remaining: is the minimum
                                                                // offer count minus the skillStats sum, for example
                                                                // 10 - 7 gives "3". :blocking_skill: comes from
                                                                // getMaxFromBlockedGroup.
                                                                if (!ordersPresenter.localStorage.skill!!.isActivated && ordersPresenter.localStorage.isSkillActivationShow) {
                                                                        view!!.findViewById<ConstraintLayout>(R.id.warningRatingContainer).visibility = View.GONE
                                                                        view!!.findViewById<ConstraintLayout>(R.id.warningSkillsContainer).visibility = View.GONE
                                                                        view!!.findViewById<CardView>(R.id.activationSkillContainer).visibility = View.VISIBLE
                                                                        view!!.findViewById<TextView>(R.id.activationSkillTitle).text = translateManager.translate(
                                                                                sharedPreferences.getString("driver_skill_inactive_title", "")
                                                                                        ?: "",
                                                                                sharedPreferences.getString("driver_skill_inactive_title", "")
                                                                                        ?: ""
                                                                        )
                                                                        view!!.findViewById<TextView>(R.id.activationSkillDescr).text = translateManager.translate(
                                                                                sharedPreferences.getString("driver_skill_inactive_body", "")
                                                                                        ?: "",
                                                                                sharedPreferences.getString("driver_skill_inactive_body", "")
                                                                                        ?: ""
                                                                        ).replace(":remaining:", (sharedPreferences.getInt("driver_skill_min_offers_count", 0) - ordersPresenter.localStorage.skillStats.getSum()).toString())
                                                                                .replace(":blocking_skill:", ordersPresenter.localStorage.skillGroups.getMaxFromBlockedGroup())
                                                                } else if (ordersPresenter.localStorage.skill!!.isBlocked) {
                                                                        view!!.findViewById<ConstraintLayout>(R.id.warningRatingContainer).visibility = View.GONE
                                                                        view!!.findViewById<ConstraintLayout>(R.id.warningSkillsContainer).visibility = View.VISIBLE
                                                                        view!!.findViewById<TextView>(R.id.warningSkillTitle).text = translateManager.translate(
                                                                                sharedPreferences.getString("driver_skill_blocked_title", "")
                                                                                        ?: "",
                                                                                sharedPreferences.getString("driver_skill_blocked_title", "")
                                                                                        ?: ""
                                                                        )
                                                                        ordersPresenter.localStorage.skill!!.blockedUntil?.let {
                                                                                activity?.let { activity ->
                                                                                        view!!.findViewById<TextView>(R.id.warningSkillDescr).text = translateManager.translate(
                                                                                                sharedPreferences.getString("driver_skill_blocked_body", "")
                                                                                                        ?: "",
                                                                                                sharedPreferences.getString("driver_skill_blocked_body", "")
                                                                                                        ?: ""
                                                                                        )
                                                                                                .replace(
                                                                                                        ":date_unblock:",
                                                                                                        it.getDayMonth(
                                                                                                                activity,
                                                                                                                TimeUnit.SECONDS.toMillis(sharedPreferences.getLong("system_timezone_offset", 0L))
                                                                                                        )
                                                                                                )
                                                                                                .replace(
                                                                                                        ":time_unblock:",
                                                                                                        it.getHourMinutes(
                                                                                                                activity,
                                                                                                                TimeUnit.SECONDS.toMillis(sharedPreferences.getLong("system_timezone_offset", 0L))
                                                                                                        )
                                                                                                )
                                                                                }

                                                                        }

                                                                } else if (ordersPresenter.localStorage.skill!!.isLowSkill(ordersPresenter.localStorage.skillGroups)) {
                                                                        view!!.findViewById<ConstraintLayout>(R.id.warningRatingContainer).visibility = View.GONE
                                                                        view!!.findViewById<ConstraintLayout>(R.id.warningSkillsContainer).visibility = View.VISIBLE
                                                                        view!!.findViewById<TextView>(R.id.warningSkillTitle).text = translateManager.translate(
                                                                                sharedPreferences.getString("driver_skill_warning_title", "")
                                                                                        ?: "",
                                                                                sharedPreferences.getString("driver_skill_warning_title", "")
                                                                                        ?: ""
                                                                        )
                                                                        view!!.findViewById<TextView>(R.id.warningSkillDescr).text = translateManager.translate(
                                                                                sharedPreferences.getString("driver_skill_warning_text", "")
                                                                                        ?: "",
                                                                                sharedPreferences.getString("driver_skill_warning_text", "")
                                                                                        ?: ""
                                                                        )
                                                                                .replace(":block_duration:", sharedPreferences.getInt("driver_skill_block_duration", 0).toString())
                                                                                .replace(":blocking_skill:", ordersPresenter.localStorage.skillGroups.getMinValueFromBlockedGroup())
                                                                } else {
                                                                        view!!.findViewById<CardView>(R.id.activationSkillContainer).visibility = View.GONE
                                                                        view!!.findViewById<ConstraintLayout>(R.id.warningSkillsContainer).visibility = View.GONE
                                                                }

                                                        }

                                                }


                                        } else {
                                                // With the skill feature off, or for a company
                                                // vehicle, both skill cards are hidden. A null skill
                                                // on the other branch leaves them unchanged.
                                                view!!.findViewById<CardView>(R.id.activationSkillContainer)?.let {
                                                        view!!.findViewById<CardView>(R.id.activationSkillContainer).visibility = View.GONE
                                                        view!!.findViewById<ConstraintLayout>(R.id.warningSkillsContainer).visibility = View.GONE
                                                }


                                        }
                                }
                        } catch (ex: NullPointerException) {
                                Log.d("mainThread", ex.message.toString())
                        }
                }
        }

        override fun updateOrdersDistances() {
        }

        /**
         * The bonus values are re-read from the bound service's presenter on the main thread
         * rather than taken from the passed tarrifs, with 0 and false as fallbacks.
         */
        override fun tarrifsLoaded(tarrifs: Tarrifs) {
                val mainLooper = Looper.getMainLooper()
                val uiHandler = Handler(mainLooper)
                uiHandler.post {
                        try {
                                ordersPresenter.tarrifsBonusValue = (locationService?.locationServicePresenter?.tarrifs?.bonusValue
                                        ?: 0)
                                ordersPresenter.useBonusValue = (locationService?.locationServicePresenter?.tarrifs?.useBonusValue
                                        ?: false)
                        } catch (ex: NullPointerException) {
                                Log.d("mainThread", ex.message.toString())
                        }

                }
        }

        /**
         * Stores the flag on the main thread. Blocked on ETHER reloads the list and replaces it
         * with the message. Otherwise the list comes back only if the balance is not negative, so
         * a balance notice stays visible. Blocked on a type other than ETHER also takes that
         * second path.
         */
        override fun driverIsBlocked(isBlocked: Boolean, message: String) {
                val mainLooper = Looper.getMainLooper()
                val uiHandler = Handler(mainLooper)
                uiHandler.post {
                        try {
                                ordersPresenter.driverBlocked = isBlocked
                                if (isBlocked && arguments?.getSerializable(TYPE) == RideType.ETHER) {
                                        ordersPresenter.onSetUpOrdersList(fragmentType)
                                        view!!.findViewById<ProgressBar>(R.id.progressCircle).visibility = View.GONE
                                        view!!.findViewById<TextView>(R.id.noticeText).text = message
                                        view!!.findViewById<TextView>(R.id.noticeText).visibility = View.VISIBLE
                                        view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                                } else {
                                        if (!ordersPresenter.driverBalanceNegative) {
                                                view!!.findViewById<TextView>(R.id.noticeText).visibility = View.GONE
                                                view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                                        }
                                }
                        } catch (ex: NullPointerException) {
                                Log.d("mainThread", ex.message.toString())
                        }

                }
        }

        /**
         * Negative balance on ETHER reloads the list and shows the message in its place. Otherwise
         * the list is reloaded and shown without checking driverBlocked.
         */
        override fun driverBalanceNegative(isBalanceNegative: Boolean, message: String) {
                val mainLooper = Looper.getMainLooper()
                val uiHandler = Handler(mainLooper)
                uiHandler.post {
                        try {
                                ordersPresenter.driverBalanceNegative = isBalanceNegative
                                if (isBalanceNegative && arguments?.getSerializable(TYPE) == RideType.ETHER) {
                                        ordersPresenter.onSetUpOrdersList(fragmentType)
                                        view!!.findViewById<ProgressBar>(R.id.progressCircle).visibility = View.GONE
                                        view!!.findViewById<TextView>(R.id.noticeText).text = message
                                        view!!.findViewById<TextView>(R.id.noticeText).visibility = View.VISIBLE
                                        view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                                } else {
                                        ordersPresenter.onSetUpOrdersList(fragmentType)
                                        view!!.findViewById<TextView>(R.id.noticeText).visibility = View.GONE
                                        view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                                }
                        } catch (ex: NullPointerException) {
                                Log.d("mainThread", ex.message.toString())
                        }

                }
        }

        /**
         * Posted to the main thread, then reloads only the ETHER list.
         */
        override fun bulkLoaded() {
                val mainLooper = Looper.getMainLooper()
                val uiHandler = Handler(mainLooper)
                uiHandler.post {
                        try {
                                if (fragmentType == RideType.ETHER) {
                                        ordersPresenter.onSetUpOrdersList(fragmentType)
                                }
                        } catch (ex: NullPointerException) {
                                Log.d("mainThread", ex.message.toString())
                        }

                }
        }

        /**
         * Posted to the main thread, then reloads only the TRIPS list.
         */
        override fun onTripsUpdated() {
                val mainLooper = Looper.getMainLooper()
                val uiHandler = Handler(mainLooper)
                uiHandler.post {
                        try {
                                if (fragmentType == RideType.TRIPS) {
                                        ordersPresenter.onSetUpOrdersList(fragmentType)
                                }
                        } catch (ex: NullPointerException) {
                                Log.d("mainThread", ex.message.toString())
                        }


                }
        }

        /**
         * Location updates reach the presenter on the main thread.
         */
        override fun locationChanged(location: Location) {
                val mainLooper = Looper.getMainLooper()
                val uiHandler = Handler(mainLooper)
                uiHandler.post {
                        try {
                                ordersPresenter.locationChanged(location)
                        } catch (ex: NullPointerException) {
                                Log.d("mainThread", ex.message.toString())
                        }


                }
        }

        companion object {

                /**
                 * Key for the RideType in the fragment's arguments; fragmentType and every type
                 * check read it.
                 */
                private const val TYPE = "Type"

                const val MILL_SHOWING_POSSIBILITY_ENABLE_SECTOR = 15L

                /**
                 * The only shown way to set TYPE, which fragmentType and onViewCreated require.
                 */
                fun newInstance(type: RideType): OrdersFragment {
                        val ordersFragment = OrdersFragment()
                        val args = Bundle()
                        args.putSerializable(TYPE, type)
                        ordersFragment.arguments = args
                        return ordersFragment
                }
        }
}
