/*
 * Sealed root of statistic items, so every subclass must supply a StatisticType tag.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

sealed class StatisticItem : Serializable {

    abstract val type: StatisticType
}
