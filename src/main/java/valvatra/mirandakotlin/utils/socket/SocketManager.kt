/*
 * Contract for a token-authenticated socket that sends binary messages and reports errors to a
 * handler.
 */
package valvatra.mirandakotlin.utils.socket

import com.elvavia.taxi.util.errorhandler.ErrorHandler

interface SocketManager {

    fun setErrorHandler(handler: ErrorHandler?)

    fun connect(token: String)

    fun close()

    fun sendByteMessage(message: ByteArray)
}
