/*
 * Keeps the driver's live WebSocket link to the dispatch server and applies what arrives to local
 * state. connectSocket opens the socket with the stored token. webSocketListener forwards messages
 * to locationCallback, starts a 30-second ping with a 10-second liveness timeout on connect, and
 * on errors or disconnects schedules recreateSocket with randomized delays, growing only for
 * server errors. Location fixes go from onLocationData to the socket as binary packets and trigger
 * distance recalculation through RoutingInteractor. Trips and ride requests passed in by callers
 * are stored in TripRequestsRepository, checked against preference switches and reported back.
 * onDestroy stops all timers, subscriptions and reconnects.
 */
package valvatra.mirandakotlin.services.location

import android.content.SharedPreferences
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.gson.JsonObject
import com.neovisionaries.ws.client.OpeningHandshakeException
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFactory
import com.neovisionaries.ws.client.WebSocketFrame
import com.neovisionaries.ws.client.WebSocketState

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.io.IOException
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import kotlin.math.pow
import kotlin.random.Random

import valvatra.data.LocalStorageImpl
import valvatra.data.models.billEntity
import valvatra.data.models.tripRideRequestMapper
import valvatra.data.utils.websocketfactory.ClientPacketFactory
import valvatra.data.utils.websocketfactory.ServerPacketFactory
import valvatra.mirandakotlin.FirebaseDataBaseHelper
import valvatra.mirandakotlin.Keys
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.DriverEntity
import valvatra.mirandakotlin.core.SendingFilterType
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestType
import valvatra.mirandakotlin.core.entities.requests.TripEntity
import valvatra.mirandakotlin.core.entities.SimpleModeRequest
import valvatra.mirandakotlin.core.entities.SimpleModeState
import valvatra.mirandakotlin.core.extensions.isFilter
import valvatra.mirandakotlin.core.extensions.isShowIntercity
import valvatra.mirandakotlin.core.extensions.sortByCellIds
import valvatra.mirandakotlin.core.getways.DriverCabRepository
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.core.getways.repositories.DriversLocalStorage
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor
import valvatra.mirandakotlin.core.interactors.utax.RoutingInteractor
import valvatra.mirandakotlin.core.utils.LocaleManager
import valvatra.mirandakotlin.utils.AudioManagerImpl

/**
 * Most feature switches below are read from sharedPreferences on each call, so a changed setting
 * takes effect on the next request without rebuilding the object; the token is the exception.
 */
