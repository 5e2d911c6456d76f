/*
 * Carries the code and message strings of an error body.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class HttpErrorBody(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
)
