/*
 * Converts a PostPaymentModel with nullable fields into a PostPaymentEntity with non-null
 * defaults, and converts the optional nested request the same way.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.entities.PostPaymentModel
import valvatra.mirandakotlin.core.entities.PostPaymentStatus
import valvatra.mirandakotlin.core.entities.PostPaymentType
import valvatra.mirandakotlin.core.entities.bill.PaymentRequestEntity
import valvatra.mirandakotlin.core.entities.bill.PostPaymentEntity

internal object PostPaymentEntityMapper : Function1<PostPaymentModel, PostPaymentEntity> {

    override fun invoke(source: PostPaymentModel) =
        PostPaymentEntity(
            id = source.id.orEmpty(),
            type = source.type ?: PostPaymentType.DEFAULT,
            status = source.status ?: PostPaymentStatus.PENDING,
            amount = source.amount ?: 0.0,
            request = source.request?.let {
                // This runs only when request is non-null, so a null request stays null in the
                // entity; a request whose status is null also gets PENDING.
                PaymentRequestEntity(
                    id = it.id.orEmpty(),
                    status = it.status ?: PostPaymentStatus.PENDING
                )
            }
        )

}
