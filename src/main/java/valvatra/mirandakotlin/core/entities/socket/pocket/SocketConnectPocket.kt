/*
 * Envelope for the connect payload; unlike LocationPocket, its type goes under JSON key type, not
 * message_type.
 */
package valvatra.mirandakotlin.core.entities.socket.pocket

import com.google.gson.annotations.SerializedName

import valvatra.mirandakotlin.core.entities.socket.SocketConnectPayload

data class SocketConnectPocket(
    @SerializedName("payload") val payload: SocketConnectPayload?,
    @SerializedName("type") val type: String?
)
