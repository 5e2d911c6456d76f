/*
 * Runs the driver's screen for one accepted trip. It draws the trip state that ApplyPresenterImpl
 * pushes through the ApplyView overrides, and it passes events from the bound LocationService,
 * arriving through the ApplyCallbacks overrides, back into that presenter. Injection happens in
 * onCreate before any other lifecycle step touches the presenter; the fragment binds to
 * LocationService in onViewCreated and unbinds in onDestroy, closeOrder or closeApplication. Taps
 * on the bottom buttons call presenter methods, and the presenter answers by calling view methods
 * such as setUpApplyBtn, setUpPlainBtn, initInProgress and initCompleted, until a bill or payment
 * screen opens or the activity finishes. Most shared state (trip, route, offsets) lives in the
 * presenter, while the fragment keeps the countdown or count-up timer, the map extras bundle, the
 * dialogs and a pending phone number for the call permission round trip.
 */
package valvatra.mirandakotlin.ui.apply

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.BillHelper
import valvatra.mirandakotlin.FirebaseDataBaseHelper
import valvatra.mirandakotlin.Keys
import valvatra.mirandakotlin.MessageIntentHelper
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.core.entities.requests.TripEntity
import valvatra.mirandakotlin.core.entities.requests.WaypointEntity
import valvatra.mirandakotlin.di.components.DaggerApplyComponent
import valvatra.mirandakotlin.di.modules.ApplyModule
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.services.location.LocationServiceView
import valvatra.mirandakotlin.ui.apply.map.MapApplyActivity
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment
import valvatra.mirandakotlin.ui.call.PhoneDialog
import valvatra.mirandakotlin.ui.driversetting.DriverSettingsActivity
import valvatra.mirandakotlin.ui.magnet.MagnetActivity
import valvatra.mirandakotlin.ui.map.MapActivity
import valvatra.mirandakotlin.ui.offer.AddressesAdapter
import valvatra.mirandakotlin.ui.offer.OfferActivity
import valvatra.mirandakotlin.ui.orders.detail.adapters.DetailOptionsAdapter
import valvatra.mirandakotlin.ui.orders.detail.adapters.OptionsAdapter
import valvatra.mirandakotlin.utils.PhoneUtil

import org.osmdroid.util.GeoPoint

class ApplyFragment : BaseNotificationFragment(), LocationServiceView.ApplyCallbacks, ApplyView{

    /**
     * Built when the fragment is constructed, with ApplyModule given this fragment, so the
     * injected presenter can hold this fragment as its view before onCreate runs inject.
     */
    private val applyComponent = DaggerApplyComponent.builder()
            .applyModule(ApplyModule(this))
            .appComponent(MirandaApplication.graph)
            .build()
    /**
     * The four lateinit fields are filled by applyComponent.inject in onCreate; reading any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var applyPresenter: ApplyPresenterImpl
    @Inject
    lateinit var localStorage: LocalStorageImpl
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var translateManager: TranslateManagerImpl

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected; every use goes through
     * ?. so calls made while unbound are silently skipped.
     */
    var locationService: LocationService? = null
    /**
     * Also used as a "still bound" flag: closeOrder and closeApplication set it to null after
     * unbinding, so onDestroy does not call unbindService a second time, which Android rejects
     * with IllegalArgumentException.
     */
    var serviceConnection: ServiceConnection? = null
    val disposables = CompositeDisposable()
    /**
     * Holds at most one interval subscription, because setUpTimer clears it before adding a new
     * one and removeTimerCallbacks and onDestroy clear it.
     */
    val timerDisposable = CompositeDisposable()
    /**
     * Current timer value in ticks of one second; mutated only on the main thread by the interval
     * subscriber in setUpTimer.
     */
    var timerValue: Long = 0

    /**
     * Held so onDetach can dismiss the dialog and the positive button can cancel it; a newer
     * dialog replaces the reference to an older one.
     */
    var orderUpdatedDialog: AlertDialog? = null
    lateinit var optionsAdapter: OptionsAdapter
    private var detailOptionsAdapter: DetailOptionsAdapter? = null
    /**
     * Tracks whether the options description is expanded, so optionsClick alternates between
     * expand and collapse.
     */
    var optionsOpened = false

    /**
     * Collects the route (setMapRoute) and path (onPath) extras; the map button sends whatever it
     * holds at click time to MapApplyActivity under EXTRA_MAP.
     */
    var bundleMap: Bundle = Bundle()
    /**
     * True while an "order updated" notice still needs to be shown; saved under "screen" so the
     * notice survives recreation, and reset when the user dismisses it.
     */
    var isScreenOpen = false
    var isSocketConnection = true

    /**
     * Request code that links the CALL_PHONE permission request in call to its answer in
     * onRequestPermissionsResult.
     */
    private val REQUEST_CALL: Int = 123
    /**
     * Phone number remembered while the CALL_PHONE permission prompt is open, so the call can be
     * retried once it is granted.
     */
    var requesterPhone: String = ""

    /**
     * Rebuilt by onAddresses and onFirstAddresses; the expand lambdas refer to this field, so they
     * act on whichever adapter was assigned last.
     */
    lateinit var addressesAdapter: AddressesAdapter

    /**
     * Kept so its own negative button can cancel it after creation.
     */
    var callDispatcherDialog: AlertDialog? = null

    /**
     * Built by setCancelDialogType and shown only by showCancelOrderDialog; until
     * setCancelDialogType runs, showCancelOrderDialog does nothing.
     */
    var cancelDialog: AlertDialog? = null

    /**
     * Keys for the map extras bundle and for the arguments given to PhoneDialog.
     */
    companion object {
        const val EXTRA_MAP = "EXTRA_MAP"
        const val EXTRA_MAP_ROUTE = "EXTRA_MAP_ROUTE"
        const val EXTRA_IS_ROUTE_HIDE = "EXTRA_IS_ROUTE_HIDE"
        const val EXTRA_MAP_PATH = "EXTRA_MAP_PATH"
        const val EXTRA_AUTO_CALL = "EXTRA_AUTO_CALL"
        const val EXTRA_PHONE_CLIENT = "EXTRA_PHONE_CLIENT"
        const val EXTRA_PHONES = "EXTRA_PHONES"
    }

    /**
     * Reads the change flag from the fragment arguments; orderUpdated writes false back into the
     * same arguments once the notice is dismissed, so the flag is seen only once.
     */
    fun isChanged(): Boolean {
        return arguments?.getBoolean("IS_ORDER_CHANGED") ?: false
    }

    /**
     * Injection must come first because the restore steps below write into the injected presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyComponent.inject(this)
        if(savedInstanceState != null){
            // Restores the route and distance saved by onSaveInstanceState under the same keys;
            // the distance defaults to 0.0 when missing.
            applyPresenter.route = savedInstanceState.getParcelableArrayList("ROUTE")
            applyPresenter.distanceToClient = savedInstanceState.getDouble("FILTER_DISTANCE", 0.0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Asks the presenter for the theme before inflation; the presenter answers through
        // onTheme, which sets it on the host activity.
        applyPresenter.getTheme()
        return inflater.inflate(R.layout.fragment_apply, container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Binding starts here, so onServiceConnected can only fire after the view exists and the
        // view lookups in the trip callbacks find their widgets.
        connectToService()
        // A fresh screen starts with isScreenOpen false; after recreation it takes the saved
        // "screen" value.
        isScreenOpen = savedInstanceState?.getBoolean("screen") ?: false
        // Shows the update notice right away when opened with the change flag; orderUpdated itself
        // still requires isScreenOpen to be true.
        if(arguments?.getBoolean("IS_ORDER_CHANGED", false) == true){
            orderUpdated()
        }
        // An absent trip id is sent as an empty string rather than null.
        applyPresenter.getTripById(arguments?.getString("EXTRA_TRIP_ID") ?: "")
        // A bill is restored only after recreation and only if one was stored under "BILL";
        // otherwise the presenter keeps its current bill.
        val bill = if(savedInstanceState != null) {
            savedInstanceState.getSerializable("BILL") as BillEntity?
        } else{
            null
        }
        if(bill != null){
            applyPresenter.bill = bill
        }
        // Sends the current bundleMap, which holds only what setMapRoute and onPath have written
        // so far.
        view.findViewById<TextView>(R.id.mapButton).setOnClickListener {
            val intent = Intent(activity!!, MapApplyActivity::class.java)
            intent.putExtra(EXTRA_MAP, bundleMap)
            startActivity(intent)
        }

        showSkill()
        applyPresenter.getRatingState()
    }

    /**
     * The host must be ApplyActivity; any other host makes this cast throw ClassCastException.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun onRatingView(driverState: DriverCabState) {
        (activity as ApplyActivity).showRating(driverState)
    }

    /**
     * Connects to LocationService; on connection it checks that the trip still exists, decides
     * whether to show the update notice and asks the service to check its connection.
     */
    private fun connectToService(){
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
                // The cast works only for the in-process LocalBinder of LocationService.
                val binder = service as LocationService.LocalBinder
                locationService = binder.getService()
                // Rechecks the trip on every (re)connection, using the same argument id as
                // onViewCreated.
                applyPresenter.checkTripExist(arguments?.getString("EXTRA_TRIP_ID") ?: "")
                // A changed order forces the notice even if the saved state said it was already
                // handled.
                if(isChanged()){
                    isScreenOpen = true
                }
                // With no change and no pending notice, any leftover update dialog is closed;
                // otherwise the notice is shown again, for example after recreation with
                // isScreenOpen restored as true.
                if(!isChanged() && !isScreenOpen){
                    orderUpdatedDialog?.cancel()
                }
                else{
                    orderUpdated()
                }
                // Asks the service's presenter to verify its connection now that the fragment
                // listens to it.
                locationService?.locationServicePresenter?.onCheckConnection()
            }

