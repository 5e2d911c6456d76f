/*
 * Single-field JSON body holding a refresh token for Gson serialization.
 */
package valvatra.mirandakotlin.core.entities.socket

import com.google.gson.annotations.SerializedName

data class RefreshToken(
    @SerializedName("refresh_token") val token: String?
)
