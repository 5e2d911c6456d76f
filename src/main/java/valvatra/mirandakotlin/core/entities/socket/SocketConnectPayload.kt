/*
 * Connect payload pairing a version string with a nested user; both nullable.
 */
package valvatra.mirandakotlin.core.entities.socket

import com.google.gson.annotations.SerializedName

data class SocketConnectPayload(
    @SerializedName("version") val version: String?,
    @SerializedName("user") val user: SocketUser?
)
