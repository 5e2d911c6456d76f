/*
 * The code and message of an error body, both read as strings.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class HttpBodyError(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
)
