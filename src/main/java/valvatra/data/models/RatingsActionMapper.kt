/*
 * Converts a RatingActionResponse into a RatingsAction: the type and group strings become enums by
 * exact match, and visibility, value and the name fields are copied unchanged.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.OperationType
import valvatra.mirandakotlin.core.RatingActionGroupType
import valvatra.mirandakotlin.core.RatingsAction
import valvatra.mirandakotlin.core.entities.RatingActionResponse

internal object RatingsActionMapper : Function1<RatingActionResponse, RatingsAction> {

    override fun invoke(source: RatingActionResponse) =
        RatingsAction(
            isVisible = source.isVisible,
            action = source.action,
            typeOperation = source.type.let {
                // Only "increment" gives INCREASE; any other string gives DECREASE. These enum
                // names differ from the INCREMENT and DECREMENT that RatingActionMapper produces
                // from the same string.
                when (it) {
                    "increment" -> OperationType.INCREASE
                    else -> OperationType.DECREASE
                }
            },
            value = source.value,
            group = source.group.let {
                // "vehicle_bonus_add" and "bonus_add" both give RATING_ACTION_BONUS_ADD and "add"
                // gives RATING_ACTION_ADD; every other group string falls to RATING_ACTION_SUB, so
                // a new group is treated as a subtraction.
                when (it) {
                    "vehicle_bonus_add" -> RatingActionGroupType.RATING_ACTION_BONUS_ADD
                    "add" -> RatingActionGroupType.RATING_ACTION_ADD
                    "bonus_add" -> RatingActionGroupType.RATING_ACTION_BONUS_ADD
                    else -> RatingActionGroupType.RATING_ACTION_SUB
                }
            },
            name = source.name,
            locName = source.locName,
            rulesName = source.rulesName,
            locRulesName = source.locRulesName,
        )
}
