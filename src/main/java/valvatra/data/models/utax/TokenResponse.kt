/*
 * Reads the access_token field of a JSON response into accessToken.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("access_token")
    val accessToken: String
)
