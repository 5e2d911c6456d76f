/*
 * Holds one rating state as Gson reads it from JSON, each snake_case key mapped to its property by
 * SerializedName; RatingResponse wraps it under data and RatingData under state.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

/**
 * Three ratings are nullable and may be absent, while warningRating and highestRating hold 0 when
 * their key is missing. Period bounds stay strings, each with a separate zone string.
 */
data class RatingDataResponse(
    @SerializedName("is_blocked") val isBlocked: Boolean,
    @SerializedName("is_warning") val isWarning: Boolean,
    @SerializedName("status") val status: String,
    @SerializedName("current_rating") val currentRating: Int,
    @SerializedName("base_rating") val baseRating: Int,
    @SerializedName("restricted_rating") val restrictedRating: Int?,
    @SerializedName("low_rating") val lowRating: Int?,
    @SerializedName("warning_rating") var warningRating: Int = 0,
    @SerializedName("highest_rating") var highestRating: Int = 0,
    @SerializedName("daily_rating") val dailyRating: Int?,
    @SerializedName("start_period") val startPeriod: String,
    @SerializedName("start_period_tz") val startPeriodTz: String,
    @SerializedName("end_period") val endPeriod: String,
    @SerializedName("end_period_tz") val endPeriodTz: String,
    @SerializedName("actions") val actions: List<ActionData>,
    @SerializedName("is_high_rating") val isHighRating: Boolean,
    @SerializedName("is_low_rating") val isLowRating: Boolean)
