/*
 * Converts a PostPaymentRequestModel into a PostPaymentRequestEntity: a null id becomes an empty
 * string and a null status becomes PROCESSING, not the PENDING that PostPaymentEntityMapper uses.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.entities.PostPaymentRequestModel
import valvatra.mirandakotlin.core.entities.PostPaymentStatus
import valvatra.mirandakotlin.core.entities.bill.PostPaymentRequestEntity

internal object PostPaymentRequestEntityMapper : Function1<PostPaymentRequestModel, PostPaymentRequestEntity> {

    override fun invoke(source: PostPaymentRequestModel) =
        PostPaymentRequestEntity(
            id = source.id.orEmpty(),
            status = source.status ?: PostPaymentStatus.PROCESSING
        )
}
