/*
 * Sits between a location service view and a location interactor. GPS fixes are filtered by
 * accuracy and throttled to one delivery per sending interval. Deliveries go to the interactor and
 * to a geofence check, driven by java.util.Timer tasks that repost onto the main looper. Each
 * socket text message is parsed by its header type, action, status and data_id and routed into
 * repositories, local storage, shared preferences and view callbacks. setUpViewsAndTools must run
 * before callbacks are expected, and onDestroy stops the timers, clears every CompositeDisposable
 * and drops the view; the offer, tariff, timer and trip fields are shared between these paths.
 */
package valvatra.mirandakotlin.services.location

import android.content.SharedPreferences
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.maps.android.SphericalUtil
import com.neovisionaries.ws.client.WebSocketException

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import valvatra.data.LocalStorageImpl
import valvatra.data.exeption.GeofenceException
import valvatra.data.models.billEntity
import valvatra.data.models.bonusesEntity
import valvatra.data.models.postPaymentEntity
import valvatra.data.models.postPaymentRequestEntity
import valvatra.data.models.radiusEntity
import valvatra.data.models.settingItem
import valvatra.data.models.skillGroup
import valvatra.data.models.tripProposal
import valvatra.data.models.utax.Settings
import valvatra.data.models.utax.TripRequestBody
import valvatra.data.utils.RxUtil
import valvatra.data.utils.chat.interactor.ChatInteractor
import valvatra.data.utils.websocketfactory.wrapper.AccountPacket
import valvatra.data.utils.websocketfactory.wrapper.AccountUpdatedWrapper
import valvatra.data.utils.websocketfactory.wrapper.AccountWrapper
import valvatra.data.utils.websocketfactory.wrapper.AutomatTripOfferWrapper
import valvatra.data.utils.websocketfactory.wrapper.CabTargetWrapper
import valvatra.data.utils.websocketfactory.wrapper.DriverRatingStateWrapper
import valvatra.data.utils.websocketfactory.wrapper.DriverSkillStateWrapper
import valvatra.data.utils.websocketfactory.wrapper.DriverSkillStatisticWrapper
import valvatra.data.utils.websocketfactory.wrapper.PersonalMessageWrapper
import valvatra.data.utils.websocketfactory.wrapper.RequestBulkBlockedWrapper
import valvatra.data.utils.websocketfactory.wrapper.RequestBulkWrapper
import valvatra.data.utils.websocketfactory.wrapper.RequestDeletedWrapper
import valvatra.data.utils.websocketfactory.wrapper.SendingQueuedRequestListWrapper
import valvatra.data.utils.websocketfactory.wrapper.TripListWrapper
import valvatra.data.utils.websocketfactory.wrapper.TripOfferWrapper
import valvatra.data.utils.websocketfactory.wrapper.TripWrapper
import valvatra.data.utils.websocketfactory.wrapper.WrapperWrapper
import valvatra.mirandakotlin.FirebaseDataBaseHelper
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.NetworkObserver
import valvatra.mirandakotlin.core.DriverEntity
import valvatra.mirandakotlin.core.DriverPositionEntity
import valvatra.mirandakotlin.core.GeofenceStorage
import valvatra.mirandakotlin.core.OfferData
import valvatra.mirandakotlin.core.OfferStatus
import valvatra.mirandakotlin.core.PaymentStatus
import valvatra.mirandakotlin.core.PointEntity
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusSelected
import valvatra.mirandakotlin.core.RadiusValueResponse
import valvatra.mirandakotlin.core.RatingStatus
import valvatra.mirandakotlin.core.RoboEventEntity
import valvatra.mirandakotlin.core.SkillMessageType
import valvatra.mirandakotlin.core.TripGeofence
import valvatra.mirandakotlin.core.entities.BillModel
import valvatra.mirandakotlin.core.entities.BonusParamResponse
import valvatra.mirandakotlin.core.entities.FilerScope
import valvatra.mirandakotlin.core.entities.PostPaymentModel
import valvatra.mirandakotlin.core.entities.PostPaymentRequestModel
import valvatra.mirandakotlin.core.entities.SkillGroupDataSocketMessage
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.core.entities.requests.CabStatusEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.requests.TripEntity
import valvatra.mirandakotlin.core.entities.tariffs.Tarrifs
import valvatra.mirandakotlin.core.extensions.isFilter
import valvatra.mirandakotlin.core.getways.DriverCabRepository
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor
import valvatra.mirandakotlin.internal.LocationProvider
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.utils.ExceptionHandler
import valvatra.mirandakotlin.utils.RxEvents
import valvatra.mirandakotlin.utils.getCurrentFilterPeekHour
import valvatra.mirandakotlin.utils.calculateEndTimeInSeconds
import valvatra.mirandakotlin.utils.getMultiplierValue
import valvatra.mirandakotlin.utils.toLatLng

import retrofit2.HttpException

/**
 * Implements both the interactor's LocationCallback and AppEvents.Listener, so most overrides
 * below relay from the interactor or the app event bus to the view. The view is nullable and is
 * set to null in onDestroy, which is why every view call uses a safe call and becomes a no-op
 * afterwards.
 */
