/*
 * Keeps at most one socket to the configured URL and turns its events into the constructor
 * callbacks. connect() retires any previous socket, then opens a new one without blocking the
 * caller, using a bearer token fetched from getToken at that moment. init and reconnect both run
 * this path. disconnect closes the socket but keeps the reference, so a later reconnect replaces
 * it.
 */
package valvatra.data.internal

import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFactory
import com.neovisionaries.ws.client.WebSocketFrame
import java.net.SocketTimeoutException
import valvatra.data.BuildConfig

/**
 * Transport of the logistics socket: binary frames in and out, state reported through the
 * callbacks.
 */
class WebSocketProvider(
    private val getToken: () -> String,
    private val onError: (Throwable) -> Unit,
    private val onConnect: () -> Unit,
    private val onReceiveMessage: (ByteArray) -> Unit,
    private val onTimeout: () -> Unit,
    private val onCloseHandler: () -> Unit,
) : WebSocketAdapter() {

    private var webSocket: WebSocket? = null

    fun init() {
        connect()
    }

    private fun connect() {
        // Detaching the listener before disconnecting keeps the old socket's onDisconnected from
        // reaching onCloseHandler, so a reconnect is not reported as a close.
        webSocket?.removeListener(this)
        webSocket?.disconnect()
        webSocket = WebSocketFactory()
            .setConnectionTimeout(CONNECTION_TIMEOUT)
            .createSocket(BuildConfig.SOCKET_URL)
            .addListener(this)
            .addHeader("Authorization", "Bearer ${getToken()}")
            .connectAsynchronously()
    }

    fun reconnect() {
        connect()
    }

    fun disconnect() {
        webSocket?.disconnect()
    }

    fun isConnect(): Boolean = webSocket?.isOpen == true

    fun sendBinaryMessage(message: ByteArray) {
        webSocket?.sendBinary(message)
    }

    override fun onConnected(websocket: WebSocket?, headers: MutableMap<String, MutableList<String>>?) {
        onConnect()
    }

    override fun onBinaryMessage(websocket: WebSocket?, binary: ByteArray?) {
        // Null or empty frames are dropped and never reach onReceiveMessage.
        if (binary != null && binary.isNotEmpty()) {
            onReceiveMessage(binary)
        }
    }

    override fun onConnectError(websocket: WebSocket?, exception: WebSocketException) {
        // A timeout calls onTimeout and then onError as well, so both fire for the same failure.
        if (exception.cause is SocketTimeoutException) {
            onTimeout()
        }
        onError.invoke(exception)
    }

    override fun onError(websocket: WebSocket?, cause: WebSocketException) {
        onError.invoke(cause)
    }

    override fun onDisconnected(
        websocket: WebSocket?,
        serverCloseFrame: WebSocketFrame?,
        clientCloseFrame: WebSocketFrame?,
        closedByServer: Boolean
    ) {
        onCloseHandler()
    }

    companion object {
        /**
         * Milliseconds, as setConnectionTimeout expects.
         */
        private const val CONNECTION_TIMEOUT = 10_000
    }
}
