/*
 * Converts a ScaleResponse to a BonusScale, keeping tripsCount and converting value to Int with
 * toInt().
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.BonusScale
import valvatra.mirandakotlin.core.entities.ScaleResponse

internal object ScaleResponseMapper : Function1<ScaleResponse, BonusScale> {

    override fun invoke(scaleResponse: ScaleResponse): BonusScale {
        return BonusScale(scaleResponse.tripsCount, scaleResponse.value.toInt())
    }

}
