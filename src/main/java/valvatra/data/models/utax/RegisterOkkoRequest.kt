/*
 * Request body that Gson writes with number under the JSON key account.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class RegisterOkkoRequest (
        @SerializedName("account")
        val number: String
)