            // Called when the service process dies or crashes; clearing serviceConnection here
            // also stops onDestroy from trying to unbind.
            override fun onServiceDisconnected(arg0: ComponentName?) {
                serviceConnection = null
                locationService = null
            }
        }
        // Flags 0 means no BIND_AUTO_CREATE: the binding does not start LocationService and
        // connects only while the service is running.
        activity?.bindService(Intent(context, LocationService::class.java), serviceConnection!!, 0)
    }

    /**
     * Applied to the host activity, so it affects the activity's later inflation rather than views
     * already created.
     */
    override fun onTheme(theme: Int) {
        activity?.setTheme(theme)
    }

    /**
     * Handles a loaded trip: stores the payment type globally, builds the views, saves the trip
     * and requests the map route from the last known location.
     */
    override fun onTrip(tripEntity: TripEntity) {
        FirebaseDataBaseHelper.paymentType = tripEntity.tripRequest.paymentType
        applyPresenter.setUpViews(tripEntity)
        applyPresenter.saveTrip(tripEntity)
        // localStorage.lastLocation must be set before a trip arrives; a null value throws here.
        applyPresenter.getMapRoute(localStorage.lastLocation!!)
        // A trip with no geography, no waypoints or fewer than 2 waypoints is incomplete, so the
        // order is restored; its result comes back through onTripRideRequestRestored.
        if(applyPresenter.rideRequest?.geography?.waypoints == null ||
                applyPresenter.rideRequest!!.geography!!.waypoints!!.size < 2){
            applyPresenter.restoreOrder(applyPresenter.orderId)
        }
        setUpCashlessView()
    }

    private fun setUpCashlessView(){
        applyPresenter.setUpCashlessView()
    }

    /**
     * The flag is inverted: true hides the uncash label and false shows it.
     */
    override fun onUpCashless(isVisible: Boolean) {
        if(view?.findViewById<TextView>(R.id.uncash) != null){
            view?.findViewById<TextView>(R.id.uncash)?.visibility =
                    if (isVisible) View.GONE
                    else View.VISIBLE
        }
    }

    override fun onTripUpdated(tripId: String) {
        applyPresenter.tripUpdate(tripId)
    }

    /**
     * onInCity and onInterCity each show their own label when their flag is true and remove it
     * from layout when false.
     */
    override fun onInCity(byTheCity: Boolean) {
        view?.findViewById<TextView>(R.id.incity)?.visibility =
                if (byTheCity) View.VISIBLE
                else View.GONE
    }

    override fun onInterCity(intercity: Boolean) {
        view?.findViewById<TextView>(R.id.intercity)?.visibility =
                if (intercity) View.VISIBLE
                else View.GONE
    }

    /**
     * Writes the keys that onCreate ("ROUTE", "FILTER_DISTANCE") and onViewCreated ("screen") read
     * back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The trip id is written only when a current trip with an id exists.
        if(applyPresenter.currentTrip?.id != null){
            outState.putString("EXTRA_TRIP_ID", applyPresenter.currentTrip?.id!!)
        }
        outState.putParcelableArrayList("ROUTE", applyPresenter.route)
        outState.putDouble("FILTER_DISTANCE", applyPresenter.distanceToClient)
        outState.putBoolean("screen", isScreenOpen)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Starts a one-second ticker whose direction depends on type: types 0 and 1 count down, types
     * 3, 4, 6 and 7 count up, and any other type leaves the value unchanged.
     */
    override fun setUpTimer(time: Long, type: Int) {
        // Clearing first keeps a single ticker, so repeated calls never speed up the count.
        timerDisposable.clear()
        timerValue = time
        applyPresenter.setTimerValue(timerValue)
        // Ticks are emitted on an io thread and observed on the main thread, so timerValue and the
        // presenter calls stay on the UI thread.
        timerDisposable.add(Observable
                .interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when(type){
                        0 -> timerValue -= 1
                        1 -> timerValue -= 1
                        3 -> timerValue += 1
                        4 -> timerValue += 1
                        6 -> timerValue += 1
                        7 -> timerValue += 1
                    }
                    // Negative values are never pushed to the display; for example, a countdown
                    // from 3 shows 2, 1 and 0 and then stops updating.
                    if(timerValue >= 0) {
                        applyPresenter.setTimerValue(timerValue)
                    }
                    // When a countdown reaches 0, type 0 ends the supply timer and type 1 ends the
                    // free waiting timer; the check is <= 0, so the callback repeats on each later
                    // tick until removeTimerCallbacks clears the ticker.
                    if(timerValue <= 0 && type == 0){
                        applyPresenter.supplyTimerEnded()
                    }else if(timerValue <= 0 && type == 1){
                        applyPresenter.freePlainTimerEnded()
                    }else if(timerValue == 10L && type == 7){
                        applyPresenter.setUpCancelBtn()
                    }
                },{

                })
        )
    }

    /**
     * showAutoCall and hideAutoCall both wire the dispatcher call tap; they differ only in the
     * auto-call flag passed to showCallDialog.
     */
    override fun showAutoCall(){
        view?.findViewById<FrameLayout>(R.id.callDisp)?.setOnClickListener {
            applyPresenter.showCallDialog(true)
        }
    }

    override fun hideAutoCall(){
        view?.findViewById<FrameLayout>(R.id.callDisp)?.setOnClickListener {
            applyPresenter.showCallDialog(false)
        }
    }

    /**
     * Replaces the apply button with the confirm button, which becomes tappable only once the
     * queue time, corrected by the server offset, has passed.
     */
    override fun showConfirmOrder(trip: TripEntity) {
        view?.findViewById<LinearLayout>(R.id.applyBtn)?.visibility = View.INVISIBLE
        view?.findViewById<LinearLayout>(R.id.confirm)?.visibility = View.VISIBLE
        // Portrait keeps the hidden apply button's space (INVISIBLE), while landscape removes it
        // from layout (GONE).
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            view?.findViewById<LinearLayout>(R.id.applyBtn)?.visibility = View.INVISIBLE
        } else {
            view?.findViewById<LinearLayout>(R.id.applyBtn)?.visibility = View.GONE
        }
        // queuedAt is parsed in the device's default time zone; a null queuedAt or text that does
        // not match the pattern throws.
        val sdf = SimpleDateFormat("yyyy-M-dd HH:mm:ss", Locale.US)
        val date = sdf.parse(trip.queuedAt!!)
        // The difference is queue time plus timeDifference minus now, in milliseconds; for
        // example, queued at 12:00:00 with offset +5000 ms and now 12:00:10 gives -5000, so the
        // trip can be confirmed.
        val millis = TimeUnit.MILLISECONDS.toMillis(date.time + applyPresenter.timeDifference - System.currentTimeMillis())
        // Only a negative remainder attaches the confirm click listener.
        if(millis < 0){
            view?.findViewById<LinearLayout>(R.id.confirm)?.background = ContextCompat.getDrawable(view?.findViewById<LinearLayout>(R.id.confirm)!!.context, R.drawable.apply_btn)
            view?.findViewById<LinearLayout>(R.id.confirm)?.setOnClickListener {
                applyPresenter.confirmTrip()
            }
        }else{
            // While waiting, only the background changes and no click listener is attached here,
            // so a new call is needed once the time has passed.
            view?.findViewById<LinearLayout>(R.id.confirm)?.background = ContextCompat.getDrawable(view?.findViewById<LinearLayout>(R.id.confirm)!!.context, R.drawable.confirm_wait_btn)
        }
    }

    /**
     * Runs after the confirmation succeeds; it stops the fragment's general subscriptions and
     * removes the confirm button.
     */
    override fun onConfirmedOrder() {
        disposables.clear()
        if(view?.findViewById<LinearLayout>(R.id.confirm) != null){
            view?.findViewById<LinearLayout>(R.id.confirm)?.visibility = View.GONE
        }
    }


    /**
     * Forwards a new server time difference only when it differs from the stored one by more than
     * 20 whole seconds.
     */
    override fun onTimeDifferenceChanged(timeDifference: Long) {
        // toSeconds truncates, so a gap of 20999 ms counts as 20 and is ignored, while 21000 ms is
        // forwarded.
        if(TimeUnit.MILLISECONDS.toSeconds(Math.abs(localStorage.timeDifference - timeDifference)) > 20){
            applyPresenter.onDifferenceTimeCallback(timeDifference)
        }
    }

    /**
     * Uses the same 20-second rule for the system offset, but small changes are stored directly on
     * the presenter without a callback.
     */
    override fun systemOffsetChanged(systemOffset: Long) {
        if(TimeUnit.MILLISECONDS.toSeconds(Math.abs(applyPresenter.systemTimeOffset - systemOffset)) > 20){
            applyPresenter.onSystemOffsetCallback(systemOffset)
        }else{
            applyPresenter.systemTimeOffset = systemOffset
        }
    }

    /**
     * Shows the update notice only when the fragment is attached and the update concerns the trip
     * this screen shows; both buttons call deleteOfferNotification.
     */
    override fun onOrderUpdated(tripId: String) {
        if(activity != null){
            // Updates for other trip ids are ignored.
            if(tripId == applyPresenter.tripId) {
                orderUpdatedDialog = AlertDialog.Builder(activity!!)
                        .setCancelable(false)
                        .setTitle(R.string.attention)
                        .setMessage(resources.getString(R.string.order_updated))
                        .setPositiveButton(R.string.ok) { dialogInterface: DialogInterface, i: Int ->
                            deleteOfferNotification()
                            orderUpdatedDialog?.cancel()
                        }.setOnCancelListener {
                            deleteOfferNotification()
                        }.show()
            }
        }
    }

    /**
     * Shows the update notice only while isScreenOpen is true; both dismiss paths reset
     * isScreenOpen and the argument flag so the notice is not raised again after recreation.
     */
    override fun orderUpdated(){
        if(isScreenOpen) {
            activity?.let {
                orderUpdatedDialog = AlertDialog.Builder(it)
                        .setCancelable(false)
                        .setTitle(R.string.attention)
                        .setMessage(resources.getString(R.string.order_updated))
                        .setPositiveButton(R.string.ok) { dialogInterface: DialogInterface, i: Int ->
                            deleteOfferNotification()
                            // Reset before cancel; cancel then also fires the cancel listener,
                            // which repeats the same resets and the clearing.
                            isScreenOpen = false
                            arguments?.putBoolean("IS_ORDER_CHANGED", false)
                            orderUpdatedDialog?.cancel()
                        }.setOnCancelListener {
                            isScreenOpen = false
                            arguments?.putBoolean("IS_ORDER_CHANGED", false)
                            deleteOfferNotification()
                        }.show()
            }
        }
    }

    /**
     * Calls clear on the bound service's disposable; while the service is unbound it does nothing.
     */
    fun deleteOfferNotification() {
        locationService?.disposable?.clear()
    }

    /**
     * Dismisses any update dialog so it does not outlive the host activity's window.
     */
    override fun onDetach() {
        super.onDetach()
        if(orderUpdatedDialog != null) {
            orderUpdatedDialog!!.dismiss()
        }
    }

    /**
     * Sends the route and, for trips with more than one waypoint, every waypoint as a starting
     * point to MapActivity.
     */
    override fun openMapActivity(route: ArrayList<GeoPoint>) {
        val intent = Intent(activity, MapActivity::class.java)
        intent.putExtra("ROUTE", route as Serializable)
        // A missing geography or waypoint list counts as 0 waypoints, so no starting points are
        // added.
        if(applyPresenter.rideRequest?.geography?.waypoints?.size ?: 0 > 1) {
            val startingPoints = ArrayList<GeoPoint>()
            applyPresenter.rideRequest?.geography?.waypoints?.forEach {
                startingPoints.add(GeoPoint(it.lat, it.lng))
            }
            intent.putParcelableArrayListExtra("STARTING_ADDRESS", startingPoints)
        }
        startActivity(intent)
    }

    /**
     * Hides the timer views and stops the ticker started by setUpTimer.
     */
    override fun removeTimerCallbacks() {
        view?.findViewById<TextView>(R.id.timer)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.timerText)?.visibility = View.GONE

        timerDisposable.clear()
    }

    /**
     * Shows the timer views and sets their caption; the caption changes only while the fragment is
     * attached, because resources needs it.
     */
    override fun setTimerText(type: Int) {
        view?.findViewById<TextView>(R.id.timer)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.timerText)?.visibility = View.VISIBLE
        if(isAdded) {
            // Types 0 to 5 each choose a caption, and any other type keeps the current text.
            when (type) {
                0 -> view?.findViewById<TextView>(R.id.timerText)?.text = resources.getString(R.string.payed_plain)
                1 -> view?.findViewById<TextView>(R.id.timerText)?.text = resources.getString(R.string.free_plain)
                2 -> view?.findViewById<TextView>(R.id.timerText)?.text = resources.getString(R.string.in_route)
                3 -> view?.findViewById<TextView>(R.id.timerText)?.text = resources.getString(R.string.plain)
                4 -> view?.findViewById<TextView>(R.id.timerText)?.text = resources.getString(R.string.lait)
                5 -> view?.findViewById<TextView>(R.id.timerText)?.text = resources.getString(R.string.to_supply)
            }
        }
    }

    /**
     * Status 2 shows the check icon and every other status shows the close icon; nothing is drawn
     * while detached.
     */
    override fun onPlainButtonIcon(status: Int) {
        val id = when(status){
            2 -> R.drawable.ic_plain_check
            else -> R.drawable.ic_close_plain
        }
        activity?.let {
            view?.findViewById<ImageView>(R.id.iconPlain)?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.iconPlain)?.setImageDrawable(ContextCompat.getDrawable(it, id))
        }
    }

    override fun setTimerValue(value: String) {
        view?.findViewById<TextView>(R.id.timer)?.text = value
    }

    /**
     * Tears down the presenter and both subscription sets, then unbinds only if no earlier path
     * has already released the connection.
     */
    override fun onDestroy() {
        super.onDestroy()
        applyPresenter.onDestroy()
        timerDisposable.clear()
        disposables.clear()
        // Checked because closeOrder, closeApplication or onServiceDisconnected may already have
        // cleared the connection.
        if(serviceConnection!=null) {
            activity?.unbindService(serviceConnection!!)
        }
    }

    /**
     * Casts to ApplyActivity and reads localStorage.ratingUpdate, which must be non-null here.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun onRatingUpdate() {
        (activity as ApplyActivity).showRating(localStorage.ratingUpdate!!)
    }

    /**
     * Shows the skill panel only when the "driver_skill_enabled" preference equals "1" (default
     * "0"); localStorage.skill must then be non-null.
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun showSkill(){
        if(sharedPreferences.getString("driver_skill_enabled", "0")=="1")
        (activity as ApplyActivity).showSkill(localStorage.skill!!, localStorage.skillGroups)
    }

    override fun onSkillUpdate() {
        showSkill()
    }
    override fun onDriverSettingsSettings() {
        startActivity(Intent(activity, DriverSettingsActivity::class.java))
    }

    override fun onMagnetSettings() {
        startActivity(Intent(activity, MagnetActivity::class.java))

    }

    /**
     * Calls the passenger only when attached and when the trip, passenger and phone number are all
     * present; any missing link does nothing.
     */
    override fun callClient() {
        if(isAdded) {
            if(applyPresenter.currentTrip != null){
                if(applyPresenter.currentTrip!!.passenger != null){
                    if(applyPresenter.currentTrip!!.passenger!!.phoneNumber != null){
                        call(applyPresenter.currentTrip!!.passenger!!.phoneNumber!!)
                    }
                }
            }
        }
    }

    /**
     * Dials the fixed number coded here, and only when the current trip has a passenger.
     */
    override fun callDisp() {
        if (applyPresenter.currentTrip != null) {
            if(applyPresenter.currentTrip!!.passenger != null) {
                call("555")
            }
        }
    }

    /**
     * Without CALL_PHONE permission it asks for it and keeps the number for the retry; with
     * permission it opens a chooser of apps that can place the call.
     */
    private fun call(phone: String){
        if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Saved before the request, because onRequestPermissionsResult has only the request
            // code to go on.
            requesterPhone = phone
            ActivityCompat.requestPermissions(activity!!,
                    arrayOf(Manifest.permission.CALL_PHONE),
                    REQUEST_CALL)
        } else {
            // The NEW_TASK flag sits on the inner call intent, and the chooser wraps it.
            val i = PhoneUtil.getCallIntent(phone)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(Intent.createChooser(i, resources.getString(R.string.choose_application)))
        }
    }

    /**
     * On a grant the saved number is dialled again through call, which now takes the permitted
     * branch; a denial or empty result does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        if (requestCode == REQUEST_CALL) {
            // The result arrays are empty when the permission request is interrupted
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                call(requesterPhone)
            }
        }
    }

    /**
     * Turns meters into a kilometer string whose precision depends on size: 150000 gives "150",
     * 45678 gives "45.7" and 5234 gives "5.23".
     */
    override fun updateDistanceToClient(distance: Double) {
        if(view?.findViewById<TextView>(R.id.supplyNumber)!=null) {
            // The bounds are strict, so exactly 99 km gives "99.0" and exactly 10 km gives "10.0"
            // through the one-decimal branch.
            if (distance / 1000.0 > 99.0) {
                view?.findViewById<TextView>(R.id.supplyNumber)?.text = String.format(Locale.US, "%.0f", distance / 1000.0)
            } else if (distance / 1000.0 < 10.0) {
                view?.findViewById<TextView>(R.id.supplyNumber)?.text = String.format(Locale.US, "%.2f", distance / 1000.0)
            } else {
                view?.findViewById<TextView>(R.id.supplyNumber)?.text = String.format(Locale.US, "%.1f", distance / 1000.0)

            }
        }
    }

    override fun showDistanceToClient() {
        view?.findViewById<TextView>(R.id.supplyNumber)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.km)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.toClientIcon)?.visibility = View.VISIBLE
    }

    override fun hideDistanceToClient() {
        view?.findViewById<TextView>(R.id.supplyNumber)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.km)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.toClientIcon)?.visibility = View.GONE
    }

    override fun setSupplyDistance(distance: String) {

    }

    /**
     * Replays the stored last location into the presenter; the stored value must be non-null.
     */
    override fun getLastLocation() {
        applyPresenter.onLocationChanged(localStorage.lastLocation!!)
    }

    /**
     * Movement during an in-progress trip hides the cancel and waiting buttons.
     */
    override fun driverIsMoving() {
        if (applyPresenter.currentTripStatus == "in_progress"){
            hidePlainBtn()
        }
    }

    /**
     * The flag is not read; the trip status alone decides, and only the "waiting" and
     * "waiting_paused" statuses advance the trip through the apply button path.
     */
    override fun onWaitingDistance(isWaiting:Boolean) {
        when(applyPresenter.currentTripStatus){
            "waiting_paused", "waiting" -> applyPresenter.onApplyBtnClick()
        }
    }

    override fun checkIfDriverIsNotMoving() {
    }

    /**
     * Offers waiting (the long-press mode of setUpPlainBtn) once the driver has been still long
     * enough during an in-progress trip whose status flag is false.
     */
    override fun driverIsNotMoving() {
        if (applyPresenter.currentTripStatus == "in_progress" && !applyPresenter.statusCurrent){
            // Seconds since progressTripTime; with progressTripTime set 90 s ago and the default
            // 60 s delay, the button is offered.
            val secondsPast = (Calendar.getInstance().timeInMillis - applyPresenter.progressTripTime) / 1000
            // The delay comes from preferences as a float in seconds and is truncated, so 60.9
            // becomes 60.
            val tripInProgressDelay = applyPresenter.sharedPreferences.getFloat("trips_in_progress_down_time_delay", 60f).toLong()
            // A zero progressTripTime means no start time is known, so the button is never offered
            // then.
            if(secondsPast >= tripInProgressDelay &&
                    applyPresenter.progressTripTime != 0L){
                setUpPlainBtn(1)
            }
        }
    }

    /**
     * Marks the first step done: the main label moves to the next action, the left check box is
     * filled and the start time is shown.
     */
    override fun setUpTripStartedContainer(startedTime: String) {
        activity?.let {
            view?.findViewById<TextView>(R.id.applyText)?.text = resources.getString(R.string.ready)
            view?.findViewById<ImageView>(R.id.leftCheckBox)?.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_check_mark))
            view?.findViewById<ImageView>(R.id.leftCheckBox)?.background = ContextCompat.getDrawable(it, R.drawable.apply_filled_corners)
        }
        view?.findViewById<TextView>(R.id.leftTime)?.text = startedTime
    }

    /**
     * Switches the bottom bar to the trip-in-progress layout with the waiting button; type 1 needs
     * a long press to start waiting, while other types act on a tap too and dim the finish button.
     */
    override fun setUpPlainBtn(type: Int) {
        if(isAdded) {
            view?.findViewById<LinearLayout>(R.id.applyBtn)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.cancelBtn)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.finishTripBtn)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.plainButton)?.visibility = View.VISIBLE
            // For type 1 a plain tap only shows a hint toast, so the action cannot start by
            // accident.
            if (type == 1) {
                view?.findViewById<LinearLayout>(R.id.plainButton)?.setOnClickListener {
                    Toast.makeText(context, resources.getString(R.string.long_press_to_start_plain), Toast.LENGTH_LONG).show()
                }
                view?.findViewById<LinearLayout>(R.id.plainButton)?.setOnLongClickListener {
                    applyPresenter.onPlainBtnClick()
                    true
                }
                view?.findViewById<TextView>(R.id.plainText)?.text = resources.getString(R.string.plain)
            } else {
                view?.findViewById<TextView>(R.id.plainText)?.text = resources.getString(R.string.plain)
                view?.findViewById<LinearLayout>(R.id.finishTripBtn)?.alpha = 0.5f
                view?.findViewById<LinearLayout>(R.id.plainButton)?.setOnClickListener {
                    applyPresenter.onPlainBtnClick()
                }
                view?.findViewById<LinearLayout>(R.id.plainButton)?.setOnLongClickListener {
                    applyPresenter.onPlainBtnClick()
                    true
                }
            }
        }
    }

    /**
     * Shows the finish button at full opacity; tapping it first asks the presenter to check the
     * geozone rather than finishing directly.
     */
    override fun initInProgress() {
        view?.findViewById<LinearLayout>(R.id.applyBtn)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.cancelBtn)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.finishTripBtn)?.alpha = 1f
        view?.findViewById<LinearLayout>(R.id.finishTripBtn)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(R.id.finishTripBtn)?.setOnClickListener {
            applyPresenter.checkGeozoneStatus()
        }
    }

    /**
     * The service's status request goes through the same path as a tap on the apply button.
     */
    override fun onSendStatus() {
        applyPresenter.onApplyBtnClick()
    }

    /**
     * Both onError overloads show a two-second Snackbar on bottomContainer, which must exist, and
     * the String overload also needs a non-null message.
     */
    override fun onError(error: Int) {
        Snackbar.make(view?.findViewById<CardView>(R.id.bottomContainer)!!, getString(error), 2000).show()
    }

    override fun onError(internetError: String?) {
        Snackbar.make(view?.findViewById<CardView>(R.id.bottomContainer)!!, internetError!!, 2000).show()
    }

    /**
     * Leaves only the finish button, now wired to the general apply action.
     */
    override fun initCompleted() {
        view?.findViewById<LinearLayout>(R.id.applyBtn)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.cancelBtn)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.plainButton)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.finishTripBtn)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(R.id.finishTripBtn)?.setOnClickListener {
            applyPresenter.onApplyBtnClick()
        }
    }

    /**
     * Offers waiting before the trip starts; a long press starts it only when the driver is within
     * the configured radius of the start waypoint.
     */
    override fun setUpPlainBeforeTrip() {
        view?.findViewById<TextView>(R.id.timer)?.visibility = View.INVISIBLE
        view?.findViewById<TextView>(R.id.timerText)?.visibility = View.INVISIBLE
        view?.findViewById<ConstraintLayout>(R.id.enableWaiting)?.visibility = View.VISIBLE
        view?.findViewById<ConstraintLayout>(R.id.enableWaiting)?.setOnClickListener {
            Toast.makeText(context, resources.getString(R.string.long_press_to_start_plain), Toast.LENGTH_LONG).show()
        }
        // When the service or its location interactor is missing, the long press does nothing and
        // shows no message.
        view?.findViewById<ConstraintLayout>(R.id.enableWaiting)?.setOnLongClickListener {
            locationService?.locationServicePresenter?.locationInteractor?.let {
                localStorage.currentLocation?.let { loc ->
                    val distance = Location("currLocation")
                    distance.latitude = loc.lat
                    distance.longitude = loc.lng
                    // Location.distanceTo returns meters between the current position and the
                    // interactor's start waypoint.
                    val distanceTo = distance.distanceTo(it.startWaypoint)
                    // Radius from preferences, 100 m by default and truncated to whole meters; for
                    // example, 150 m away with a 100 m radius shows the refusal toast.
                    val enableDistance = sharedPreferences.getFloat("trips_down_time_waiting_start_radius", 100f).toInt()
                    if(distanceTo > enableDistance){
                        Toast.makeText(context, resources.getString(R.string.plaint_not_confirmed), Toast.LENGTH_LONG).show()
                    }else{
                        applyPresenter.startPlain()
                        view?.findViewById<ConstraintLayout>(R.id.enableWaiting)?.visibility = View.GONE
                    }
                }?: kotlin.run {
                    // With no current location stored, the start is refused the same way as when
                    // too far.
                    Toast.makeText(context, resources.getString(R.string.plaint_not_confirmed), Toast.LENGTH_LONG).show()
                }

            }
            true
        }
    }

    /**
     * Shows the cancel button at full opacity; the tap asks the presenter, which in turn calls
     * setCancelDialogType and showCancelOrderDialog.
     */
    override fun setUpCancelBtn() {
        view?.findViewById<LinearLayout>(R.id.cancelBtn)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(R.id.cancelBtn)?.alpha = 1f
        view?.findViewById<LinearLayout>(R.id.cancelBtn)?.setOnClickListener {
            applyPresenter.showCancelOrderDialog()
        }
    }

    /**
     * Restores the apply button's normal background and opacity and wires it to the presenter's
     * apply action.
     */
    override fun setUpApplyBtn() {
        activity?.let {
            view?.findViewById<LinearLayout>(R.id.applyBtn)?.background = ContextCompat.getDrawable(it, R.drawable.detail_apply_offer_btn)
        }
        view?.findViewById<LinearLayout>(R.id.applyBtn)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(R.id.applyBtn)?.alpha = 1f
        view?.findViewById<LinearLayout>(R.id.applyBtn)?.setOnClickListener {
            applyPresenter.onApplyBtnClick()
        }
    }

    /**
     * Dims the cancel button without changing its listener or visibility.
     */
    override fun alphaCancelBtn() {
        view?.findViewById<LinearLayout>(R.id.cancelBtn)?.alpha = 0.5f
    }

    /**
     * Hides the cancel and waiting buttons together, and only when the view still holds cancelBtn.
     */
    override fun hidePlainBtn() {
        if(view?.findViewById<LinearLayout>(R.id.cancelBtn)!=null) {
            view?.findViewById<LinearLayout>(R.id.cancelBtn)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.plainButton)?.visibility = View.GONE
        }
    }

    /**
     * Hides the pre-trip waiting control set up by setUpPlainBeforeTrip.
     */
    override fun hideApplyWaitingBtn() {
        view?.findViewById<ConstraintLayout>(R.id.enableWaiting)?.visibility = View.GONE
    }

    /**
     * The arrived, departure and finished containers each fill their own check box, set its time
     * and move the main label to the next step; they run only while attached.
     */
    override fun setUpArrivedContainer(readyTime: String) {
        if(isAdded) {
            view?.findViewById<TextView>(R.id.applyText)?.text = resources.getString(R.string.departure)
            activity?.let {
                view?.findViewById<ImageView>(R.id.readyCheckBox)?.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_check_mark))
                view?.findViewById<ImageView>(R.id.readyCheckBox)?.background = ContextCompat.getDrawable(it, R.drawable.apply_filled_corners)
            }
            view?.findViewById<TextView>(R.id.readyTime)?.text = readyTime
        }
    }

    override fun setUpDepartureContainer(departureTime: String) {
        if(isAdded) {
            view?.findViewById<TextView>(R.id.applyText)?.text = resources.getString(R.string.end)
            activity?.let {
                view?.findViewById<ImageView>(R.id.departureCheckBox)?.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_check_mark))
                view?.findViewById<ImageView>(R.id.departureCheckBox)?.background = ContextCompat.getDrawable(it, R.drawable.apply_filled_corners)
            }
            view?.findViewById<TextView>(R.id.departureTime)?.text = departureTime
        }
    }

    /**
     * After this step the main label reads the bill caption.
     */
    override fun setUpFinishedContainer(endTime: String) {
        if(isAdded) {
            view?.findViewById<TextView>(R.id.applyText)?.text = resources.getString(R.string.show_bill)
            activity?.let {
                view?.findViewById<ImageView>(R.id.endCheckBox)?.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_check_mark))
                view?.findViewById<ImageView>(R.id.endCheckBox)?.background = ContextCompat.getDrawable(it, R.drawable.apply_filled_corners)
            }
            view?.findViewById<TextView>(R.id.endTime)?.text = endTime
        }
    }

    /**
     * Opens the bill screen unless this invoice id is already among the read receipts, and only
     * while attached.
     */
    override fun openBillActivity(bill: BillEntity, tripId: String) {
        // A repeated bill callback for a receipt already read returns here without opening
        // anything.
        if(localStorage.readReceipts.contains(bill.invoiceId)){
            return
        }
        if(this.activity != null) {
            val intent = BillHelper.newIntent(requireContext(), bill, tripId)
            localStorage.isBillShow = true
            // While an offer screen is current and BillHelper approves the bill, the intent is
            // flagged and handed to MessageIntentHelper instead of being started, and this
            // activity stays open.
            if (OfferActivity.isCurrentOffer.get() && BillHelper.isBill(requireContext(), bill)) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                MessageIntentHelper.addMessage(intent)
            } else {
                startActivity(intent)
                activity?.finish()
            }
        }
    }

    /**
     * Builds, without showing, the cancel dialog: type 0 is a confirmation whose text depends on
     * payment and penalty settings, and any other type is a refusal that offers a call to the
     * dispatcher.
     */
    override fun setCancelDialogType(type: Int) {
        activity?.let {
            if(type == 0) {
                // Only an explicit false isCard takes this branch; a missing ride request or null
                // isCard falls to the card checks below.
                cancelDialog = if (applyPresenter.rideRequest?.isCard == false) {
                    // Only an explicit false penalty flag gives the plain message, so missing
                    // tariffs lead to the penalty text.
                    val message = if (locationService?.locationServicePresenter?.tarrifs?.shouldPenaltyTripCancel == false) {
                        val msg = sharedPreferences.getString("trips_cancel_message", "") ?: ""
                        translateManager.translate(msg, "trips_cancel_message")
                    } else {
                        var msg = sharedPreferences.getString("trips_cancel_penalty_message", "") ?: ""
                        msg = translateManager.translate(msg, "trips_cancel_penalty_message")
                        if (msg != null) {
                            val penaltyTripCancelType = locationService?.locationServicePresenter?.tarrifs?.penaltyTripCancelType
                            val percent = locationService?.locationServicePresenter?.tarrifs?.penaltyTripCancelValue
                            val finalStr = StringBuilder()
                            // Builds the penalty amount shown in place of ":penalty:": the
                            // "natural" type appends a fixed text suffix to the value, any other
                            // type appends a percent sign, so 10 becomes "10%".
                            if (penaltyTripCancelType == "natural") {
                                finalStr.append(percent)
                                finalStr.append(" грн")
                            } else {
                                finalStr.append(percent)
                                finalStr.append('%')
                            }
                            msg = msg.replace(":penalty:", finalStr.toString())
                        }
                        msg
                    }
                    AlertDialog.Builder(it)
                            .setTitle(getString(R.string.trip_cancel))
                            .setMessage(message)
                            .setPositiveButton(resources.getString(R.string.yes)) { dialogInterface: DialogInterface, i: Int ->
                                applyPresenter.onCancelBtnClick()
                            }.setNegativeButton(resources.getString(R.string.cancel)) { dialogInterface: DialogInterface, i: Int ->
                                cancelDialog?.cancel()
                            }.create()
                } else if (locationService?.locationServicePresenter?.tarrifs?.shouldPenaltyCardPaymentTripCancel == true) {
                    // Card trips whose tariff asks for a card cancellation penalty use the card
                    // message, with the same ":penalty:" substitution from the card-specific value
                    // and type.
                    var msg = sharedPreferences.getString("trips_cancel_penalty_card_payment_message", "") ?: ""
                    msg = translateManager.translate(msg, "trips_cancel_penalty_card_payment_message")
                    if (msg != null) {
                        val percent = locationService?.locationServicePresenter?.tarrifs?.penaltyCardPaymentTripCancelValue
                        val finalStr = StringBuilder()
                        val penaltyCardPaymentTripCancelType = locationService?.locationServicePresenter?.tarrifs?.penaltyCardPaymentTripCancelType
                        if (penaltyCardPaymentTripCancelType == "natural") {
                            finalStr.append(percent)
                            finalStr.append(" грн")
                        } else {
                            finalStr.append(percent)
                            finalStr.append('%')
                        }
                        msg = msg.replace(":penalty:", finalStr.toString())
                    }
                    AlertDialog.Builder(it)
                            .setTitle(getString(R.string.trip_cancel))
                            .setMessage(msg)
                            .setPositiveButton(resources.getString(R.string.yes)) { dialogInterface: DialogInterface, i: Int ->
                                applyPresenter.onCancelBtnClick()
                            }.setNegativeButton(resources.getString(R.string.cancel)) { dialogInterface: DialogInterface, i: Int ->
                                cancelDialog?.cancel()
                            }
                            .create()
                } else {
                    // Every other case reuses the non-card text, choosing between the plain and
                    // penalty messages by the same flag.
                    val message = if (locationService?.locationServicePresenter?.tarrifs?.shouldPenaltyTripCancel == false) {
                        val msg = sharedPreferences.getString("trips_cancel_message", "") ?: ""
                        translateManager.translate(msg, "trips_cancel_message")
                    } else {
                        var msg = sharedPreferences.getString("trips_cancel_penalty_message", "") ?: ""
                        msg = translateManager.translate(msg, "trips_cancel_penalty_message")
                        if (msg != null) {
                            val penaltyTripCancelType = locationService?.locationServicePresenter?.tarrifs?.penaltyTripCancelType
                            val percent = locationService?.locationServicePresenter?.tarrifs?.penaltyTripCancelValue
                            val finalStr = StringBuilder()
                            if (penaltyTripCancelType == "natural") {
                                finalStr.append(percent)
                                finalStr.append(" грн")
                            } else {
                                finalStr.append(percent)
                                finalStr.append('%')
                            }
                            msg = msg.replace(":penalty:", finalStr.toString())
                        }
                        msg
                    }
                    AlertDialog.Builder(it)
                            .setTitle(getString(R.string.trip_cancel))
                            .setMessage(message)
                            .setPositiveButton(resources.getString(R.string.yes)) { dialogInterface: DialogInterface, i: Int ->
                                applyPresenter.onCancelBtnClick()
                            }.setNegativeButton(resources.getString(R.string.cancel)) { dialogInterface: DialogInterface, i: Int ->
                                cancelDialog?.cancel()
                            }
                            .create()

                }
            }else{
                // The refusal text gets ":min:" replaced by the preference seconds divided by 60
                // with integer division, so 300 gives 5 and 90 gives 1.
                val message = sharedPreferences.getString("trips_cancel_denied_message", "") ?: ""
                val msgTranslation = sharedPreferences.getString("trips_cancel_denied_message", "") ?: ""
                val translation = translateManager.translate(message, msgTranslation)
                val minutes =  sharedPreferences.getInt("trips_cancel_denied_time", 0).div(60)
                // The positive button asks the presenter for dispatcher phones, whose answer
                // arrives in showDispCall.
                cancelDialog = AlertDialog.Builder(it)
                        .setTitle(getString(R.string.attention))
                        .setMessage(translation.replace(":min:", minutes.toString()))
                        .setPositiveButton(getString(R.string.call_disp)) { dialogInterface: DialogInterface, i: Int ->
                            applyPresenter.getPhonesDisp()
                        }
                        .setNegativeButton(resources.getString(R.string.cancel)) { dialogInterface: DialogInterface, i: Int ->
                            cancelDialog?.cancel()
                        }
                        .create()
            }
        }
    }

    /**
     * Stops the waiting progress first, then shows a dialog whose positive button asks for
     * dispatcher phones.
     */
    override fun showCallDispatcherDialog(message:String?) {
        hideLoadingCircle()
        activity?.let {
                callDispatcherDialog = AlertDialog.Builder(it)
                .setTitle(getString(R.string.attention))
                .setMessage(message)
                .setPositiveButton(getString(R.string.call_disp)) { dialogInterface: DialogInterface, i: Int ->
                    applyPresenter.getPhonesDisp()
                }
                .setNegativeButton(resources.getString(R.string.cancel)) { dialogInterface: DialogInterface, i: Int ->
                    callDispatcherDialog?.cancel()
                }
                .create()
            callDispatcherDialog?.show()
        }
    }

    /**
     * Opens PhoneDialog with only the phone list; showCallDialog uses the same tag and adds the
     * auto-call flag, trip id and client phone.
     */
    override fun showDispCall(phones: String?) {
        if(context != null) {
            val args = Bundle()
            args.putString(EXTRA_PHONES, phones)
            val phoneDialog = PhoneDialog()
            phoneDialog.arguments = args
            phoneDialog.show(fragmentManager!!, "dlg1")
        }
    }

    /**
     * Opens the payment preload screen with the bill, trip id and order id; it follows the same
     * offer-screen hand-off rule as openBillActivity, except that no bill check applies.
     */
    override fun showPaymentPreload() {
        if(this.activity != null) {
            val intent = Intent(activity!!, PaymentPreloadActivity::class.java)
            intent.putExtra("BILL", applyPresenter.bill as Serializable?)
            intent.putExtra("TRIPID", applyPresenter.tripId)
            intent.putExtra("ORDERID", applyPresenter.orderId)
            if (OfferActivity.isCurrentOffer.get()) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                MessageIntentHelper.addMessage(intent)
            } else {
                startActivity(intent)
                activity?.finish()
            }
        }
    }

    /**
     * These four alerts each translate their own preference text under its key and show it in the
     * dispatcher dialog, and a missing text becomes an empty string.
     */
    override fun onIncityTripNotClosed() {
        val message = sharedPreferences.getString("requests_incity_alert_message", "")
        showCallDispatcherDialog(translateManager.translate(message?:"", "requests_incity_alert_message"))
    }

    override fun onRequestIncomplete() {
        val message = sharedPreferences.getString("requests_incomplete_alert_message", "")
        showCallDispatcherDialog(translateManager.translate(message?:"", "requests_incomplete_alert_message"))
    }

    override fun onRequestIsCardPayment() {
        val message = sharedPreferences.getString("requests_manual_complete_card_message", "")
        showCallDispatcherDialog(translateManager.translate(message?:"", "requests_manual_complete_card_message"))
    }

    override fun onRequestIsIntercity() {
        val message = sharedPreferences.getString("requests_intercity_alert_message", "")
        showCallDispatcherDialog(translateManager.translate(message?:"", "requests_intercity_alert_message"))
    }

    /**
     * Bonus limit changes are handed straight to the presenter.
     */
    override fun bonusLimitChanged() {
        applyPresenter.bonusLimitExceeded()
    }

    /**
     * Turns the cancel button into a close button that finishes the activity, then explains the
     * rejection reason.
     */
    override fun orderRejected(reason: String) {
        view?.findViewById<LinearLayout>(R.id.cancelBtn)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.cancelText)?.text = resources.getString(R.string.close)
        view?.findViewById<LinearLayout>(R.id.cancelBtn)?.alpha = 1f
        view?.findViewById<LinearLayout>(R.id.cancelBtn)?.setOnClickListener {
            activity?.finish()
        }
        // "next_trip_exists" reuses the current-trip text, "payment_error" shows an inline error
        // block instead of a toast, and unknown reasons show nothing beyond the close button.
        when(reason){
            "request_not_active" ->  Toast.makeText(context, resources.getString(R.string.request_not_active), Toast.LENGTH_LONG).show()
            "account_is_blocked" ->  Toast.makeText(context, resources.getString(R.string.account_is_blocked), Toast.LENGTH_LONG).show()
            "not_allowed_service" -> Toast.makeText(context, resources.getString(R.string.not_allowed_service), Toast.LENGTH_LONG).show()
            "not_enough_balance" -> Toast.makeText(context, resources.getString(R.string.not_enough_balance), Toast.LENGTH_LONG).show()
            "current_trip_exists" -> Toast.makeText(context, resources.getString(R.string.current_trip_exists), Toast.LENGTH_LONG).show()
            "next_trip_exists" -> Toast.makeText(context, resources.getString(R.string.current_trip_exists), Toast.LENGTH_LONG).show()
            "payment_error" -> {
                view?.findViewById<TextView>(R.id.orderErrorText)?.text = resources.getString(R.string.order_decline_cash)
                view?.findViewById<RelativeLayout>(R.id.orderErrorContainer)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the dialog last built by setCancelDialogType.
     */
    override fun showCancelOrderDialog() {
        cancelDialog?.show()
    }

    /**
     * Builds PhoneDialog arguments; the client phone is added only when the current trip has a
     * passenger.
     */
    override fun showCallDialog(phones: String?, autoCall: Boolean, id: String) {
        if(context != null) {
            val args = Bundle()
            args.putString(EXTRA_PHONES, phones)
            args.putBoolean(EXTRA_AUTO_CALL, autoCall)
            args.putString("EXTRA_TRIP_ID", id)
            applyPresenter.currentTrip?.let {
                it.passenger?.let { passenger ->
                    args.putString(EXTRA_PHONE_CLIENT, passenger.phoneNumber)
                }
            }
            val phoneDialog = PhoneDialog()
            phoneDialog.arguments = args
            phoneDialog.show(fragmentManager!!, "dlg1")
        }
    }

    /**
     * Swaps the waiting icon for its progress circle, only when the icon view exists.
     */
    override fun showLoadingCircle() {
        if(view?.findViewById<ImageView>(R.id.iconPlain)!=null) {
            view?.findViewById<ImageView>(R.id.iconPlain)?.visibility = View.GONE
            view?.findViewById<ProgressBar>(R.id.plainCircle)?.visibility = View.VISIBLE
        }
    }

    override fun hideLoadingCircle() {
        view?.findViewById<ProgressBar>(R.id.plainCircle)?.visibility = View.GONE
    }

    override fun showCancelLoadingCircle() {
        view?.findViewById<ProgressBar>(R.id.progressCancelCircle)?.visibility = View.VISIBLE
    }

    override fun hideCancelLoadingCircle() {
        view?.findViewById<ProgressBar>(R.id.progressCancelCircle)?.visibility = View.GONE
    }

    override fun hideWholeProgressBar() {
        if(view?.findViewById<ProgressBar>(R.id.wholeProgressCircle)!=null) {
            view?.findViewById<ProgressBar>(R.id.wholeProgressCircle)?.visibility = View.GONE
        }
    }

    /**
     * Sets the preorder time and shows its container; hidePreorder removes it again.
     */
    override fun setPreorder(preorder: String) {
        view?.findViewById<TextView>(R.id.preorderTime)?.text = preorder
        view?.findViewById<ConstraintLayout>(R.id.preorderContainer)?.visibility = View.VISIBLE
    }

    override fun hidePreorder() {
        if(view?.findViewById<ConstraintLayout>(R.id.preorderContainer)!=null) {
            view?.findViewById<ConstraintLayout>(R.id.preorderContainer)?.visibility = View.GONE
        }
    }

    override fun setComment(comment: String) {
        view?.findViewById<TextView>(R.id.commentTitle)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.commentText)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.commentText)?.text = comment
    }

    override fun hideComment() {
        view?.findViewById<TextView>(R.id.commentTitle)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.commentText)?.visibility = View.GONE
    }

    override fun showComment() {
        view?.findViewById<TextView>(R.id.commentText)?.visibility = View.VISIBLE
    }

    /**
     * Unbinds and clears the connection before finishing, so onDestroy does not unbind twice.
     */
    override fun closeOrder() {
        if(serviceConnection!=null) {
            activity?.unbindService(serviceConnection!!)
            serviceConnection = null
        }
        activity?.finish()
    }

    /**
     * Stores the route and the hide flag in bundleMap for the map button; nothing opens here.
     */
    override fun setMapRoute(route: ArrayList<GeoPoint>) {
        bundleMap.putBoolean(EXTRA_IS_ROUTE_HIDE, applyPresenter.isHideTrip)
        bundleMap.putSerializable(EXTRA_MAP_ROUTE, route as Serializable)
    }

    /**
     * Opens a geo: URI for the coordinates and prefers the navigator saved in the
     * "navigation_pref" preferences when it is installed and can handle the intent.
     */
    override fun openNavigator(lat: Double, lng: Double) {
        val prefs = context?.getSharedPreferences("navigation_pref", Context.MODE_PRIVATE)
        val packageName = prefs?.getString("default_navigator_package_name", "")
        val className = prefs?.getString("default_navigator_class_name", "") ?: ""

        // The URI carries the coordinates both as the location and as the query, for example
        // "geo:50.4,30.5?q=50.4,30.5".
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lng?q=$lat,$lng"))
        // When no installed app handles geo: URIs the user is told to install a navigator and
        // nothing starts.
        if (intent.resolveActivity(context?.packageManager!!) == null) {
            Toast.makeText(context, getString(R.string.install_navigator_text), Toast.LENGTH_LONG).show()
            return
        }

        // An empty or missing saved package keeps the implicit intent.
        if (!TextUtils.isEmpty(packageName) && appInstalled(packageName!!)) {
            intent.setClassName(packageName, className)
            // If the explicit component cannot be resolved, the component is cleared and the
            // system picks the handler for the implicit intent.
            if (intent.resolveActivity(context?.packageManager!!) == null) intent.component = null
        }
        startActivity(intent)
    }

    /**
     * Probes the package manager: NameNotFoundException means the package is absent, and any
     * successful lookup counts as installed.
     */
    private fun appInstalled(uri: String): Boolean {
        val pm = context?.packageManager
        try {
            pm?.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        return true
    }

    /**
     * Alternates the options description between expanded and collapsed through Keys, using
     * optionsOpened as the current state.
     */
    override fun optionsClick() {
        view?.findViewById<LinearLayout>(R.id.optionsDescriptionContainer)?.visibility = View.VISIBLE
        // Collapsing passes the summary row to Keys.collapse, and expanding hides that row so only
        // the description list is visible.
        if(optionsOpened){
            Keys.collapse(view?.findViewById<LinearLayout>(R.id.optionsDescriptionContainer)!!,
                    view?.findViewById<RecyclerView>(R.id.optionRecyclerView)!!)
            optionsOpened = false
        }else{
            Keys.expand(view?.findViewById<LinearLayout>(R.id.optionsDescriptionContainer)!!)
            view?.findViewById<RecyclerView>(R.id.optionRecyclerView)?.visibility = View.INVISIBLE
            optionsOpened = true
        }
    }

    override fun onPath(path: ArrayList<GeoPoint>) {
        bundleMap.putSerializable(EXTRA_MAP_PATH, path as Serializable)
    }

    /**
     * Fills two lists from the same options: a horizontal summary whose items and container open
     * the description, and a vertical description list; optionContainer must exist.
     */
    override fun onUpOptionsRecyclerView(options: List<String>) {
        optionsAdapter = OptionsAdapter(options, { applyPresenter.onOptionsClickListener() }, false)
        view?.findViewById<FrameLayout>(R.id.optionContainer)!!.setOnClickListener {
            applyPresenter.onOptionsClickListener()
        }
        view?.findViewById<RecyclerView>(R.id.optionRecyclerView)?.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            it.setHasFixedSize(true)
            it.adapter = optionsAdapter
        }
        detailOptionsAdapter = DetailOptionsAdapter(options)
        view?.findViewById<RecyclerView>(R.id.optionsDescRecyclerView)?.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            it.setHasFixedSize(true)
            it.adapter = detailOptionsAdapter
        }
        // With no options the title is removed, while both lists stay attached with empty
        // adapters.
        if(options.isEmpty()){
            view?.findViewById<TextView>(R.id.optionTitle)?.visibility = View.GONE
        }
    }

    /**
     * Shows a short list when there are more than 4 waypoints and lets the adapter's expand
     * callback switch to the full list.
     */
    override fun onAddresses(waypoints: List<WaypointEntity>) {
        val shortList = ArrayList<WaypointEntity>()
        // With 6 waypoints A to F the short list is A, B, C, an empty placeholder entry, then F; 4
        // or fewer are shown as they are.
        if(waypoints.size > 4) {
            shortList.add(waypoints[0])
            shortList.add(waypoints[1])
            shortList.add(waypoints[2])
            // Index 3 equals the current size, so the placeholder is appended after the first
            // three stops.
            shortList.add(3, WaypointEntity())
            shortList.add(waypoints[waypoints.size - 1])
        }else{
            shortList.addAll(waypoints)
        }
        val fullList = ArrayList<WaypointEntity>()
        fullList.addAll(waypoints)
        // The adapter also gets the real waypoint count, so it can tell how many stops the
        // placeholder hides.
        addressesAdapter = AddressesAdapter(shortList, { applyPresenter.onAddresseClick(it) }, {
                addressesAdapter.updateItems(fullList)
            }, waypoints.size, true)
        view?.findViewById<RecyclerView>(R.id.addressesRecyclerView)?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.setHasFixedSize(true)
            it.adapter = addressesAdapter
        }
    }

    /**
     * Shows only the first waypoint; an empty list throws IndexOutOfBoundsException.
     */
    override fun onFirstAddresses(waypoints: List<WaypointEntity>) {
        val addresses = ArrayList< WaypointEntity>()
        addresses.add(waypoints[0])
        addressesAdapter = AddressesAdapter(addresses, { applyPresenter.onAddresseClick(it) }, {
            addressesAdapter.updateItems(addresses)
        }, 1, true)
        view?.findViewById<RecyclerView>(R.id.addressesRecyclerView)?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.setHasFixedSize(true)
            it.adapter = addressesAdapter
        }
    }

    /**
     * Repeats the connection check on the service presenter, skipped while unbound.
     */
    override fun checkSocketConnection() {
        locationService?.locationServicePresenter?.onCheckConnection()
    }

    /**
     * The arrived, meet, finish, start-waiting, pause-waiting and cancel relays each pass the trip
     * id to the matching presenter call.
     */
    override fun sendArrived(tripId: String, orderId: String) {
        applyPresenter.sendArrived(tripId)
    }

    override fun sendMeet(tripId: String, orderId: String) {
        applyPresenter.sendMeet(tripId)
    }

    override fun sendFinish(tripId: String, orderId: String) {
        applyPresenter.sendFinish(tripId)
    }

    override fun sendStartPlain(tripId: String, orderId: String) {
        applyPresenter.sendStartPlain(tripId)
    }

    override fun sendPausePlain(tripId: String, orderId: String) {
        applyPresenter.sendPausePlain(tripId)
    }

    override fun sendCancelOrder(tripId: String, orderId: String) {
        applyPresenter.sendCancelTrip(tripId)
    }

    /**
     * A cancelled or unavailable trip closes the screen.
     */
    override fun onCanceledTrip() {
        activity?.finish()
    }

    override fun tripNotAvailable(data: JsonObject) {
        activity?.finish()
    }

    override fun onTripUpdate() {
        applyPresenter.checkIfTripExist()
    }

    override fun locationChanged(location: Location) {
        applyPresenter.onLocationChanged(location)
    }

    /**
     * The raw rejection payload goes to the presenter, which reports the reason back through
     * orderRejected.
     */
    override fun onOrderRejected(data: JsonObject) {
        applyPresenter.orderRejected(data)
    }

    /**
     * Stores the bill, then opens either the payment preload or the bill screen, logging which
     * path was taken.
     */
    override fun billCallback(bill: BillEntity) {
        applyPresenter.bill = bill
        // Only card, google_pay and apple_pay bills can need the preload screen.
        if (bill.paymentType == "card" || bill.paymentType == "google_pay" || bill.paymentType == "apple_pay") {
            // The preload opens when the payment has neither succeeded nor failed and BillHelper
            // approves the bill; otherwise the bill screen opens, with an empty trip id if the
            // presenter has none.
            if ((bill.paymentStatus != "succeeded" && bill.paymentStatus != "failed") &&
                    BillHelper.isBill(MirandaApplication.instance, bill)) {
                FirebaseDataBaseHelper.billEvent(bill.tripId, "apply_startPreload")
                showPaymentPreload()
                return
            }
        }
        FirebaseDataBaseHelper.billEvent(bill.tripId, "apply_startBill")
        openBillActivity(bill, applyPresenter.tripId ?: "")
    }

    /**
     * Releases the service binding and closes every activity in this task's affinity; the message
     * is not shown.
     */
    override fun closeApplication(message: String) {
        if(serviceConnection!=null) {
            activity?.unbindService(serviceConnection!!)
            serviceConnection = null
        }
        activity?.finishAffinity()
    }

    override fun showMessage(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Result of restoreOrder from onTrip: builds the views from the restored trip, rechecks that
     * it exists and requests the route again, which needs a non-null last location.
     */
    override fun onTripRideRequestRestored(trip: TripEntity) {
        applyPresenter.setUpViews(trip)
        applyPresenter.checkIfTripExist()
        applyPresenter.getMapRoute(localStorage.lastLocation!!)
    }

    /**
     * Passes the product type to the host, which must be ApplyActivity.
     */
    override fun setCarType(productType: String) {
        activity?.let {
            (it as ApplyActivity).setCarType(productType)
        }
    }

    /**
     * Uses requireContext, which throws if the fragment is detached when the callback arrives.
     */
    override fun onTooFarStartPoint() {
        Toast.makeText(requireContext(), getString(R.string.you_are_too_far_from_start_point), Toast.LENGTH_SHORT).show()
    }

    override fun onDistanceOver(isOver:Boolean){

    }
}
