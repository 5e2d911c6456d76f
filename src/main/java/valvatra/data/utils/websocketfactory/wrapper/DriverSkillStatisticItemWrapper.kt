/*
 * Wraps one driver-skill statistic item from the protobuf driver message for Gson and converts it
 * to a StatisticValueItem. The action is held as the lowercased enum name, which is both
 * serialized and used to choose the operation type.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import java.util.Locale
import valvatra.mirandakotlin.core.OperationType
import valvatra.mirandakotlin.core.StatisticValueItem
import pro.valvatra.miranda.driver.DriverOuterClass

class DriverSkillStatisticItemWrapper(
    source: DriverOuterClass.DriverSkill.DriverSkillStatisticItem
) {

    @SerializedName("action")
    val action: String = source.action.name.lowercase(Locale.ROOT)

    @SerializedName("value")
    val value: Int = source.value

    fun toStatisticValueItem(): StatisticValueItem {
        // Only "trip_offer_accept" yields INCREASE; "trip_offer_reject" and every other action
        // yield DECREASE.
        return StatisticValueItem(
            value = this.value,
            name = this.action,
            operationType = if (this.action == "trip_offer_accept") OperationType.INCREASE
            else if (this.action == "trip_offer_reject") OperationType.DECREASE
            else OperationType.DECREASE
        )
    }
}
