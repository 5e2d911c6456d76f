/*
 * Passes the byte array carried by a socket byte-message broadcast to a required Callback's
 * sendByteMessage; only BYTE_MESSAGE is registered, and the array is read from the
 * DRIVER_SOCKET_DATA extra.
 */
package valvatra.mirandakotlin.core.receivers

import android.content.Context
import android.content.Intent

class SocketBroadcastReceiver(private val callback: Callback) :
    BaseBroadcastReceiver(setOf(BYTE_MESSAGE)) {

    interface Callback {
        fun sendByteMessage(message: ByteArray)
    }

    companion object {
        const val BYTE_MESSAGE = "valvatra.mirandakotlin.DRIVER_SOCKET_BYTE_MESSAGE"
        const val DATA = "DRIVER_SOCKET_DATA"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == BYTE_MESSAGE) {
            val response = intent.getByteArrayExtra(DATA)
            // Absent arrays are dropped.
            if (response != null) {
                callback.sendByteMessage(response)
            }
        }
    }

}
