/*
 * Mutable Gson-mapped pair of a passenger's phone number and optional name.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class PassengerTripModel(
    @SerializedName("phone_number")
    var phoneNumber: String = "",
    @SerializedName("name")
    var name : String? = null
)
