/*
 * Gson maps a commission JSON object onto a trip count, scale settings, a list of scales and an
 * end date with its time zone.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

/**
 * Only the value, request and visibility scale types may be null; the visibility type reads the
 * scale_request_visibility key.
 */
data class CommissionResponse(
    @SerializedName("current_trips_count")
    val currentTripsCount: Int,

    @SerializedName("scale_type")
    val scaleType: String,

    @SerializedName("scale_value_type")
    val scaleValueType: String?,

    @SerializedName("scale_request_type")
    val scaleRequestType: String?,

    @SerializedName("scale_request_visibility")
    val scaleVisibilityType: String?,

    @SerializedName("scales")
    val scales: List<ScaleResponse>,

    @SerializedName("end_date_tz")
    val endDateTz: String,

    @SerializedName("end_date")
    val endDate: String
)
