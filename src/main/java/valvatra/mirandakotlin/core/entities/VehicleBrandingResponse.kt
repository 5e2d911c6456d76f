/*
 * Gson mapping of a vehicle branding state: whether it is active, its scales, a maximum value and
 * the current trip count.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

/**
 * The end date comes twice, as end_date and end_date_tz, and both stay raw strings.
 */
data class VehicleBrandingResponse(
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("max_value") val maxValue: Int,
    @SerializedName("scales") val scales: List<ScaleResponse>,
    @SerializedName("current_trips_count") val currentTripsCount: Int,
    @SerializedName("end_date_tz") val endDateTz: String,
    @SerializedName("end_date") val endDate: String
)
