/*
 * Copies a heat map entity's max, color, transparency and hexagon values unchanged and in that
 * order into a core HeatMap.
 */
package valvatra.data.models

import valvatra.data.models.utax.HeatMapEntity
import valvatra.mirandakotlin.core.HeatMap

internal object HeatMapMapper : (HeatMapEntity) -> HeatMap {
    override fun invoke(model: HeatMapEntity): HeatMap {
        return HeatMap(model.max, model.color, model.transparency, model.hexagon)
    }
}
