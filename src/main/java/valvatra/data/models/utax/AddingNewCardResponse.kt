/*
 * Gson model of an add-card reply that maps JSON redirect_url to url and id to uuid.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class AddingNewCardResponse(
    @SerializedName("redirect_url")
    val url: String,
    @SerializedName("id")
    val uuid: String,
)
