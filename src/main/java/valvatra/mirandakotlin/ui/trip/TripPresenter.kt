/*
 * Drives one trip screen from the trip's server status. bindView sets the view and the trip id,
 * then subscribes to the repository's trip stream and to location updates. Each matching trip
 * emission goes through checkTrip, which stores the snapshot in trip, cancels every countdown and
 * counter, and restarts only those the new status needs: the arrival deadline, free and paid
 * waiting, and route lookups. Driver actions such as apply, cancel, paid time, phone, cost and
 * auto call send API requests; their progress and errors go back to the view, with server error
 * codes mapped in checkError. unbindView stops the timers, drops the view and clears the
 * subscriptions.
 */
package valvatra.mirandakotlin.ui.trip

import android.content.SharedPreferences
import android.location.Location
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.android.gms.location.LocationResult
import com.google.maps.android.SphericalUtil

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import valvatra.data.LocalStorageImpl
import valvatra.data.exeption.HttpBodyProposalExeption
import valvatra.data.utils.chat.interactor.ChatInteractor
import valvatra.mirandakotlin.BillHelper
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.GeofanceType
import valvatra.mirandakotlin.core.GeofenceStorage
import valvatra.mirandakotlin.core.TripGeofence
import valvatra.mirandakotlin.core.entities.AutoCallEntity
import valvatra.mirandakotlin.core.entities.BillPreviewModel
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestOrigin
import valvatra.mirandakotlin.core.entities.requests.TripEntity
import valvatra.mirandakotlin.core.entities.requests.WaypointEntity
import valvatra.mirandakotlin.core.entities.routing.RoutingEntity
import valvatra.mirandakotlin.core.getways.RoutingFacade
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor
import valvatra.mirandakotlin.core.utils.DistanceCoordinates
import valvatra.mirandakotlin.extension.toLatLng
import valvatra.mirandakotlin.internal.LocationProvider
import valvatra.mirandakotlin.ui.TranslateManager
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.utils.DateUtil
import valvatra.mirandakotlin.utils.DestroyableHandlerSet
import valvatra.mirandakotlin.utils.PassengerLocation
import valvatra.mirandakotlin.utils.PassengerLocationManager
import valvatra.mirandakotlin.utils.toLatLng

/**
 * Most config below is read from sharedPreferences once, when the presenter is built, so a changed
 * preference only applies to a new instance. showCostBtn and autoCallEntitySubject are lazy
 * instead, and are fixed on first use.
 */
