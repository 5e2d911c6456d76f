/*
 * Converts option DTOs from the API into display Options. The icon and the localized name come
 * from OptionsHelper using each DTO's key, and cost is copied as price. Input order is kept, and
 * an empty list gives an empty result.
 */
package valvatra.mirandakotlin.ui.tariff.options

import android.content.Context
import valvatra.mirandakotlin.OptionsHelper
import valvatra.mirandakotlin.models.tariffoption.Option
import valvatra.mirandakotlin.models.tariffoption.OptionDTO

object OptionMapper {

    fun toOptions(context: Context, list: List<OptionDTO>): List<Option> {
        val result = arrayListOf<Option>()
        list.indices.forEach { index ->
            val option = list[index]
            result.add(Option(
                image = OptionsHelper.getIcon(option.key),
                name = OptionsHelper.getName(context,option.key),
                price = option.cost)
            )
        }
        return result
    }
}
