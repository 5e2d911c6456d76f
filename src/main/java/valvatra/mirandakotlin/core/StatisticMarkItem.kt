/*
 * Statistic item with a margin that defaults to 0 and a required TypMark, and its type defaults to
 * MARK.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class StatisticMarkItem(
    override val type: StatisticType = StatisticType.MARK,
    val margin: Int = 0,
    val typeMark: TypMark
) : StatisticItem(), Serializable
