/*
 * Gson model of one error entry that pairs a message and a code with the name of the field they
 * concern.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class ErrorSignUpBody(

    @SerializedName("message")
    val message: String,

    @SerializedName("field")
    val field: String,

    @SerializedName("code")
    val code: String
)
