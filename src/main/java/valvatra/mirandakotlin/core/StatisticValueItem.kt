/*
 * Statistic item pairing an Int value and a name with an OperationType, where locName stays null
 * unless given.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class StatisticValueItem(
    val value: Int,
    val name: String,
    val locName: String? = null,
    val operationType: OperationType,
    override val type: StatisticType = StatisticType.STATISTIC_VALUE
) : StatisticItem(), Serializable
