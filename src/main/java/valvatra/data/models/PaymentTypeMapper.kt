/*
 * Maps a payment type string to a PaymentType by exact, case-sensitive match; any unlisted or
 * differently cased string, such as "Card", gives GPAY, just as "gpay" does.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.PaymentType

internal object PaymentTypeMapper :
    Function1<String, PaymentType> {

    override fun invoke(source: String): PaymentType {
        return when (source) {
            "balance" -> PaymentType.BALANCE
            "apay" -> PaymentType.APAY
            "card" -> PaymentType.CARD
            "cash" -> PaymentType.CASH
            "gpay" -> PaymentType.GPAY
            else -> PaymentType.GPAY
        }
    }
}
