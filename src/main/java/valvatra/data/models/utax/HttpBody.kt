/*
 * Gson model that pairs an Int code with a request_id string.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class HttpBody(
    @SerializedName("code")
    val code: Int,

    @SerializedName("request_id")
    val requestId: String
)
