/*
 * Keeps an authenticated WebSocket to the chat server alive and routes its traffic. connect builds
 * the socket, and the library then reports back through the adapter callbacks. onConnected starts
 * the ping/pong watchdog, flushes queued outgoing messages and requests chat updates, while
 * onBinaryMessage decodes compressed JSON and dispatches it by its "type" field. Disconnects and
 * connect errors go through reconnect(), which schedules a new connect with randomized exponential
 * backoff until close() sets isClosed.
 */
package valvatra.mirandakotlin.utils.socket

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elvavia.taxi.util.errorhandler.ErrorHandler
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketExtension
import com.neovisionaries.ws.client.WebSocketFactory
import com.neovisionaries.ws.client.WebSocketFrame
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlin.random.Random
import valvatra.data.internal.DriverApi
import valvatra.data.utils.NetworkUtil
import valvatra.data.utils.chat.dto.ChatConnectDTO
import valvatra.data.utils.chat.dto.ChatEnvelopeDTO
import valvatra.data.utils.chat.entity.ChatUpdateEntity
import valvatra.data.utils.chat.interactor.ChatInteractor
import valvatra.data.utils.chat.parser.ChatUpdateParser
import valvatra.data.utils.chat.parser.DefaultChatUpdateParser
import valvatra.mirandakotlin.BuildConfig
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.PersonalMessage
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager
import valvatra.mirandakotlin.core.utils.compressor.GZipByteCompressor
import valvatra.mirandakotlin.utils.DestroyableHandlerSet
import valvatra.mirandakotlin.utils.PassengerLocationManager
import valvatra.mirandakotlin.utils.RunnableMethod
import valvatra.mirandakotlin.utils.SentryEventBuilder

