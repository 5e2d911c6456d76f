/*
 * Converts a RatingDataResponse into a Rating. The flags, rating numbers and period fields are
 * copied as they are, the status string becomes a RatingStatus, and the action list is mapped
 * element by element through ratingAction.asListMapper().
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.Rating
import valvatra.mirandakotlin.core.RatingStatus
import valvatra.mirandakotlin.core.entities.RatingDataResponse

internal object RatingMapper : Function1<RatingDataResponse, Rating> {

    override fun invoke(source: RatingDataResponse) =
        Rating(
            isBlocked = source.isBlocked,
            isWarning = source.isWarning,
            isHighRating = source.isHighRating,
            isLowRating = source.isLowRating,
            status = source.status.let {
                // Only "low" and "normal" are matched exactly; any other string gives HIGH, so a
                // new or differently cased status from the server shows up as HIGH.
                when (it) {
                    "low" -> RatingStatus.LOW
                    "normal" -> RatingStatus.NORMAL
                    else -> RatingStatus.HIGH
                }
            },
            currentRating = source.currentRating,
            baseRating = source.baseRating,
            restrictedRating = source.restrictedRating,
            lowRating = source.lowRating,
            warningRating = source.warningRating,
            highestRating = source.highestRating,
            dailyRating = source.dailyRating,
            startPeriod = source.startPeriod,
            startPeriodTz = source.startPeriodTz,
            endPeriod = source.endPeriod,
            endPeriodTz = source.endPeriodTz,
            actions = ratingAction.asListMapper().invoke(source.actions),
        )
}
