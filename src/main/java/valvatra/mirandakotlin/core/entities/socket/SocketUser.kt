/*
 * User identity nested in the connect payload; Kotlin names differ from JSON keys.
 */
package valvatra.mirandakotlin.core.entities.socket

import com.google.gson.annotations.SerializedName

data class SocketUser(
    @SerializedName("user_id") val userId: Long?,
    @SerializedName("user_type") val type: String?,
    @SerializedName("name") val name: String?
)
