/*
 * Receives the loaded rating, the ordered statistic rows, and string resource ids for network
 * errors.
 */
package valvatra.mirandakotlin.ui.rating

import valvatra.mirandakotlin.core.Rating
import valvatra.mirandakotlin.core.StatisticItem

interface RatingView {
    fun onRatingLoad(rating: Rating)
    fun onRatingActions(list: List<StatisticItem>)
    fun onError(resId: Int)
}
