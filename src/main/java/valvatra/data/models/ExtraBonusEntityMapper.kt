/*
 * Builds an extra bonus item from an items response, copying each field directly except the
 * expression text, which is expanded by parseAllDayTimeIntervals before each resulting piece is
 * parsed with parseDayTime.
 */
package valvatra.data.models

import valvatra.data.tools.parseAllDayTimeIntervals
import valvatra.data.tools.parseDayTime
import valvatra.mirandakotlin.core.entities.ItemsResponse
import valvatra.mirandakotlin.core.entities.bonus.ExtraBonusItem

internal val extraBonusEntity: Mapper<ItemsResponse, ExtraBonusItem> = build {
    ExtraBonusItem(
        value,
        requestType,
        useProductFilter,
        usePaymentTypeFilter,
        expression.parseAllDayTimeIntervals().map { it.parseDayTime() },
        paymentTypes,
        products
    )
}
