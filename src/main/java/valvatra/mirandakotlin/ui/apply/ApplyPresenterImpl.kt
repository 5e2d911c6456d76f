/*
 * Runs the screen for one accepted ride order. It keeps the current ride request and trip, replays
 * the trip's sorted status history as timer, button and container updates on ApplyView, and sends
 * the driver's actions to MirandaApi: arrived, meet, start or pause downtime, finish and cancel.
 * Data arrives through setUpViews and saveTrip or through the interactor callbacks, such as
 * onTripCallback, onSystemOffsetCallback, onRouteCallback and onDistanceCalculated. It is kept in
 * fields such as rideRequest, currentTrip, currentTripStatus and route, which the button handlers
 * read later to choose what to send. Server timestamps are parsed with dateFormat; timeDifference
 * is added for elapsed-time math and systemTimeOffset for the clock times shown on screen. Rx work
 * subscribes on the io scheduler, is observed on the main thread and is held in one
 * CompositeDisposable that onDestroy clears.
 */
package valvatra.mirandakotlin.ui.apply

import android.content.SharedPreferences
import android.location.Location
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import valvatra.data.RetryWithDelay
import valvatra.data.exeption.HttpBodyProposalExeption
import valvatra.data.models.httpBodyProposalExceptionEntity
import valvatra.data.models.tripRideRequestMapper
import valvatra.data.models.utax.HttpBodyError
import valvatra.data.models.utax.OrderDataModel
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.OptionRowView
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.RecyclerAddressesAdapter
import valvatra.mirandakotlin.core.DriverPositionEntity
import valvatra.mirandakotlin.core.GeofanceType
import valvatra.mirandakotlin.core.PointEntity
import valvatra.mirandakotlin.core.TripGeofence
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.core.entities.location.CurrentLocation
import valvatra.mirandakotlin.core.entities.location.UserLocation
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.requests.StatusChangesEntity
import valvatra.mirandakotlin.core.entities.requests.TripEntity
import valvatra.mirandakotlin.core.entities.requests.WaypointEntity
import valvatra.mirandakotlin.core.getways.DriverCabRepository
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor
import valvatra.mirandakotlin.core.interactors.utax.RoutingInteractor
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import okhttp3.ResponseBody
import org.osmdroid.util.GeoPoint
import retrofit2.HttpException

/**
 * Implements both ApplyPresenter and the interactor's ApplyCallback, so it passes itself as the
 * callback to applyInteractor calls and receives their results through the overridden callback
 * methods.
 */
