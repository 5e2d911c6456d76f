/*
 * Copies a PaymentMethod into a PaymentMethodEntity field for field, with no defaults, checks or
 * conversions; the type is the only field that is transformed rather than passed through
 * unchanged.
 */
package valvatra.data.models

import valvatra.data.models.utax.PaymentMethod
import valvatra.mirandakotlin.core.PaymentMethodEntity

internal object PaymentMethodEntityMapper :
    Function1<PaymentMethod, PaymentMethodEntity> {

    override fun invoke(source: PaymentMethod): PaymentMethodEntity {

        // The type string goes through paymentType.
        return PaymentMethodEntity(
            uuid = source.uuid,
            isDefault = source.isDefault,
            isActive = source.isActive,
            title = source.title,
            type = paymentType.invoke(source.type),
            maskedCard = source.maskedCard,
            validTill = source.validTill,
            isDefaultTopUp = source.isDefaultTopUp
        )
    }
}
