/*
 * Defines the callbacks the rating presenter calls: errors arrive as string resource ids, and
 * loaded data as groups, the rating or header-plus-item lists.
 */
package valvatra.mirandakotlin.ui.rating

import valvatra.mirandakotlin.core.Rating
import valvatra.mirandakotlin.core.StatisticItem
import valvatra.mirandakotlin.core.VehicleGroup

interface RegulationRatingView {
    fun onError(resId: Int)

    fun onVehicleGroups(groups:List<VehicleGroup>)

    fun onRatingLoad(rating: Rating)

    fun onRatingActions(ratingActions: List<StatisticItem>)
}