class LocationInteractorImpl(
        var sharedPreferences: SharedPreferences,
        val geofenceInteractor: GeofenceInteractor,
        val localStorage: LocalStorageImpl,
        val mirandaApi: MirandaApi,
        val driversStorage: DriversLocalStorage,
        val repository: TripRequestsRepository,
        val audioManagerImpl: AudioManagerImpl,
        val routingInteractor: RoutingInteractor,
        val driverCabRepo: DriverCabRepository,
        val filterRideRequestsInteractor: FilterRideRequestsInteractor,
        private val clientPacketFactory: ClientPacketFactory,
        private val serverPacketFactory: ServerPacketFactory,
        private val sharedPrefManager: SharedPrefManager
) : LocationInteractor {

    /**
     * Every report goes through ?., so nothing is delivered while this is null, and that includes
     * everything after onDestroy.
     */
    var locationCallback: LocationInteractor.LocationCallback? = null
    var disposables: CompositeDisposable
    /**
     * Created by connectSocket. Members that use it without an isInitialized check (offer accept
     * and reject, trip start, orders, ping and pong) require connectSocket to have created it
     * first.
     */
    lateinit var webSocket: WebSocket
    /**
     * Set only after a socket was actually built, so connectSocket knows there is an earlier
     * socket whose listener must be detached.
     */
    var webSocketCreated = false
    /**
     * Set true on the main thread in onConnected and false in onConnectError; reconnectingRunnable
     * skips reconnecting while it is true.
     */
    var isConnected = false
    var lastLocation: Location? = null
    /**
     * Pending 2-second retry for a location fix that could not be sent; it is replaced on every
     * new fix.
     */
    private var sendLocationTimer: Timer? = null
    /**
     * Pending 30-second retry for read receipts; at most one exists at a time.
     */
    private var sendReadReceiptTimer: Timer? = null
    /**
     * Set by onDestroy; while true, recreateSocket schedules no new attempt and does not advance
     * the counter.
     */
    var serviceClosed = false
    /**
     * Set by saveTrip when a trip completes or is canceled. While it is true, onLocationData
     * recalculates distances on every fix instead of only after 150 m of movement. Nothing in this
     * class clears it.
     */
    var isState = false
    /**
     * Seconds between client pings once connected.
     */
    val PING_PONG_INTERVAL = 30L
    val disposablePing = CompositeDisposable()
    val disposablePong = CompositeDisposable()
    /**
     * Liveness signal: every text or binary message and every pong frame pushes a value here, and
     * pong() waits up to 10 seconds for one. As a PublishSubject it does not replay, so signals
     * sent before pong() subscribes do not count.
     */
    var source: PublishSubject<Long> = PublishSubject.create()
    /**
     * Checked by timers, posted runnables and recreateSocket so that work queued before onDestroy
     * does nothing afterwards.
     */
    private var isDestroyed = false
    /**
     * Written only by getStartLocation, with the first waypoint of the trip for a given request.
     */
    val startWaypoint = Location("startPoint")
    /**
     * Read once at construction. connectSocket uses this copy, so a token saved to preferences
     * later is not picked up unless this field is reassigned.
     */
    var token = sharedPreferences.getString("TOKEN", "")
    /**
     * Connection timeout handed to WebSocketFactory in milliseconds, which is 1000 seconds.
     */
    val TIMEOUT = 1000000
    /**
     * Ceiling for reconnectAttempts; once the counter passes it, recreateSocket resets the backoff
     * exponent to 2.
     */
    val MAX_ATTEMPTS = 7
    /**
     * Pending read receipts are sent as soon as the object is built, before any socket exists.
     */
    init {
        disposables = CompositeDisposable()
        subscribeReadReceipt()
    }

    /**
     * Sends the stored receipts now, then again on each emission of the repository's read-receipt
     * subject; errors from the subject are ignored.
     */
    private fun subscribeReadReceipt() {
        checkReadReceipt()
        disposables.add(
                repository.readReceiptBehaviorSubject
                        .subscribe({
                            checkReadReceipt()
                        }, {})
        )
    }

    /**
     * Sends one approval request per locally stored receipt id. An id is removed from storage only
     * after the server accepts it, so an id that fails stays queued for the next pass.
     */
    private fun checkReadReceipt() {
        for (s in localStorage.readReceipts) {
            disposables.add(
                    mirandaApi.approveReceipt(s)
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                localStorage.readReceipts = (localStorage.readReceipts - s).toMutableSet()
                            }, {
                                // Only network failures arm the timed retry. Any other error
                                // leaves the id stored until checkReadReceipt runs again.
                                if (it is IOException) {
                                    startSendReadReceiptTimer()
                                }
                            })
            )

        }
    }

    /**
     * Schedules one more checkReadReceipt 30 seconds from now. Cancelling the previous timer first
     * keeps a single retry pending even when several ids fail in the same pass. The task runs on
     * the Timer's own thread, not on the main thread.
     */
    private fun startSendReadReceiptTimer() {
        sendReadReceiptTimer?.cancel()
        val timer = Timer()
        timer.schedule(object: TimerTask(){
            override fun run() {
                if (!isDestroyed) {
                    checkReadReceipt()
                }
            }

        }, Date(System.currentTimeMillis() + 30 * 1000))
        sendReadReceiptTimer = timer
    }

    /**
     * Fetches receipts only when at least one stored bill is in a status other than failed or
     * succeeded. For example, statuses [succeeded, pending] trigger a fetch, while [failed] or an
     * empty list do not.
     */
    private fun checkReceipt() {
        var isUnfinished = false
        for (billEntity in repository.receipts) {
            if (billEntity.paymentStatus != "failed" && billEntity.paymentStatus != "succeeded") {
                isUnfinished = true
            }
        }

        if (isUnfinished) {
            getReceipts()
        }
    }

    private fun getReceipts() {
        disposables.add(
                mirandaApi.getReceipt()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Maps the response data to bill entities; each one is written to the
                            // repository before the callback check below.
                            val bills = billEntity.asListMapper()(it.data)
                            FirebaseDataBaseHelper.billEvent(
                                    "get_receipt_after_connect_to_socket",
                                    "size ${bills.size}"
                            )
                            for (billEntity in bills) {
                                repository.updateReceipt(billEntity)
                                FirebaseDataBaseHelper.billEvent(
                                        billEntity.tripId,
                                        "get_receipt_after_connect_to_socket",
                                        billEntity
                                )
                                // A bill is reported only once it has reached failed, succeeded or
                                // post_payment and its invoice id is not already among the stored
                                // read receipts, so bills that were already acknowledged are not
                                // reported again.
                                if (setOf(
                                                "failed",
                                                "succeeded",
                                                "post_payment"
                                        ).contains(billEntity.paymentStatus) && !localStorage.readReceipts.contains(billEntity.invoiceId)
                                ) {
                                    locationCallback?.onBillUpdated(billEntity)
                                }
                            }
                        }, {
                        })
        )
    }

    /**
     * Backoff exponent. It starts at 2, rises by one with each scheduled reconnect, and returns to
     * 2 after a successful connect or once it exceeds MAX_ATTEMPTS.
     */
    private var reconnectAttempts = 2L
    /**
     * Holds the countdown ticker of the pending reconnect, so it can be stopped on connect, on
     * reschedule or on destroy.
     */
    private val reconnectDisposables = CompositeDisposable()

    /**
     * Picks a random delay in milliseconds from [2^(n-1), 2^n) seconds, where n =
     * reconnectAttempts. For example, n = 2 gives 2000 to 3999 ms and n = 7 gives 64000 to 127999
     * ms. The value is read before recreateSocket increments the counter.
     */
    private fun getTimeConnectToSocket(): Long {
        return Random.nextInt(
                2.0.pow((reconnectAttempts - 1).toDouble()).toInt() * 1000,
                2.0.pow(reconnectAttempts.toDouble()).toInt() * 1000
        ).toLong()
    }

    /**
     * Handler() with no argument binds to the looper of the thread that constructs this object, so
     * reconnect attempts run on that thread.
     */
    var reconnectingHandler = Handler()
    /**
     * Skips the attempt if a connection came up in the meantime. A connect failure reported later
     * arrives through onConnectError, which schedules the next try.
     */
    var reconnectingRunnable = Runnable {
        if (!isConnected) {
            try {
                Log.d("SOCKET", "RECREATE")
                connectSocket()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: WebSocketException) {
                e.printStackTrace()
            }
        }
    }


    // получение дистанции до магнита из настроек
    override fun getMagnetDistance() {
        // The setting is stored as a float and truncated to Int; it is 0 when missing.
        locationCallback?.onMagnetDistanceLoaded(sharedPreferences.getFloat("sending_reset_max_move_distance", 0f).toInt())
    }

    // подключение к сокету при наличии токена
    override fun connectSocket() {
        // Stops the keep-alive of any previous connection, so that an old pong timeout cannot
        // disconnect the new socket held in the same field.
        disposablePing.clear()
        disposablePong.clear()
        // Mirrors the token into localStorage before connecting, even when the token is empty.
        localStorage.token = token

        // Detaching the listener stops a late error or disconnect from the previous socket from
        // reaching this object and scheduling yet another reconnect.
        if (webSocketCreated) {
            webSocket.removeListener(webSocketListener)
        }
        if (token != null && token!!.isNotEmpty()) {
            try {
                // The connection opens on a background thread; success or failure arrives through
                // webSocketListener, not as a return value.
                webSocket = WebSocketFactory()
                        .setConnectionTimeout(TIMEOUT)
                        .setVerifyHostname(true)
                        .createSocket(Keys.SOCKET_ENDPOINT_PROTO)
                        .addListener(webSocketListener)
                        .addExtension("permessage-deflate")
                        .addHeader("Authorization", "Bearer $token")
                        .connectAsynchronously()

                // Set only when creation succeeded; a thrown exception leaves both this flag and
                // the previous socket as they were.
                webSocketCreated = true
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            // A null or empty token never opens a socket.
            locationCallback?.onTokenFailure()
        }
    }

    /**
     * Reports whether the socket is currently open; before connectSocket has created a socket,
     * nothing is reported.
     */
    override fun checkSocketConnection() {
        if (this::webSocket.isInitialized) {
            if (webSocket.isOpen) {
                locationCallback?.onSocketStateChanged(true)
            } else {
                locationCallback?.onSocketStateChanged(false)
            }
        }
    }


    // планирует повторное подключение к сокету через заданную задержку
    fun recreateSocket(delay: Long) {
        // Work queued before onDestroy returns here without scheduling anything.
        if (isDestroyed) {
            return
        }
        // Removing the pending runnable and ticker first keeps at most one reconnect scheduled; a
        // new error replaces the earlier schedule with its own delay.
        reconnectingHandler.removeCallbacks(reconnectingRunnable)
        reconnectDisposables.clear()
        if (!serviceClosed) {
            reconnectAttempts++
            reconnectingHandler.postDelayed(reconnectingRunnable, delay)
            startReconnectTicker(delay)
        }
        // Example: the call that raises the counter from 7 to 8 has already used a delay drawn
        // from 64 to 128 s, and is then reset to 2. The next server-error backoff therefore starts
        // again at 2 to 4 s.
        if (reconnectAttempts > MAX_ATTEMPTS) {
            resetReconnect()
        }
    }

    private fun resetReconnect() {
        reconnectAttempts = 2L
    }

    /**
     * Counts down the whole seconds of the delay to the callback. A delay of 3500 ms gives timeout
     * 3 and ticks 3, 2 and 1, one second apart, starting immediately. A delay under 1000 ms emits
     * nothing.
     */
    private fun startReconnectTicker(delay: Long) {
        val timeout = Math.floor(delay / 1000.0).toLong()
        reconnectDisposables.add(
                Observable.intervalRange(0, timeout, 0L, 1L, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            locationCallback?.onSocketReconnectTicked(timeout - it)
                        }
        )
    }

    /**
     * Connection state changes are posted to the main looper before they touch fields or the
     * callback. Text messages, however, are forwarded on the socket library's thread.
     */
    private val webSocketListener =
        object : WebSocketAdapter() {
            override fun onTextMessage(
                    websocket: WebSocket?,
                    message: String?
            ) {
                // A null message is forwarded as the text "error". Every message also feeds the
                // liveness signal that pong() waits for.
                locationCallback?.onSocketMessage(message?: "error")
                source.onNext(1)
            }

            override fun onBinaryMessage(
                    websocket: WebSocket?,
                    binary: ByteArray?
            ) {
                // Binary frames are decoded by serverPacketFactory and then handled exactly like
                // text messages, including the liveness signal.
                onTextMessage(webSocket, serverPacketFactory.parseServerPacket(binary))
            }

            override fun onConnected(
                    websocket: WebSocket?,
                    headers: MutableMap<String?, MutableList<String?>?>?
            ) {
                // Runs on the library's thread ahead of the posted main-thread work, so the
                // connection packet goes out as soon as the socket opens.
                onGetOrders()
                Handler(Looper.getMainLooper()).post {
                    if (isDestroyed) {
                        // disconnect() does nothing while the socket is still connecting, so a
                        // socket that connects after onDestroy is closed here.
                        websocket?.disconnect()
                        return@post
                    }
                    // Marks the cab state connected in the repository, then resets the backoff,
                    // starts the keep-alive, stops the countdown and checks for unfinished
                    // receipts.
                    driverCabRepo.updateDriverCabState(driverCabRepo.getDriverCabState().copy(isConnected = true))
                    isConnected = true
                    locationCallback?.onSocketStateChanged(true)
                    resetReconnect()
                    ping()
                    reconnectDisposables.clear()
                    checkReceipt()
                }

            }

            override fun onConnectError(
                    websocket: WebSocket?,
                    exception: WebSocketException?
            ) {
                super.onConnectError(websocket, exception)
                Handler(Looper.getMainLooper()).post {
                    isConnected = false
                    locationCallback?.onSocketStateChanged(false)
                    // Only handshake failures with a 5xx status use exponential backoff. Other
                    // handshake statuses and transport errors retry after a random 2000 to 4999
                    // ms.
                    if (exception is OpeningHandshakeException) {
                        if (exception.statusLine.statusCode >= 500) {
                            recreateSocket(getTimeConnectToSocket())
                        } else {
                            recreateSocket(Random.nextLong(2000, 5000))
                        }
                    } else {
                        recreateSocket(Random.nextLong(2000, 5000))
                    }
                }
            }

            override fun onDisconnected(
                    websocket: WebSocket?,
                    serverCloseFrame: WebSocketFrame?,
                    clientCloseFrame: WebSocketFrame?,
                    closedByServer: Boolean
            ) {
                super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer)
                // DisconnectedRunnable is queued before the reconnect, so it runs first on the
                // main thread.
                Handler(Looper.getMainLooper()).post(DisconnectedRunnable(this@LocationInteractorImpl))
                Handler(Looper.getMainLooper()).post {
                     // Every disconnect schedules a retry in 2000 to 4999 ms, including one forced
                     // by the pong timeout or by onDestroy; recreateSocket drops it once the
                     // object is destroyed.
                     recreateSocket(Random.nextLong(2000, 5000))
                }

            }

            override fun onStateChanged(websocket: WebSocket?, newState: WebSocketState?) {
                super.onStateChanged(websocket, newState)
            }

            override fun onPongFrame(websocket: WebSocket?, frame: WebSocketFrame) {
                super.onPongFrame(websocket, frame)
                // Pong replies feed the same liveness signal as incoming messages.
                source.onNext(1)
            }

            override fun onError(
                    websocket: WebSocket?,
                    cause: WebSocketException
            ) {
                super.onError(websocket, cause)
            }

            override fun handleCallbackError(websocket: WebSocket?, cause: Throwable) {
                super.handleCallbackError(websocket, cause)
            }
        }


    /**
     * A null balance leaves the stored value untouched.
     */
    override fun saveBalance(balance: Float?) {
        balance?.let {
            sharedPreferences.edit()?.putFloat("BALANCE", balance)?.apply()
        }
    }


    /**
     * Each of the three volumes defaults to 1.0 when it has not been stored.
     */
    override fun getSoundVolume() {
        locationCallback?.onSoundVolumeLoaded(sharedPreferences.getFloat("SOUND_VOLUME", 1.0f))
        locationCallback?.onSoundMagnetVolumeLoaded(sharedPreferences.getFloat("magnet_sound_volume", 1.0f))
        locationCallback?.onSoundOrderVolumeLoaded(sharedPreferences.getFloat("order_sound_volume", 1.0f))
    }

    override fun sendAnalytics(analytics: JsonObject) {

    }

    /**
     * Fire-and-forget: both the result and any error are ignored.
     */
    private fun removeGeofences(trip: TripEntity) {
        disposables.add(
                geofenceInteractor.removeGeofences(trip.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ }, { })
        )
    }

    // получение точки старта водителя в рамках заказа по requestId - id заказа
    private fun getStartLocation(requestId: String) {
        // Leaves startWaypoint unchanged when the trip, its request or its waypoints are missing
        // or empty.
        val tripEntity = repository.getTripByRequestId(requestId)
        tripEntity?.tripRequest?.let {
            val waypoints = it.geography?.waypoints
            if (waypoints != null && waypoints.isNotEmpty()) {
                startWaypoint.latitude = waypoints[0].lat
                startWaypoint.longitude = waypoints[0].lng
            }
        }

    }

    /**
     * Fire-and-forget: geofence errors are ignored.
     */
    private fun setTripGeozones(trip: TripEntity) {
        disposables.add(
                geofenceInteractor.setTripGefences(trip)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ }, { })
        )
    }

    /**
     * Server errors are dropped, with no retry.
     */
    override fun confirmOfferReceived(offerId: String) {
        disposables.add(
                mirandaApi.confirmOffer(offerId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({}, {})
        )
    }

    // подверждение предложения пользователя
    override fun onApplyOffer(id: String) {
        // Sends {"header":{"type":"offer","action":"accept"},"data":{"id":id}} as text. When the
        // socket is not open, the accept is dropped without notice. The socket must already exist,
        // because this method does not check isInitialized.
        if (webSocket.isOpen) {
            val header = JsonObject().apply {
                addProperty("type", "offer")
                addProperty("action", "accept")
            }
            val data = JsonObject().apply {
                addProperty("id", id)
            }
            val dataPacket = JsonObject().apply {
                add("header", header)
                add("data", data)
            }
            Log.d("SOCKETSEND", "ACCEPTOFFER $dataPacket")
            webSocket.sendText(dataPacket.toString())
        }
    }

    // отмена предложения пользователя
    override fun onCancelOffer(id: String) {
        // Same packet shape as onApplyOffer, with action reject, and sent under the same
        // open-socket condition.
        if (webSocket.isOpen) {
            val header = JsonObject().apply {
                addProperty("type", "offer")
                addProperty("action", "reject")
            }
            val data = JsonObject().apply {
                addProperty("id", id)
            }
            val dataPacket = JsonObject().apply {
                add("header", header)
                add("data", data)
            }
            Log.d("SOCKETSEND", "REJECTOFFER $dataPacket")
            webSocket.sendText(dataPacket.toString())
        }
    }


    // запуск поездки водителя
    override fun onStartTrip() {
        // Sends a header-only packet, with type triptest and action start, and only while the
        // socket is open.
        if (webSocket.isOpen) {
            val header = JsonObject().apply {
                addProperty("type", "triptest")
                addProperty("action", "start")
            }
            val dataPacket = JsonObject().apply {
                add("header", header)
            }
            webSocket.sendText(dataPacket.toString())
        }
    }

    // отправка инициализирующего пакета
    override fun onGetOrders() {
        // The connection packet is binary and built by clientPacketFactory; onConnected calls this
        // method on each successful connect.
        if (webSocket.isOpen) {
            webSocket.sendBinary(clientPacketFactory.createConnectionPacket())
        }
    }

    // сохранение в настройках id города, в котором работает водитель
    override fun saveCity(cityKey: String?) {
        // A null key leaves the stored city unchanged.
        cityKey?.let {
            sharedPreferences.edit()?.putString("CITY_ID", cityKey)?.apply()
        }
    }

    // передача в колбэк количества заказов для включения алгоритма
    override fun saveMagnetCounter(data: JsonObject?) {
        // Gson returns null for a missing field, so when data or processing_sending_count is
        // absent the callback receives the string "null".
        val magnetCounter = data?.getAsJsonPrimitive("processing_sending_count")?.asInt
        locationCallback?.onMagnetCounter(magnetCounter.toString())
    }

    // id водителя, позывной, имя, а также данные такси через единый метод
    override fun saveDriverData(
            firstName: String?,
            lastName: String?,
            driverId: String?,
            callsign: String?,
            serviceId: String?,
            isHiddenModeEnabled: Boolean?,
            isSendingQueueMuted: Boolean?,
            driverEntity: DriverEntity?
    ) {
        // Nothing is saved unless first name, last name, callsign and driver id are all present;
        // serviceId may be null. When they are present, driverEntity must be non-null, because it
        // is dereferenced with !!.
        if (firstName != null && lastName != null && callsign != null && driverId != null) {
            sharedPreferences.edit()
                    ?.putString("DRIVER_INFO", "$firstName $lastName")
                    ?.putString("CALLSIGN", callsign)
                    ?.putString("TAXI_SERVICE", serviceId)
                    ?.putString("DRIVER_ID", driverId)
                    ?.apply()
            // load headers from repo
            val headers = localStorage.headers
            // generate new headers from loaded headers with updated cabId and device info
            localStorage.headers = headers.copy(
                            appVersion = 0,
                            appType = "driver",
                            cabId = driverId,
                            callsign = "",
                            serviceId = "1357",
                            deviceType = "android",
                            country = LocaleManager.supported.country,
                            deviceModel = Build.MODEL,
                            osVersion = Build.VERSION.RELEASE,
                            language = String.format(
                                    "%s_%s",
                                    LocaleManager.supported.country,
                                    LocaleManager.supported.language
                            ),
                            osApiVersion = Build.VERSION.SDK_INT.toString()
                    )
            // Missing flags are stored as false.
            localStorage.isHiddenModeEnabled = isHiddenModeEnabled ?: false
            localStorage.cabId = driverId
            localStorage.callSign = callsign
            localStorage.isQueueMuted = isSendingQueueMuted ?: false

            // The callback gets the entity as passed in; the copy that is stored also carries the
            // login code and pin from preferences.
            locationCallback?.onDriverInfoLoaded(driverEntity!!)
            val driver = driverEntity!!.copy(
                    driverRegistrationCode = sharedPreferences.getString("login_code", ""),
                    pin = sharedPreferences.getString("login_pin", "")
            )
            val prevDrivers = driversStorage.drivers
            // Any earlier entry with the same driver id is removed and the new copy appended, so
            // saving a driver again moves it to the end of the list instead of duplicating it.
            val newDrivers = prevDrivers.orEmpty().filter { d -> d.driverId != driverEntity.driverId }
            driversStorage.drivers = newDrivers + driver
        }
    }

    // получение координат с телефона и передача их сокету
    override fun onLocationData(location: Location, previousLocation: Location?) {
        // Recalculates only when there is no previous fix (the 151 default), when the fix is more
        // than 150 m from the last one used, or when isState is set. The distance is truncated to
        // whole meters, so 150.9 m does not count. lastLocation advances only on recalculation, so
        // small moves add up until together they exceed 150 m.
        val locationChanged = (lastLocation?.distanceTo(location)?.toInt() ?: 151) > 150
        if (locationChanged || isState) {
            lastLocation = location
            recalculateDistancesTripsAndRideRequests()
        }
        // The fix goes to the server on every call, whatever the recalculation decision was.
        startLocationTimerIfNeeded(location, previousLocation)
    }

    /**
     * Cancelling first means only the newest fix is ever retried; a queued retry that carries an
     * older fix is dropped.
     */
    private fun startLocationTimerIfNeeded(location: Location, prevLocation: Location?) {
        sendLocationTimer?.cancel()
        // Before connectSocket has created a socket, the fix is neither sent nor retried.
        if (this::webSocket.isInitialized) {
            if (webSocket.isOpen) {
                sendLocation(location, prevLocation)
            } else {
                // While the socket is not open, the same fix is retried every 2 seconds on the
                // main thread. This continues until the fix is sent, a newer fix replaces it, or
                // onDestroy runs.
                val timer = Timer()
                timer.schedule(object : TimerTask(){
                    override fun run() {
                        Handler(Looper.getMainLooper()).post {
                            if (!isDestroyed) {
                                startLocationTimerIfNeeded(location, prevLocation)
                            }
                        }
                    }
                }, Date(System.currentTimeMillis() + 2000))
                sendLocationTimer = timer
            }
        }
    }

    private fun sendLocation(location: Location, prevLocation: Location?) {
        // The heading is the bearing from the previous fix toward this one, which may be negative,
        // or else the fix's own bearing of 0 to 360. Either is truncated to whole degrees, and
        // latitude and longitude are narrowed to Float for the packet.
        val courseDirectionNum = if (prevLocation != null) {
            prevLocation.bearingTo(location).toInt()
        } else {
            location.bearing.toInt()
        }

        val locationBytes = clientPacketFactory.createLocationPacket(
            lat = location.latitude.toFloat(),
            lon = location.longitude.toFloat(),
            accuracy = location.accuracy.toInt(),
            bearing = courseDirectionNum
        )

        webSocket.sendBinary(locationBytes)
    }


    // удаляет поездку по id заказа
    override fun setActive(requestId: String) {
        // Removes only the trip stored under this request id; the ride request itself stays.
        repository.deleteTripByRequestId(requestId)
    }


    /**
     * Removes both the ether ride request and the trip stored under this id.
     */
    override fun deleteOrder(requestId: String) {
        repository.deleteRideRequest(requestId)
        // RideRequest & TripEntity use the same Id
        repository.deleteTripByRequestId(requestId)
    }

    // подтверждение получения уведомления
    override fun messageSeen(messageId: String) {
        // The outcome is only logged; a failed confirmation is not retried.
        disposables.add(
                mirandaApi.readNotification(messageId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ Log.d("MESSAGE SEEN", "notification with id = $messageId confirmed successfully") },
                                   { Log.e("MESSAGE SEEN", it.toString()) })
        )
    }

    // подтверждение получения сообщения диспетчера
    override fun dispatcherMessageReceived(messageId: String) {
        // Same handling as messageSeen, but for dispatcher messages: the outcome is only logged
        // and not retried.
        disposables.add(
                mirandaApi.confirmMessage(messageId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ Log.d("CONFIRM MESSAGE", "message with id = $messageId confirmed successfully") },
                                   { Log.e("CONFIRM MESSAGE", it.toString())})
        )
    }

    // сохранение списка заказов с расчетом дистанций
    fun saveRequests(rideRequests: List<RideRequestEntity>) {
        // An empty list clears the stored requests and sends no callback. A non-empty list is not
        // written here; it goes to calculateDistance, and onBulkLoaded fires whether that succeeds
        // or fails.
        if (rideRequests.isEmpty()) {
            repository.updateRideRequests(emptyList())
        } else {
            disposables.add(
                    routingInteractor.calculateDistance(rideRequests)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ locationCallback?.onBulkLoaded() },
                                       { locationCallback?.onBulkLoaded() })
            )
        }
    }

    // сохранение единичного элемента заказа с проставленной дистанцией от локации клиента до начальной точки
    override fun saveBulkObjectWithCalculatedDistance(rideRequest: RideRequestEntity, id: Long) {
        // Stores the request immediately. onBulkLoaded fires only when id is 0; any other id saves
        // without a callback.
        repository.updateRideRequest(rideRequest)

        if (id == 0L) {
            locationCallback?.onBulkLoaded()
        }
    }

    // пересчитывание дистанций для всех активных заказов и тех, на которые ты подписан (свои)
    override fun recalculateDistancesTripsAndRideRequests() {
        // Distances are recomputed for all ether requests plus the requests of own trips, leaving
        // out trips whose request id is empty. onBulkLoaded fires on success and on error alike.
        val ownRequests = repository.trips.filter { it.tripRequest.id.isNotEmpty() }
        disposables.add(
            routingInteractor.calculateDistance(repository.requests + ownRequests.map { it.tripRequest })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { locationCallback?.onBulkLoaded() },
                    { locationCallback?.onBulkLoaded() }
                )
        )
    }


    // явный запрос заказа у диспетчера
    private fun loadOrder(trip: TripEntity) {
        // On success, the mapped order replaces the stored trip request and saveTrip runs with the
        // repository's copy of the trip. If the trip was removed in the meantime, the result is
        // discarded.
        disposables.add(
            mirandaApi.loadOrder(trip.requestId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        val lastTrip = repository.trips.find { it.id == trip.id }
                        if (lastTrip != null) {
                            repository.updateTripRequest(tripRideRequestMapper(it.order))
                            saveTrip(lastTrip)
                        }
                    },
                    { throwable ->
                        if (throwable is IOException) {
                            // Network errors retry every 2 seconds until onDestroy disposes
                            // disposables; any other error ends the attempt.
                            Handler(Looper.getMainLooper()).postDelayed(
                                    {
                                        if (!disposables.isDisposed) {
                                            loadOrder(trip)
                                        }
                                    },
                                    2000L
                            )
                        }
                    }
                )
        )
    }

    // сохранение поездки и обработка ее статуса
    fun saveTrip(tripEntity: TripEntity) {
        // Any status other than accepted first withdraws an automat push for this trip.
        checkAutomatPush(tripEntity)
        val requestId = tripEntity.requestId
        // For in_progress and waiting, the callback receives empty ids; for paused and
        // waiting_paused, it receives the real trip and request ids. Both waiting states refresh
        // startWaypoint first.
        when (tripEntity.status) {
            "in_progress" -> {
                locationCallback?.onTripPlainId("", "", tripEntity.status)
            }
            "paused" -> {
                locationCallback?.onTripPlainId(tripEntity.id, requestId, tripEntity.status)
            }
            "completed" -> {
                // A completed trip keeps its record but loses its geofences, and isState makes
                // every following location fix recalculate distances.
                isState = true
                repository.updateTrip(tripEntity)
                removeGeofences(tripEntity)
            }
            "canceled" -> {
                isState = true
                repository.updateTrip(tripEntity)
                // A canceled trip is written and then deleted from the repository together with
                // its geofences; after that, the cancel sound plays.
                deleteTripAndGeofences(tripEntity)
                audioManagerImpl.playAudio(R.raw.cancel_trip, 2,2)
            }
            "waiting_paused" -> {
                getStartLocation(requestId)
                locationCallback?.onTripPlainId(tripEntity.id, requestId, tripEntity.status)
            }
            "waiting" -> {
                getStartLocation(requestId)
                locationCallback?.onTripPlainId("", "", tripEntity.status)
            }
            "accepted" -> { }
            else -> {}
        }
        // Every other status, unknown ones included, is stored, gets its geofences set and
        // triggers onTripStageCallback. onTripsUpdated then fires for all statuses.
        if (tripEntity.status != "completed" && tripEntity.status != "canceled") {
            repository.updateTrip(tripEntity)
            setTripGeozones(tripEntity)
            locationCallback?.onTripStageCallback(tripId = tripEntity.id)
        }
        // Обновление UI
        locationCallback?.onTripsUpdated()
    }

    private fun checkAutomatPush(trip: TripEntity) {
        if (trip.status != "accepted") {
            locationCallback?.deleteAutomatPush(trip.id)
        }
    }

    // расчет расстояний для поездки
    private fun calculateDistancesForTrip(trip: TripEntity) {
        // Refreshes the trip list on success; errors are ignored.
        disposables.add(
                routingInteractor.calculateDistancesForTrip(trip)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ locationCallback?.onTripsUpdated() }, { })
        )
    }

    // удаление поездки из репозитория и списка геозон
    private fun deleteTripAndGeofences(trip: TripEntity) {
        repository.deleteTrip(trip)
        removeGeofences(trip)
    }

    /**
     * Stores the whole list first, then posts one check per trip to the main thread. Those checks
     * run later and decide for each trip whether to reload its order or apply its status through
     * saveTrip.
     */
    override fun saveTripList(tripList: List<TripEntity>) {
        repository.updateTrips(tripList)
        checTripsForEmptyRideRequest(tripList)
    }

    private fun checTripsForEmptyRideRequest(list: List<TripEntity>) {
        for (trip in list) {
            checkRideRequestByTripId(trip)
        }
    }


    // проверка текущей поездки по id заказа
    fun checkCurrentTrip(id: String) {
        // Only the repository's current trip is checked, and only when its request id matches;
        // otherwise nothing happens.
        val currentTrip = repository.getCurrentTrip()
        if (currentTrip != null
                && currentTrip.requestId == id) {
            checkRideRequestByTripId(currentTrip)

        }
    }

    // Фильтрация и расчет дистанции от начальной точки до передаваемого заказа
    override fun saveObject(rideRequest: RideRequestEntity, active: Boolean) {
        // If the distance calculation fails, the request is still saved with whatever distToStart
        // it already had. A null value counts as 0 in the distance filter.
        disposables.add(
                routingInteractor.calculateDistanceForRideRequest(rideRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            rideRequest.geography?.distToStart = it.distance
                            onSaveObjectWithFilterRecognition(
                                    rideRequest,
                                    active
                            )
                        }, {
                            onSaveObjectWithFilterRecognition(
                                    rideRequest,
                                    active
                            )
                        })
        )
    }

    /**
     * An unknown id changes nothing, but onBulkLoaded still fires.
     */
    override fun setProposalOrder(requestId: String, isProposal: Boolean) {
        val ride = repository.getRideRequestById(requestId)

        if (ride != null) {
            ride.isProposal = isProposal
            repository.updateRideRequest(ride)
        }
        locationCallback?.onBulkLoaded()
    }
    /* Распределение зон */
    override fun onSaveObjectWithFilterRecognition(
            rideRequest: RideRequestEntity,
            isActive: Boolean
    ) {

        rideRequest.isProposal = false // здесь мы явно сбрасываем признак предложения
        // Active requests update the trip's request, and others are stored as ether requests.
        // Storage and onBulkLoaded happen before any filter, so a request filtered out below is
        // still stored.
        if (isActive) {
            repository.updateTripRequest(rideRequest)
        } else {
            repository.updateRideRequest(rideRequest)
        }
        locationCallback?.onBulkLoaded()
        // A company vehicle with automation enabled never gets onFilterOrderAdded from this
        // method.
        if (isCompanyVehicleWithAutomation()) {
            return
        }
        // With the automat on and simple mode off, the full filter decides asynchronously, and
        // only a true result notifies.
        if (sharedPreferences.getInt("automat_enabled", 0) == 1 &&
                sharedPreferences.getInt("automat_simple_mode_enabled", 0) == 0) {
            disposables.add(
                    filterRideRequestsInteractor.isRideRequestFiltered(rideRequest)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                if (it) {
                                    locationCallback?.onFilterOrderAdded()
                                }
                            }, {

                            })
            )
        } else if (sharedPreferences.getInt("automat_enabled", 0) == 1 &&
                sharedPreferences.getInt("automat_simple_mode_enabled", 0) == 1) {
            // With the automat on and simple mode on, the simple magnet filter decides instead.
            disposables.add(
                    filterRideRequestsInteractor.isRideRequestFilteredBySimpleMagnet(rideRequest)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                if (it) {
                                    locationCallback?.onFilterOrderAdded()
                                }
                            }, {})
            )
        } else {
            // Manual mode. Each check below can return early, and only a request that passes all
            // of them reaches onFilterOrderAdded.
            var isInterCity = true
            // With skill filtering on, intercity visibility comes from the skill groups, and
            // localStorage.skill must then be non-null.
            if (sharedPreferences.getString("driver_skill_enabled", "0") == "1") {
                isInterCity = localStorage.skillGroups.isShowIntercity(localStorage.skill!!)
            }

            // Destination sector filter: a request that matches none of the driver's template
            // cells is dropped.
            if (sharedPreferences.getInt("driver_app_ether_destination_filter_enabled", 0) == 1 && localStorage.driverState.isSectorEnable == true) {
                if (listOf(rideRequest).sortByCellIds(localStorage.templates).isEmpty()) {
                    return
                }
            }

            if (rideRequest.isIntercity && !isInterCity) {
                return
            }

            val destinationFilterEnabled = sharedPreferences.getInt("driver_app_requests_distance_filter_enabled", 0) == 1
            // Counts as user-enabled only when the preference is stored as false. When the
            // preference is missing, the default true turns this value false and the distance
            // filter stays off.
            val destinationFilterEnabledUser = !sharedPreferences.getBoolean("driver_app_requests_distance_filter_user_enabled", true)
            val intercityEnabled = sharedPreferences.getInt("driver_app_requests_distance_filter_intercity", 0) == 1
            val preorderEnabled = sharedPreferences.getInt("driver_app_requests_distance_filter_preorder", 0) == 1
            // Default 10000, compared directly with distToStart; a missing distToStart is taken as
            // 0 and so is always within the radius.
            val filterDistance = sharedPreferences.getFloat("driver_app_requests_distance_filter_radius", 10000F).toInt()
            val distanceToStart = rideRequest.geography?.distToStart ?: 0

            val interCityFilterEnabled = sharedPreferences.getString("driver_app_requests_filter_intercity_enabled", "0") == "1"
            // Intercity tariff filter: a non-company vehicle drops an intercity request unless an
            // INTERCITY entry exists and is enabled.
            if (interCityFilterEnabled) {
                val isInterCityEnable = localStorage.filterCityIntercity.find {
                    it.tariffEntity.type == SendingFilterType.INTERCITY
                }?.tariffEntity?.isEnabled ?: false
                if (!isInterCityEnable && rideRequest.isIntercity && !localStorage.isCompanyVehicle) {
                    return
                }
            }

            val cityFilterEnabled =
                sharedPreferences.getString("driver_app_requests_filter_incity_enabled", "0") == "1"
            // City tariff filter: a non-company vehicle drops an in-city request when the CITY
            // entry exists and is enabled; a missing entry lets the request through.
            if (cityFilterEnabled) {
                val isCityEnable = localStorage.filterCityIntercity.find {
                    it.tariffEntity.type == SendingFilterType.CITY
                }?.tariffEntity?.isEnabled ?: false
                if (isCityEnable && rideRequest.isByTheCity && !localStorage.isCompanyVehicle) {
                    return
                }
            }

            if (localStorage.driverFilter.isEnable) {
                // Elvis binds tighter than <=, so (multi ?: 0.0) is compared with minMultiplier
                // and a null multiplier counts as 0.0. Example: with minMultiplier 1.2 and the
                // other three conditions true, multipliers 1.0 and 1.2 are dropped and 1.3 passes.
                if (rideRequest.price?.multi ?: 0.0 <= localStorage.driverFilter.minMultiplier &&
                        !localStorage.isCompanyVehicle &&
                        sharedPreferences.getString("request_multiplier_filter_enabled", "") == "1" &&
                        localStorage.skill!!.isFilter(localStorage.skillGroups)
                ) {
                    return
                }
            }

            // A request of a kind whose flag is on (intercity or preorder) must be within the
            // radius. A request of such a kind whose flag is off passes at any distance. An
            // ordinary request must be within the radius. Example with radius 10000: an in-city
            // request at 12000 is not announced, but an intercity request at 12000 with the
            // intercity flag off is.
            if (destinationFilterEnabled && destinationFilterEnabledUser) {
                if ((intercityEnabled && rideRequest.isIntercity) ||
                        (preorderEnabled && rideRequest.isPreorder)
                ) {
                    if (distanceToStart < filterDistance) {
                        locationCallback?.onFilterOrderAdded()
                    }
                } else {
                    if ((!intercityEnabled && rideRequest.isIntercity) ||
                            (!preorderEnabled && rideRequest.isPreorder)
                    ) {
                        locationCallback?.onFilterOrderAdded()
                    } else {
                        if (distanceToStart < filterDistance) {
                            locationCallback?.onFilterOrderAdded()
                        }
                    }
                }
            } else {
                // With the distance filter off, every request that passed the checks above is
                // announced.
                locationCallback?.onFilterOrderAdded()
            }
        }
    }

    override fun updateObject(request: RideRequestEntity) {
        // The request is written only where it already exists, to the trip, the ether list or
        // both, and the ether copy is retyped as ETHER. An id that is in neither place is not
        // added, and onTripUpdated fires only when a trip holds it.
        request.isNeedShowUpdate = true
        if (repository.getTripByRequestId(request.id) != null) {
            repository.updateTripRequest(request)
        }

        if (repository.getRideRequestById(request.id) != null) {
            request.rideRequestType = RideRequestType.ETHER
            repository.updateRideRequest(request)
        }
        checkCurrentTrip(request.id)

        repository.getTripByRequestId(request.id)?.let {
            locationCallback?.onTripUpdated(it.id)
        }
    }

    private fun isCompanyVehicleWithAutomation(): Boolean {
        if (localStorage.isCompanyVehicle && localStorage.isAutomationEnabled) {
            return true
        }
        return false
    }

    override fun deleteObject(id: String) {
        repository.deleteRideRequest(id)
    }

    /**
     * Every 30 seconds, arms the 10-second liveness wait and then sends a ping. The first tick
     * comes 30 seconds after connecting, and each tick replaces the previous wait.
     */
    fun ping() {
        disposablePing.add(
            Observable
                .interval(PING_PONG_INTERVAL, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    pong()
                    webSocket.sendPing()
                }, { })
        )
    }

    /**
     * Clearing first keeps a single wait armed. The first signal on source ends the wait. If none
     * arrives within 10 seconds, the socket is disconnected, which goes through onDisconnected and
     * schedules a reconnect.
     */
    private fun pong() {
        disposablePong.clear()
        disposablePong.add(
            source.timeout(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                               disposablePong.clear()
                           }, {
                               webSocket.disconnect()
                           },
                           {

                           }
                )
        )

    }

    override fun onDestroy() {
        // Set first, so queued timers and posts see it and stop.
        isDestroyed = true
        // This disconnect still reaches onDisconnected, whose posted reconnect is dropped by the
        // isDestroyed check.
        if (this::webSocket.isInitialized) {
            webSocket.disconnect()
        }
        // Cleared before the remaining cleanup, so results that are already in flight find no
        // receiver.
        locationCallback = null
        serviceClosed = true
        reconnectingHandler.removeCallbacksAndMessages(null)
        reconnectDisposables.clear()
        disposablePing.clear()
        disposablePong.clear()
        // After dispose, any Disposable added later is disposed immediately, so late subscriptions
        // do not run and loadOrder retries stop.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        sendLocationTimer?.cancel()
        sendReadReceiptTimer?.cancel()
    }

    /**
     * Applies the server's online status only when sending_round_enabled is 1 and a status was
     * given. When the app shows online, the server says offline and onlineButtonState is false, it
     * asks the server to go online again instead of accepting offline. In every other case, the
     * server's value is stored and reported.
     */
    fun saveReconnectCurrentStatus(isOnline: Boolean?) {
        if (sharedPreferences.getInt("sending_round_enabled", 0) == 1) {
            if (isOnline != null) {
                if (localStorage.isOnline && !isOnline) {
                    if (!localStorage.onlineButtonState) {
                        enableOnline()
                    } else {
                        localStorage.isOnline = isOnline
                        locationCallback?.onOnlineEnabled(localStorage.isOnline)
                    }
                } else {
                    localStorage.isOnline = isOnline
                    locationCallback?.onOnlineEnabled(localStorage.isOnline)
                }
            }
        }
    }

    /**
     * Same gate as saveReconnectCurrentStatus, but the server's value is always accepted and
     * reported.
     */
    fun saveCurrentStatus(isOnline: Boolean?) {
        if (sharedPreferences.getInt("sending_round_enabled", 0) == 1) {
            if (isOnline != null) {
                localStorage.isOnline = isOnline
                locationCallback?.onOnlineEnabled(localStorage.isOnline)
            }
        }
    }

    /**
     * Requires localStorage.lastLocation to be set. Success only sets the local flag and sends no
     * onOnlineEnabled; errors are ignored.
     */
    private fun enableOnline() {
        disposables.add(
            mirandaApi.enableOnline(
                localStorage.lastLocation!!.latitude,
                localStorage.lastLocation!!.longitude
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ localStorage.isOnline = true }, {})
        )
    }

    /**
     * Writes the same isActiveOrder value into localStorage.driverState and into the cab
     * repository so that both agree, then notifies.
     */
    fun checkActiveTrips() {
        if (repository.trips.isEmpty()) {
            localStorage.driverState = localStorage.driverState.copy(isActiveOrder = false)
            driverCabRepo.updateDriverCabState(driverCabRepo.getDriverCabState().copy(isActiveOrder = false))
        } else {
            localStorage.driverState = localStorage.driverState.copy(isActiveOrder = true)
            driverCabRepo.updateDriverCabState(driverCabRepo.getDriverCabState().copy(isActiveOrder = true))
        }
        locationCallback?.onDriverState()
    }

    // принудительное принятие роботом предложения
    fun acceptAutomatOffer(id: String) {

        // Fire-and-forget: both the result and any error are ignored.
        disposables.add(
                mirandaApi.acceptAutomatOffer(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                        }, {})
        )
    }

    // включение простого режима SENDING
    fun checkMagnetEnabling() {
        // Requests the SENDING simple mode from the server unconditionally; the result and errors
        // are ignored.
        disposables.add(
                mirandaApi.enableSimpleMode(SimpleModeRequest(SimpleModeState.SENDING.str))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({}, {})
        )
    }


    // проверка двух заказов(с ethera и с нашего) на соответствие друг другу
    // и обработка по ходу дела
    fun checkRideRequestByTripId(trip: TripEntity) {
        // Posted to the main looper, so the repository lookup happens after the caller returns;
        // for example, after saveTripList has stored the whole list.
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                try {
                    val foundTrip = repository.trips.find { it.id == trip.id }
                    val status = trip.status
                    // An accepted automat trip that is not yet stored plays the automat sound and
                    // shows the push, unless choice of automat offers is enabled in the settings.
                    val isPush = trip.status == "accepted" && trip.source == "automat"
                    val showPush = sharedPrefManager.getBoolean("automat_sending_offer_choice_enabled")
                    if (foundTrip == null && isPush && !showPush) {
                        audioManagerImpl.playAudio(R.raw.automat_trip, 2, 2)
                        locationCallback?.showPushAutomatTrip(trip.id)
                    }
                    val waypointCount = trip.tripRequest.geography?.waypoints?.size ?: 0
                    val isWaypointRemoved = ((waypointCount < 2 ) && (status == "paused" || status == "in_progress") )
                    // Поездка заново сохраняется и загружается, если она не отменена и:
                    // 1. Ее нет в нашем списке активных. (Пришла новая)
                    // 2. У нее меньше двух точек при статусе "paused" или "in_progress".
                    // 3. У ее заказа пустой id.
                    if ((foundTrip == null || isWaypointRemoved || foundTrip.tripRequest.id.isEmpty()) && status != "canceled") {
                        repository.updateTrip(trip)
                        loadOrder(trip)
                    } else {
                        saveTrip(trip)
                    }
                } catch (e: NullPointerException) {
                    // A NullPointerException anywhere in the check is logged, and that trip is
                    // skipped.
                    Log.d("mainThread", e.message.toString())
                }
            }
        })
    }
}
