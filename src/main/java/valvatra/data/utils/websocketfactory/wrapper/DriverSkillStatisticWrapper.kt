/*
 * Wraps a driver-skill statistic by wrapping each of its items in source order. The same list is
 * serialized under "items" and converts one-to-one into StatisticValueItems.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import valvatra.mirandakotlin.core.StatisticValueItem
import pro.valvatra.miranda.driver.DriverOuterClass

class DriverSkillStatisticWrapper(
    source: DriverOuterClass.DriverSkill.DriverSkillStatistic
) {

    @SerializedName("items")
    val items: List<DriverSkillStatisticItemWrapper> = source.itemsList.map {
        DriverSkillStatisticItemWrapper(it)
    }

    fun toStatisticValueItems(): List<StatisticValueItem> {
        return this.items.map { it.toStatisticValueItem() }
    }
}
