/*
 * Gson-mapped driver record that combines ids, a callsign, a block flag and nested driver and
 * vehicle models.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

/**
 * cabId is the only mutable field and defaults to an empty string, and pin may be null.
 */
data class DriverModel(
   @SerializedName("driver_id")
   val driverId: String,
   @SerializedName("cab_id")
   var cabId: String? = "",
   @SerializedName("pin")
   val pin: String?,
   @SerializedName("callsign")
   val callsign: String,
   @SerializedName("is_blocked")
   val isBlocked: Boolean,
   @SerializedName("driver")
   val driverInfo: DriverInfoModel,
   @SerializedName("vehicle")
   val vehicle: VehicleInfoModel
)
