/*
 * Copies latitude and longitude from a heat map point entity into a core HeatLngLtd, lat first and
 * lng second.
 */
package valvatra.data.models

import valvatra.data.models.utax.HeatLngLtdEntity
import valvatra.mirandakotlin.core.HeatLngLtd

internal object HexagonEntityMapper : (HeatLngLtdEntity) -> HeatLngLtd {

    override fun invoke(model: HeatLngLtdEntity): HeatLngLtd {
        return HeatLngLtd(model.lat, model.lng)
    }
}
