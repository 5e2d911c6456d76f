/*
 * Mirrors a driver rating state message as Gson-named fields and converts it into the RatingShow
 * domain object. Status is stored as a lowercased enum name and later matched back to RatingStatus
 * by that string, so both steps must agree on spelling. The period bounds stay as
 * ZonedTimestampWrapper objects, and each entry of actionsList becomes a
 * DriverRatingCommandWrapper in the message's order.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import valvatra.mirandakotlin.core.RatingShow
import valvatra.mirandakotlin.core.RatingStatus
import pro.valvatra.miranda.driver.DriverOuterClass

class DriverRatingStateWrapper(source: DriverOuterClass.DriverRatingState) {
    @SerializedName("is_blocked") val isBlocked: Boolean = source.isBlocked
    @SerializedName("is_warning") val isWarning: Boolean = source.isWarning
    @SerializedName("is_high_rating") val isHighRating: Boolean = source.isHighRating
    @SerializedName("is_low_rating") val isLowRating: Boolean = source.isLowRating
    @SerializedName("status") val status: String = source.status.name.lowercase()
    @SerializedName("current_rating") val currentRating: Int = source.currentRating
    @SerializedName("base_rating") val baseRating: Int = source.baseRating
    /**
     * Only restrictedRating has a presence check; the other ratings fall back to the message
     * default when unset.
     */
    @SerializedName("restricted_rating") val restrictedRating: Int? =
        if (!source.hasRestrictedRating()) null else source.restrictedRating
    @SerializedName("low_rating") val lowRating: Int = source.lowRating
    @SerializedName("warning_rating") val warningRating: Int = source.warningRating
    @SerializedName("highest_rating") val highestRating: Int = source.highestRating
    @SerializedName("daily_rating") val dailyRating: Int = source.dailyRating
    @SerializedName("start_period") val startPeriod: ZonedTimestampWrapper =
        ZonedTimestampWrapper(source.startPeriod)
    @SerializedName("end_period") val endPeriod: ZonedTimestampWrapper =
        ZonedTimestampWrapper(source.endPeriod)
    @SerializedName("actions") val actions: List<DriverRatingCommandWrapper> =
        source.actionsList.map { DriverRatingCommandWrapper(it) }

    /**
     * Arguments are positional and must follow RatingShow's constructor order; restrictedRating,
     * lowRating, warningRating, dailyRating, startPeriod and actions are not passed.
     */
    fun toRatingShow(): RatingShow {
        // Any status string other than low or normal, for example unknown, maps to HIGH, and
        // endPeriod is passed in its string form.
        return RatingShow(
            isBlocked,
            isWarning,
            isHighRating,
            isLowRating,
            baseRating,
            currentRating,
            highestRating,
            when (status) {
                "low" -> RatingStatus.LOW
                "normal" -> RatingStatus.NORMAL
                else -> RatingStatus.HIGH
            },
            endPeriod.toString()
        )
    }
}
