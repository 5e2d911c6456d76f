/*
 * Gson-mapped request body that carries a request id and the driver's first, last and middle names
 * under snake_case JSON keys.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class DriverInfoNameSurnameRequest(
   @SerializedName("request_id")
   val id: String,
   @SerializedName("driver_first_name")
   val driverFirstName: String,
   @SerializedName("driver_last_name")
   val driverLastName: String,
   @SerializedName("driver_middle_name")
   val driverMiddleName: String,
)
