/*
 * Snapshot of a rating: status flags, current and base scores, optional thresholds, period bounds
 * with separate time-zone strings, and rating actions.
 */
package valvatra.mirandakotlin.core

data class Rating(
        val isBlocked: Boolean,
        val isWarning: Boolean,
        val isHighRating: Boolean,
        val isLowRating: Boolean,
        val status: RatingStatus,
        val currentRating: Int,
        val baseRating: Int,
        val restrictedRating: Int?,
        val lowRating: Int?,
        val warningRating: Int?,
        var highestRating: Int = 0,
        val dailyRating: Int?,
        val startPeriod: String,
        val startPeriodTz: String,
        val endPeriod: String,
        val endPeriodTz: String,
        val actions: List<RatingAction>)
