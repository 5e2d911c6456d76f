/*
 * Builds a TripProposal from a trip request response, reading only id, requestId and isReserved
 * from the response's nested data object.
 */
package valvatra.data.models

import valvatra.data.models.utax.TripRequestResponse
import valvatra.mirandakotlin.core.TripProposal

internal object TripDataProposalMapper : (TripRequestResponse) -> TripProposal {
    override fun invoke(model: TripRequestResponse): TripProposal =
            TripProposal(
                    id = model.data.id,
                    requestId = model.data.requestId,
                    isReserved = model.data.isReserved)
}
