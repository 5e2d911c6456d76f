/*
 * Immutable record of one payment method; isChecked, isDisable and isNew default to false, but
 * isDefaultTopUp must be passed.
 */
package valvatra.mirandakotlin.core

data class PaymentMethodEntity(
    val uuid: String,
    val isDefault: Boolean,
    val isActive: Boolean,
    val title: String,
    val type: PaymentType,
    val maskedCard: String?,
    val validTill: String?,
    val isChecked: Boolean = false,
    val isDisable: Boolean = false,
    val isNew: Boolean = false,
    val isDefaultTopUp: Boolean
)
