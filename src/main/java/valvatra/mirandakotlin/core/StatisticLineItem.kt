/*
 * Statistic item with no data beyond its type, which defaults to LINE.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class StatisticLineItem(
    override val type: StatisticType = StatisticType.LINE
) : StatisticItem(), Serializable
