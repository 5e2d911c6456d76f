/*
 * Carries the "service_id" string from a JSON payload as serviceId.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class MetaModel(
    @SerializedName("service_id")
    val serviceId: String
)