class LocationPresenterImpl(
    var locationServiceView: LocationServiceView?,
    var locationInteractor: LocationInteractorImpl,
    val geozoneInteractor: GeofenceInteractor,
    val api: MirandaApi,
    private val localStorage: LocalStorageImpl,
    val translateManager: TranslateManagerImpl,
    val sharedPreferences: SharedPreferences,
    val appEvents: AppEvents,
    val exceptionHandler: ExceptionHandler,
    val repository: TripRequestsRepository,
    val sharedPrefManager: SharedPrefManager,
    val networkObserver: NetworkObserver,
    val driverCabRepo: DriverCabRepository,
    val locationProvider: LocationProvider,
    val gson: Gson,
    val chatInteractor: ChatInteractor
) : BasePresenter(), LocationInteractor.LocationCallback,
    AppEvents.Listener {

    override fun onMagnetDistanceLoaded(distanceInMeters: Int) {
        // Holds the value delivered after setUpViewsAndTools asks the interactor for the magnet
        // distance.
        magnetMaxDistanceToMove = distanceInMeters
    }

    /**
     * Kotlin runs init blocks and property initializers in textual order, so this runs before the
     * fields declared below are set and may only touch constructor parameters. The matching
     * networkObserver.stop() is in onDestroy.
     */
    init {
        networkObserver.start()
    }

    /**
     * Set once in onDestroy and never reset; timer tasks already queued on the main looper check
     * it so they stop rescheduling after destruction.
     */
    private var isDestroyed = false
    /**
     * Read once at construction and converted from seconds, for example the default 15 becomes
     * 15000 ms. A later change to the preference is not seen by this instance. The same interval
     * also paces the geofence checks.
     */
    private val sendingLocationInterval =
        TimeUnit.SECONDS.toMillis(sharedPreferences.getInt("driver_app_location_sending_interval", 15).toLong())
    /**
     * Starting at 0 makes the first accepted fix go out at once, because now minus 0 always
     * exceeds the interval.
     */
    private var lastLocationSentTime: Long = 0
    /**
     * Time of the last geofence check, stamped before the token test, so a missing token still
     * waits a full interval before the next attempt.
     */
    private var lastGeoZoneSentTime: Long = 0
    /**
     * 0 means no run of inaccurate fixes is being timed; an accurate fix resets it to 0.
     */
    private var startIncorrectLocationTime: Long = 0
    /**
     * At most one pending send timer: startSendLocationTimer cancels the previous one before
     * creating the next.
     */
    private var sendLocationTimer: Timer? = null
    /**
     * Newest accurate fix not yet delivered. sendLocation does nothing while it is null, and it is
     * cleared right after an immediate send.
     */
    private var waitingSendLocation: Location? = null
    private var incorrectLocationTimer: Timer? = null
    private var sendGeoZoneTimer: Timer? = null
    var distanceBetweenLatestLocations = 0f
    var cycleMagnetDistanceNotification: Boolean = false
    var isSendingQueueConfirmed = false
    /**
     * The setter writes to localStorage before the backing field, so the persisted copy is
     * rewritten on every assignment, even when the value is unchanged.
     */
    var isSendingQueueEnabled = false
        set(value) {
            localStorage.isSendingQueueEnabled = value
            field = value
        }
    /**
     * Mirrored to localStorage on every assignment, the same way as isSendingQueueEnabled.
     */
    var isSendingQueueMuted = false
        set(value) {
            localStorage.isSendingQueueMuted = value
            field = value
        }
    var isMagnetEnabled = false
    var isAutomationEnabled = false
    var isAutomationPaused = false
    /**
     * A Location built this way has latitude and longitude 0 until it is replaced.
     */
    var magnetTurnOnLocation: Location = Location("magnet")
    var magnetMaxDistanceToMove = 0
    var magnetEnabledRadius = 0
    /**
     * Replaced only by fixes that pass the accuracy test. It is the geofence fallback when the
     * provider holds no locations, so before the first accurate fix that fallback point is 0,0.
     */
    var currentLocation = Location("magnet")
    var isMainActivityPaused = false
    /**
     * Set to "0" when the interactor reports a null counter.
     */
    var magnetCounter: String = ""

    var isHomeBackEnabled = 0
    var driverId: String = ""
    var tarrifs: Tarrifs? = null

    /**
     * Holds only the peak hour filter timer, so stopTimerForFilter and a restart cancel it without
     * touching other subscriptions.
     */
    val filterDisposable = CompositeDisposable()
    var isDriverBalanceNegative: Boolean = false
    /**
     * Kept apart from disposables so a rating timer restart can clear only itself.
     */
    var ratingDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Replaced wholesale in checkGeofencesByLastLocation, so a new geofence check cancels the
     * previous one in flight.
     */
    var locationDisposable: CompositeDisposable = CompositeDisposable()


    /**
     * Stored in seconds and converted to ms here, for example 10800 becomes 10800000.
     * onSystemOffsetChanged replaces it later.
     */
    var systemTimeOffset: Long =
        TimeUnit.SECONDS.toMillis(locationInteractor.sharedPreferences.getLong("system_timezone_offset", 0))
    var plainOrderId: String = ""
    var plainTripId: String = ""
    var plainTripStatus: String = ""
    var isDriverBlocked: Boolean = false
    var driverStaysInOldLocation: Boolean = false
    var driverStaysInOldLocationCoordinates = Location("old")
    var driverNegativeBalanceMessage = ""
    var timeDifference: Long = 0
    /**
     * Collects the offline stop timers; exposed through getStopTimerDisposable and cleared by
     * stopTimerForStoppingAndFinishApp and onDestroy.
     */
    private val stopTimerDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Must run before location and socket callbacks are expected. The listener registration
     * disposable goes into disposables so onDestroy disposes it with the rest. The callback is
     * assigned before getMagnetDistance so the result can reach onMagnetDistanceLoaded.
     */
    fun setUpViewsAndTools() {
        val disposable = appEvents.addListener(this)
        disposables.addAll(disposable)
        locationInteractor.locationCallback = this
        locationInteractor.getMagnetDistance()

    }


    fun onLocationChanged(location: Location) {
        // Runs on every fix, accurate or not, so geofence checks keep their own schedule even
        // while the GPS reports poor accuracy.
        startSendGeoZoneTimer()
        // Android accuracy is a radius in metres. With the default 150, a fix of 40 m is accepted
        // and one of 200 m only starts the inaccuracy timer.
        if (location.accuracy <= sharedPreferences.getFloat("driver_app_max_location_accuracy", 150f)) {
            startIncorrectLocationTime = 0
            incorrectLocationTimer?.cancel()
            // Only accepted fixes update currentLocation and the pending fix; rejected ones leave
            // both as they were.
            currentLocation = location
            waitingSendLocation = location
            startSendLocationTimer()
            // Trip checks run on every accepted fix, not at the throttled sending rate, so their
            // API calls can repeat on successive fixes.
            checkTrips(location)
        } else {
            startIncorrectLocationTimer()
        }
    }

    /**
     * Walks every trip in the repository. Auto pickup needs the setting to be exactly the string
     * "1". A "waiting_paused" trip matches both conditions and goes through both checks.
     */
    private fun checkTrips(newLocation: Location) {
        repository.trips.forEach { trip ->
            if ((trip.status == "waiting" || trip.status == "waiting_paused")
                && sharedPreferences.getString("trips_auto_pickup_enabled", "0") == "1"
            ) {
                checkMoveFromStarTrip(trip, newLocation)
            }
            // Trips in "waiting" status reach only the auto pickup check; "paused" reaches only
            // the down time check.
            if (trip.status == "waiting_paused" || trip.status == "paused") {
                checkIsCancelPaidTrip(trip, newLocation)
            }
        }
    }

    /**
     * Sends the pause call when the new fix has moved away from recent history. Defaults are a 50
     * m threshold and a 60 s delay.
     */
    private fun checkIsCancelPaidTrip(trip: TripEntity, newLocation: Location) {
        val threshold = sharedPreferences.getFloat("trips_down_time_distance_threshold", 50f)
        val delay = sharedPreferences.getFloat("trips_in_progress_down_time_delay", 60f).toInt()
        val delayMillis = TimeUnit.SECONDS.toMillis(delay.toLong())
        // Only "waiting_paused" and "paused" arrive here from checkTrips. "waiting_paused" uses
        // the configured threshold; "paused" uses a fixed 50 m.
        val distance = if (trip.status == "waiting" || trip.status == "waiting_paused") threshold.toInt() else 50
        var isSend = false
        // Copied so later changes to the provider's list cannot affect the scan.
        val locations = ArrayList<Location>(locationProvider.locations)
        // Latest stored location that is older than the down time delay
        val index = locations.indexOfLast { location ->
            System.currentTimeMillis() - location.time > delayMillis
        }
        // With no stored location older than the delay, index is -1 and nothing is sent. Example
        // with delay 60 s and stored ages 90, 70, 30 and 10 s: index lands on the 70 s entry, and
        // the new fix is compared with the 30 s and 10 s entries only.
        if (index >= 0) {
            // The loop does not stop at the first hit; isSend is true if any recent location is
            // farther than the distance.
            for (i in index + 1 until locations.size) {
                val distanceTo = newLocation.distanceTo(locations[i])
                if (distanceTo > distance) {
                    isSend = true
                }
            }
            // At most one call per invocation, but each later accepted fix can trigger another.
            if (isSend) {
                onCancelPaid(trip.id)
            }
        }
    }

    /**
     * Uses the first waypoint of type "start". A trip without geography, waypoints or such a
     * waypoint is skipped.
     */
    private fun checkMoveFromStarTrip(trip: TripEntity, newLocation: Location) {
        val threshold = sharedPreferences.getFloat("trips_auto_pickup_max_distance", 0f)
        trip.tripRequest.geography?.waypoints?.find { waypoint ->
            waypoint.type == "start"
        }?.let { startPoint ->
            val distanceTo = SphericalUtil.computeDistanceBetween(
                LatLng(
                    newLocation.latitude,
                    newLocation.longitude
                ),
                startPoint.toLatLng()
            )
            if (distanceTo > threshold) {
                sendMeet(trip.id)
            }
        }
    }

    /**
     * Sends the coordinates stored in localStorage.lastLocation, not the fix that triggered the
     * check. The !! throws when that value is null. Both result handlers are empty, so success and
     * failure look the same here.
     */
    private fun sendMeet(id: String) {
        val lastLocation = localStorage.lastLocation!!
        val latitude = lastLocation.latitude
        val longitude = lastLocation.longitude
        // Added to disposables, so onDestroy cancels a request still in flight.
        disposables.add(api.sendMeet(id,latitude,longitude)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {}))
    }


    /**
     * Same pattern as sendMeet but calls sendPausePlain; it needs localStorage.lastLocation to be
     * set, and its outcome is ignored.
     */
    fun onCancelPaid(id:String) {
        val lastLocation = localStorage.lastLocation!!
        val latitude = lastLocation.latitude
        val longitude = lastLocation.longitude
        disposables.add(api.sendPausePlain(id,latitude,longitude)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {}))
    }

    /**
     * Synchronized on the presenter because it is entered both from onLocationChanged and from the
     * timer's main looper repost. The whole method does nothing unless the own geofence service
     * setting is 1.
     */
    @Synchronized
    private fun startSendGeoZoneTimer() {
        if (sharedPreferences.getInt("driver_app_use_own_geofence_service", 0) == 1) {
            // Cancelling first keeps at most one pending geofence timer; java.util.Timer.cancel
            // also ends that timer's background thread.
            sendGeoZoneTimer?.cancel()
            val locations = locationProvider.locations
            val interval = sendingLocationInterval
            // A check needs strictly more than the interval since the last one. Example with a 15
            // s interval and a check at T: a fix at T+5 skips the check and only reschedules for
            // T+15.
            if (System.currentTimeMillis() - lastGeoZoneSentTime > interval) {
                // Prefers the newest stored provider location and falls back to currentLocation
                // when the list is empty.
                val location = if (locations.isNotEmpty()) {
                    locations.last()
                } else {
                    currentLocation
                }
                lastGeoZoneSentTime = System.currentTimeMillis()
                val token = localStorage.token
                if (!token.isNullOrEmpty()) {
                    checkGeofencesByLastLocation(location)
                }
            }
            // Schedules for lastGeoZoneSentTime plus the interval. Timer runs a task whose date is
            // already past at once, so a pass landing exactly on the mark leads straight to
            // another pass.
            sendGeoZoneTimer = Timer().apply {
                if (!isDestroyed) {
                    schedule(object : TimerTask() {
                        override fun run() {
                            // Hands the repeat to the main looper so the next pass runs on the
                            // main thread, and checks isDestroyed again there because onDestroy
                            // may have run while the post was queued.
                            Handler(Looper.getMainLooper()).post {
                                if (isDestroyed) {
                                    return@post
                                }
                                startSendGeoZoneTimer()
                            }
                        }
                    }, Date(lastGeoZoneSentTime + interval))
                }
            }
        }
    }

    /**
     * Starts timing only when no run is already being timed and the driver is online. Later
     * inaccurate fixes keep the first start time, so the deadline is two minutes after the first
     * bad fix of a run. An accepted fix cancels the timer and resets the start time.
     */
    private fun startIncorrectLocationTimer() {
        if (startIncorrectLocationTime == 0L && localStorage.isOnline) {
            startIncorrectLocationTime = System.currentTimeMillis()
            val delay = TimeUnit.MINUTES.toMillis(2)
            incorrectLocationTimer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        localStorage.isOnline
                    }
                }, Date(startIncorrectLocationTime + delay))
            }
        }
    }

    /**
     * Throttles deliveries to one per interval. Example with 15 s: a fix sent at T, then fixes at
     * T+3 and T+9, each cancel and reschedule for T+15. At that time the re-entry finds more than
     * 15 s elapsed and sends the T+9 fix, because waitingSendLocation holds only the newest fix.
     */
    private fun startSendLocationTimer() {
        sendLocationTimer?.cancel()
        // Clearing the pending fix right after sending stops the same fix from being delivered
        // again on the next timer pass.
        if (System.currentTimeMillis() - lastLocationSentTime > sendingLocationInterval) {
            sendLocation()
            waitingSendLocation = null
        }
        // The date is based on the last send time, not the time of this call, so a burst of fixes
        // does not push delivery further out.
        sendLocationTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    if (!isDestroyed) {
                        // Reposted to the main looper so sendLocation and the field updates run on
                        // the main thread, not the Timer thread.
                        Handler(Looper.getMainLooper()).post { startSendLocationTimer() }
                    }
                }
            }, Date(lastLocationSentTime + sendingLocationInterval))
        }
    }

    /**
     * The send time is stamped before delivery. With two or more stored locations, the second to
     * last is passed along with the pending fix; with zero or one, only the fix is passed.
     */
    private fun sendLocation() {
        waitingSendLocation?.let { nonNullLocation ->
            lastLocationSentTime = System.currentTimeMillis()
            val locations = ArrayList<Location>(locationProvider.locations)
            if (locations.size > 1) {
                locationInteractor.onLocationData(
                    nonNullLocation,
                    locations[locations.size - 2]
                )
            } else {
                locationInteractor.onLocationData(nonNullLocation)
            }
        }
    }


    /**
     * Also called from the settings socket handler with the preference value converted to
     * milliseconds.
     */
    override fun onSystemOffsetChanged(systemOffset: Long) {
        systemTimeOffset = systemOffset
        locationServiceView?.onSystemOffsetChanged(systemTimeOffset)
    }


    fun onCheckConnection() {
        locationInteractor.checkSocketConnection()
    }

    /**
     * Only WebSocketException and IOException are caught and printed; any other exception from the
     * interactor reaches the caller.
     */
    fun connectSocket() {
        try{
            locationInteractor.connectSocket()
        } catch (e: WebSocketException) {
            e.printStackTrace()
        }catch (e: IOException){
            e.printStackTrace()
        }
    }

    fun onGetSoundsVolume(){
        locationInteractor.getSoundVolume()
    }

    /**
     * These three callbacks forward values requested through onGetSoundsVolume; while the view is
     * null they do nothing.
     */
    override fun onSoundVolumeLoaded(volume: Float) {
        locationServiceView?.soundVolumeLoaded(volume)
    }
    override fun onSoundOrderVolumeLoaded(volume: Float) {
        locationServiceView?.soundOrderVolumeLoaded(volume)
    }

    override fun onSoundMagnetVolumeLoaded(volume: Float) {
        locationServiceView?.soundMagnetVolumeLoaded(volume)
    }

    fun onMessageSeen(messageId:String){
        locationInteractor.messageSeen(messageId)
    }

    fun onDispatcherMessageReceived(messageId:String){
        locationInteractor.dispatcherMessageReceived(messageId)
    }

    /**
     * isDestroyed is set first so timer posts already on the main looper stop rescheduling. The
     * view is unregistered and then nulled, so later interactor callbacks become no-ops.
     * CompositeDisposable.clear disposes the contents but leaves each composite usable.
     */
    fun onDestroy() {
        isDestroyed = true
        sendLocationTimer?.cancel()
        incorrectLocationTimer?.cancel()
        sendGeoZoneTimer?.cancel()
        locationInteractor.onDestroy()
        locationServiceView?.onUnregister()
        locationServiceView = null
        disposables.clear()
        ratingDisposable.clear()
        locationDisposable.clear()
        networkObserver.stop()
        stopTimerDisposable.clear()
        // Pairs with the networkObserver.start in init and the interactor teardown above; after
        // this the presenter should not be reused.
        chatInteractor.unbind()

    }


    //
    //  Socket callbacks
    //
    override fun onSocketConnected() {
        // Reports only the connected state; a disconnect arrives through onSocketStateChanged.
        locationServiceView?.socketState(true)
    }

    override fun onSocketStateChanged(isSocketConnected: Boolean) {
        locationServiceView?.socketState(isSocketConnected)
        // Besides the view, every AppEvents listener hears the socket state as the internet
        // connection state.
        appEvents.notifyListeners { onInternetConnection(isSocketConnected) }
    }

    override fun onSocketReconnectTicked(remaining: Long) {
        locationServiceView?.reconnectTick(remaining)
    }

    fun onSendAnalytics(jsonObject: JsonObject){
        locationInteractor.sendAnalytics(jsonObject)
    }
    /**
     * Every socket text message lands here. The header's type, action, status and data_id choose a
     * branch. Missing header fields become empty strings, which match no branch, so the message is
     * only logged twice. The first matching branch wins.
     */
    override fun onSocketMessage(message: String) {
        Log.d("SOCKET", message)
        // Gson throws on malformed JSON, and asJsonObject throws when the root is not an object,
        // so such messages end the call with an exception.
        val jsonElement = gson.fromJson(message, JsonElement::class.java)
        val root = jsonElement?.asJsonObject
        val header = root?.getAsJsonObject("header")
        val data = root?.getAsJsonObject("data")
        val type = header?.getAsJsonPrimitive("type")?.asString ?: ""
        val action = header?.getAsJsonPrimitive("action")?.asString ?: ""
        val status = header?.getAsJsonPrimitive("status")?.asString ?: ""
        val dataId = header?.getAsJsonPrimitive("data_id")?.asString ?: ""

        // The view is closed only when the error data carries a message; without one this branch
        // does nothing.
        if (type == "err" && action == "rcv" && status == "UNAUTHORIZED") {
            val message = data?.getAsJsonPrimitive("message")?.asString
            message?.let {
                locationServiceView?.closeApplication(it)
            }
        }
        else if (type == "err" && action == "rcv" && status == "ACCOUNT_DELETED") {
            //Данные заказов
        }
        else if (type == "bulk" && action == "rcv") {
            // A full request list clears the negative balance state: the flag and the view are
            // reset before the requests are saved.
            val bulkWrapper = gson.fromJson(data, RequestBulkWrapper::class.java)
            val rideRequestEntities = bulkWrapper.toRideRequestEntities()
            isDriverBalanceNegative =false
            locationServiceView?.onDriverHasNegativeBalance(false, "")
            locationInteractor.saveRequests(rideRequestEntities)
            //Заблокированный пользователь
        } else if (type == "bulk" && action == "lock") {
            if (data != null) {
                val bulkBlockedWrapper = gson.fromJson(data, RequestBulkBlockedWrapper::class.java)
                // The request list is emptied in the repository before the block message is shown.
                repository.updateRideRequests(emptyList())
                locationServiceView?.onDriverHasNegativeBalance(true, bulkBlockedWrapper.message)
            }

            //Новый экземпляр оффера
        } else if (type == "req" && action == "create") {
            if (data != null) {
                // The false flag is passed straight to saveObject for newly created requests.
                val rideRequest = gson.fromJson(data, WrapperWrapper::class.java)
                locationInteractor.saveObject(rideRequest.toRideRequestEntity(), false)
            }
            //Апдейт оффера
        } else if (type == "req" && action == "update") {
            if (data != null) {
                val rideRequestEntity = gson.fromJson(data, WrapperWrapper::class.java)
                rideRequestEntity.toRideRequestEntity()
                // After the update, the view is told both that the bulk list and that the trips
                // changed.
                locationInteractor.updateObject(rideRequestEntity.toRideRequestEntity())
                locationServiceView?.onBulkLoadedCallback()
                locationServiceView?.onTripsUpdated()
            }
            //Закрыли оффер
        } else if (type == "req" && action == "delete") {
            if (data != null) {
                // Only the deleted request's id is used.
                val rideRequestEntity = gson.fromJson(data, RequestDeletedWrapper::class.java)
                locationInteractor.deleteObject(rideRequestEntity.id)
                locationServiceView?.onBulkLoadedCallback()
            }
        } else if (type == "trip" && action == "rcv") {
            if (data != null) {
                val tripWrapper = gson.fromJson(data, TripWrapper::class.java)
                val tripEntity = tripWrapper.toTripEntity()
                // The "accepted" test reads repository.trips as it is after
                // checkRideRequestByTripId returns. The view is called only for an accepted trip
                // not yet in that list.
                locationInteractor.checkRideRequestByTripId(tripEntity)
                if (tripEntity.status == "accepted"){
                    val oldTrip = repository.trips.find { it.id == tripEntity.id }
                    if (oldTrip == null) {
                        locationServiceView?.onTripUpdate(tripEntity.id)
                    }
                }
            }
        } else if (type == "triplist" && action == "rcv") {
            if (data != null) {
                val tripListWrapper = gson.fromJson(data, TripListWrapper::class.java)
                val tripEntities = tripListWrapper.toTripEntities()
                // An empty trip list removes all geofences before the empty list is saved.
                if (tripEntities.isEmpty()) {
                    removeAllGeofences()
                }
                locationInteractor.saveTripList(tripEntities)
                // Runs after every trip list, empty or not.
                chatInteractor.invalidateChatUpdates()
            }
        } else if (type == "offer" && action == "rcv") {
            if (data != null) {
                handleTripOffer(data)
            }
        } else if (type == "offer" && action == "delete") {
            if (data != null) {
                // A delete without an id is ignored; otherwise subscribers of offerStatusSubject
                // get a DELETED status for that offer.
                data.getAsJsonPrimitive("id")?.asString?.let { offerId ->
                    repository.offerStatusSubject
                        .onNext(
                            OfferData(
                                offerId,
                                OfferStatus.DELETED
                            )
                        )
                }
            }
        } else if (type == "offer" && action == "update") {
            if (data != null) {
                data.getAsJsonPrimitive("status")?.asString?.let { status ->
                    if (status == "processing") {
                    }
                }
            }
        } else if (type == "acc" && action == "lock") {
            if (data != null) {
                // is_blocked must be present: getAsJsonPrimitive returns null for a missing key
                // and the non-safe call then throws.
                locationServiceView?.onDriverIsBlocked(data.getAsJsonPrimitive("is_blocked").asBoolean)
            }
        } else if (type == "notification" && action == "rcv") {
            if (data != null) {
                // The action sits in a nested data object; when it or that object is missing, the
                // else branch shows a generic message.
                val innerObject = data.getAsJsonObject("data")
                val notificationAction = innerObject?.getAsJsonPrimitive("action")?.asString
                when (notificationAction) {
                    "card_withdrawal_failed" ->
                        showCardWithdrawalMessage(data, isSuccess = false)

                    "driver_skill_blocking_blocked" -> locationServiceView?.onShowSkillWarning(
                        data,
                        SkillMessageType.BLOCKED
                    )

                    "card_withdrawal_succeeded" -> showCardWithdrawalMessage(
                        data,
                        isSuccess = true
                    )

                    "driver_rating_blocking_blocked" -> locationServiceView?.onShowRatingWarning(
                        data
                    )

                    "driver_skill_blocking_warning" -> locationServiceView?.onShowSkillWarning(
                        data,
                        SkillMessageType.WARNING
                    )

                    "driver_transit_withdrawal_rejected" -> locationServiceView?.onShowWithdrawalReject(
                        data
                    )

                    "driver_rating_blocking_warning" -> locationServiceView?.onShowRatingWarning(
                        data
                    )

                    "driver_skill_alert" -> locationServiceView?.onShowSkillWarning(
                        data,
                        SkillMessageType.ACTIVATION
                    )

                    "trip_canceled" -> locationServiceView?.onShowMessage(data, false)
                    "trip_tip_received" -> locationServiceView?.onShowTipMessage(data)
                    "driver_transit_withdrawal_redirected" -> locationServiceView?.onShowWithdrawalRedirect(
                        data
                    )

                    else -> locationServiceView?.onShowMessage(data)
                }
                // Runs after any notification branch, whichever view method was chosen.
                locationServiceView?.checkActiveOrders()
            }
        } else if (type == "trip" && action == "rejected") {
            if (data != null) {
                // Both id and reason must be present, otherwise the non-safe calls throw.
                val tripId = data.getAsJsonPrimitive("id").asString
                val reason = data.getAsJsonPrimitive("reason").asString

                Log.d("TripReject", "tripId $tripId")

                val oldTrip = repository.getTripById(tripId)

                // A stored trip is marked rejected with the reason before any deletion below, so
                // the copy saved here can be removed right after.
                if (oldTrip != null) {
                    Log.d("TripReject", "updateTrip")
                    repository.updateTrip(oldTrip.copy(status = "rejected", rejectedReason = reason))
                }
                // "request_not_active" deletes the order through the interactor. The six listed
                // reasons delete by request id using the trip id. Any other reason is only logged.
                when (data.getAsJsonPrimitive("reason").asString){
                    "request_not_active" ->{
                        locationInteractor.deleteOrder(tripId)
                    }
                    "account_is_blocked"->{
                        repository.deleteTripByRequestId(tripId)
                    }
                    "not_allowed_service"->{
                        repository.deleteTripByRequestId(tripId)
                    }
                    "not_enough_balance"->{
                        repository.deleteTripByRequestId(tripId)
                    }
                    "current_trip_exists"->{
                        repository.deleteTripByRequestId(tripId)
                    }
                    "next_trip_exists"->{
                        repository.deleteTripByRequestId(tripId)
                    }
                    "payment_error"->{
                        repository.deleteTripByRequestId(tripId)
                    }
                    else ->{
                        Log.d("APPLY", reason)
                    }
                }
            }

        }
        else if (type == "sys" && action == "set" && dataId == "settings") {
            if (data != null) {
                // Each settings entry is parsed and mapped before saving.
                val autoJson = data.getAsJsonArray("settings")
                val settingsListCurrent = autoJson.map { it -> gson.fromJson(it, Settings::class.java) }
                val settingsList = settingItem.asListMapper().invoke(settingsListCurrent)
                // The old automat flags are read before saveSettings so checkMagnetSettings can
                // detect a change.
                val oldAutomaton = sharedPrefManager.getInteger("automat_enabled")
                val oldAutomatonSimple = sharedPrefManager.getInteger("automat_simple_mode_enabled")
                sharedPrefManager.saveSettings(settingsList)
                // Listener and view work runs on the main thread. A NullPointerException there is
                // logged instead of crashing.
                Handler(Looper.getMainLooper()).post {
                    try {
                        checkMagnetSettings(oldAutomaton,oldAutomatonSimple)
                        onSettingsUpdated()
                        onSystemOffsetChanged(TimeUnit.SECONDS.toMillis(sharedPreferences.getLong("system_timezone_offset",0)))
                    }catch (e:NullPointerException){
                        Log.d("mainThread", e.message.toString())
                    }
                }

            }
        } else if (type == "sys" && action == "set" && dataId == "tariff_plan") {
            if (data != null) {
                // Without a tariff_plan object the message is ignored.
                if (data.getAsJsonObject("tariff_plan") != null) {
                    // The field is set before updateRecommendedBalance, which reads it.
                    val tarrifsWrapper = gson.fromJson(data.getAsJsonObject("tariff_plan"), Tarrifs::class.java)
                    tarrifs = tarrifsWrapper
                    updateRecommendedBalance()
                    locationServiceView?.onTarrifsLoaded(tarrifs)
                    repository.updateTarrifs(tarrifsWrapper)
                }
            }

        } else if (type == "pmd" && action == "rcv") {
            if (data != null) {
                val message = gson.fromJson(data, PersonalMessageWrapper::class.java)
                locationServiceView?.onShowMessageFromDispatcher(message.id, message.message)
            }
        } else if (type == "receipt" && action == "rcv") {
            if (data != null) {
                val billModel = gson.fromJson(data, BillModel::class.java)
                val bill = billEntity.invoke(billModel)
                // The bill event is recorded before the main thread work.
                FirebaseDataBaseHelper.billEvent(bill.tripId, "rcv_receipt", bill)

                // The receipt is stored and shown before its trip is deleted from the repository.
                Handler(Looper.getMainLooper()).post {
                    try {
                        repository.updateReceipt(bill)
                        locationServiceView?.onBillCallback(bill)
                        repository.deleteTripById(bill.tripId)
                    } catch (e: NullPointerException) {
                        Log.d("mainThread", e.message.toString())
                    }
                }

            }

        } else if (type == "receipt" && action == "update") {
            if (data != null) {
                val billModel = gson.fromJson(data, BillModel::class.java)
                val bill = billEntity.invoke(billModel)
                FirebaseDataBaseHelper.billEvent(bill.tripId, "rcv_update", bill)

                // Looks up an existing receipt with the same invoice id, off the main thread and
                // before the post.
                val oldPayment: BillEntity? = repository.receipts.find { it.invoiceId == bill.invoiceId }

                // A receipt already "succeeded" or "failed" ignores an update whose status differs
                // and accepts one that repeats it. Example: stored succeeded, incoming
                // in_progress, return.
                when (oldPayment?.paymentStatus) {
                    "succeeded", "failed" -> if (bill.paymentStatus != oldPayment?.paymentStatus) return
                    "in_progress" -> Unit
                    else -> Unit
                }

                data.let {
                    Handler(Looper.getMainLooper()).post{
                        try {
                            repository.updateReceipt(bill)
                            // Payment counts as done only on a move away from in_progress.
                            // Example: in_progress to succeeded gives true; a receipt with no
                            // stored copy gives false.
                            val isPaymentDone = oldPayment?.paymentStatus == "in_progress"
                                    && bill.paymentStatus != oldPayment?.paymentStatus
                            locationServiceView?.onPaymentCallback(bill, isPaymentDone)
                            locationServiceView?.onReceiptCallback(bill)
                        }catch (e:NullPointerException){
                            Log.d("mainThread", e.message.toString())
                        }
                    }
                }
            }
        } else if (type == "resp" && status == "OK" && dataId == (latestOffer?.id ?: "no id")) {
            // A successful response whose data_id matches the current offer ends handling
            // silently. With no current offer the comparison is against the string "no id".
            return
        } else if (type == "req" && action == "count") {
            if (data != null) {
                // The raw data object is passed to the interactor unparsed.
                locationInteractor.saveMagnetCounter(data)
            }
        }else if (type == "acc" && action == "rcv") {
            if (data != null) {
                // The packet_type chooses between the received and the updated account wrapper.
                // Both are handled through the same AccountPacket interface below.
                val driverDepartWrapper: AccountPacket = if (header?.getAsJsonPrimitive("packet_type")?.asString == "DRIVER_EVENT_ACCOUNT_RECEIVED") {
                     gson.fromJson(data, AccountWrapper::class.java)
                } else {
                    gson.fromJson(data, AccountUpdatedWrapper::class.java)
                }
                driverDepartWrapper.toDriverCabState()?.let {
                    // Only the listed fields are taken from the packet; every other field of the
                    // stored cab state keeps its value.
                    val copy = driverCabRepo.getDriverCabState().copy(
                            isOnline = it.isOnline,
                            isMagnetEnable = it.isMagnetEnable,
                            isSendingActive = it.isSendingActive,
                            isSendingQueueEnable = it.isSendingQueueEnable,
                            isSendingQueueMuted = it.isSendingQueueMuted,
                            isSectorEnable = it.isSectorEnable,
                            simpleFilter = it.simpleFilter,
                            automatSimpleMode = it.automatSimpleMode,
                            sendingPausedUntil = it.sendingPausedUntil
                    )
                    driverCabRepo.updateDriverCabState(copy)
                }
                // Everything below runs later on the main thread. A NullPointerException anywhere
                // in it stops the rest and is only logged.
                Handler(Looper.getMainLooper()).post {
                    try {
                        locationServiceView?.automationPaused(driverDepartWrapper.isAutomationPaused,driverDepartWrapper.isAutomationEnabled)
                        locationServiceView?.parkingState(driverDepartWrapper.isParkingEnabled)
                        val tarrifsWrapper = driverDepartWrapper.toTarrifs()

                        // Tariffs, balance and the reconnect status are saved only when the packet
                        // yields tariffs.
                        if (tarrifsWrapper != null) {
                            tarrifs = tarrifsWrapper
                            repository.updateTarrifs(tarrifsWrapper)
                            driverDepartWrapper.balance?.let {
                                // apply() updates the in-memory preferences at once, so
                                // updateRecommendedBalance already reads the new balance.
                                sharedPreferences.edit().putFloat(
                                    "BALANCE",
                                    it.toFloat()
                                ).apply()
                                updateRecommendedBalance()
                            }
                            locationServiceView?.onTarrifsLoaded(tarrifs)
                            locationInteractor.saveReconnectCurrentStatus(driverDepartWrapper.isOnline)
                        }
                        // The server's targets are merged with local BASE targets not yet shown.
                        // toSet removes entries that are equal under RoboEventEntity's equals.
                        driverDepartWrapper.toRoboEventEntities()?.let { baseTargets ->
                            val currentTargets = localStorage.targets
                            val updatedTargets =
                                baseTargets + currentTargets.filter { it.type == RoboEventEntity.TargetType.BASE && !it.isShown }
                            localStorage.targets = updatedTargets.toSet().toList()
                            locationServiceView?.updateTargets()
                        }
                        // These saves run whether or not tariffs were present.
                        locationInteractor.saveCurrentStatus(driverDepartWrapper.isOnline)
                        locationInteractor.saveBalance(driverDepartWrapper.balance)
                        locationInteractor.saveDriverData(
                            driverDepartWrapper.firstName,
                            driverDepartWrapper.lastName,
                            driverDepartWrapper.driverId,
                            driverDepartWrapper.callsign,
                            driverDepartWrapper.serviceId,
                            driverDepartWrapper.isHiddenModeEnabled,
                            driverDepartWrapper.isSendingQueueMuted,
                            driverDepartWrapper.toDriverEntity()
                        )
                        locationInteractor.saveCity(driverDepartWrapper.cityKey)
                        // A missing driver id becomes an empty string.
                        driverId = driverDepartWrapper.driverId ?: ""
                        locationServiceView?.onDriverIsBlocked(driverDepartWrapper.isDriverBlocked)
                        locationServiceView?.onBalanceCallback()
                        locationServiceView?.sendAnalytics(3,driverDepartWrapper.driverId)
                        locationServiceView?.magnetStatus(
                            driverDepartWrapper.isSendingEnabled,
                            driverDepartWrapper.isSendingQueueEnabled,
                            driverDepartWrapper.isSendingQueueConfirmed,
                            driverDepartWrapper.isSendingQueueMuted,
                            driverDepartWrapper.sendingQueueLat,
                            driverDepartWrapper.sendingQueueLng,
                            driverDepartWrapper.sendingLocationLat,
                            driverDepartWrapper.sendingLocationLng,
                            driverDepartWrapper.sendingRadius,
                            driverDepartWrapper.sendingDestLng
                        )
                        // The kring size from the packet drives radius selection; checkKringKm
                        // ignores null.
                        checkKringKm(driverDepartWrapper.sendingKringSize)
                    }catch (e:NullPointerException){
                        Log.d("mainThread", e.message.toString())
                    }
                }

            }
        }else if (type == "trip_queue"&& action == "rcv") {
        }else if (type == "req_queue_list" && action == "rcv") {
            if (data != null) {
                // The local proposal list is replaced, and every proposal's request is marked as
                // queued.
                val queueList = gson.fromJson(data, SendingQueuedRequestListWrapper::class.java)
                val tripProposals = queueList.toTripProposals()
                localStorage.tripProposals = tripProposals
                localStorage.tripProposals.forEach { locationInteractor.setProposalOrder(it.requestId,true) }
            }
        }else if (type == "req_queue" && action == "create") {
            if (data != null) {
                    val proposalWrapper = gson.fromJson(
                        data,
                        TripRequestBody::class.java
                    )
                val proposalEntity = tripProposal.invoke(proposalWrapper)
                // request_id must be present, otherwise asString throws.
                val requestId = data.getAsJsonPrimitive("request_id").asString
                // The new proposal is appended without checking for an existing one with the same
                // id.
                localStorage.tripProposals = localStorage.tripProposals.plus(proposalEntity)
                locationInteractor.setProposalOrder(requestId, true)
                }
        }else if (type == "req_queue" && action == "rcv") {
            if (data != null) {
                val proposalWrapper = gson.fromJson(
                    data,
                    TripRequestBody::class.java
                )
                val proposalEntity = tripProposal.invoke(proposalWrapper)
                // The proposal is removed by its id, and the request named by request_id is
                // unmarked.
                localStorage.tripProposals = localStorage.tripProposals.filter { it.id != proposalEntity.id }
               val requestId = data.getAsJsonPrimitive("request_id").asString
                locationInteractor.setProposalOrder(requestId, false)
            }
        }else if (type == "req_queue" && action == "delete") {
            if (data != null) {
                    val proposalWrapper = gson.fromJson(
                        data,
                        TripRequestBody::class.java
                    )
                val proposalEntity = tripProposal.invoke(proposalWrapper)
                // Same removal as the queue rcv branch: filter by proposal id, then unmark by
                // request id.
                localStorage.tripProposals = localStorage.tripProposals.filter { it.id != proposalEntity.id }
               val requestId = data.getAsJsonPrimitive("request_id").asString
                locationInteractor.setProposalOrder(requestId, false)

            }
        }else if (type == "online" && action == "update") {
        }else if (type == "online_expired" && action == "rcv") {
            locationServiceView?.onOnlineExpired()
        }else if (type == "fake_gps" && action == "detect") {
            if (data != null) {
                // warning_count must be present, otherwise asInt throws.
                locationServiceView?.onFakeGpsDetected(data.getAsJsonPrimitive("warning_count").asInt)
            }
        }else if (type == "fake_gps" && action == "lock") {
            locationServiceView?.onFakeGpsLock()
        }else if (type == "hidden_mode" && action == "update") {
            if (data != null) {
                // A missing flag is stored as false.
                localStorage.isHiddenModeEnabled = data.getAsJsonPrimitive("is_hidden_mode_enabled")?.asBoolean ?: false
            }
        }else if (type == "rcv" && action == "parking_reached") {
            if (data != null) {
                locationServiceView?.onParkingReached()
            }
        }else if (type == "cab_target" && action == "create") {
            if (data != null) {

                // The new target is appended as is, even if a target with the same id is already
                // stored.
                val cabTarget = gson.fromJson(data, CabTargetWrapper::class.java).toRoboEventEntity()
                localStorage.targets = localStorage.targets + cabTarget
                locationServiceView?.updateTargets()
            }
        }else if (type == "cab_target" && action == "update") {
            if (data != null) {
                // A stored target with the same id is replaced; an unknown id changes nothing.
                val cabTarget = gson.fromJson(data, CabTargetWrapper::class.java).toRoboEventEntity()
                val existingTarget = localStorage.targets.find { it.id == cabTarget.id }
                if (existingTarget != null) {
                    val updatedTargets = localStorage.targets.filter { it.id != existingTarget.id } + cabTarget
                    localStorage.targets = updatedTargets
                }
                // Shows a message for every stored target that is reached, not only the updated
                // one.
                checkTargetsForReached()
                locationServiceView?.updateTargets()
            }
        }else if (type == "cab_target" && action == "delete") {
            if (data != null) {
                val cabTarget = gson.fromJson(data, CabTargetWrapper::class.java).toRoboEventEntity()
                // A reached BASE target is not removed: its message is shown unless a bill is on
                // screen. Any other deleted target is removed by id.
                if(cabTarget.type == RoboEventEntity.TargetType.BASE && cabTarget.isReached){
                    if(!localStorage.isBillShow)
                    locationServiceView?.onShowTargetMessage(cabTarget)
                }else{
                    val existingTarget = localStorage.targets.find { it.id == cabTarget.id }
                    if (existingTarget != null) {
                        val updatedTargets = localStorage.targets.filter { it.id != existingTarget.id }
                        localStorage.targets = updatedTargets
                    }
                    locationServiceView?.updateTargets()
                }
            }
        }
        else if (type == "driver_rating" && action == "update") {

            if (data != null) {
              // The rating state replaces the stored one and the view refreshes.
              val rating =   gson.fromJson(data, DriverRatingStateWrapper::class.java).toRatingShow()
              localStorage.ratingUpdate = rating
                locationServiceView?.onRatingUpdate()
            }
        }
        else if (type == "sending_radius" && action == "update") {
            if (data != null) {
                val radiusValue = gson.fromJson(data, RadiusValueResponse::class.java)
               val radiusList = radiusEntity.asListMapper().invoke(radiusValue.data)
                val newRadiusList = mutableListOf<RadiusEntity>()
              // Keeps the driver's choice across a refresh. If type X was checked, X is checked in
              // the new list and the rest keep the server's status. With nothing checked, the new
              // list is stored as delivered.
              val currentRadius =   localStorage.radiusList2.find { it.status == RadiusSelected.CHECKED }
                if (currentRadius != null) {
                    radiusList.forEach {
                        if (it.type == currentRadius.type) {
                            newRadiusList.add(it.copy(status = RadiusSelected.CHECKED))
                        }else{
                            newRadiusList.add(it)
                        }
                    }
                    localStorage.radiusList2 = newRadiusList
                }else{
                    localStorage.radiusList2 = radiusList
                }
                locationServiceView?.onKringSize()
            }

        }
        else if (type == "driver_skill" && action == "update") {
            if (data != null) {
              // The three skill messages each store their part first and then call
              // checkFilterState. That call can switch the driver filter off.
              val skillWrapper =   gson.fromJson(data, DriverSkillStateWrapper::class.java)
              localStorage.skill = skillWrapper.toSkill()
                checkFilterState()
                locationServiceView?.onSkillUpdate()
            }
        }

        else if (type == "driver_skill_groups" && action == "update") {
            if (data != null) {
              val skillGroups =   gson.fromJson(data, SkillGroupDataSocketMessage::class.java)
              localStorage.skillGroups = skillGroup.asListMapper().invoke(skillGroups.groups)
                checkFilterState()
                locationServiceView?.onSkillUpdate()
            }
        }
        else if (type == "driver_skill_stats" && action == "update") {
            if (data != null) {
              val skillStats =   gson.fromJson(data, DriverSkillStatisticWrapper::class.java).toStatisticValueItems()
              localStorage.skillStats = skillStats
                checkFilterState()
                locationServiceView?.onSkillUpdate()
            }
        }
        else if (type == "multiplier_filter" && action == "delete") {
            if (data != null) {
                // is_enabled is written into both the driver state and the cab state, while
                // driverFilter is switched off whatever its value.
                val multiplierEnabled = data.getAsJsonPrimitive("is_enabled").asBoolean
                localStorage.driverState = localStorage.driverState.copy(isFilterEnable = multiplierEnabled)
                driverCabRepo.updateDriverCabState(
                        driverCabRepo.getDriverCabState()
                                .copy(
                                        isFilterEnable = multiplierEnabled
                                )
                )
                localStorage.driverFilter = localStorage.driverFilter.copy(isEnable = false)
            }
        }

        else if (type == "request_bonus_params" && action == "update") {
            if (data != null) {
                // The data is logged after it is stored.
                val bonusParams = gson.fromJson(data, BonusParamResponse::class.java)
                localStorage.bonusesParams = bonusesEntity.invoke(bonusParams)
                Log.d("BonusParam", data.toString())
            }

        } else if (type == "automat_offer" && action == "rcv") {
            if (data != null) {
                // With offer choice enabled, an automat offer goes through the same path as a
                // normal offer.
                val isOfferChoiceEnable = sharedPrefManager.getBoolean("automat_sending_offer_choice_enabled")
                if(isOfferChoiceEnable){
                    handleTripOffer(data)
                }else{
                    val automatOffer = gson.fromJson(data, AutomatTripOfferWrapper::class.java)
                    // Auto-accept needs automat_enabled to be 1. A driver who is not a company
                    // vehicle must also be online; a company vehicle is accepted without the
                    // online check. Otherwise nothing is sent.
                    if(sharedPrefManager.getInteger("automat_enabled") == 1 && driverCabRepo.getDriverCabState().isOnline && !localStorage.isCompanyVehicle){
                        locationInteractor.acceptAutomatOffer(automatOffer.id)
                    }else{
                        if(sharedPrefManager.getInteger("automat_enabled") == 1 && localStorage.isCompanyVehicle){
                            locationInteractor.acceptAutomatOffer(automatOffer.id)

                        }
                    }
                }
            }

        }
        else if (type == "automat_filters_disabled" && action == "rcv") {
            if (data != null) {
                // Any such message deactivates automat filters; the content of data is not read.
                checkAutoSkillAvailable()
            }
        }
      else if (type == "balance_payment" && action == "update") {
          if(data != null){
              checkBalancePayment(data)
          }
      }else if (type == "trip_post_payment" && action == "update") {
          if(data != null){
              // The payment status is mapped and handed to the view only.
              val postPayment = gson.fromJson(data, PostPaymentModel::class.java)
              val paymentEntity = postPaymentEntity.invoke(postPayment)
              locationServiceView?.onPostPaymentStatusReceived(paymentEntity)
          }
      }else if (type == "trip_post_payment_request" && action == "update") {
          if(data != null){

              // The payment request is mapped and handed to the view only.
              val postPaymentRequest = gson.fromJson(data, PostPaymentRequestModel::class.java)
              val paymentRequestEntity = postPaymentRequestEntity.invoke(postPaymentRequest)
              locationServiceView?.onPostPaymentRequestReceived(paymentRequestEntity)
          }
      }

        else {
            // Unmatched messages are logged again here, after the first log at entry.
            Log.d("SOCKET", message)
        }
    }

    /**
     * Title and message come from the nested data object and the id from the outer one; any
     * missing value becomes an empty string.
     */
    private fun showCardWithdrawalMessage(data: JsonObject, isSuccess: Boolean) {
        val message = data.getAsJsonObject("data")?.getAsJsonPrimitive("message")?.asString
            ?: ""
        val title = data.getAsJsonObject("data")?.getAsJsonPrimitive("title")?.asString
            ?: ""
        val id = data.getAsJsonPrimitive("id")?.asString ?: ""
        locationServiceView?.showCardwithdrawalMessage(title, message, id, isSuccess)
    }


    /**
     * Compared against the data_id of "resp" messages in onSocketMessage. Set by processing offers
     * and by the offer distance callbacks.
     */
    var latestOffer: RideRequestEntity? = null
    /**
     * Reset to 0.0 whenever latestOffer is cleared here, but a processing offer in handleTripOffer
     * does not reset it.
     */
    var latestOfferDistance = 0.0

    /**
     * Both "offer rcv" and, when offer choice is enabled, "automat_offer rcv" arrive here.
     */
    private fun handleTripOffer(data: JsonObject) {
        val offer = gson.fromJson(data, TripOfferWrapper::class.java)
        val offerEntity = offer.toRideRequestEntity()

        when (offer.status) {
            "processing" -> {
                // With automat enabled, an offline driver who is not a company vehicle ignores the
                // offer entirely: latestOffer stays as it was.
                if (sharedPrefManager.getInteger("automat_enabled") == 1 &&
                    !driverCabRepo.getDriverCabState().isOnline && !localStorage.isCompanyVehicle) return

                // latestOffer is set before the PROCESSING status is emitted, so a matching "resp"
                // can already be recognised.
                latestOffer = offerEntity
                repository.offerStatusSubject.onNext(OfferData(offerEntity.id, OfferStatus.PROCESSING))

                val offerData = offer.toOfferEntity()
                locationServiceView?.showOffer(offerData, true)
                // Receipt is confirmed after the view is asked to show the offer.
                locationInteractor.confirmOfferReceived(offer.id)
            }
            "rejected" -> {
                // Rejected, accepted and any other status all clear the current offer; only
                // "accepted" also emits a status.
                latestOffer = null
                latestOfferDistance = 0.0
            }
            "accepted" -> {
                latestOffer = null
                latestOfferDistance = 0.0
                repository.offerStatusSubject.onNext(OfferData(offerEntity.id, OfferStatus.ACCEPTED))
            }
            else -> {
                latestOffer = null
                latestOfferDistance = 0.0
            }
        }
    }

    /**
     * Compares the saved automat flags with the values captured before saveSettings. Example:
     * simple mode 0 before and 1 after notifies updateMagnetState and then calls
     * checkMagnetEnabling; 1 to 0 only notifies.
     */
    private fun checkMagnetSettings(oldAutomaton: Int,oldAutomatonSimple:Int) {
        if (sharedPrefManager.getInteger("automat_enabled") != oldAutomaton)
            appEvents.notifyListeners { onModeChanged() }
        if (sharedPrefManager.getInteger("automat_simple_mode_enabled") != oldAutomatonSimple) {
            appEvents.notifyListeners { updateMagnetState() }
            if (oldAutomatonSimple == 0) checkMagnetEnabling()
        }
    }

    private fun checkMagnetEnabling() {
        // The interactor is asked only while magnet sending is not active.
        if (!driverCabRepo.getDriverCabState().isSendingActive) locationInteractor.checkMagnetEnabling()
    }


    /**
     * When anything observes the payment subject, the status goes there. Otherwise only
     * "succeeded" and "failed" show a notification, and other statuses are dropped.
     */
    private fun checkBalancePayment(data: JsonObject){
       val balancePayment =  gson.fromJson(data, PaymentStatus::class.java)
        if(RxEvents.paymentStatusPS.hasObservers()) {
            RxEvents.onNextPayment(balancePayment)
        } else if (balancePayment.status == "succeeded"   || balancePayment.status == "failed") {
            locationServiceView?.showUpBalanceNotification(balancePayment.status,
                balancePayment.error ?: "")
        }
    }

    private fun checkAutoSkillAvailable() {
        val filterOrders = localStorage.filterOrders
        // Active filters with AUTOMAT scope are switched off in place.
        filterOrders.forEach { if(it.isActive && it.scope == FilerScope.AUTOMAT) {it.isActive = false}}
        // Writing the list back is what stores the change in localStorage.
        localStorage.filterOrders = filterOrders

        // Automat sending is switched off in the cab state as well.
        driverCabRepo.updateDriverCabState(driverCabRepo.getDriverCabState()
            .copy(
                isAutomatSending = false))
    }

    /**
     * Does nothing unless the skill setting is the string "1". localStorage.skill must then be
     * non-null, since !! throws otherwise.
     */
    private fun checkFilterState(){
        if(sharedPreferences.getString("driver_skill_enabled", "0") == "1"){
            // When the skill no longer passes isFilter, the filter is disabled in three places:
            // driverFilter, driverState and the cab state.
            if(!localStorage.skill!!.isFilter(localStorage.skillGroups)){
                localStorage.driverFilter = localStorage.driverFilter
                    .copy(isEnable = false)
                localStorage.driverState = localStorage.driverState
                    .copy(isFilterEnable = false)
                driverCabRepo.updateDriverCabState(driverCabRepo.getDriverCabState()
                    .copy(isFilterEnable = false))
                // Listeners are notified on the main thread; a NullPointerException there is only
                // logged.
                Handler(Looper.getMainLooper()).post {
                    try{
                        appEvents.notifyListeners { onFilterStateChanged() }

                    }catch (e:NullPointerException){
                        Log.d("mainThread", e.message.toString())
                    }
                }

            }
        }
    }

    /**
     * Any result or error is ignored; the subscription is cancelled if the presenter is destroyed
     * first.
     */
    private fun removeAllGeofences() {
        disposables.add(
                geozoneInteractor.removeAllGeofences()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({}, {})
        )
    }

    /**
     * Runs only when the individual kring setting is "1" and a size was supplied.
     */
    private fun checkKringKm(sendingKringSize: String?) {
        if (sharedPreferences.getString(
                        "sending_round_individual_kring_enabled",
                        "0"
                ) == "1" && sendingKringSize != null
        ) {
            // With no stored radius list, the values are fetched first and the size applied after
            // storing them. A failed fetch is ignored, so nothing is selected then.
            if (localStorage.radiusList2.isEmpty()) {
                disposables.add(
                        api.getRadiusValues()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    localStorage.radiusList2 = radiusEntity.asListMapper().invoke(it.data)
                                    checkRadius(sendingKringSize)
                                }, {

                                }))
            } else {
                checkRadius(sendingKringSize)
            }

        }
    }
    /**
     * Marks one entry as CHECKED in place, without unchecking others, then stores the list and
     * refreshes the view. An empty list returns at once.
     */
    private fun findDefaultRadius(radiusList: List<RadiusEntity>) {
        if (radiusList.isEmpty()) return
        if (sharedPreferences.getInt("driver_app_circular_individual_kring_enabled", 0)== 1
        ) {
            val kringDistance = sharedPreferences.getFloat(
                    "sending_round_individual_kring_default_distance",
                    0f
            ).toInt()
            // Distance mode. If the last entry's distance is below the default, the last is
            // chosen. Otherwise the first entry with distance at least the default is chosen.
            // Example: distances 1000, 2000, 3000 with default 2500 checks 3000; with default 5000
            // it checks the last.
            if (radiusList[radiusList.size - 1].distance < kringDistance) radiusList[radiusList.size - 1].status =
                RadiusSelected.CHECKED
            else radiusList.find {
                it.distance >= kringDistance
            }?.let { it.status = RadiusSelected.CHECKED }
        }
        else {
            // Size mode with default "2". toInt throws on a non-numeric setting, and a null value
            // throws at the !!.
            val kringSize = sharedPreferences.getString(
                "sending_round_individual_kring_default_size",
                "2"
            )!!
            val kringSizeInt = kringSize.toInt()
            // Picks the first entry whose value reaches the size, or the last if none does.
            // Example: values 1, 2, 3 with size 2 checks 2; values 1 with size 2 checks 1. A null
            // value throws at the !!.
            if (radiusList[radiusList.size - 1].value!! >= kringSizeInt) radiusList.find {
                it.value!! >= kringSizeInt
            }?.let { it.status = RadiusSelected.CHECKED } else radiusList[radiusList.size - 1].status =
                RadiusSelected.CHECKED
        }
        localStorage.radiusList2 = radiusList
        locationServiceView?.onKringSize()
    }

    /**
     * Entries whose type string equals the given one become CHECKED and all others UNCHECKED. If
     * none match, every entry ends up unchecked.
     */
    private fun checkRadius(entity: String) {
        val newRadiusList = mutableListOf<RadiusEntity>()
            localStorage.radiusList2.forEach {
            if (entity == it.type.str) {
                newRadiusList.add(it.copy(status = RadiusSelected.CHECKED))
            }else{
                newRadiusList.add(it.copy(status = RadiusSelected.UNCHECKED))
            }
           }
        localStorage.radiusList2 = newRadiusList

            locationServiceView?.onKringSize()
    }


    /**
     * Shows a message for each stored target already reached, so one can appear again on later
     * updates.
     */
    private fun checkTargetsForReached() {
        localStorage.targets
            .forEach { if (it.isReached) locationServiceView?.onShowTargetMessage(it) }
    }

    //
    //  App events callbacks
    //
    override fun onDriverInfoLoaded(driver: DriverEntity) {
        // Listeners learn of the service id before the view gets the driver.
        appEvents.notifyListeners { onServiceIdLoad() }
        locationServiceView?.onDriverInfoLoaded(driver)
    }

    /**
     * A null counter is stored and shown as "0".
     */
    override fun onMagnetCounter(counter: String?) {
        counter?.let {
            magnetCounter = it
        } ?: run{
            magnetCounter = "0"
        }
        locationServiceView?.onMagnetCounter(magnetCounter)
    }

    override fun onOnlineEnabled(isOnline: Boolean) {
        locationServiceView?.onOnlineEnabled(isOnline)
    }

    override fun onTripUpdated(tripId: String) {
        locationServiceView?.onTripUpdated(tripId)
    }

    /**
     * Makes the offer current with its distance and confirms receipt.
     */
    override fun onDistanceToOfferCalculated(distance: Double, rideRequest: RideRequestEntity) {
        latestOffer = rideRequest
        latestOfferDistance = distance
        locationInteractor.confirmOfferReceived(rideRequest.id)
    }

    /**
     * On a distance error the offer still becomes current and is confirmed, with distance 0.0.
     */
    override fun onDistanceToOfferError(rideRequest: RideRequestEntity) {
        latestOffer = rideRequest
        latestOfferDistance = 0.0
        locationInteractor.confirmOfferReceived(rideRequest.id)
    }

    override fun onSettingsUpdated() {
        locationServiceView?.onSettingsUpdated()
    }

    override fun onTripStageCallback(tripId: String) {
        locationServiceView?.onTripUpdate(tripId)
    }

    override fun showPushAutomatTrip(tripId: String) {
        locationServiceView?.showPushAutomatTrip(tripId)
    }


    override fun onReceiptList(list: ArrayList<BillEntity>) {
        locationServiceView?.onReceiptList(list)
    }

    /**
     * Only stores the three values; nothing else in this class reads them.
     */
    override fun onTripPlainId(tripId: String,orderId:String,tripStatus:String) {
        plainTripId = tripId
        plainOrderId =orderId
        plainTripStatus =tripStatus
    }



    override fun onBulkLoaded() {
        locationServiceView?.onBulkLoadedCallback()
    }

    override fun onFilterOrderAdded() {

            // Posted to the main looper, so the view call runs on the main thread whatever thread
            // reported it.
            Handler(Looper.getMainLooper()).post{
                locationServiceView?.onOrderAdded()
            }
    }


    override fun onTokenFailure() {
        locationServiceView?.tokenFailure()
    }

    /**
     * Called by the geofence timer and, on TimeoutException, by itself with the same location. The
     * position is built from the given location with the current time.
     */
    fun checkGeofencesByLastLocation(lastLocation: Location) {
        val driverPositionEntity = getDriverPosition(lastLocation)
        // Disposing cancels a check still in flight. A disposed CompositeDisposable disposes
        // anything added to it, so after dispose(), which always leaves isDisposed true, a fresh
        // one is created.
        locationDisposable.dispose()
        if (locationDisposable.isDisposed) {
            locationDisposable = CompositeDisposable()
        }
        // The stream is wrapped by RxUtil.repeatFlowableIfIOException(3000). Because observeOn
        // comes before map, each returned trip geofence starts sendTripStatus on the main thread.
        locationDisposable.add(geozoneInteractor.checkGeofencesAndGetNotSendingTripGeofence(driverPositionEntity)
            .compose(RxUtil.repeatFlowableIfIOException(3000))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { list ->
                list.forEach { sendTripStatus(it) }
                // The list passes through unchanged; the success handler ignores it.
                list
            }
            .subscribe({}, { throwable ->
                when (throwable) {
                    is TimeoutException -> checkGeofencesByLastLocation(lastLocation)
                    is IOException, is IllegalArgumentException -> {
                        //not handle network issue
                    }
                    is GeofenceException -> exceptionHandler.handlerGeofenceException(throwable)
                    is HttpException -> exceptionHandler.handlerHttpException(throwable)
                    else -> {
                    }
                }
            })
        )
    }

    /**
     * Only a successful send saves the geofence and adds the cab status. Every error branch is
     * empty, so a failure leaves both unchanged.
     */
    private fun sendTripStatus(tripGeofence: TripGeofence) {
        disposables.add(api.sendTripStatus(
            tripGeofence.id,
            tripGeofence.geofenceType.str,
            null
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
            {
                // The geofence is saved before the trip's cab status is updated.
                GeofenceStorage.saveGeofence(tripGeofence)
                updateCabStatusForTrip(tripGeofence)
            }, { throwable ->
                when (throwable) {
                    is ConnectException, is SocketTimeoutException -> {
                    }
                    is UnknownHostException -> {
                    }
                    is IllegalArgumentException -> {
                    }
                    else -> {
                    }
                }
            }
        ))
    }

    /**
     * A trip not in the repository is skipped. Otherwise a copy of its status history with
     * "freeing" appended replaces the trip.
     */
    private fun updateCabStatusForTrip(tripGeofence: TripGeofence) {
        repository.getTripById(tripGeofence.id)?.let { tripEntity ->

            val newCabStatusChanges = tripEntity.cabStatusChanges.toMutableList().apply {
                // The history is copied before appending, so the stored trip's list is not changed
                // in place.
                add(CabStatusEntity("freeing"))
            }
            val newTrip = tripEntity.copy(
                cabStatusChanges = newCabStatusChanges
            )

            repository.updateTrip(newTrip)
        }
    }

    /**
     * Coordinates are narrowed to Float, which keeps about seven significant digits. Near 50
     * degrees that is a step of roughly 0.000004 degrees. Bearing and acceleration are sent as 0,
     * and the request id as "0".
     */
    private fun getDriverPosition(lastLocation: Location) = DriverPositionEntity(
        point = PointEntity(lastLocation.latitude.toFloat(), lastLocation.longitude.toFloat()),
        accuracy = lastLocation.accuracy,
        altitude = lastLocation.altitude.toFloat(),
        bearing = 0f,
        accelerate = 0f,
        speed = lastLocation.speed,
        requestId = "0",
        timeStamp = System.currentTimeMillis()
    )

    /**
     * Waits the given number of seconds, for example 300 for five minutes. It then clears the
     * block and warning flags, keeps the base rating and sets HIGH. Each call cancels the previous
     * timer, and localStorage.ratingUpdate must be non-null when it fires.
     */
    fun onRatingTimerRefreshStart(result: Long) {
        ratingDisposable.clear()
        ratingDisposable.add(Single.timer(result, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                localStorage.ratingUpdate = localStorage.ratingUpdate!!.copy(isBlocked = false, isWarning = false, baseRating = localStorage.ratingUpdate!!.baseRating, status = RatingStatus.HIGH)
                locationServiceView?.onRatingUpdate()
            }, {
            }))
    }

    fun checkActiveTrips() {
        locationInteractor.checkActiveTrips()
    }


    override fun startTimerForFilter() {
            // infoDriverFilter must be non-null. When no peak hour is current, nothing happens
            // here and an earlier timer stays scheduled.
            localStorage.infoDriverFilter!!.getCurrentFilterPeekHour(localStorage.timeDifference)?.let {
                // The previous timer is cancelled only when a new one is about to start.
                filterDisposable.clear()
                filterDisposable.add(
                        Single.timer(
                                calculateEndTimeInSeconds(it, localStorage.timeDifference),
                                TimeUnit.SECONDS
                        )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({

                                               // At the end of the peak hour, a multiplier for the
                                               // driver's filter becomes the new minimum. Without
                                               // one, the filter is disabled in driverFilter,
                                               // driverState and the cab state.
                                               localStorage.infoDriverFilter!!.getMultiplierValue(localStorage.driverFilter)?.let {
                                                   localStorage.driverFilter = localStorage.driverFilter
                                                                   .copy(
                                                                           minMultiplier = localStorage.infoDriverFilter!!.getMultiplierValue(localStorage.driverFilter) ?: 0.0
                                                                   )

                                               } ?:run{

                                                   localStorage.driverFilter = localStorage.driverFilter
                                                               .copy(
                                                                   isEnable = false
                                                               )

                                                   localStorage.driverState = localStorage.driverState.copy(isFilterEnable = false)
                                                   driverCabRepo.updateDriverCabState(
                                                           driverCabRepo.getDriverCabState()
                                                                   .copy(isFilterEnable = false)
                                                   )
                                               }

                                    // Runs in both cases, after the filter has been updated.
                                    appEvents.notifyListeners { onFilterRefresh() }
                                    onDriverState()

                                }, {
                                })
                )
            }

    }

    override fun stopTimerForFilter() {
        filterDisposable.clear()
    }

    override fun deleteAutomatPush(tripId: String) {
        locationServiceView?.deleteAutomatPush(tripId)
    }

    /**
     * Shares the same composite that the stop timer methods and onDestroy clear.
     */
    fun getStopTimerDisposable(): CompositeDisposable {
        return stopTimerDisposable
    }


    /**
     * Waits the configured number of minutes; the default 0 stops the app almost at once. Each
     * call adds another timer instead of replacing one, and all are cancelled together by
     * stopTimerForStoppingAndFinishApp.
     */
    override fun starTimerForStoppingAndFinishApp() {
        stopTimerDisposable.add(Single.timer(sharedPreferences.getInt("driver_app_offline_alarm_last_timeout_minutes",0).toLong(),TimeUnit.MINUTES)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                locationServiceView?.stopApp()
            },{}))

    }

    override fun closeApp() {
        locationServiceView?.stopApp()
    }

    override fun stopTimerForStoppingAndFinishApp() {
        // Runs the interface's own implementation before cancelling every pending stop timer.
        super<AppEvents.Listener>.stopTimerForStoppingAndFinishApp()
        stopTimerDisposable.clear()
    }


    /**
     * Always reports the payment as done, unlike the socket receipt update, which works it out
     * from the status change.
     */
    override fun onBillUpdated(bill: BillEntity) {
        locationServiceView?.onPaymentCallback(bill,true)
        locationServiceView?.onReceiptCallback(bill)
    }

    private fun updateRecommendedBalance() {
        // Read at entry from the same "BALANCE" key that the conditions below read.
        val oldBalance = sharedPreferences.getFloat("BALANCE", 0f)

        // Nothing happens without tariffs or a recommended balance. Otherwise the value is stored
        // even for company vehicles, which skip the view updates.
        tarrifs?.recommendedBalance?.let {
            localStorage.recommenedBalance = it

            if (!localStorage.isCompanyVehicle) {

                if (it < locationInteractor.sharedPreferences.getFloat( "BALANCE", 0F)
                        && oldBalance < it
                        && locationInteractor.sharedPreferences.getFloat( "BALANCE", 0F) != -1000F
                ) {
                    locationServiceView?.onShowWarningBalance()
                    locationServiceView?.onRecommendedBalance(false)
                } else if (oldBalance < it) {
                    // Example with recommended 500: a stored balance of 300 reports false, and 700
                    // reports true.
                    locationServiceView?.onRecommendedBalance(false)

                } else {
                    locationServiceView?.onRecommendedBalance(true)
                }
            }
        }

    }

    override fun onTripsUpdated() {
        // The listener notification and the view update run on the main thread. A
        // NullPointerException there is only logged.
        Handler(Looper.getMainLooper()).post {
            try{
                appEvents.notifyListeners { onTripAndRequestsUpdated() }
                locationServiceView?.onTripsUpdated()
            }catch (e:NullPointerException){
                Log.d("mainThread", e.message.toString())
            }
        }
    }

    override fun onDriverState() {
        // Listeners hear of the driver state change on the main thread; used by the filter timer
        // after it changes the filter.
        Handler(Looper.getMainLooper()).post{
            try{
                appEvents.notifyListeners { onDriverStateChange() }
            }catch (e:NullPointerException){
                Log.d("mainThread", e.message.toString())
            }
        }
    }

    fun setMagnetPoints(lat: Double, lng: Double) {}


}
