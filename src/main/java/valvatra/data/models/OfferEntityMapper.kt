/*
 * Flattens an OfferModel into an OfferEntity, passing the nested request and cab location through
 * their own mappers.
 */
package valvatra.data.models

import valvatra.data.models.utax.OfferModel
import valvatra.mirandakotlin.core.OfferEntity

internal object OfferEntityMapper: (OfferModel) -> OfferEntity {

    override fun invoke(builder: OfferModel): OfferEntity {
        // The arguments are positional. If neighbouring arguments share a type, swapping them
        // would still compile but would fill the wrong fields.
        return OfferEntity(
            builder.id,
            builder.isSending,
            builder.isQueued,
            builder.isShared,
            builder.isReserved,
            builder.isAutomated,
            builder.isQueueSending,
            builder.targetType,
            builder.status,
            builder.duration,
            builder.expiresAt,
            tripRideRequestMapper(builder.request),
            cabLocationEntity(builder.cabLocation)
        )
    }

}
