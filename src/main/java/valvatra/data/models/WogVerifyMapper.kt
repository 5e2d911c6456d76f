/*
 * Builds WogVerify positionally from the response's availability flag, trip count and minimum trip
 * count, passed in that order.
 */
package valvatra.data.models

import valvatra.data.models.utax.WogVerifyResponse
import valvatra.mirandakotlin.core.WogVerify

internal object WogVerifyMapper : (WogVerifyResponse) -> WogVerify {
    override fun invoke(model: WogVerifyResponse): WogVerify =
        WogVerify(model.isAvailable, model.tripsCount, model.minTripsCount)
}
