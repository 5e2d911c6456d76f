/*
 * Token response mapped by Gson: token, refresh token and error text, each nullable.
 */
package valvatra.mirandakotlin.core.entities.socket

import com.google.gson.annotations.SerializedName

data class SocketToken(
    @SerializedName("token") val token: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("error") val error: String?
)
