/*
 * Gson model of filter multiplier settings, with normal and peak-hour value lists, current and
 * next peak intervals and day rules.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

/**
 * scope stays a raw String rather than FilerScope, and Gson can leave the non-null lists null when
 * their keys are absent.
 */
data class Filter(
    @SerializedName("is_enabled")
    val enabled: Boolean,
    @SerializedName("is_peak_hour")
    val isPeakHour: Boolean,
    @SerializedName("adjusted_min_multiplier")
    val value: String?,
    @SerializedName("scope")
    val scope: String?,
    @SerializedName("multiplier_values")
    val values: List<String>,
    @SerializedName("multiplier_peak_hour_values")
    val peakValues: List<String>,
    @SerializedName("next_peak_hour_interval")
    val nextPeak: PeakInterval?,
    @SerializedName("current_peak_hour_interval")
    val currentPeak: PeakInterval?,
    @SerializedName("peak_hour_rules")
    val peakHourRules: List<DayRule>?
)
