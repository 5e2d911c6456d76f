/*
 * Carries a phone number and service id, serialized under the keys phone_number and service_id.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class TokenRequest(
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("service_id")
    val serviceId: String
)