internal class DefaultSocketManager(
    private val context: Context,
    private val driverApi: DriverApi,
    private val chatInteractor: ChatInteractor,
    private val passengerLocationManager: PassengerLocationManager,
    private val sharedPrefManager: SharedPrefManager,
    private val pingPongIntervalSeconds: Long = 30,
) : WebSocketAdapter(), SocketManager {

    //region Socket
    private var webSocket: WebSocket? = null
    /**
     * While this is null, handleError drops every error.
     */
    private var errorHandler: ErrorHandler? = null
    //endregion

    //region Private Fields
    private var isClosed = false
    /**
     * Reported as the latest exception in the Sentry event sent on the tenth reconnect attempt.
     */
    private var lastError: Throwable? = null
    /**
     * Counts reconnect attempts made while online and sets the backoff delay. It is reset to 0 on
     * each successful connect.
     */
    private var reconnectAttempts = 0
    /**
     * Holds pending delayed reconnect tasks, and it is cleared on connect, on each reconnect()
     * call and on close().
     */
    private val reconnectHandlers = DestroyableHandlerSet()
    private val gson = Gson()

    private val byteCompressor = GZipByteCompressor()

    /**
     * Holds the last token passed to connect, which scheduled reconnects reuse. It is stored even
     * when empty, and in that case connect stops early.
     */
    private var token: String = ""
    /**
     * Holds token-refresh subscriptions started from onError, which close() clears.
     */
    private var disposables = CompositeDisposable()
    /**
     * Holds the ping timer and the current pong timeout, which are cleared separately so that each
     * tick can swap in a new timeout.
     */
    private var disposablesPing = CompositeDisposable()
    private var disposablesPong = CompositeDisposable()
    /**
     * Emits on every pong frame and on every compressed incoming message, and each emission
     * restarts the pong timeout.
     */
    private var pongFrame = PublishSubject.create<Long>()
    //endregion

    //region Binary Message
    private val binaryMessageQueue = LinkedList<ByteArray>()
    //endregion

    //region Chat
    private val chatUpdateParser: ChatUpdateParser = DefaultChatUpdateParser()
    //endregion

    //region WebSocketListener
    override fun onConnected(websocket: WebSocket?, headers: Map<String, List<String>>?) {
        Log.d("SocketManager", "onConnected")
        // disconnect() does nothing while the socket is still connecting, so a socket that
        // connects after close() is closed here.
        if (isClosed) {
            websocket?.disconnect()
            return
        }
        // A live connection cancels pending reconnects and restarts the backoff count from zero.
        reconnectHandlers.removeCallbacks()
        reconnectAttempts = 0

        // Old ping and timeout subscriptions are dropped before a new chain starts, so only one
        // ping timer runs per connection.
        disposablesPing.clear()
        disposablesPong.clear()
        subscribePingFrame()

        sendBinaryMessageQueue()

        // Asks the server for chat updates after every connect or reconnect.
        chatInteractor.sendMessage(ChatEnvelopeDTO.newGetUpdates())
    }

    override fun onBinaryMessage(websocket: WebSocket?, binary: ByteArray?) {
        binary?.let {
            // Payloads that are not compressed are ignored entirely.
            if (byteCompressor.isCompressed(it)) {
                val content = byteCompressor.decompress(it).decodeToString()

                val jsonObject: JsonObject = gson.fromJson(content, JsonObject::class.java)
                // Any compressed incoming message counts as a sign of life for the pong timeout.
                pongFrame.onNext(1)
                Log.d("MyTest", "RECEIVED: ${content}")
                // Unknown types are passed to handleError together with the raw content.
                when (jsonObject.get("type").asString) {
                    "connect" -> {
                        // A connect payload without a user id stores 0.
                        chatInteractor.saveUserId(
                            gson.fromJson(content, ChatConnectDTO::class.java)
                                .payload?.user?.userId ?: 0L
                        )
                    }
                    "updates" -> {
                        // Updates are stored, committed and shown only while the trips_show_chat
                        // preference is on.
                        if (sharedPrefManager.getBoolean("trips_show_chat")) {
                            val list = chatUpdateParser.parse(content)
                            // This return leaves onBinaryMessage, so an empty batch triggers no
                            // commit or notification.
                            if (list.isEmpty()) return
                            with(chatInteractor) {
                                saveChatUpdates(list)
                                // Commits up to the highest id in the batch: for ids 4, 9 and 7 it
                                // commits 9, and a maximum of 0 sends no commit.
                                list.maxOf { it.id }.takeIf { it != 0L }?.let { chatUpdateId ->
                                    sendMessage(ChatEnvelopeDTO.newCommitUpdates(chatUpdateId))
                                }
                            }
                            showPersonalChatMessage(list)
                            // Only the first location update in a batch is forwarded.
                            list.firstOrNull { it.messageType == "location" }
                                ?.let { locationChatUpdate ->
                                    passengerLocationManager.updateLocation(locationChatUpdate)
                                }
                        }
                    }
                    else -> handleError(
                        "onBinaryMessage", UnexpectedSocketTypeReceivedException(content)
                    )
                }
            }
        }
    }

    /**
     * Broadcasts a notification only when the batch holds exactly one text message from a
     * passenger. setPackage limits the broadcast to this app.
     */
    private fun showPersonalChatMessage(updates: List<ChatUpdateEntity>) {
        val lastChatMessage = updates.firstOrNull() ?: return
        if (updates.size == 1 && lastChatMessage.messageType == "text"
            && lastChatMessage.user.userType == "passenger"
        ) {
            context.sendBroadcast(
                Intent("valvatra.mirandakotlin.NOTIFICATION_PERSONAL_MESSAGE").putExtra(
                    "NOTIFICATION_DATA",
                    PersonalMessage(
                        context.getString(R.string.passenger),
                        updates.first().message.text ?: "",
                        lastChatMessage.chat.requestUuid, "chat-personal-notification"
                    )
                ).setPackage(context.packageName)
            )
        }
    }

    override fun onDisconnected(
        websocket: WebSocket?,
        serverCloseFrame: WebSocketFrame?,
        clientCloseFrame: WebSocketFrame?,
        closedByServer: Boolean
    ) {
        // Every disconnect, including one forced by the pong timeout, goes through reconnect().
        reconnect()
    }

    override fun onPongFrame(websocket: WebSocket?, frame: WebSocketFrame?) {
        // The timestamp only restarts the pong timeout, and its value is not used.
        pongFrame.onNext(System.currentTimeMillis())
    }

    override fun onConnectError(websocket: WebSocket?, exception: WebSocketException?) {
        // Failed connect attempts retry through the same backoff.
        reconnect()
    }

    override fun onError(websocket: WebSocket?, cause: WebSocketException?) {
        lastError = cause
        // An Unauthorized error starts a token refresh, and the error is still passed on to
        // handleError.
        if (cause?.message?.contains("Unauthorized") == true) {
            val sub = SocketPreferences.updateToken(driverApi)
            disposables.add(sub)
        }
        handleError("onError", cause)
    }
    //endregion

    //region Reconnect
    private fun reconnect() {
        // After close(), no further connects are scheduled.
        if (isClosed) {
            return
        }

        reconnectHandlers.removeCallbacks()
        if (NetworkUtil.isConnection(MirandaApplication.instance)) {
            reconnectAttempts += 1
            // Reports to Sentry only at exactly the tenth attempt, and later attempts keep
            // retrying without another event.
            if (reconnectAttempts == 10) {
                val id = Sentry.captureEvent(
                    SentryEventBuilder()
                        .withLevel(SentryLevel.INFO)
                        .withMessage("Socket reconnection failed $reconnectAttempts times")
                        .withExtra("Latest exception", lastError?.message ?: "no message")
                        .withExtra("Reconnects", reconnectAttempts)
                        .build()
                )
                Log.d("SocketManager", "id: $id")

            }

            // The delay starts at 5000 ms, doubles per attempt and is capped at 100000 ms, then a
            // random value is drawn from 2000 up to but excluding that limit. Attempt 1 gives 2000
            // to 4999 ms and attempt 3 gives 2000 to 19999 ms. From attempt 6, where 5000·32 =
            // 160000, the limit stays at 100000.
            val reconnectDelay = (5000L * 2.0.pow((reconnectAttempts - 1).toDouble()))
                .toLong()
                .coerceAtMost(100_000L)
                .let { max -> Random.nextLong(2_000, max) }

            reconnectHandlers.add({
                                      // Skips the connect if the socket is already open again.
                                      if (webSocket?.isOpen != true) {
                                          connect(token = token, isReconnect = true)
                                      }
                                  }, RunnableMethod.PostDelayed(reconnectDelay))
        } else {
            // While offline, attempts are not counted, and reconnect() re-checks the network every
            // 5 seconds.
            reconnectHandlers.add(
                {
                    reconnect()
                },
                RunnableMethod.PostDelayed(5_000)
            )
        }
    }
    //endregion

    //region Binary Messages Queue
    private fun sendBinaryMessageQueue() {
        // Pops from the head of the queue, so queued messages go out in the order sendByteMessage
        // received them.
        while (binaryMessageQueue.isNotEmpty()) {
            val message = binaryMessageQueue.pop()
            sendByteMessage(message)
        }
    }
    //endregion

    //region ErrorHandler
    private fun handleError(source: String, throwable: Throwable?) {
        // Nothing happens without both a handler and a throwable, and otherwise the handler runs
        // on the main thread.
        val handler = errorHandler ?: return
        throwable ?: return

        Handler(Looper.getMainLooper()).post {
            try {
                handler.handle(source, throwable)
            } catch (e: NullPointerException) {
                Log.d("mainThread", e.message.toString())
            }
        }
    }
    //endregion

    //region Waterfall Ping Mechanism
    /**
     * Sends a ping every interval and disconnects when no pong arrives within the interval.
     */

    private fun subscribePingFrame() {
        // The first ping goes out at once, while the first pong timeout is armed only at the first
        // tick.
        webSocket?.sendPing()
        val ping = Observable.interval(pingPongIntervalSeconds, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                           // Each tick swaps in a fresh timeout before pinging. With 30 s, the
                           // pong for the ping sent at t=30 must arrive by t=60.
                           disposablesPong.clear()
                           subscribePongFrame()
                           webSocket?.sendPing()
                       }, {
                       })
        disposablesPing.add(ping)
    }

    private fun subscribePongFrame() {
        // timeout fails when nothing arrives within the interval after subscribing or after the
        // previous item. Because a PublishSubject replays nothing, only emissions after this
        // subscription count.
        val sub = pongFrame
            .timeout(pingPongIntervalSeconds, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                       }, {
                           // The disconnect leads to onDisconnected and therefore to a reconnect.
                           webSocket?.disconnect()
                       })
        disposablesPong.add(sub)
    }
    //endregion

    //region SocketManager
    override fun connect(token: String) {
        connect(token = token, isReconnect = false)
    }

    private fun connect(token: String, isReconnect: Boolean) {
        this.token = token
        // Since && binds tighter than ||, a scheduled reconnect does nothing while the socket is
        // open, and any call with an empty token stops here after the token has been stored.
        if(webSocket?.isOpen == true && isReconnect || token.isEmpty()) return

        // A manual connect cancels pending reconnects. A reconnect comes from one of those tasks
        // and leaves the set alone.
        if (!isReconnect) {
            reconnectHandlers.removeCallbacks()
        }
        webSocket?.disconnect()
        // Detaching the old socket keeps its later callbacks away from this manager.
        webSocket?.removeListener(this@DefaultSocketManager)

        var socketUrl = RELEASE_WEBSOCKET_URL

        // Dev flavor builds use the dev endpoint, and all others use the release URL.
        if (BuildConfig.FLAVOR == "dev") {
            socketUrl = WEBSOCKET_URL
        }

        // The socket connects in the background with a 10 s timeout, and the outcome arrives
        // through onConnected or onConnectError.
        webSocket = WebSocketFactory()
            .setConnectionTimeout(10_000)
            .setVerifyHostname(true)
            .createSocket(socketUrl)
            .addListener(this)
            .addExtension(WebSocketExtension.PERMESSAGE_DEFLATE)
            .addHeader("Authorization", "Bearer $token")
            .addHeader("Octobus-WebSocket-Version", "1")
            .connectAsynchronously()
    }

    override fun setErrorHandler(handler: ErrorHandler?) {
        errorHandler = handler
    }

    override fun sendByteMessage(message: ByteArray) {
        // Messages sent while the socket is not open wait in the queue until the next onConnected.
        if (webSocket?.isOpen != true) {
            binaryMessageQueue.add(message)
        } else {
            byteCompressor.decompress(message).decodeToString()
            webSocket?.sendBinary(message)
        }
    }

    override fun close() {
        // isClosed is set first, so any disconnect callback caused below does not schedule a
        // reconnect.
        isClosed = true
        reconnectHandlers.removeCallbacks()
        webSocket?.disconnect()
        disposables.clear()
        disposablesPing.clear()
    }

    //endregion

    companion object {
        private const val WEBSOCKET_URL = "wss://socket-dev.example/octobus/v1/driver/ws"
        private const val RELEASE_WEBSOCKET_URL = "wss://socket.example/octobus/v1/driver/ws"
    }
}
