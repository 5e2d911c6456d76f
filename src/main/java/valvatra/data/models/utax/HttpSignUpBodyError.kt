/*
 * Gson model of an error response holding status, messages, path and timestamp, with an errors
 * list of ErrorSignUpBody entries.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

/**
 * Only type is declared nullable, but Gson can still leave the other fields null at runtime when
 * their keys are missing.
 */
data class HttpSignUpBodyError(

    @SerializedName("timestamp")
    val timestamp: String,

    @SerializedName("status")
    val status: Int,

    @SerializedName("error")
    val error: String,

    @SerializedName("message")
    val message: String,

    @SerializedName("errors")
    val errors: List<ErrorSignUpBody>,

    @SerializedName("path")
    val path: String,

    @SerializedName("type")
    val type: String?,

    @SerializedName("display_message")
    val displayMessage: String
)