class ApplyPresenterImpl @Inject constructor(val applyView: ApplyView,
                                             val applyInteractor: ApplyInteractorImpl,
                                             val sharedPreferences: SharedPreferences,
                                             val mirandaApi: MirandaApi,
                                             val translateManager: TranslateManagerImpl,
                                             val geozoneInteractor: GeofenceInteractor,
                                             val repository: TripRequestsRepository,
                                             val routingInteractor: RoutingInteractor,
                                             val driverCabRepository: DriverCabRepository) : ApplyPresenter, ApplyInteractor.ApplyCallback {

    /**
     * Set from trip.id in setUpTripStage and null until then. The button handlers force-unwrap it,
     * so they need a trip to have been staged first.
     */
    var tripId: String? = null
    /**
     * Assigned only in setUpViews. Any method that reads it earlier, such as
     * onDifferenceTimeCallback or orderRejected, throws UninitializedPropertyAccessException.
     */
    lateinit var orderId: String

    var bill: BillEntity = BillEntity()
    var currentTrip: TripEntity? = null

    /**
     * Road path from the last onRouteCallback. A null or empty value counts as "not loaded yet" in
     * getMapRoute and onOpenMapActivity.
     */
    var route: ArrayList<GeoPoint>? = null

    /**
     * Last distance passed to onDistanceCalculated. setUpTripStage treats 0.0 as unknown and asks
     * the view for a location instead of showing it.
     */
    var distanceToClient = 0.0

    var rideRequest: RideRequestEntity? = null
    /**
     * Copied from trip.status in setUpTripStage. It picks the branch in onApplyBtnClick,
     * onCancelBtnClick, onPlainBtnClick, startPlain, the location handlers and
     * onOrderAndTripDeleted.
     */
    var currentTripStatus: String? = null

    /**
     * Server timestamp format. parse throws ParseException on text that does not match and
     * NullPointerException on null. SimpleDateFormat instances are not safe to share across
     * threads.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    /**
     * Display format for clock times: a parsed time of 14:05:30 is shown as "14:05".
     */
    val appFormat = SimpleDateFormat("HH:mm", Locale.US)
    /**
     * The stored preference is in seconds and is converted to milliseconds, so 10800 becomes
     * 10,800,000. It is added to parsed times before formatting with appFormat. saveTrip and
     * onSystemOffsetCallback refresh it.
     */
    var systemTimeOffset = TimeUnit.SECONDS.toMillis(sharedPreferences.getLong("system_timezone_offset", 0))
    /**
     * Set while replaying "in_progress" entries: the time of the last such entry plus
     * timeDifference.
     */
    var progressTripTime: Long = 0

    /**
     * Holds every subscription made here. clear() in onDestroy disposes them and leaves the
     * container usable.
     */
    private val disposable = CompositeDisposable()
    /**
     * Set to true when the finish request is sent from onApplyBtnClick.
     */
    var statusCurrent = false

    /**
     * Read from local storage on each access. It is added to parsed server times before they are
     * compared with the local clock.
     */
    val timeDifference: Long
        get() = applyInteractor.localStorage.serverTimeDifference

    /**
     * True only for exactly one waypoint. A null geography or waypoint list gives false, because
     * null == 1 is false. With one waypoint the route runs from that point to the driver's
     * position.
     */
    val isHideTrip: Boolean
        get() = rideRequest?.geography?.waypoints?.size == 1

    /**
     * Loads the request of the given trip into the view: sorted addresses, car type, comments,
     * cashless flag, options and city flags. It does not touch currentTrip or the timers; saveTrip
     * and setUpTripStage handle those.
     */
    fun setUpViews(tripEntity: TripEntity) {
        orderId = tripEntity.requestId
        rideRequest = tripEntity.tripRequest

        rideRequest?.let {
            // Sorting with WaypointOrdComparator makes index 0 the point that every
            // distance-to-client calculation and route request treats as the start.
            it.geography?.waypoints = it.geography!!.waypoints.sortedWith(WaypointOrdComparator())

            // For by-the-city rides the last waypoint object is renamed in place to a fixed label,
            // so every later reader of rideRequest sees the new name.
            if (it.isByTheCity) {
                it.geography?.waypoints?.last()?.let { it.name = "По городу" }
            }

            // The car type is shown only when isProductHiddenName is exactly false; null also
            // skips it. If a localisation key exists it is translated, with productString as the
            // fallback; otherwise the raw productString is shown.
            if (rideRequest?.isProductHiddenName == false) {
                if (rideRequest?.productLocString != null) applyView.setCarType(translateManager.translateTariff(rideRequest?.productLocString!!, rideRequest?.productString ?: "")) else rideRequest?.productString?.let { applyView.setCarType(it) }
            }

            // When both comments exist they are joined with the dispatcher comment first and the
            // passenger comment on the next line. When neither exists the comment area is hidden.
            if (it.passComment != null && it.dispComment != null) applyView.setComment(it.dispComment + "\n" + it.passComment)
            else if (it.passComment != null) applyView.setComment(it.passComment!!)
            else if (it.dispComment != null) applyView.setComment(it.dispComment!!)
            else applyView.hideComment()

            // The supply distance starts at "0.0" until a distance calculation reports back.
            applyView.setSupplyDistance("0.0")

            setUpCashlessView()

            // With a non-empty start comment, only the first waypoint is copied with the comment
            // appended. For example, name "Main St 5" and comment "entrance 2" become "Main St 5
            // entrance 2". The rest are added unchanged. rideRequest keeps the original objects,
            // so bindAddressAtPos, which reads rideRequest, shows the name without the comment.
            rideRequest?.geography?.waypoints?.let { waypoints ->
                if (it.geography?.startComment?.isNotEmpty() == true) {
                    val list = mutableListOf<WaypointEntity>()
                    var startComment = ""
                    it.geography?.startComment?.let {
                        startComment = it
                    }
                    // An empty waypoint list gives null here, and the view receives an empty list.
                    val waypoint = waypoints.firstOrNull()
                    waypoint?.let { waypointEntity ->
                        list.add(waypointEntity.copy(name = "${waypointEntity.name} $startComment"))
                    }
                    waypoints.forEachIndexed { index, waypointEntity ->
                        if (index != 0) list.add(waypointEntity)
                    }
                    applyView.onAddresses(list)
                } else applyView.onAddresses(waypoints)
            }
        }

        rideRequest?.services?.let {
            applyView.onUpOptionsRecyclerView(it)
        }

        // Missing flags default to false.
        applyView.onInterCity(rideRequest?.isIntercity ?: false)
        applyView.onInCity(rideRequest?.isByTheCity ?: false)
    }

    /**
     * Reloads the order by id with retries, maps it to a RideRequestEntity and applies it. Errors
     * that outlast the retries are dropped.
     */
    fun restoreOrder(id: String) {
        disposable.add(loadOrder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    saveRequestedObject(tripRideRequestMapper(model.order))
                }, { }))
    }

    /**
     * Persists the request, makes it the current one, rebuilds the route from the last stored
     * location, attaches it to currentTrip, replays the stored trip to the view with its
     * geofences, and finally recalculates the distance to the first waypoint. The last stored
     * location must be non-null, or the force-unwrap throws.
     */
    fun saveRequestedObject(rideRequestEntity: RideRequestEntity) {
        repository.updateTripRequest(rideRequestEntity)
        rideRequest = rideRequestEntity
        getFullRoute(applyInteractor.localStorage.lastLocation!!)

        currentTrip?.tripRequest = rideRequestEntity

        // The trip is looked up by request id. If no trip is stored, the view and geofences are
        // left alone.
        repository.getTripByRequestId(rideRequestEntity.id)?.let { trip ->
            applyView.onTripRideRequestRestored(trip)
            addGeofences(trip)
        }

        rideRequest?.geography?.let { geography ->
            geography.waypoints?.let { waypoints ->
                if (waypoints.isNotEmpty()) {
                    // When the request carries distanceToClient, the interactor measures from the
                    // driver to the first waypoint; longitude is passed before latitude. Otherwise
                    // getDistanceFromTwoLocation lets the routing interactor compute distances for
                    // the whole trip.
                    if (rideRequest?.distanceToClient != null) {
                        applyInteractor.calculateDistanceToClient(applyInteractor.localStorage.lastLocation!!.longitude,
                            applyInteractor.localStorage.lastLocation!!.latitude,
                                waypoints[0].lng, waypoints[0].lat, this)
                    } else {
                        getDistanceFromTwoLocation()
                    }
                }
            }
        }
    }

    /**
     * Registers the trip's geofences in the background. Success and failure are both ignored.
     */
    fun addGeofences(trip: TripEntity) {
        disposable.add(geozoneInteractor.setTripGefences(trip)
            .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {}))
    }

    /**
     * The retry policy is RetryWithDelay(5, 5000); when it gives up, the error reaches the
     * subscriber. The cast adapts it to the function type that retryWhen expects.
     */
    private fun loadOrder(orderId: String): Observable<OrderDataModel> {
        return mirandaApi.loadOrder(orderId)
                .retryWhen(RetryWithDelay(5, 5000) as Function<Observable<Throwable>, ObservableSource<*>>)
    }

    /**
     * With one waypoint, only that point is drawn and a route is requested from it to the driver's
     * position. With several, every waypoint is drawn and the route is requested through them in
     * order. The road path comes back asynchronously through onRouteCallback.
     */
    private fun getFullRoute(lastLocation: UserLocation) {
        rideRequest?.geography?.waypoints?.let { waypoints ->
            val list = ArrayList<GeoPoint>()
            if (isHideTrip) {
                list.add(GeoPoint(waypoints[0].lat, waypoints[0].lng))
                applyView.onPath(list)
                applyInteractor.getRoute(list + GeoPoint(lastLocation.latitude, lastLocation.longitude), this)
            } else {
                for (waypoint in waypoints) list.add(GeoPoint(waypoint.lat, waypoint.lng))
                applyView.onPath(list)
                applyInteractor.getRoute(list, this)
            }
        }
    }

    fun onOptionsClickListener() {
        applyView.optionsClick()
    }

    /**
     * For preorders, assignedAt is parsed, shifted by systemTimeOffset and shown as HH:mm. Any
     * failure, including a null assignedAt, shows an empty string instead. A null isPreorder hides
     * the preorder view, and a null rideRequest does nothing.
     */
    override fun setUpPreorder() {
        rideRequest?.let {
            if (it.isPreorder == true) {
                try {
                    applyView.setPreorder(appFormat.format(dateFormat.parse(it.assignedAt).time + systemTimeOffset))
                }catch (e: Throwable){
                    applyView.setPreorder("")
                }
            } else applyView.hidePreorder()
        }
    }

    /**
     * A cached route is redrawn with its waypoint markers and no new request. Without one, this
     * behaves like getFullRoute and requests a route, using the same one-waypoint rule.
     */
    fun getMapRoute(lastLocation: UserLocation) {
        if (route != null && route!!.isNotEmpty()) {
            applyView.setMapRoute(route!!)
            val list = ArrayList<GeoPoint>()
            rideRequest?.geography?.waypoints?.let { waypoints ->
                for (waypoint in waypoints) list.add(GeoPoint(waypoint.lat, waypoint.lng))
                applyView.onPath(list)
            }
        } else {
            rideRequest?.geography?.waypoints?.let { waypoints ->
                val list = ArrayList<GeoPoint>()
                if (isHideTrip) {
                    list.add(GeoPoint(waypoints[0].lat, waypoints[0].lng))
                    applyView.onPath(list)
                    applyInteractor.getRoute(list + GeoPoint(lastLocation.latitude, lastLocation.longitude), this)
                } else {
                    for (waypoint in waypoints) list.add(GeoPoint(waypoint.lat, waypoint.lng))
                    applyView.onPath(list)
                    applyInteractor.getRoute(list, this)
                }
            }
        }
    }

    /**
     * Night mode falls back to AppCompatDelegate's default mode when not stored. FONT_SIZE 0 picks
     * the small theme, 1 or a missing key picks the middle one, and any other value picks the big
     * one.
     */
    override fun getTheme() {
        if (sharedPreferences.getInt("NIGHT_MODE", AppCompatDelegate.getDefaultNightMode()) == AppCompatDelegate.MODE_NIGHT_YES) {
            when (sharedPreferences.getInt("FONT_SIZE", 1)) {
                0 -> applyView.onTheme(R.style.AppDarkThemeSmall)
                1 -> applyView.onTheme(R.style.AppDarkThemeMiddle)
                else -> applyView.onTheme(R.style.AppDarkThemeBig)
            }
        } else {
            when (sharedPreferences.getInt("FONT_SIZE", 1)) {
                0 -> applyView.onTheme(R.style.AppThemeSmall)
                1 -> applyView.onTheme(R.style.AppThemeMiddle)
                else -> applyView.onTheme(R.style.AppThemeBig)
            }
        }
    }

    /**
     * The offset is refreshed before setUpPreorder and setUpTripStage, so their formatted times
     * use the latest stored value.
     */
    fun saveTrip(trip: TripEntity) {
        systemTimeOffset = TimeUnit.SECONDS.toMillis(sharedPreferences.getLong("system_timezone_offset", 0))

        setUpPreorder()
        setUpTripStage(trip)
    }

    /**
     * Reuses onSystemOffsetCallback with the stored offset, which replays the stored trip for
     * orderId.
     */
    override fun checkIfTripExist() {
        onSystemOffsetCallback(TimeUnit.SECONDS.toMillis(sharedPreferences.getLong("system_timezone_offset", 0)))
    }

    /**
     * The time argument is not used; the callback only asks the interactor whether a trip exists
     * for orderId.
     */
    override fun onDifferenceTimeCallback(time: Long) {
        applyInteractor.checkIfTripObjectExist(orderId, this)
    }

    /**
     * Stores the offset, refreshes the preorder time and replays the stored trip for orderId, if
     * there is one, through setUpTripStage.
     */
    override fun onSystemOffsetCallback(systemOffset: Long) {
        this.systemTimeOffset = systemOffset

        setUpPreorder()

        repository.getTripByRequestId(orderId)?.let { onTrip(it) }
    }

    /**
     * The position comes from the adapter, whose count is getOptionsCount, so it stays inside the
     * services list.
     */
    override fun bindOptionAtPos(rowView: OptionRowView, position: Int) {
        rideRequest?.services?.let {
            it[position]?.let { it1 -> rowView.setOption(it1) }
        }
    }

    fun onAddresseClick(waypoint: WaypointEntity){
        applyView.openNavigator(waypoint.lat, waypoint.lng)
    }

    /**
     * Connector lines join the rows: "start" hides the line above, "end" hides the line below, and
     * any other type shows both, as for an intermediate stop.
     */
    override fun bindAddressAtPos(holder: RecyclerAddressesAdapter.AddressViewHolder, position: Int) {
        holder.setColor(rideRequest?.productColor)

        val waypoint: WaypointEntity? = rideRequest?.geography?.waypoints?.get(position)

        waypoint?.let {
            holder.view.findViewById<TextView>(R.id.address).text = it.name

            if (it.type == "start") {
                holder.view.findViewById<View>(R.id.upperLine).visibility = View.GONE
                holder.view.findViewById<View>(R.id.downLine).visibility = View.VISIBLE
            } else if (it.type == "end") {
                holder.view.findViewById<View>(R.id.upperLine).visibility = View.VISIBLE
                holder.view.findViewById<View>(R.id.downLine).visibility = View.GONE
            } else {
                holder.view.findViewById<View>(R.id.upperLine).visibility = View.VISIBLE
                holder.view.findViewById<View>(R.id.downLine).visibility = View.VISIBLE
            }
        }

    }

    /**
     * Expects a "reason" field; if it is missing, asString on the null primitive throws. The
     * progress indicators are hidden for any rejection, but the rejection is shown only when the
     * id matches this order.
     */
    override fun orderRejected(rejected: JsonObject) {
        val rejectCode = rejected.getAsJsonPrimitive("reason").asString

        applyView.hideWholeProgressBar()
        applyView.hideCancelLoadingCircle()

        if (orderId == rejected.getAsJsonPrimitive("id")?.asString) {
            applyView.orderRejected(rejectCode)
        }
    }

    /**
     * Caches the path; the waypoints argument is not used. An empty path is stored but not drawn,
     * so later checks still treat the route as not loaded.
     */
    override fun onRouteCallback(path: List<GeoPoint>, waypoints: List<GeoPoint>) {
        route = ArrayList(path)
        if (route!!.isNotEmpty())
            applyView.setMapRoute(route!!)
    }

    /**
     * The distance is recalculated only while the trip is "accepted" or "arriving", that is, while
     * the driver is heading to the pickup.
     */
    override fun onLocationChanged(location: Location) {
        if (currentTripStatus == "accepted" || currentTripStatus == "arriving") {
            rideRequest?.geography?.waypoints?.let {
                if (it.isNotEmpty()) {
                    if (rideRequest?.distanceToClient != null) {
                        applyInteractor.calculateDistanceToClient(location.longitude, location.latitude, it[0].lng, it[0].lat, this)
                    } else {
                        getDistanceFromTwoLocation()
                    }
                }
            }
        }
    }

    /**
     * Same rule as the Location overload, for the app's own location type.
     */
    fun onLocationChanged(location: UserLocation) {
        if (currentTripStatus == "accepted" || currentTripStatus == "arriving") {
            rideRequest?.geography?.waypoints?.let { waypoints ->
                if (waypoints.isNotEmpty()) {
                    if (rideRequest?.distanceToClient != null) {
                        applyInteractor.calculateDistanceToClient(location.longitude, location.latitude, waypoints[0].lng, waypoints[0].lat, this)
                    } else {
                        getDistanceFromTwoLocation()
                    }
                }
            }
        }
    }

    /**
     * After the routing interactor finishes, distToStart is read from the trip stored in the
     * repository, not from the in-memory copy, and passed to onDistanceCalculated. With no current
     * trip, or on error, nothing happens.
     */
    fun getDistanceFromTwoLocation() {
        currentTrip?.let {
            disposable.add(routingInteractor.calculateDistancesForTrip(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        repository.getTripById(it.id)?.tripRequest?.geography?.distToStart?.let {
                            onDistanceCalculated(it.toDouble())
                        }
                    }, {}))
        }
    }

    /**
     * Stores the distance, persists a copy of the request whose geography has distToStart set to
     * the distance truncated to an Int (1234.9 becomes 1234), and updates the view.
     */
    override fun onDistanceCalculated(distance: Double) {
        this.distanceToClient = distance
        currentTrip?.tripRequest?.let {
            val requestTrip = it.copy(
                    geography = rideRequest?.geography?.copy(
                            distToStart = distance.toInt()))
            repository.updateTripRequest(requestTrip)
        }
        applyView.updateDistanceToClient(distance)
    }

    /**
     * A null trip is ignored.
     */
    override fun onTripCallback(trip: TripEntity?) {
        trip?.let { setUpTripStage(it) }
    }

    fun onTrip(trip: TripEntity){
        setUpTripStage(trip)
    }

    /**
     * Formats seconds as mm:ss, or hh:mm:ss once there is at least one hour, and ignores negative
     * values. For example, 125 becomes "02:05" and 3725 becomes "01:02:05".
     */
    override fun setTimerValue(time: Long) {
        if (time >= 0) {
            val secondsValue: Long = time % 60
            var time: Long = time / 60
            val minutesValue: Long = time % 60
            time /= 60
            val hoursValue: Long = time % 60
            if (hoursValue > 0) {
                applyView.setTimerValue(String.format(Locale.US, "%02d", hoursValue) + ":" + String.format(Locale.US, "%02d", minutesValue)
                        + ":" + String.format(Locale.US, "%02d", secondsValue))
            } else {
                applyView.setTimerValue(String.format(Locale.US, "%02d", minutesValue) + ":" +
                        String.format(Locale.US, "%02d", secondsValue))
            }
        }
    }

    override fun setUpCancelBtn() {
        applyView.setUpCancelBtn()
    }

    /**
     * Switches to the same text and timer codes that the "accepted" stage uses for an overdue
     * supply, starting from zero, then re-evaluates the arriving and waiting stages.
     */
    override fun supplyTimerEnded() {
        applyView.setTimerText(4)
        applyView.setUpTimer(0, 6)
        enableArraving()
        enableWaiting(false)
    }

    /**
     * With manual downtime mode "0", the paid timer starts from zero; with "1", the manual-start
     * control is shown. Any other value leaves the view unchanged.
     */
    override fun freePlainTimerEnded() {
        when (sharedPreferences.getString("trips_manual_waiting_down_time", "0")) {
            "0" -> {
                applyView.setTimerText(0)
                applyView.setUpTimer(0, 7)
            }
            "1" -> applyView.setUpPlainBeforeTrip()
        }
    }

    /**
     * Manual downtime can start only while waiting. The tripId force-unwrap assumes a staged trip.
     */
    fun startPlain(){
        if (currentTripStatus == "waiting"){
            applyView.sendStartPlain(tripId!!, orderId)
            applyView.setTimerText(0)
            applyView.setUpTimer(0, 7)
        }
    }

    override fun onOpenCancelDialog() {

    }

    override fun onOrderConfirmed() {
        applyView.onConfirmedOrder()
    }

    /**
     * Does nothing without a current trip. The result comes back through onOrderConfirmed.
     */
    override fun confirmTrip() {
        currentTrip?.let {
            applyInteractor.confirmTrip(it.id, this)
        }
    }

    /**
     * For each "arriving" entry, if arrivingAt plus timeDifference is less than one second ahead
     * of now, the timer counts up from the time elapsed since then. For example, an adjusted
     * arrivingAt 90 s ago gives diff -90000, which is below 1000, so sec is 90. Duplicate entries
     * repeat the same view calls.
     */
    private fun enableArraving() {
        currentTrip?.statusChanges?.let {
            applyView.hideLoadingCircle()
            applyView.hideCancelLoadingCircle()
            for (status in it) {
                if (status.status == "arriving") {
                    val nowTime: Long = Calendar.getInstance().timeInMillis
                    // TimeUnit.MILLISECONDS.toMillis returns its input, so these values stay in
                    // milliseconds.
                    val diff = TimeUnit.MILLISECONDS.toMillis(dateFormat.parse(currentTrip?.arrivingAt).time + timeDifference) - nowTime
                    if (diff < 1000) {
                        val time = TimeUnit.MILLISECONDS.toMillis(dateFormat.parse(currentTrip?.arrivingAt).time)
                        val sec: Long = TimeUnit.MILLISECONDS.toSeconds(nowTime - (time + timeDifference))
                        applyView.setTimerText(4)
                        applyView.setUpTimer(sec, 6)
                    }
                }
            }
        }
    }

    /**
     * Starts the waiting-stage timer. When the wait is not finished, the base time is the later of
     * arrivingAt and arrivedAt; when it is finished, it is the "waiting" entry's own time. A
     * "waiting_paused" entry anywhere in the history stops the timer instead.
     */
    private fun enableWaiting(isWaitingFinish: Boolean) {
        currentTrip?.statusChanges?.let {
            applyView.hideLoadingCircle()
            applyView.hideCancelLoadingCircle()
            for (status in it) {
                if (status.status == "waiting") {
                    val time: Long = if (!isWaitingFinish) {
                        if (TimeUnit.MILLISECONDS.toMillis(dateFormat.parse(currentTrip?.arrivingAt).time) > TimeUnit.MILLISECONDS.toMillis(dateFormat.parse(currentTrip?.arrivedAt).time)) {
                            TimeUnit.MILLISECONDS.toMillis(dateFormat.parse(currentTrip?.arrivingAt).time)
                        } else TimeUnit.MILLISECONDS.toMillis(dateFormat.parse(currentTrip?.arrivedAt).time)
                    } else dateFormat.parse(status.time).time

                    if (it.find { it.status == "waiting_paused" } != null) {
                        applyView.removeTimerCallbacks()
                        applyView.hideApplyWaitingBtn()
                    } else {
                        val nowTime: Long = Calendar.getInstance().timeInMillis
                        // Whole seconds since the adjusted base time.
                        val resultTime: Long = TimeUnit.MILLISECONDS.toSeconds(nowTime - (time + timeDifference))

                        rideRequest?.let {
                            // Paid downtime so far. With freeDownTime 300 and resultTime 320, this
                            // is 20.
                            val timeDownTime = resultTime - it.freeDownTime
                            // Still within free downtime. The normal case counts down what
                            // remains: with resultTime 120 and freeDownTime 300, the countdown
                            // starts at 180.
                            if (resultTime <= it.freeDownTime) {
                                if (TimeUnit.MILLISECONDS.toMillis(dateFormat.parse(currentTrip?.arrivedAt).time)
                                        > TimeUnit.MILLISECONDS.toMillis(dateFormat.parse(currentTrip?.arrivingAt).time)
                                ) {

                                    applyView.alphaCancelBtn()
                                    applyView.setTimerText(1)
                                    applyView.setUpTimer(it.freeDownTime - resultTime, 1)
                                } else if (it.isPreorder == true && sharedPreferences.getInt("trips_down_time_preorder_free_waiting_enabled", 0) == 0) {
                                    // A preorder with free preorder waiting disabled: in manual
                                    // mode the start control is shown; otherwise paid time counts
                                    // up from resultTime.
                                    if (!sharedPreferences.getString("trips_manual_waiting_down_time", "0").equals("0")) {
                                        applyView.setUpPlainBeforeTrip()
                                    } else {
                                        applyView.setTimerText(0)
                                        applyView.setUpCancelBtn()
                                        applyView.setUpTimer(resultTime, 7)
                                    }
                                } else {
                                    applyView.alphaCancelBtn()
                                    applyView.setTimerText(1)
                                    applyView.setUpTimer(it.freeDownTime - resultTime, 1)
                                }
                            } else if (timeDownTime > 10 && sharedPreferences.getString("trips_manual_waiting_down_time", "0").equals("0")) {
                                // More than 10 s of paid downtime in automatic mode: count up from
                                // timeDownTime with the cancel button enabled.
                                if (sharedPreferences.getString("trips_manual_waiting_down_time", "0").equals("0")) {
                                    applyView.setTimerText(0)
                                    applyView.setUpCancelBtn()
                                    applyView.setUpTimer(timeDownTime, 7)
                                }
                            } else if (resultTime > it.freeDownTime && !sharedPreferences.getString("trips_manual_waiting_down_time", "0").equals("0")) applyView.setUpPlainBeforeTrip()
                            else {
                                // Covers the first 10 s past free downtime in automatic mode:
                                // count up from timeDownTime without the cancel-button call.
                                applyView.setTimerText(0)
                                applyView.setUpTimer(timeDownTime, 7)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies a trip snapshot. It shows the confirm prompt for queued trips, stores the id and
     * status, and then replays every status change in sorted order. Each entry issues its own view
     * calls, so later entries overwrite the timers and buttons set by earlier ones. Some entries
     * also have side effects, such as restoreOrder or deleteOrderAndTrip.
     */
    override fun setUpTripStage(trip: TripEntity) {
        if (trip.isQueued) {
            applyView.showConfirmOrder(trip)
        } else {
            applyView.onConfirmedOrder()
        }
        applyView.hideWholeProgressBar()

        currentTrip = trip
        tripId = trip.id
        currentTripStatus = trip.status

        // A known distance is shown directly; otherwise the view is asked for a location, which
        // later feeds the distance calculation.
        if (distanceToClient != 0.0) applyView.updateDistanceToClient(distanceToClient)
        else applyView.getLastLocation()

        val nowTime = Calendar.getInstance().timeInMillis

        // statusChanges must be non-null, or the force-unwrap throws. Sorting with
        // StatusChangeOrdComparator is what lets the loop replay the stages in order.
        trip.statusChanges = trip.statusChanges!!.sortedWith(StatusChangeOrdComparator()) as MutableList<StatusChangesEntity>

        trip.statusChanges?.let {
            applyView.hideLoadingCircle()
            applyView.hideCancelLoadingCircle()
            // start of the first in_progress stage, kept across later stages
            var initTime: Long = 0
            var isStartedInProgress = false
            for (status in it) {
                when (status.status) {
                    "waiting" -> {
                        applyView.onDistanceOver(false)
                        applyView.setUpApplyBtn()
                        applyView.onDistanceOver(true)
                        applyView.showAutoCall()
                        // The waiting timer starts only when arrivingAt is before arrivedAt,
                        // meaning the driver arrived after the promised time, or when arrivingAt
                        // has already passed. timeDifference is added to both sides, so it cancels
                        // out in the first comparison.
                        if (TimeUnit.MILLISECONDS.toMillis(dateFormat.parse(trip.arrivingAt).time + timeDifference) -
                                TimeUnit.MILLISECONDS.toMillis(dateFormat.parse(trip.arrivedAt).time + timeDifference) < 0 ||
                                TimeUnit.MILLISECONDS.toMillis(dateFormat.parse(trip.arrivingAt).time + timeDifference) < nowTime) {
                            enableWaiting(false)
                        }
                        // The arrival container shows the waiting entry's time in HH:mm, shifted
                        // by systemTimeOffset.
                        val stageTime: Long = dateFormat.parse(status.time).time
                        val time = appFormat.format(stageTime + systemTimeOffset)

                        applyView.setUpArrivedContainer(time)
                        applyView.hideDistanceToClient()
                    }
                    "waiting_paused" -> {
                        applyView.onDistanceOver(true)

                        // This local initTime shadows the outer one. It measures the seconds since
                        // the pause entry, and the timer counts up from that value.
                        val initTime: Long = dateFormat.parse(status.time).time
                        var sec: Long = TimeUnit.MILLISECONDS.toSeconds(nowTime - (initTime + timeDifference))

                        applyView.setTimerText(0)
                        applyView.setUpCancelBtn()
                        applyView.setUpTimer(sec, 7)
                        applyView.hideApplyWaitingBtn()
                        applyView.hideDistanceToClient()
                        applyView.showAutoCall()
                    }
                    "paused" -> {
                        // A one-waypoint order is reloaded from the server every time a "paused"
                        // or "in_progress" entry is replayed.
                        rideRequest?.let {
                            if (it.geography?.waypoints?.size == 1) {
                                restoreOrder(orderId)
                            }
                        }
                        applyView.onDistanceOver(false)
                        dateFormat.parse(status.time).time

                        // The default comes from the configured delay. It is replaced by the
                        // seconds since the start of the last "in_progress" downtime whenever
                        // downTimes holds one.
                        var sec = sharedPreferences.getFloat("trips_in_progress_down_time_delay", 0.0F).toLong()
                        // Only downtimes of type "in_progress" count, and the last one in list
                        // order is used. For example, one started 45 s ago, after the
                        // timeDifference adjustment, starts the timer at 45.
                        val statuses = currentTrip?.downTimes?.filter { it.type == "in_progress" }
                        statuses?.lastOrNull()?.let { last ->
                            val currentTime = Calendar.getInstance().timeInMillis
                            val departureTime = dateFormat.parse(last.startedAt).time
                            sec = TimeUnit.MILLISECONDS.toSeconds(currentTime - (departureTime + timeDifference))
                        }
                        applyView.initInProgress()
                        applyView.setUpPlainBtn(0)
                        applyView.setTimerText(3)
                        applyView.setUpTimer(sec, 3)
                        applyView.alphaCancelBtn()
                        applyView.hideApplyWaitingBtn()
                        applyView.hideAutoCall()
                        applyView.onPlainButtonIcon(3)
                    }
                    "canceled" -> {
                        applyView.onDistanceOver(false)
                        // The result returns through onOrderAndTripDeleted, which acts on
                        // currentTripStatus. That field was set above from trip.status, not from
                        // this entry.
                        applyInteractor.deleteOrderAndTrip(tripId ?: "", orderId, status.time, this)
                        applyView.hideApplyWaitingBtn()
                        applyView.hideAutoCall()
                    }
                    "arriving" -> {
                        applyView.onDistanceOver(false)
                        enableArraving()
                        applyView.setUpApplyBtn()
                    }
                    "accepted" -> {
                        applyView.onDistanceOver(false)
                        // The comment is shown when either comment has non-blank text, and also
                        // when no request is loaded at all.
                        val hasCommit = if (rideRequest?.dispComment?.trim()?.isNotEmpty() == true) true else if (rideRequest?.passComment?.trim()?.isNotEmpty() == true) true else false
                        if (hasCommit) applyView.showComment()
                        if (rideRequest == null) applyView.showComment()
                        val stageTime: Long = dateFormat.parse(status.time).time
                        val sec: Long
                        // The countdown target is assignedAt for preorders that have one,
                        // otherwise arrivingAt, otherwise zero. For example, a target 240 s ahead
                        // counts down from 240, while one 30 s past counts up from 30.
                        sec = if (rideRequest?.isPreorder == true && rideRequest?.assignedAt!!.isNotEmpty()) {
                            TimeUnit.MILLISECONDS.toSeconds(dateFormat.parse(rideRequest?.assignedAt).time + timeDifference - nowTime)
                        } else if (!trip.arrivingAt.isNullOrEmpty()) {
                            TimeUnit.MILLISECONDS.toSeconds(dateFormat.parse(trip.arrivingAt).time + timeDifference - nowTime)
                        } else 0

                        if (sec > 0) {
                            applyView.setTimerText(5)
                            applyView.setUpTimer(sec, 0)
                        } else {
                            applyView.setTimerText(4)
                            applyView.setUpTimer(Math.abs(sec), 6)
                        }

                        applyView.setUpCancelBtn()
                        val time = appFormat.format(stageTime + systemTimeOffset)

                        applyView.setUpTripStartedContainer(time)
                        applyView.hideAutoCall()
                        applyView.showDistanceToClient()
                    }
                    "in_progress" -> {
                        applyView.onDistanceOver(false)
                        rideRequest?.let {
                            if (it.geography?.waypoints?.size == 1) {
                                restoreOrder(orderId)
                            }
                        }

                        // Only the first "in_progress" entry sets initTime. With entries at t1 and
                        // t2 separated by a pause, the timer and departure time use t1, while
                        // progressTripTime ends at t2.
                        if (!isStartedInProgress) {
                            initTime = dateFormat.parse(status.time).time
                            isStartedInProgress = true
                        }

                        progressTripTime = dateFormat.parse(status.time).time + timeDifference

                        // The not-moving check runs only when the trip is in progress now, not
                        // when an older "in_progress" entry is replayed.
                        if (currentTripStatus == "in_progress") applyView.checkIfDriverIsNotMoving()

                        applyView.initInProgress()
                        applyView.setUpTimer(TimeUnit.MILLISECONDS.toSeconds(nowTime - (timeDifference + initTime)), 4)

                        val time = appFormat.format(initTime + systemTimeOffset)

                        applyView.setUpDepartureContainer(time)
                        applyView.setTimerText(2)
                        applyView.hideApplyWaitingBtn()
                        applyView.hideAutoCall()
                        applyView.onPlainButtonIcon(2)
                    }
                    "completed" -> {
                        applyView.onDistanceOver(false)
                        applyView.initCompleted()
                        applyView.hidePlainBtn()
                        applyView.removeTimerCallbacks()
                        // Deletes the finished order and trip. onOrderAndTripDeleted then shows
                        // the finish time for a completed trip.
                        applyInteractor.deleteOrderAndTrip(tripId ?: "", orderId, status.time, this)
                        applyView.hideApplyWaitingBtn()
                        applyView.hideAutoCall()
                    }
                    else -> {
                        // Unknown statuses only produce a log line.
                        Log.d("APPLY", status.status)
                    }
                }
            }
        }
    }

    /**
     * A "canceled" status closes the screen; a "completed" status shows the stage time as HH:mm
     * with systemTimeOffset. Any other status does nothing.
     */
    override fun onOrderAndTripDeleted(stageTime: String) {
        if (currentTripStatus == "canceled") applyView.closeOrder()
        else if (currentTripStatus == "completed") {
            applyView.setUpFinishedContainer(appFormat.format(dateFormat.parse(stageTime).time + systemTimeOffset))
        }
    }

    /**
     * The map opens only after a non-empty route has arrived; otherwise a fixed message is shown.
     */
    override fun onOpenMapActivity() {
        if (route != null && route!!.isNotEmpty())
            applyView.openMapActivity(route!!)
        else applyView.showMessage("Маршрут заказа ещё не загружен")
    }

    override fun bonusLimitExceeded() {
        // The stored message and a fixed key go through translateManager.translate; a missing
        // preference becomes an empty string.
        with(sharedPreferences.getString("requests_manual_complete_bonus_message", "")) {
            applyView.showCallDispatcherDialog(translateManager.translate(this ?: "", "requests_incity_alert_message"))
            applyView.hideLoadingCircle()
        }
    }

    /**
     * Sends the next step for the current status. "waiting" and "waiting_paused" both send meet.
     * "in_progress" sends finish. "completed" opens the last receipt for this trip, or does
     * nothing if none is stored. All send branches force-unwrap tripId.
     */
    override fun onApplyBtnClick() {
        when (currentTripStatus) {
            "arriving" -> {
                applyView.showLoadingCircle()
                applyView.sendArrived(tripId!!, orderId)
            }
            "waiting_paused" -> {
                applyView.showLoadingCircle()
                applyView.sendMeet(tripId!!, orderId)
            }
            "waiting" -> {
                applyView.showLoadingCircle()
                applyView.sendMeet(tripId!!, orderId)
            }
            "in_progress" -> {
                statusCurrent = true
                applyView.showLoadingCircle()
                applyView.sendFinish(tripId!!, orderId)
            }
            "completed" -> {
                val docItem = repository.receipts.lastOrNull { it.tripId == tripId }
                docItem?.let {
                    applyView.openBillActivity(it, tripId!!)
                }

            }
            else -> Log.d("APPLY", currentTripStatus ?: "")
        }
    }

    /**
     * Cancelling is allowed only within 180 s of the "accepted" entry; for example, an entry 200 s
     * old, or no entry at all, gets the time-limit message. In "waiting", the elapsed time since
     * the "waiting" entry minus freeDownTime must exceed 10: 315 s since waiting with free 300
     * gives 15, so the cancel is sent.
     */
    override fun onCancelBtnClick() {
        tripId?.let { id ->
            val time = currentTrip?.statusChanges?.find { it.status == "accepted" }?.time

            val nowTime: Long = Calendar.getInstance().timeInMillis
            val sec = time?.let { TimeUnit.MILLISECONDS.toSeconds(nowTime - (dateFormat.parse(it).time + timeDifference)) }

            if (sec != null && sec <= 180) {
                when (currentTripStatus) {
                    "accepted" -> {
                        applyView.showCancelLoadingCircle()
                        applyView.sendCancelOrder(id, orderId)
                    }
                    "arriving" -> {
                        applyView.showCancelLoadingCircle()
                        applyView.sendCancelOrder(id, orderId)
                    }
                    "waiting" -> {
                        // These returns leave the whole method when the history or the request is
                        // missing.
                        val statusChanges = currentTrip?.statusChanges ?: return
                        val rideRequest = rideRequest ?: return
                        val cancelTime: Long =
                                TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().timeInMillis - (dateFormat.parse(
                                        statusChanges.find { it.status == "waiting" }?.time).time + timeDifference)) - rideRequest.freeDownTime

                        if (cancelTime > 10) {
                            applyView.showCancelLoadingCircle()
                            applyView.sendCancelOrder(id, orderId)
                        } else applyView.showMessage("Отмена поездки доступна после 10 секунд платного простоя")
                    }
                    else -> applyView.showMessage(id)
                }
            } else applyView.showMessage("Отменить поездку можно только в первые три минуты")
        }
    }

    override fun showCallDialog(autoCall: Boolean) {
        // Falls back to "0" when no operator phone list is stored.
        tripId?.let { applyView.showCallDialog(sharedPreferences.getString("driver_app_operator_phone_number_list", "0"), autoCall, it) }
    }

    override fun getPhonesDisp() {
        applyView.showDispCall(sharedPreferences.getString("driver_app_operator_phone_number_list", "0"))
    }

    override fun setUpCashlessView() {
        // Without a loaded request, the cashless view is left unchanged.
        rideRequest?.let { requestTrip -> applyView.onUpCashless(requestTrip.isCash) }
    }

    /**
     * Same checks as onCancelBtnClick, but the window comes from trips_cancel_denied_time, which
     * defaults to 0. Inside the window the dialog gets type 0, after the 10 s paid-downtime check
     * when waiting; outside it gets type 1.
     */
    override fun showCancelOrderDialog() {
        val time = currentTrip?.statusChanges?.find { it.status == "accepted" }?.time
        val nowTime: Long = Calendar.getInstance().timeInMillis
        val sec = time?.let { TimeUnit.MILLISECONDS.toSeconds(nowTime - (dateFormat.parse(it).time + timeDifference)) }

        if (sec != null && sec <= sharedPreferences.getInt("trips_cancel_denied_time", 0)) {
            if (currentTripStatus == "waiting") {
                currentTrip?.let {
                    val statusChanges = it.statusChanges ?: return
                    val request = rideRequest ?: return
                    val cancelTime: Long =
                            TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().timeInMillis - (dateFormat.parse(
                                    statusChanges.find { it.status == "waiting" }!!.time).time + timeDifference)) - request.freeDownTime

                    if (cancelTime > 10) {
                        applyView.setCancelDialogType(0)
                        applyView.showCancelOrderDialog()
                    } else applyView.showMessage("Отмена поездки доступна после 10 секунд платного простоя")
                }
            } else {
                applyView.setCancelDialogType(0)
                applyView.showCancelOrderDialog()
            }
        } else {
            applyView.setCancelDialogType(1)
            applyView.showCancelOrderDialog()
        }
    }

    /**
     * In "paused" the request sent is the pause-downtime call; in any other status it is the
     * start-downtime call.
     */
    override fun onPlainBtnClick() {
        if (currentTripStatus == "paused") {
            applyView.showLoadingCircle()
            applyView.sendPausePlain(tripId!!, orderId)
        } else {
            applyView.showLoadingCircle()
            applyView.sendStartPlain(tripId!!, orderId)
        }
    }

    /**
     * Both counts are 0 when the request or its list is missing, which keeps the bind methods from
     * being called.
     */
    override fun getAddressesCount(): Int {
        return if (rideRequest?.geography?.waypoints != null) rideRequest?.geography?.waypoints?.size ?: 0 else 0
    }

    override fun getOptionsCount(): Int {
        return if (rideRequest?.services != null) rideRequest?.services?.size ?: 0 else 0
    }

    /**
     * The interactor is shut down first, then every pending subscription is disposed, so no result
     * reaches the view afterwards.
     */
    override fun onDestroy() {
        applyInteractor.onDestroy()
        disposable.clear()
    }

    /**
     * Registers geofences for the current trip and then checks the location. Connectivity errors
     * show the internet error and stop there; any other error still continues to checkLocation.
     */
    fun addGeozones(lastLocation: CurrentLocation, type: GeofanceType) {
        currentTrip?.let {
            disposable.add(geozoneInteractor.setTripGefences(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        checkLocation(lastLocation, type)
                    }, { e: Throwable ->
                        when (e) {
                            is ConnectException, is SocketTimeoutException, is UnknownHostException -> applyView.onError(R.string.internet_error)
                            is IllegalArgumentException -> {
                                checkLocation(lastLocation, type)
                            }
                            is HttpException -> {
                                checkLocation(lastLocation, type)
                            }
                            else -> {
                                checkLocation(lastLocation, type)
                            }
                        }
                    }))
        }
    }

    /**
     * Sends the current position; several DriverPositionEntity fields are filled with 0 or "0". An
     * empty result of unsent geofences reports onSendStatus right away; otherwise each geofence is
     * sent, and every success reports again. Non-connectivity errors also report, and unclassified
     * ones show their message as well.
     */
    fun checkLocation(lastLocation: CurrentLocation, type: GeofanceType) {
        disposable.add(geozoneInteractor.checkGeofencesAndGetNotSendingTripGeofence(
                DriverPositionEntity(
                        PointEntity(lastLocation.lat.toFloat(), lastLocation.lng.toFloat()),
                        lastLocation.accuracy, 0F, lastLocation.altitude.toFloat(),
                        0F, lastLocation.speed, "0", System.currentTimeMillis()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    if (list.isEmpty()) {
                        applyView.onSendStatus()
                    }
                    for (geofence in list) {
                        sendStatus(geofence)
                    }
                }, { e: Throwable ->
                    when (e) {
                        is ConnectException, is SocketTimeoutException, is UnknownHostException -> applyView.onError(R.string.internet_error)
                        is IllegalArgumentException -> {
                            applyView.onSendStatus()
                        }
                        is HttpException -> {
                            applyView.onSendStatus()
                        }
                        else -> {
                            applyView.onSendStatus()
                            applyView.onError(e.message)
                        }
                    }
                }, {})
        )
    }

    /**
     * Posts the geofence's type string for its id, with null as the third argument. Any failure
     * other than connectivity still reports onSendStatus before showing the message.
     */
    fun sendStatus(tripGeofence: TripGeofence) {
        disposable.add(mirandaApi.sendTripStatus(tripGeofence.id, tripGeofence.geofenceType.str, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    applyView.onSendStatus()
                }, { e: Throwable ->
                    when (e) {
                        is ConnectException, is SocketTimeoutException, is UnknownHostException -> applyView.onError(R.string.internet_error)
                        else -> {
                            applyView.onSendStatus()
                            applyView.onError(e.message)
                        }
                    }
                }))
    }

    /**
     * If both completion-validation preferences are "1", the freeing geofence is checked; if only
     * the first is, the freed one. Otherwise it skips validation and goes straight to
     * onApplyBtnClick.
     */
    fun checkGeozoneStatus() {
        if (sharedPreferences.getString("trips_complete_validate_geo", "0") == "1"
                && sharedPreferences.getString("trips_complete_validate_geo_include_freeing", "0") == "1") {
            checkStatus(GeofanceType.FREEING_TRIP)
        } else if (sharedPreferences.getString("trips_complete_validate_geo", "0") == "1") {
            checkStatus(GeofanceType.FREED_TRIP)
        } else {
            onApplyBtnClick()
        }
    }

    private fun checkStatus(type: GeofanceType) {
        // A cached geofence must match both the type string and the current tripId.
        val geofence = applyInteractor.localStorage.statusesGefence.find { it.geofenceType.str == type.str && it.id == tripId }
        if (geofence != null) {
            sendStatus(geofence)
        } else {
            // Without a cached match, the geofences are registered from the current location,
            // which must be non-null.
            addGeozones(applyInteractor.localStorage.currentLocation!!, type)
        }
    }

    override fun onOrderClose() {
        applyView.closeOrder()
    }

    /**
     * This and the following send methods post the last stored location, which must be non-null.
     * Errors pass through unwrapDataOrError and then checkError; success does nothing here, except
     * in sendCancelTrip.
     */
    fun sendArrived(tripId: String) {
        disposable.add(mirandaApi.sendArrived(tripId,
                applyInteractor.localStorage.lastLocation!!.latitude, applyInteractor.localStorage.lastLocation!!.longitude)
                .unwrapDataOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, { checkError(it) }))
    }

    fun sendMeet(tripId: String) {
        disposable.add(mirandaApi.sendMeet(tripId,
                applyInteractor.localStorage.lastLocation!!.latitude, applyInteractor.localStorage.lastLocation!!.longitude)
                .unwrapDataOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { checkError(it) }))
    }

    fun sendStartPlain(tripId: String) {
        disposable.add(
            mirandaApi.sendStartPlain(
                tripId,
                applyInteractor.localStorage.lastLocation!!.latitude,
                applyInteractor.localStorage.lastLocation!!.longitude
            )
                .unwrapDataOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { },
                    { checkError(it) })
        )
    }

    fun sendPausePlain(tripId: String) {
        disposable.add(mirandaApi.sendPausePlain(tripId,
                applyInteractor.localStorage.lastLocation!!.latitude, applyInteractor.localStorage.lastLocation!!.longitude)
                .unwrapDataOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { checkError(it) }))
    }

    fun sendFinish(tripId: String) {
        disposable.add(mirandaApi.sendFinish(tripId,
                applyInteractor.localStorage.lastLocation!!.latitude, applyInteractor.localStorage.lastLocation!!.longitude)
                .unwrapDataOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { checkError(it) }))
    }

    fun sendCancelTrip(tripId: String) {
        disposable.add(mirandaApi.sendCancelTrip(tripId,
                applyInteractor.localStorage.lastLocation!!.latitude, applyInteractor.localStorage.lastLocation!!.longitude
        )
                .unwrapDataOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ applyView.onCanceledTrip() }, { checkError(it) }))
    }

    /**
     * Maps known server error codes to view reactions; unknown codes do nothing. "not_allowed_cab"
     * and "trip_not_found" delete the local order and trip. Connectivity errors show the internet
     * message, and all other exception types are dropped.
     */
    private fun checkError(error: Throwable) {
        when (error) {
            is HttpBodyProposalExeption -> {
                when (error.body.code) {
                    "request_is_bonus_payment" -> applyView.bonusLimitChanged()
                    "request_is_by_the_city" -> applyView.onIncityTripNotClosed()
                    "request_is_intercity" -> applyView.onRequestIsIntercity()
                    "request_is_card_payment" -> applyView.onRequestIsCardPayment()
                    "request_is_incomplete" -> applyView.onRequestIncomplete()
                    "start_point_too_far" -> applyView.onTooFarStartPoint()
                    "early_termination_is_forbidden" -> {
                        // The stored text is passed as both arguments to translate; a missing
                        // value becomes an empty string.
                        val message = sharedPreferences.getString("trips_allow_driver_early_complete_text", "") ?: ""
                        applyView.onError(translateManager.translate(message, message))
                    }
                    "not_allowed_cab", "trip_not_found" -> applyInteractor.deleteOrderAndTrip(tripId?:"", orderId, this)
                }
            }
            is ConnectException, is SocketTimeoutException, is UnknownHostException -> applyView.onError(R.string.internet_error)
        }
    }

    /**
     * Turns an HTTP error into HttpBodyProposalExeption by parsing the JSON error body into
     * HttpBodyError, so checkError can switch on its code. Every other error passes through
     * unchanged.
     */
    private fun Completable.unwrapDataOrError(): Completable {
        return this.onErrorResumeNext { error ->
            if (error is HttpException) {
                val body = error.response()!!.errorBody()!!
                val exception =
                    HttpBodyProposalExeption(httpBodyProposalExceptionEntity(convertToError(body)))

                Completable.error(exception)
            } else Completable.error(error)
        }
    }

    private fun convertToError(body: ResponseBody): HttpBodyError {
        // A new Gson is created on each call and reads the body's character stream directly.
        val gson = Gson()
        return gson.fromJson(body.charStream(), HttpBodyError::class.java)
    }

    /**
     * Shows the stored trip, or closes the screen when no trip has this id.
     */
    fun getTripById(tripId: String) {
        val trip: TripEntity? = repository.getTripById(tripId)
        trip?.let {
            applyView.onTrip(it)
        }?: applyView.closeOrder()
    }

    /**
     * Closes the screen when the trip is missing and does nothing otherwise.
     */
    fun checkTripExist(tripId: String) {
        val trip: TripEntity? = repository.getTripById(tripId)
        trip?: applyView.closeOrder()
    }

    /**
     * setUpViews must run first, because saveTrip reads rideRequest and orderId, which setUpViews
     * sets.
     */
    fun tripUpdate(tripId: String) {
        val trip: TripEntity? = repository.getTripById(tripId)
        trip?.let {
                    setUpViews(it)
                    saveTrip(it)
                }
    }

    fun getAutomatStatus() {
        // Only the stored value 1 opens the automat settings; any other value, including a missing
        // key, opens the driver settings.
        if (sharedPreferences.getInt("automat_enabled", 0) == 1)
            applyView.onMagnetSettings()
        else
            applyView.onDriverSettingsSettings()
    }

    /**
     * Each emission of the cab-state subject goes to the rating view until onDestroy clears it.
     * Calling this again adds a second subscription, so the view gets each update twice.
     */
    fun getRatingState() {
        disposable.add(driverCabRepository.driverCabStateSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                applyView.onRatingView(it)
            }, {}))
    }
}
