/*
 * Request body whose three required strings Gson writes under snake_case JSON keys; none of them
 * has a default.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class RegistrationRequest(
    @SerializedName("firebase_token")
    val firebaseToken: String,

    @SerializedName("phone_number")
    val phoneNumber: String,

    @SerializedName("service_id")
    val serviceId: String
)
