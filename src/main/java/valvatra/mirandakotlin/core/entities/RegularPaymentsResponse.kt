/*
 * Holds one regular payment that Gson reads from JSON. Its threshold steps are nested as
 * ScaleValueResponse items, and its end date arrives both as end_date and as end_date_tz, each as
 * a raw string.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName
import valvatra.mirandakotlin.core.TimePeriod

/**
 * The JSON key "amount" is stored in the property value, so the annotation alone keeps that
 * mapping.
 */
data class RegularPaymentsResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("loc_name")
    val locName: String,
    @SerializedName("amount")
    val value: Double,
    @SerializedName("amount_type")
    val amountType: String,
    @SerializedName("period")
    val period: String,
    @SerializedName("scales")
    val scales: List<ScaleValueResponse>,
    @SerializedName("current_trips_count")
    val currentTripsCount: Int,
    @SerializedName("end_date_tz")
    val endDateTz: String,
    @SerializedName("end_date")
    val endDate: String,
    @SerializedName("time_period")
    val timePeriod: TimePeriod
)
