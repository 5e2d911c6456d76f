/*
 * Receiver name and phone number are both nullable, so either JSON key may be absent.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class DeliveryReceiverModel(
    @SerializedName("name")
    val name: String?,
    @SerializedName("phone_number")
    val phoneNumber: String?,
)
