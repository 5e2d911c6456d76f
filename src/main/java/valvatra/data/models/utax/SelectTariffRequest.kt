/*
 * Request body that sends a list of strings under the JSON key ids, although the Kotlin property
 * is named id.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class SelectTariffRequest(
    @SerializedName("ids")
    val id: List<String>
)
