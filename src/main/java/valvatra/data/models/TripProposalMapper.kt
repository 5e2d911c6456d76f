/*
 * Builds a TripProposal directly from a trip request body, copying its id, requestId and
 * isReserved fields one to one.
 */
package valvatra.data.models

import valvatra.data.models.utax.TripRequestBody
import valvatra.mirandakotlin.core.TripProposal

internal object TripProposalMapper : (TripRequestBody) -> TripProposal {
    override fun invoke(model: TripRequestBody): TripProposal =
            TripProposal(
                    id = model.id,
                    requestId = model.requestId,
                    isReserved = model.isReserved)
}
