/*
 * Gson-mapped position sample that holds coordinates, motion readings, a request id and a Long
 * timestamp.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other models, requestId and timeStamp use camelCase JSON keys, and latitude and
 * longitude are Float, which keeps only about seven significant digits.
 */
data class DriverPositionModel(
   @SerializedName(value = "lat")
   val latitude: Float,
   @SerializedName(value = "lon")
   val longitude: Float,
   @SerializedName(value = "accuracy")
   val accuracy: Float,
   @SerializedName(value = "bearing")
   val bearing: Float,
   @SerializedName(value = "altitude")
   val altitude: Float,
   @SerializedName(value = "accelerate")
   val accelerate: Float,
   @SerializedName(value = "speed")
   val speed: Float,
   @SerializedName(value = "requestId")
   val requestId: String,
   @SerializedName(value = "timeStamp")
   val timeStamp: Long
)
