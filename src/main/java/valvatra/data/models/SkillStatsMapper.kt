package valvatra.data.models

import valvatra.mirandakotlin.core.OperationType
import valvatra.mirandakotlin.core.StatisticValueItem
import valvatra.mirandakotlin.core.entities.SkillStatsResponse

internal object SkillStatsMapper : (SkillStatsResponse) -> StatisticValueItem {
    override fun invoke(value: SkillStatsResponse): StatisticValueItem {
        // Only "trip_offer_accept" gives INCREASE. Every other action, listed or not, gives
        // DECREASE, while name keeps the raw action string.
        return StatisticValueItem(
                value = value.value,
                name = value.action,
                operationType = when (value.action) {
                    "trip_offer_accept" -> OperationType.INCREASE
                    "trip_offer_reject" -> OperationType.DECREASE
                    else -> OperationType.DECREASE
                })
    }
}
