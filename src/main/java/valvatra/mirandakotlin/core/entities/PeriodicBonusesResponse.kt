/*
 * Mirrors one periodic bonus as returned in JSON, with Gson filling each property from the key
 * named in its @SerializedName annotation. Name, amount, trip count, dates, completion and start
 * flags, result, paid amount and current date are declared non-null. The loc_ text fields and the
 * start and end times may be null. Progress arrives as a nested list of TripsCountResponse.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class PeriodicBonusesResponse(
    @SerializedName("name") val name: String,
    @SerializedName("loc_name") val lockName: String?,
    @SerializedName("amount") val amount: Float,
    @SerializedName("trips_count") val tripsCount: Int,
    @SerializedName("start_date") val startDate: String,
    @SerializedName("end_date") val endDate: String,
    @SerializedName("start_time") val startTime: String?,
    @SerializedName("end_time") val endTime: String?,
    @SerializedName("loc_description") val locDescription: String?,
    @SerializedName("loc_result_positive") val locResultPositive: String?,
    @SerializedName("loc_result_negative") val locResultNegative: String?,
    @SerializedName("loc_conditions") val locConditions: String?,
    @SerializedName("is_completed") val isCompleted: Boolean,
    @SerializedName("result") val result: String,
    @SerializedName("paid_amount") val paidAmount: Float,
    @SerializedName("current_date") val currentDate: String,
    @SerializedName("current_trips_count") val currentTripsCount: List<TripsCountResponse>,
    @SerializedName("is_started") val isStarted: Boolean,
)