class TripPresenter(
    val tripRepo: TripRequestsRepository,
    val sharedPreferences: SharedPreferences,
    val routingFacade: RoutingFacade,
    val localStorage: LocalStorageImpl,
    val mirandaApi: MirandaApi,
    val translateManager: TranslateManager,
    val locationProvider: LocationProvider,
    val geozoneInteractor: GeofenceInteractor,
    val chatInteractor: ChatInteractor,
    val sharedPrefManager: SharedPrefManager,
    val passengerLocationManager: PassengerLocationManager
) : BasePresenter() {

    /**
     * Every view call goes through ?., so callbacks that arrive after unbindView has set this to
     * null are dropped instead of failing.
     */
    private var view: TripView? = null

    /**
     * Empty until bindView sets it. It is matched against TripEntity.id in the trip stream and
     * sent as the id in most API calls.
     */
    private var tripId = ""

    private var tariffs = tripRepo.tarrifs
    /**
     * Stored as whole seconds and turned into milliseconds, so 300 gives 300000. Once the time
     * since acceptance passes this, onCancelClick sends the driver to the dispatcher instead of
     * showing a cancel dialog.
     */
    private val tripDeniedTime: Long = sharedPreferences.getInt("trips_cancel_denied_time", 0).toLong() * 1000
    /**
     * The float seconds are truncated before scaling, so 90.7 becomes 90000 ms. Below this age
     * since acceptance, cancelling is offered as FREE.
     */
    private val tripIgnorePenaltyTime: Long =
        sharedPreferences.getFloat("trips_cancel_time_ignore_penalty", 0f).toLong() * 1000
    /**
     * When true, paid waiting never starts by itself after free time ends; the view shows the paid
     * time button and the driver starts it.
     */
    private val isManualPaidDowntime =
        sharedPreferences.getString("trips_manual_waiting_down_time", "0") == "1"
    private val isPreorderFreeWaitingTimeEnabled =
        sharedPreferences.getInt("trips_down_time_preorder_free_waiting_enabled", 0) == 1
    /**
     * Meters. onPaidTimeClick rejects a start farther than this from the start waypoint; the float
     * is truncated, so 99.9 gives 99.
     */
    private val waitingStartRadius: Int =
        sharedPreferences.getFloat("trips_down_time_waiting_start_radius", 100f).toInt()
    private val isAutoPickupEnabled = sharedPreferences.getString("trips_auto_pickup_enabled", "0") == "1"
    private val autoPickupDistance = sharedPreferences.getFloat("trips_auto_pickup_max_distance", 0f)
    private val isAutoCallEnabled = sharedPreferences.getInt("notifications_request_arrived_manual_call_enabled", 0) == 1
    /**
     * Seconds turned into milliseconds; the default of 60 gives 60000. It serves as the stillness
     * window in checkIsMovingCar, as the in_progress age before the paid button shows, and as the
     * fallback paid start in checkPaidDownTime.
     */
    private val downtimeDelay = TimeUnit.SECONDS.toMillis(
        sharedPreferences.getFloat("trips_in_progress_down_time_delay", 60f).toInt().toLong()
    )
    /**
     * Comma-separated list of dispatcher phone numbers, split up by dispPhones.
     */
    private val phoneStr = sharedPreferences.getString("driver_app_operator_phone_number_list", "")
    /**
     * Meters a location may drift during waiting and waiting_paused before checkIsMovingCar counts
     * the car as moved; other statuses use a fixed 50.
     */
    private val waitingPausedDistanceThreshold = sharedPreferences.getFloat("trips_down_time_distance_threshold", 0f)

    /**
     * Server timestamps are read with this pattern as GMT; parse yields the epoch milliseconds
     * used by the deadline calculations below.
     */
    private val serverDateFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }

    /**
     * Latest trip snapshot, written only by checkTrip. Many methods use trip!!, so they must not
     * run before the first matching emission has arrived.
     */
    private var trip: TripEntity? = null

    /**
     * Chosen on first use from one of two preferences, depending on whether the vehicle is a
     * company vehicle; later changes to either preference are not seen.
     */
    private val showCostBtn by lazy {
        when {
            localStorage.isCompanyVehicle -> {
                sharedPreferences.getInt("driver_app_logistics_show_trip_receipt_preview", 0) == 1
            }
            else -> {
                sharedPreferences.getInt("driver_app_show_trip_receipt_preview", 0) == 1
            }
        }
    }

    /**
     * Created on first access and seeded with the stored AutoCallEntity whose requestId matches
     * the current trip, if there is one. updateAutoCallEntity pushes new values into it, so an
     * open phone dialog sees each change.
     */
    private val autoCallEntitySubject: BehaviorSubject<AutoCallEntity> by lazy {
        val autoCallEntity =
            localStorage.autoCallEntities.firstOrNull { it.requestId == (trip?.requestId ?: "") }
        BehaviorSubject.create<AutoCallEntity>().apply {
            autoCallEntity?.also { onNext(autoCallEntity) }
        }
    }

    /**
     * Handles for scheduled work. checkTrip cancels all of them except startRouteTimer before it
     * restarts what the new status needs; unbindView cancels all six.
     */
    private var confirmTimer: Timer? = null
    private var freeDownTimer: CountDownTimer? = null
    private var arrivingTimer: CountDownTimer? = null
    private var showPaidBtnTimer: Timer? = null
    private var endRouteTimer: Timer? = null
    private var startRouteTimer: Timer? = null

    /**
     * Holds the per-second paid and late counters, and clearing it stops them. checkTrip clears it
     * on every emission and unbindView on teardown.
     */
    private val cdTimer = CompositeDisposable()
    private var isShowPaidBtn = true

    private var handlers = DestroyableHandlerSet()

    /**
     * Must be called before any other method. Both subscriptions go into disposables, which
     * unbindView clears; calling this again without unbindView adds a second set.
     */
    fun bindView(view: TripView, tripId: String) {
        this.view = view
        this.tripId = tripId
        getTrip()
        disposables.addAll(
            locationProvider.registerOnLocationResult(onLocationListener)
        )
    }

    /**
     * isFirstTrip lives in this call, so each bindView starts passenger location and chat
     * observation once, on the first emission that contains tripId. Emissions without that trip
     * are skipped and leave the screen as it was.
     */
    private fun getTrip() {
        var isFirstTrip = true
        disposables.add(tripRepo.tripsBehaviorSubject
            .execute {
                onNext { trips ->
                    val current = trips.firstOrNull { it.id == tripId } ?: return@onNext
                    // Passenger location and chat are observed once per bound trip
                    if (isFirstTrip) {
                        isFirstTrip = false
                        observePassengerLocation(current.requestId)
                        observeChatUpdate(current.requestId)
                    }
                    checkTrip(current)
                }
            })
    }

    /**
     * Each passenger location update is applied only while the trip is in a pre-pickup status. The
     * check reads the current trip field, not the status at the time of subscription.
     */
    private fun observePassengerLocation(requestId: String) {
        disposables.add(
            passengerLocationManager.observeLocation(requestId) { location ->
                val allowedStatuses = setOf(
                    "accepted",
                    "waiting",
                    "waiting_paused",
                    "arriving"
                )

                if (!allowedStatuses.contains(trip?.status)) return@observeLocation

                // When sharing is switched off the button is hidden and null is passed on, so the
                // map clears the passenger position even if one was received.
                val isEnabled = sharedPrefManager.getBoolean("trips_share_location_with_driver")
                view?.showPassengerLocationButton(location != null && isEnabled)
                view?.updatePassengerLocation(if (isEnabled) location else null)

                // The flag in localStorage is cleared before the spotlight is shown, so later
                // updates don't show it again while the flag stays false.
                if (location != null && localStorage.showPassengerLocationSpotlightPopup) {
                    localStorage.showPassengerLocationSpotlightPopup = false
                    view?.showPassengerLocationSpotlight()
                }
            })
    }

    /**
     * Every assignment is pushed to the view, even one that repeats the same count; onPhoneClick
     * also reads this value for the dialog.
     */
    private var newChatUpdates = 0
        set(value) {
            field = value
            view?.showNewChatUpdates(value)
        }

    /**
     * Not added to disposables; the chat subscription ends through chatInteractor.unbind in
     * unbindView.
     */
    private fun observeChatUpdate(requestId: String) {
        chatInteractor.observeChatUpdate(requestId) { messages, latestRead ->
            val isChatEnabled = sharedPrefManager.getBoolean("trips_show_chat")

            // Counts text messages from other users whose id is above the latest read one, capped
            // at 99, and gives 0 when chat is hidden. For example, 120 unread messages give 99,
            // and with chat off the result is 0 whatever the count.
            newChatUpdates = messages.filter { entity ->
                return@filter entity.user.userId != chatInteractor.getUserId() &&
                    entity.messageType == "text" &&
                    latestRead.messageId < entity.message.id
            }.size.coerceAtMost(99).takeIf { isChatEnabled } ?: 0
        }
    }

    /**
     * Runs on every trip emission. The snapshot is stored first so that the timers started below
     * read it, and the terminal statuses return before checkPoly.
     */
    private fun checkTrip(trip: TripEntity) {
        this.trip = trip

        // An update notice takes over this pass. The flag is cleared and saved so the dialog shows
        // once, and the method returns before the timers are reset, so those from the previous
        // pass keep running.
        if (trip.tripRequest.isNeedShowUpdate) {
            view?.showUpdateTripDialog()
            trip.tripRequest.isNeedShowUpdate = false
            tripRepo.updateTrip(trip)
            return
        } else {
            view?.showTripInfo(trip, sharedPrefManager.getBoolean("driver_app_show_request_origin_passenger_app"))
        }

        Log.d("TripPresenter", trip.toString())
        Log.d("TripPresenter", trip.status)
        Log.d("TripPresenter", trip.hashCode().toString())

        // Without this reset, each emission of the same status would start another countdown and
        // another per-second counter on top of the old ones.
        cdTimer.clear()
        freeDownTimer?.cancel()
        arrivingTimer?.cancel()
        endRouteTimer?.cancel()
        confirmTimer?.cancel()
        showPaidBtnTimer?.cancel()

        val activeStates = setOf(
            "accepted",
            "waiting",
            "waiting_paused",
            "arriving",
        )
        // Outside the pre-pickup statuses the passenger marker and button are removed here,
        // because observePassengerLocation ignores updates then and would leave its last state on
        // screen.
        if (!activeStates.contains(trip.status)) {
            view?.showPassengerLocationButton(false)
            view?.updatePassengerLocation(null)
        }

        if (trip.status == "accepted") {
            // A queued trip waits for queuedAt before the confirm button is enabled; only accepted
            // trips that are not queued fetch the route to the start.
            if (trip.isQueued) {
                checkConfirmState()
            } else {
                view?.showAcceptedStatus(false)
                startGetRouteTimer()
            }
            // accepted, arriving and waiting all run the arrival timer. startArrivingTimer itself
            // decides whether that is a countdown, a late counter or free downtime.
            startArrivingTimer()
        }

        if (trip.status == "arriving") {
            view?.showAcceptedStatus(true)
            // Preorders in arriving skip the distance-to-start lookup.
            if (!trip.isPreorder) startGetRouteTimer()
            startArrivingTimer()
        }

        if (trip.status == "waiting") {
            view?.showWaitingStatus()
            startArrivingTimer()
        }
        if (trip.status == "waiting_paused") {
            view?.showWaitingStatus()
            // waiting_paused shows no countdown, only the paid counter, which counts from the last
            // change into this status.
            checkWaitingPaidDownTime()
        }

        checkPreorderInfo(trip)

        if (trip.status == "paused") {
            view?.showPausedStatus()
            startEndRouteTimer()
            // The cost button appears only if the receipt preview preference allows it.
            if (showCostBtn) view?.showCostBtn(trip.tripRequest.isCash)
            checkPaidDownTime()
        }

        if (trip.status == "in_progress") {
            view?.showInProgressStatus()
            if (showCostBtn) view?.showCostBtn(trip.tripRequest.isCash)
            startEndRouteTimer()
            // The route cached from the last fetch is shown at once, before the next lookup from
            // startEndRouteTimer returns. Its duration is in seconds and is passed on as
            // milliseconds.
            endRoutEntity?.also {
                view?.showArriveToEndTime(it.duration * 1000)
                view?.showDistanceToEnd(it.distance)
            }
            // Runs the movement check at once with the provider's last location instead of waiting
            // for the next location update.
            checkIsMovingCar(locationProvider.lastLocation)
        }

        // A completed trip without a receipt falls through to checkPoly and the screen stays open.
        // With a receipt, the receipt flow starts and the trip is deleted, but the screen is not
        // closed here.
        if (trip.status == "completed" && trip.receipt != null) {
            checkReceipt(trip.receipt!!)
            tripRepo.deleteTripByRequestId(trip.requestId)
            return
        }

        // Canceled trips are deleted and the screen closes; rejected trips below close the screen
        // without deleting the trip.
        if (trip.status == "canceled") {
            tripRepo.deleteTripByRequestId(trip.requestId)
            view?.closeScreen()
            return
        }

        if (trip.status == "rejected") {
            view?.closeScreen()
            return
        }

        checkPoly()
    }

    /**
     * Applies only to preorders in pre-pickup statuses, and only when assignedAt is present; the
     * parsed time goes through DateUtil.fixServerTime before it is shown.
     */
    private fun checkPreorderInfo(trip: TripEntity) {
        if (trip.isPreorder) {
            if (trip.status == "accepted" || trip.status == "arriving" || trip.status == "waiting" || trip.status == "waiting_paused") {
                trip.tripRequest.assignedAt?.also { assignedAt ->
                    val timeToArrive = serverDateFormat.parse(assignedAt)!!.time
                    view?.showPreorderInfo(DateUtil.fixServerTime(timeToArrive))
                }
            }
        }
    }

    /**
     * queuedAt must be present or this throws. If currentTime() is already past it, the button is
     * enabled now; otherwise a Timer enables it at the adjusted queuedAt.
     */
    private fun checkConfirmState() {
        val confirmTimeToArrive = serverDateFormat.parse(trip!!.queuedAt!!)!!.time
        if (currentTime() > confirmTimeToArrive) {
            view?.showConfirmBtn(true)
        } else {
            view?.showConfirmBtn(false)
            confirmTimer = Timer()
            confirmTimer!!.schedule(
                object : TimerTask() {
                    override fun run() {
                        // A TimerTask runs on the Timer's own thread, so the view call is posted
                        // to the main looper.
                        Handler(Looper.getMainLooper()).post {
                            view?.showConfirmBtn(true)
                        }
                    }
                },
                Date(DateUtil.fixServerTime(confirmTimeToArrive))
            )
        }
    }

    /**
     * Receipts whose invoiceId is in readReceipts are ignored. Card-like payments (card,
     * google_pay, apple_pay) count as finished only after succeeded or failed; any other payment
     * type counts as finished at once. An unfinished payment that BillHelper.isBill accepts opens
     * the preload screen, and every other case opens the bill screen and sets isBillShow. For
     * example, a card payment in another status with isBill true gives the preload screen, while a
     * cash payment always gives the bill screen.
     */
    private fun checkReceipt(receipt: BillEntity) {
        if (localStorage.readReceipts.contains(receipt.invoiceId)) return
        val isCard = receipt.paymentType == "card" ||
            receipt.paymentType == "google_pay" ||
            receipt.paymentType == "apple_pay"
        val isPaymentFinished = !isCard || receipt.paymentStatus == "succeeded" || receipt.paymentStatus == "failed"
        val isShowPreloadScreen = !isPaymentFinished &&
            BillHelper.isBill(MirandaApplication.instance, receipt)

        if (isShowPreloadScreen) {
            view?.openPreloadScreen(receipt)
        } else {
            view?.openBillScreen(receipt)
            localStorage.isBillShow = true
        }
    }

    /**
     * The last route to the end waypoint, kept so checkTrip can show it at once on the next
     * in_progress emission.
     */
    private var endRoutEntity: RoutingEntity? = null
    /**
     * Set only when a route fetch succeeds, so a failed fetch doesn't hold back the next attempt.
     */
    private var lastGetEndRouteTime = 0L
    /**
     * Limits route lookups to one per 15 seconds. For example, with the last success at 100000 and
     * now at 105000, the gap of 5000 is within 15000, so the lookup is scheduled for 115000. With
     * no earlier success (0), or a gap over 15000, it runs now. A new schedule replaces the
     * pending one.
     */
    private fun startEndRouteTimer() {
        val requestId = trip?.tripRequest?.id
        if (requestId.isNullOrEmpty()) return

        val timeToUpdate = TimeUnit.SECONDS.toMillis(15)
        if (lastGetEndRouteTime != 0L && System.currentTimeMillis() - lastGetEndRouteTime <= timeToUpdate) {
            endRouteTimer?.cancel()
            endRouteTimer = Timer().apply {
                schedule(
                    object : TimerTask() {
                        override fun run() {
                            getRouteToEnd()
                        }
                    },
                    Date(lastGetEndRouteTime + timeToUpdate)
                )
            }
        } else {
            getRouteToEnd()
        }
    }

    /**
     * May run on a Timer thread. It needs localStorage.lastLocation and trip, or it throws.
     * DistanceCoordinates takes longitude before latitude for both points. The status check uses
     * the snapshot taken when the call starts, not the trip at the time the route arrives.
     */
    private fun getRouteToEnd() {
        val tripRequest = trip
        val lastLocation = localStorage.lastLocation
        val latitude = lastLocation!!.latitude
        val longitude = lastLocation!!.longitude

        val endGeo = tripRequest!!.tripRequest.geography?.waypoints?.firstOrNull { it.type == "end" }
        if (endGeo != null) {
            val coordinates = DistanceCoordinates(
                longitude,
                latitude,
                endGeo.lng,
                endGeo.lat
            )
            Log.d("TripRequests", "get distance to end")
            // Locked because this method runs from both the main thread and Timer threads. A
            // request for the same coordinates that is still live is not sent again.
            synchronized(endRouteDisposables) {
                val disposable = endRouteDisposables[coordinates]
                if (disposable == null || disposable.isDisposed) {
                    endRouteDisposables[coordinates] =
                        routingFacade.getDistance(coordinates).execute {
                            onSuccess { route ->
                                lastGetEndRouteTime = System.currentTimeMillis()
                                endRoutEntity = route
                                if (tripRequest.status == "in_progress") {
                                    view?.showArriveToEndTime(route.duration * 1000)
                                    view?.showDistanceToEnd(route.distance)
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * Unlike the end-route time, this is set when a lookup starts, so even a failed lookup delays
     * the next one by 15 seconds.
     */
    private var lastGetStartRouteTime = 0L

    /**
     * statusChanges must be non-null. The paid counter runs from the adjusted time of the last
     * change into the current status; if there is no such change, nothing starts.
     */
    private fun checkWaitingPaidDownTime() {
        val waitingTime = trip!!.statusChanges!!.lastOrNull { it.status == trip!!.status }?.let {
            val start = serverDateFormat.parse(it.time)!!.time
            DateUtil.fixServerTime(start)
        }
        if (waitingTime != null) {
            startPaidTimer(waitingTime)
        }
    }

    /**
     * downTimes must be non-null. Without an in_progress downtime the counter starts downtimeDelay
     * in the past, so with 60 seconds it shows one minute at once.
     */
    private fun checkPaidDownTime() {
        val downTimeStart =
            trip!!.downTimes!!.lastOrNull { it.type == "in_progress" }?.let {
                val start = serverDateFormat.parse(it.startedAt)!!.time
                DateUtil.fixServerTime(start)
            } ?: (System.currentTimeMillis() - downtimeDelay)
        startPaidTimer(downTimeStart)
    }

    /**
     * Whatever its name, waitingStartedAt below holds a length in milliseconds that is added to
     * the arrival base, and freeDownTime must be non-null. Normally it is freeDownTime seconds
     * times 1000, so 180 gives 180000. For a preorder without free waiting, if assignedAt is later
     * than the first waiting change (0 when there is none), it is minus 5000, which moves the end
     * 5 seconds before the base; otherwise the full free time applies.
     */
    private fun checkFreeDowntime() {
        if (trip?.tripRequest?.id.isNullOrEmpty()) {
            return
        }

        val waitingStartedAt = if (trip?.isPreorder != true ||
                (trip?.isPreorder == true && isPreorderFreeWaitingTimeEnabled)
            ) {
            trip?.tripRequest?.freeDownTime!! * 1000
        } else {
            // preorder without free waiting time
            val assignedAt = serverDateFormat.parse(trip!!.tripRequest.assignedAt!!)!!.time
            val waitingStartedTime =
                trip!!.statusChanges?.firstOrNull { it.status == "waiting" }?.time?.let {
                    serverDateFormat.parse(it)!!.time
                } ?: 0
            if (assignedAt > waitingStartedTime) {
                // waiting started before the preorder time, so there is no free downtime
                -5_000
            } else {
                trip?.tripRequest?.freeDownTime!! * 1000
            }
        }

        // arrivedAt must be present, or this throws; a missing arrivingAt counts as 0. The later of
        // the two is the base for the free window. For example, arrivedAt 12:00:00 with
        // freeDownTime 180 gives a free end of 12:03:00.
        val arrivedOrArrivingAt1 = trip!!.arrivingAt?.takeIf { it.isNotEmpty() }
            ?.let { serverDateFormat.parse(it)!!.time } ?: 0L
        val arrivedOrArrivingAt2 = serverDateFormat.parse(trip!!.arrivedAt!!)!!.time
        val freeTimerEnd =
            (
                (if (arrivedOrArrivingAt2 > arrivedOrArrivingAt1) arrivedOrArrivingAt2 else arrivedOrArrivingAt1) +
                    waitingStartedAt
                )

        // For example, a freeTimerEnd of 12:03:00 with currentTime() at 12:01:30 gives a 90000 ms
        // countdown. Once the end has passed, auto mode counts paid time from the adjusted free
        // end, and manual mode goes to the paid button logic.
        if (freeTimerEnd > currentTime()) {
            startFreeDownTime(freeTimerEnd - currentTime())
        } else {
            if (!isManualPaidDowntime) {
                startPaidTimer(DateUtil.fixServerTime(freeTimerEnd))
            } else {
                checkIsFirstPaidWaiting()
            }
        }
    }

    /**
     * If the trip has ever been waiting_paused, the button waits until 15 seconds after the latest
     * status change of any kind. For example, 6000 ms since that change hides the timer and
     * schedules the button 9000 ms from now, while 15000 ms or more shows it now. A trip that was
     * never paused gets the button at once.
     */
    private fun checkIsFirstPaidWaiting() {
        if (trip?.statusChanges?.lastOrNull { it.status == "waiting_paused" } != null) {
            val diff = currentTime() -
                serverDateFormat.parse(trip?.statusChanges?.last()!!.time)!!.time

            if (diff >= 15_000L) {
                view?.showPaidTimeBtn(true)
            } else {
                view?.hideTimer()
                // Stored so that checkTrip and unbindView can cancel it before it fires.
                showPaidBtnTimer = Timer()
                showPaidBtnTimer!!.schedule(
                    object : TimerTask() {
                        override fun run() {
                            Handler(Looper.getMainLooper()).post {
                                view?.showPaidTimeBtn(true)
                            }
                        }
                    },
                    Date(System.currentTimeMillis() + 15_000L - diff)
                )
            }
        } else {
            view?.showPaidTimeBtn(true)
        }
    }

    /**
     * Ends the same way as the arrival flow: auto mode counts paid time from the moment this timer
     * ends, and manual mode only shows the button. The timer is stored so checkTrip can cancel it.
     */
    private fun startFreeDownTime(time: Long) {
        freeDownTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                view?.showDownTimer(millisUntilFinished, true)
            }

            override fun onFinish() {
                if (!isManualPaidDowntime) {
                    startPaidTimer(System.currentTimeMillis())
                } else {
                    view?.showPaidTimeBtn(true)
                }
            }
        }.apply { start() }
    }

    /**
     * repeatWhen re-subscribes to just(startTime) after each one-second timer, so the view gets
     * the elapsed time once a second on the main thread. For example, a start of 12:03:00 with now
     * at 12:05:10 gives 130000. Errors are ignored, and only clearing cdTimer stops it.
     */
    private fun startPaidTimer(startTime: Long) {
        cdTimer.add(Flowable.just(startTime)
            .repeatWhen { Flowable.timer(1, TimeUnit.SECONDS).repeat() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val countFrom = System.currentTimeMillis() - startTime
                view?.showDownTimer(countFrom, false)
            }, {})
        )
    }

    /**
     * Picks the arrival deadline: assignedAt for preorders (it must be present), otherwise
     * arrivingAt. With neither, only a waiting trip goes on, using 0, which goes straight to
     * checkFreeDowntime. A future deadline gets a countdown of the time left. A past deadline
     * means free downtime when the trip is waiting, and otherwise a late counter from the adjusted
     * deadline.
     */
    private fun startArrivingTimer() {
        if (trip?.tripRequest?.id.isNullOrEmpty()) return

        val timeToArrive =
            when {
                trip!!.tripRequest.isPreorder -> {
                    serverDateFormat.parse(trip!!.tripRequest.assignedAt!!)!!.time
                }
                !trip!!.arrivingAt.isNullOrEmpty() -> {
                    serverDateFormat.parse(trip!!.arrivingAt!!)!!.time
                }
                else -> {
                    if (trip?.status != "waiting") return
                    0
                }
            }

        if (timeToArrive > currentTime()) {
            startArrivingFreeTimer(timeToArrive - currentTime())
        } else {
            if (trip?.status == "waiting") {
                checkFreeDowntime()
            } else {
                val allowedTime = DateUtil.fixServerTime(timeToArrive)
                startArrivingLateTimer(allowedTime)
            }
        }
    }

    /**
     * The status is read again in onFinish, so the status at the moment the countdown ends decides
     * between free downtime and the late counter.
     */
    private fun startArrivingFreeTimer(time: Long) {
        arrivingTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                view?.showArrivingTimer(millisUntilFinished, false)
            }

            override fun onFinish() {
                if (trip?.status == "waiting") {
                    checkFreeDowntime()
                } else {
                    startArrivingLateTimer(System.currentTimeMillis())
                }
            }
        }.apply { start() }
    }

    /**
     * Counts up from startTime once a second and shows it with late set to true; like
     * startPaidTimer, it lives in cdTimer.
     */
    private fun startArrivingLateTimer(startTime: Long) {
        cdTimer.add(Flowable.just(startTime)
            .repeatWhen { Flowable.timer(1, TimeUnit.SECONDS).repeat() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val countFrom = System.currentTimeMillis() - startTime
                view?.showArrivingTimer(countFrom, true)
            }, {})
        )
    }

    /**
     * The waypoints of the last route polyline request; checkPoly compares new waypoints with
     * these.
     */
    private val listWaypoints = ArrayList<WaypointEntity>()

    /**
     * Takes the last sample in locationProvider.locations that is older than downtimeDelay and
     * compares the current location with every sample after it. If any of them is farther than the
     * threshold, the car counts as moving and the paid button is hidden, except while waiting. If
     * none is, an in_progress trip more than downtimeDelay past its status change gets the button.
     * With no sample older than the window, nothing happens. For example, with a 60 s delay and
     * sample ages of 90, 50 and 20 s, the 90 s sample is the anchor and the 50 s and 20 s ones are
     * measured.
     */
    private fun checkIsMovingCar(currentLocation: Location? = null) {
        if (currentLocation == null) {
            return
        }
        val list = locationProvider.locations.toList()
        val lastPausedLocIndex =
            list.indexOfLast { System.currentTimeMillis() - it.time > downtimeDelay }
        // Meters. The two waiting statuses use the configured threshold truncated to an Int, and
        // every other status uses 50.
        val distanceDiffer = when (trip?.status) {
            "waiting" -> waitingPausedDistanceThreshold.toInt()
            "waiting_paused" -> waitingPausedDistanceThreshold.toInt()
            else -> 50
        }

        if (lastPausedLocIndex >= 0) {
            val notMoving = list.subList(lastPausedLocIndex + 1, list.size).any {
                currentLocation.distanceTo(it) > distanceDiffer
            }
            if (notMoving) {
                if (trip?.status != "waiting") {
                    view?.showPaidTimeBtn(false)
                }
                isShowPaidBtn = false
            } else {
                if (trip?.status == "in_progress") {
                    val statusTime = getStatusTime("in_progress")
                    if (currentTime() - statusTime > downtimeDelay) {
                        view?.showPaidTimeBtn(true, true)
                        isShowPaidBtn = true
                    }
                }
            }
        }
    }

    /**
     * Throws when statusChanges is null or has no entry for the status; the result is the raw
     * parsed time, not passed through DateUtil.fixServerTime.
     */
    private fun getStatusTime(status: String): Long {
        val date = trip!!.statusChanges!!.lastOrNull { it.status == status }!!.time
        return serverDateFormat.parse(date)!!.time
    }

    /**
     * null means the route polyline has to be fetched again.
     */
    private var fullRoutePolyline: String? = null

    /**
     * Waypoint sets are compared in both directions with containsAll, so a change of order or
     * repeats does not count as a change. A real change clears the polyline so it is fetched
     * again. A fetch needs at least two waypoints and a bound view, and is skipped while
     * polyDisposables holds a live request for an equal TripEntity.
     */
    private fun checkPoly() {
        val waypoints = trip!!.tripRequest.geography?.waypoints ?: emptyList()
        if (listWaypoints.isEmpty()) {
            listWaypoints.addAll(waypoints)
        } else {
            if (!(
                    listWaypoints.containsAll(waypoints) &&
                        waypoints.containsAll(listWaypoints)
                    )
            ) {
                fullRoutePolyline = null
                listWaypoints.clear()
                listWaypoints.addAll(waypoints)
            }
        }
        if (waypoints.size >= 2 && fullRoutePolyline == null) {
            if (view == null) return
            synchronized(polyDisposables) {
                val disposable = polyDisposables[trip!!]
                if (disposable == null || disposable.isDisposed) {
                    polyDisposables[trip!!] = mirandaApi
                        .getRequestRoute(trip!!.requestId)
                        .execute {
                            // Only a non-null polyline reaches the view; errors are only logged.
                            onSuccess { response ->
                                fullRoutePolyline = response.data?.polyline
                                fullRoutePolyline?.let { view?.showRoutePolyline(it) }
                            }
                            onError { Log.d("TripPresenter", it.toString()) }
                        }
                }
            }
        }
    }

    /**
     * Live requests keyed by their inputs, used to avoid sending the same lookup twice at once;
     * unbindView empties these maps.
     */
    private val polyDisposables = mutableMapOf<TripEntity, Disposable>()
    private val startRouteDisposables = mutableMapOf<DistanceCoordinates, Disposable>()
    private val endRouteDisposables = mutableMapOf<DistanceCoordinates, Disposable>()
    private val addGeoZoneDisposables = mutableMapOf<TripEntity, Disposable>()

    /**
     * The same 15-second throttle as in startEndRouteTimer, applied to the distance to the start
     * waypoint.
     */
    private fun startGetRouteTimer() {
        val requestId = trip?.tripRequest?.id
        if (requestId.isNullOrEmpty()) return

        val timeToUpdate = TimeUnit.SECONDS.toMillis(15)
        if (lastGetStartRouteTime != 0L && System.currentTimeMillis() - lastGetStartRouteTime <= timeToUpdate) {
            startRouteTimer?.cancel()
            startRouteTimer = Timer().apply {
                schedule(
                    object : TimerTask() {
                        override fun run() {
                            getRouteToStart()
                        }
                    },
                    Date(lastGetStartRouteTime + timeToUpdate)
                )
            }
        } else {
            getRouteToStart()
        }
    }

    /**
     * geography must be non-null here, unlike in getRouteToEnd. The disposable of the result also
     * goes into disposables, so unbindView disposes it.
     */
    private fun getRouteToStart() {
        val tripRequest = trip
        lastGetStartRouteTime = System.currentTimeMillis()
        val lastLocation = localStorage.lastLocation
        val latitude = lastLocation!!.latitude
        val longitude = lastLocation!!.longitude

        val startGeo = tripRequest!!.tripRequest.geography!!.waypoints
            .firstOrNull { it.type == "start" }

        if (startGeo != null) {
            val coordinates = DistanceCoordinates(
                longitude,
                latitude,
                startGeo.lng,
                startGeo.lat
            )
            synchronized(startRouteDisposables) {
                val disposable = startRouteDisposables[coordinates]
                if (disposable == null || disposable.isDisposed) {
                    startRouteDisposables[coordinates] =
                        routingFacade.getDistance(coordinates).execute {
                            onSuccess { route ->
                                view?.showDistanceToStart(route.distance)
                            }
                        }
                            .apply { disposables.add(this) }
                }
            }
        }
    }

    /**
     * Cancels every timer and counter, drops the view, then clears the subscriptions and the
     * request maps; callbacks still in flight find view null.
     */
    fun unbindView() {
        cdTimer.clear()
        freeDownTimer?.cancel()
        arrivingTimer?.cancel()
        endRouteTimer?.cancel()
        confirmTimer?.cancel()
        showPaidBtnTimer?.cancel()

        view = null
        disposables.clear()
        polyDisposables.clear()
        startRouteDisposables.clear()
        endRouteDisposables.clear()
        startRouteTimer?.cancel()
        handlers.removeCallbacks()
        chatInteractor.unbind()
    }

    /**
     * The preference value is passed to translate as both arguments, as in the other text lookups
     * here.
     */
    fun showInAppOrderMessage() {
        val text = sharedPrefManager.getString("driver_notifications_request_from_app_text").let {
            translateManager.translate(it, it)
        }
        view?.showInAppOrderMessage(text)
    }

    /**
     * Builds the phone dialog. Auto call shows only when it is enabled and the trip is waiting or
     * waiting_paused, and chat only when it is enabled and the request came from the app. Delivery
     * receiver and sender name are filled only in in_progress or paused and are null otherwise.
     * trip.passenger.phoneNumber goes in as passengerPhone, and tripRequest.passenger.contactPhone
     * as passengerContactPhone.
     */
    fun onPhoneClick() {
        val allPhones = dispPhones()

        val showAutoCall =
            isAutoCallEnabled && (
                trip?.status == "waiting" || trip?.status == "waiting_paused"
                )
        val driverPhone = trip?.passenger?.phoneNumber

        val passengerPhone = trip?.tripRequest?.passenger?.contactPhone
        val isChatEnabled = sharedPrefManager.getBoolean("trips_show_chat")

        val showChat = isChatEnabled && trip?.tripRequest?.origin == RideRequestOrigin.APP

        val showDeliveryReceiver = trip?.status in setOf("in_progress", "paused")
        val deliveryReceiver = trip?.deliveryReceiver.takeIf { showDeliveryReceiver }
        val deliveryName = trip?.passenger?.name.takeIf { showDeliveryReceiver }
        val maxAutoCallAttempts = sharedPrefManager.getInteger("notifications_request_arrived_manual_call_limit")

        val content = PhoneTripDialog.Content(
            phoneList = allPhones,
            passengerPhone = driverPhone,
            passengerContactPhone = passengerPhone,
            isShowAutoCall = showAutoCall,
            newChatMessages = newChatUpdates,
            showChat = showChat,
            deliveryReceiver = deliveryReceiver,
            senderName = deliveryName,
            autoCallEntitySubject = autoCallEntitySubject,
            autoCallMaxCallsCount = maxAutoCallAttempts
        )
        view?.showPhonesScreen(content)
    }

    /**
     * Shows only the dispatcher numbers, with every other dialog field left at its default.
     */
    fun onPhoneDispClick() {
        val allPhones = dispPhones()
        val content = PhoneTripDialog.Content(
            phoneList = allPhones
        )
        view?.showPhonesScreen(content)
    }

    /**
     * Splits on commas and strips parentheses, spaces and hyphens, so (01) 23-45, 67 gives 012345
     * and 67. An empty preference yields one empty entry.
     */
    private fun dispPhones(): List<String> = phoneStr!!.split(",").map { it.replace("(", "").replace(")", "").replace(" ", "").replace("-", "") }

    /**
     * The time since the first accepted change picks the dialog. For example, with 60000 to ignore
     * the penalty and 300000 denied, 30 s gives a free cancel, 2 min a penalty dialog and 6 min a
     * call to the dispatcher. With both at 0, every cancel goes to the dispatcher. Without an
     * accepted change, nothing happens.
     */
    fun onCancelClick() {
        val acceptedTime = trip
            ?.statusChanges
            ?.firstOrNull { it.status == "accepted" }?.time
            ?.takeIf { !it.isNullOrEmpty() } ?: return

        val timeToArrive = serverDateFormat.parse(acceptedTime)!!.time

        when {
            (currentTime() - timeToArrive) < tripIgnorePenaltyTime -> {
                view?.showCancelTripDialog("", CancelType.FREE)
            }
            (currentTime() - timeToArrive) < tripDeniedTime -> {
                getCancelTripText()
            }
            else -> {
                getDispPhoneText()
            }
        }
    }

    /**
     * :min: becomes the whole minutes of tripDeniedTime, so 300000 gives 5; the key itself serves
     * as fallback text.
     */
    private fun getDispPhoneText() {
        val text = sharedPreferences.getString("trips_cancel_denied_message", "trips_cancel_denied_message")!!.let {
            translateManager.translate(it, it)
        }.replace(":min:", TimeUnit.MILLISECONDS.toMinutes(tripDeniedTime).toString())
        view?.showCallDispDialog(text, true)
    }

    /**
     * The message key follows the payment type and the matching tariff penalty flag. :penalty:
     * becomes the value followed by the fixed currency suffix when the type is natural, and by %
     * otherwise, so a value of 50 gives either 50 with the currency suffix or 50%.
     */
    private fun getCancelTripText() {
        val isCardPayment = trip!!.tripRequest.isCard

        val key = when {
            (isCardPayment && tariffs.shouldPenaltyCardPaymentTripCancel) -> {
                "trips_cancel_penalty_card_payment_message"
            }
            (!isCardPayment && tariffs.shouldPenaltyTripCancel) -> {
                "trips_cancel_penalty_message"
            }
            else -> {
                "trips_cancel_message"
            }
        }

        val unformated = sharedPreferences.getString(key, key)!!.let {
            translateManager.translate(it, it)
        }

        val penalty = when {
            isCardPayment -> {
                (
                    when (tariffs.penaltyCardPaymentTripCancelType) {
                        "natural" -> { tariffs.penaltyCardPaymentTripCancelValue.toString() + " " + "грн" }
                        else -> { tariffs.penaltyCardPaymentTripCancelValue.toString() + "%" }
                    }
                    )
            }
            else -> {
                when (tariffs.penaltyTripCancelType) {
                    "natural" -> { tariffs.penaltyTripCancelValue.toString() + " " + "грн" }
                    else -> { tariffs.penaltyTripCancelValue.toString() + "%" }
                }
            }
        }

        val formated = unformated.replace(":penalty:", penalty)

        view?.showCancelTripDialog(formated, CancelType.PENALTY)
    }

    /**
     * The local clock passed through DateUtil.fixLocalTime; the class compares it with parsed
     * server times throughout.
     */
    private fun currentTime() = DateUtil.fixLocalTime(System.currentTimeMillis())

    /**
     * Checks the window again when the driver confirms, since the dialog can stay open past it. A
     * FREE cancel after tripIgnorePenaltyTime, or a PENALTY cancel after tripDeniedTime, only
     * shows a toast. Throws if there is no accepted status change.
     */
    fun onCancelTrip(type: CancelType) {
        val timeToArrive = serverDateFormat.parse(
            trip?.statusChanges?.firstOrNull { it.status == "accepted" }?.time!!
        )!!.time
        val timeDiffer = currentTime() - timeToArrive

        when {
            type == CancelType.FREE && timeDiffer > tripIgnorePenaltyTime -> {
                view?.showToast("")
                return
            }
            type == CancelType.PENALTY && timeDiffer > tripDeniedTime -> {
                view?.showToast("")
                return
            }
        }
        sendCancelOrder()
    }

    /**
     * Needs lastLocation. On success it hides the progress and closes the screen; on failure it
     * hides the progress and passes the error to checkError.
     */
    private fun sendCancelOrder() {
        val lastLocation = localStorage.lastLocation
        val lat = lastLocation!!.latitude
        val lon = lastLocation!!.longitude
        mirandaApi.sendCancelTrip(tripId, lat, lon)
            .unwrapHttpDataOrError()
            .execute {
                onComplete {
                    view?.showCancelProgress(false)
                    view?.closeScreen()
                }
                onError {
                    view?.showCancelProgress(false)
                    checkError(it)
                }
                onStart { view?.showCancelProgress(true) }
            }
    }

    /**
     * HttpBodyProposalExeption codes map to one of three results: a local delete and close, a
     * dispatcher dialog looked up by its text key, or a toast. An unknown code is shown as it is,
     * and any other throwable is treated as a network failure.
     */
    private fun checkError(error: Throwable) {
        if (error is HttpBodyProposalExeption) {
            Log.d("TripError", error.body.toString())
            when (error.body.code) {
                "not_allowed_cab", "trip_not_found" -> {
                    tripRepo.deleteTripByRequestId(trip?.requestId.orEmpty())
                    view?.closeScreen()
                }
                "request_is_card_payment" -> {
                    showCallDisp("requests_manual_complete_card_message")
                }
                "request_is_bonus_payment" -> {
                    showCallDisp("requests_manual_complete_bonus_message")
                }
                "request_is_by_the_city" -> {
                    showCallDisp("requests_incity_alert_message")
                }
                "request_is_intercity" -> {
                    showCallDisp("requests_intercity_alert_message")
                }
                "request_is_incomplete" -> {
                    showCallDisp("requests_incomplete_alert_message")
                }
                "not_allowed_geo_location" -> {
                    view?.showToast(R.string.plaint_not_confirmed)
                }
                "start_point_too_far" -> {
                    view?.showToast(R.string.you_are_too_far_from_start_point)
                }
                "not_allowed_geo_status" -> {
                    showCallDisp("driver_notifications_trip_not_allowed_geo_status_text")
                }
                "early_termination_is_forbidden" -> {
                    // The text is read from its preference and translated before the toast shows
                    // it.
                    sharedPreferences.getString("trips_allow_driver_early_complete_text", "").orEmpty().let {
                        translateManager.translate(it, it)
                    }.also {
                        view?.showToast(it)
                    }
                }
                else -> view?.showToast(error.body.code)
            }
        } else {
            view?.showInternetError()
        }
    }

    /**
     * The key doubles as the fallback text when the preference is missing; false marks the dialog
     * as not being a cancel.
     */
    private fun showCallDisp(key: String) {
        val text = sharedPreferences.getString(key, key)!!.let {
            translateManager.translate(it, it)
        }
        view?.showCallDispDialog(text, false)
    }

    /**
     * The checks are separate ifs, so a queued trip is confirmed and can also send arrived or meet
     * in the same click. in_progress goes through the geofence check before finishing.
     */
    fun onApplyClick() {
        val status = trip?.status
        if (trip?.isQueued == true) {
            confirmTrip()
        }
        if (status == "arriving") {
            sendArrived()
        }
        if (status == "waiting" || status == "waiting_paused") {
            sendMeet()
        }
        val postPayment = trip?.receipt?.paymentStatus == "post_payment"
        if (status == "in_progress") {
            checkGeozoneStatus()
        }
    }

    private fun confirmTrip() {
        mirandaApi.confirmTrip(tripId).execute {
            onStart { view?.showApplyProgress(true) }
            onComplete { view?.showApplyProgress(false) }
            onError {
                view?.showApplyProgress(false)
                checkError(it)
            }
        }
    }

    /**
     * With geo validation on, the include-freeing flag picks FREEING_TRIP over FREED_TRIP; with
     * validation off, the trip finishes directly.
     */
    private fun checkGeozoneStatus() {
        when {
            (sharedPreferences.getString("trips_complete_validate_geo", "0") == "1" &&
                sharedPreferences.getString("trips_complete_validate_geo_include_freeing", "0") == "1") -> {
                checkStatus(GeofanceType.FREEING_TRIP)
            }
            (
                sharedPreferences.getString("trips_complete_validate_geo", "0") == "1"
                ) -> {
                checkStatus(GeofanceType.FREED_TRIP)
            }
            else -> {
                sendFinish()
            }
        }
    }

    /**
     * If a stored geofence of the matching type exists for this trip, it is reported and then the
     * trip finishes. Without one, geofences are registered first and the finish follows.
     */
    private fun checkStatus(type: GeofanceType) {
        val status = GeofenceStorage.getGeofence(tripId)
            .find { it.geofenceType.str == type.str }
        if (status != null) {
            sendStatus(status)
        } else {
            addGeozones()
        }
    }

    /**
     * Progress stays on through the hand-off to sendFinish, which hides it only on error.
     */
    private fun sendStatus(tripGeofence: TripGeofence) {
        disposables.add(
            mirandaApi.sendTripStatus(tripGeofence.id, tripGeofence.geofenceType.str, null)
                .execute {
                    onStart { view?.showApplyProgress(true) }
                    onComplete { sendFinish() }
                    onError {
                        view?.showApplyProgress(false)
                        checkError(it)
                    }
                }
        )
    }

    private fun addGeozones() {
        disposables.add(
            geozoneInteractor.setTripGefences(trip!!).execute {
                onStart { view?.showApplyProgress(true) }
                onError {
                    view?.showApplyProgress(false)
                    checkError(it)
                }
                onComplete { sendFinish() }
            }
        )
    }

    /**
     * Needs lastLocation. There is no completion handler, so on success the apply progress stays
     * as it was set.
     */
    private fun sendFinish() {
        val lat = localStorage.lastLocation!!.latitude
        val lon = localStorage.lastLocation!!.longitude
        disposables.add(
            mirandaApi.sendFinish(tripId, lat, lon)
                .unwrapHttpDataOrError()
                .execute {
                    onStart { view?.showApplyProgress(true) }
                    onError {
                        view?.showApplyProgress(false)
                        checkError(it)
                    }
                }
        )
    }

    /**
     * Needs lastLocation; progress shows when the request starts and hides on success or on error.
     */
    private fun sendMeet() {
        val lat = localStorage.lastLocation!!.latitude
        val lon = localStorage.lastLocation!!.longitude
        disposables.add(
            mirandaApi.sendMeet(tripId, lat, lon).unwrapHttpDataOrError()
                .execute {
                    onStart { view?.showApplyProgress(true) }
                    onComplete { view?.showApplyProgress(false) }
                    onError {
                        view?.showApplyProgress(false)
                        checkError(it)
                    }
                }
        )
    }

    /**
     * Public, unlike the other status senders. Needs lastLocation, and progress shows at start and
     * hides on success or on error.
     */
    fun sendArrived() {
        val lat = localStorage.lastLocation!!.latitude
        val lon = localStorage.lastLocation!!.longitude
        disposables.add(
            mirandaApi.sendArrived(tripId, lat, lon).unwrapHttpDataOrError()
                .execute {
                    onStart { view?.showApplyProgress(true) }
                    onComplete { view?.showApplyProgress(false) }
                    onError {
                        view?.showApplyProgress(false)
                        checkError(it)
                    }
                }
        )
    }

    /**
     * in_progress starts paid time at once. Otherwise the driver must be within waitingStartRadius
     * meters of the start waypoint: with a radius of 100, 140 m gives a toast and 80 m starts paid
     * time. Without a start waypoint nothing happens, and lastLocation must be present.
     */
    fun onPaidTimeClick() {
        when {
            trip?.status == "in_progress" -> startPaidTime()
            else -> {
                val lastLocation = localStorage.lastLocation

                val startLocation = trip!!.tripRequest.geography?.waypoints
                    ?.firstOrNull { it.type == "start" }?.toLatLng()
                    ?: return

                val currentLocation = lastLocation!!.toLatLng()

                when {
                    SphericalUtil.computeDistanceBetween(
                        currentLocation,
                        startLocation
                    ) > waitingStartRadius -> {
                        view?.showToast(R.string.plaint_not_confirmed)
                    }
                    else -> startPaidTime()
                }
            }
        }
    }

    /**
     * isInProgress is captured when the request starts, so its callbacks use that status even if
     * the trip changes meanwhile.
     */
    private fun startPaidTime() {
        val lat = localStorage.lastLocation!!.latitude
        val lon = localStorage.lastLocation!!.longitude
        val isInProgress = trip?.status == "in_progress"
        disposables.add(
            mirandaApi.sendStartPlain(tripId, lat, lon).unwrapHttpDataOrError()
                .execute {
                    onStart { view?.showStartPaidTimeProgress(true, isInProgress) }
                    onError {
                        view?.showStartPaidTimeProgress(false, isInProgress)
                        checkError(it)
                    }
                    onComplete { view?.showStartPaidTimeProgress(false, isInProgress) }
                }
        )
    }

    /**
     * Progress hides on both outcomes, and the preview shows only when the response carries data.
     */
    fun onCostClick() {
        disposables.add(
            mirandaApi.calculatedReceipt(tripId).execute {
                onStart { view?.showCostProgress(true) }
                onSuccess { response ->
                    view?.showCostProgress(false)
                    response.data?.let { view?.showBillPreview(it) }
                }
                onError {
                    view?.showCostProgress(false)
                    checkError(it)
                }
            }
        )
    }

    /**
     * Sends the pause request for paid time with the last location; cancel-paid progress shows at
     * start and hides on success or on error.
     */
    fun onCancelPaidClick() {
        val lat = localStorage.lastLocation!!.latitude
        val lon = localStorage.lastLocation!!.longitude
        disposables.add(
            mirandaApi.sendPausePlain(tripId, lat, lon).unwrapHttpDataOrError()
                .execute {
                    onError {
                        view?.showCancelPaidProgress(false)
                        checkError(it)
                    }
                    onStart { view?.showCancelPaidProgress(true) }
                    onComplete { view?.showCancelPaidProgress(false) }
                }
        )
    }

    /**
     * Only a successful call raises the stored call count.
     */
    fun onAutoCallClick() {
        disposables.add(
            mirandaApi.makeCall(tripId).unwrapHttpDataOrError()
                .execute {
                    onComplete { updateAutoCallEntity() }
                    onError { checkError(it) }
                }
        )
    }

    /**
     * nextCallTimestamp holds a deadline: now plus the configured interval in seconds. For example, 30
     * gives now + 30000 ms.
     */
    private fun updateAutoCallEntity() {
        val autoCallTimeout = sharedPrefManager.getInteger(
            "notifications_request_arrived_manual_call_interval"
        )
        val javaUtilTime = System.currentTimeMillis() + (autoCallTimeout * 1000)
        localStorage.autoCallEntities
            .toMutableList()
            .let { autoCallEntities ->
                val activeAutoCallEntity = trip?.requestId ?: ""
                // The first call for a request gives 1. Otherwise the old entry is removed and its
                // count plus one is used, so 2 becomes 3. The new entry is appended, saved and
                // emitted to the subject.
                val updatedAutoCallAttempts = when (val index = autoCallEntities.indexOfFirst { activeAutoCallEntity == it.requestId }) {
                    -1 -> {
                        1
                    }
                    else -> {
                        val existingCount = autoCallEntities[index].callsCount
                        autoCallEntities.removeAt(index)
                        existingCount + 1
                    }
                }
                AutoCallEntity(
                    requestId = activeAutoCallEntity,
                    callsCount = updatedAutoCallAttempts,
                    nextCallTimestamp = javaUtilTime
                ).let {
                    localStorage.autoCallEntities = autoCallEntities + it
                    autoCallEntitySubject.onNext(it)
                }
            }
    }

    fun onChatClick() {
        val requestId = trip?.requestId ?: return
        view?.openChat(requestId)
    }

    /**
     * Hiding always goes through. Showing happens only while the stored counter is below 3, and
     * each show raises it, so the hint appears at most three times.
     */
    fun showTrackPassengerLocation(show: Boolean) {
        if (!show) {
            view?.showTrackPassengerLocation(false)
        } else {
            val TRACK_PASSENGER_LOC_MAX_SHOW_TIMES = 3
            val visibleTimes = localStorage.trackUserLocationNotificationVisibleTimes

            if (visibleTimes < TRACK_PASSENGER_LOC_MAX_SHOW_TIMES) {
                localStorage.trackUserLocationNotificationVisibleTimes = visibleTimes + 1
                view?.showTrackPassengerLocation(true)
            }
        }
    }

    /**
     * Location callbacks are posted to the main looper, so checkIsMovingCar and its view calls run
     * on the UI thread.
     */
    private val onLocationListener = object : LocationProvider.LocationListener {
        override fun onLocation(locationResult: LocationResult) {
            Handler(Looper.getMainLooper())
                .post { checkIsMovingCar(locationResult.lastLocation) }
        }
    }

    /**
     * Implemented by the screen; the presenter calls every method through the nullable view.
     */
    interface TripView {
        fun showPaidTimeBtn(show: Boolean, isProgress: Boolean = false)
        fun hideTimer()
        fun showConfirmBtn(enabled: Boolean)
        fun showApplyProgress(show: Boolean)
        fun showDownTimer(millisUntilFinished: Long, isFree: Boolean)
        fun showArrivingTimer(millisUntilFinished: Long, late: Boolean)
        fun showArriveToEndTime(localMillis: Long)
        fun showDistanceToEnd(distanceM: Int)
        fun showDistanceToStart(distanceM: Int)
        fun showTripInfo(trip: TripEntity, appOrigin: Boolean)
        fun showInProgressStatus()
        fun showCancelTripDialog(text: String, type: CancelType)
        fun showCallDispDialog(text: String, is_cancel: Boolean)
        fun showAcceptedStatus(showApply: Boolean)
        fun hideApplyBtn()
        fun showWaitingStatus()
        fun showPausedStatus()
        fun showCancelProgress(show: Boolean)
        fun showCancelPaidProgress(show: Boolean)
        fun showToast(message: String)
        fun showToast(resId: Int)
        fun showPhonesScreen(content: PhoneTripDialog.Content)
        fun showCostBtn(isCash: Boolean)
        fun showCostProgress(show: Boolean)
        fun showBillPreview(data: BillPreviewModel)
        fun showRoutePolyline(route: String?)
        fun showUpdateTripDialog()
        fun openBillScreen(receipt: BillEntity)
        fun openPreloadScreen(receipt: BillEntity)
        fun closeScreen()
        fun showInternetError(message: String? = null)
        fun showPreorderInfo(time: Long)
        fun showStartPaidTimeProgress(show: Boolean, isInProgress: Boolean)
        fun showInAppOrderMessage(message: String)
        fun showPassengerLocationButton(show: Boolean)
        fun showNewChatUpdates(count: Int)
        fun openChat(requestId: String)
        fun updatePassengerLocation(location: PassengerLocation?)
        fun showPassengerLocationSpotlight()
        fun showTrackPassengerLocation(show: Boolean)
    }

    /**
     * FREE is offered within tripIgnorePenaltyTime and PENALTY within tripDeniedTime.
     */
    enum class CancelType {
        FREE, PENALTY
    }
}
