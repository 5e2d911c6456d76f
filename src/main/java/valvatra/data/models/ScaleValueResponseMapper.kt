/*
 * Converts a ScaleValueResponse to a BonusScale from tripsCount and amount, passing amount through
 * without the toInt() that ScaleResponseMapper applies.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.BonusScale
import valvatra.mirandakotlin.core.entities.ScaleValueResponse

internal object ScaleValueResponseMapper : Function1<ScaleValueResponse, BonusScale> {

    override fun invoke(scaleValueResponse: ScaleValueResponse): BonusScale {
        return BonusScale(scaleValueResponse.tripsCount, scaleValueResponse.amount)
    }

}
