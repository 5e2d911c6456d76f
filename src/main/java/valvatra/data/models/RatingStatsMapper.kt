/*
 * Copies a RatingStatsResponse into RatingStats and passes action through unchanged, unlike
 * RatingActionMapper, which maps its action string to an enum.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.RatingStats
import valvatra.mirandakotlin.core.entities.RatingStatsResponse

internal object RatingStatsMapper : Function1<RatingStatsResponse, RatingStats> {

    override fun invoke(source: RatingStatsResponse) =
        RatingStats(
            action = source.action,
            value = source.value,
        )
}
