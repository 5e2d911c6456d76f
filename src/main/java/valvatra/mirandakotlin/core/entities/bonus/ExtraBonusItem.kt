/*
 * Holds one bonus rule: its value, request type, day-time intervals, and optional payment-type and
 * product lists, each with an on/off flag.
 */
package valvatra.mirandakotlin.core.entities.bonus

data class ExtraBonusItem(
    val value: Float,
    val requestType: String,
    val useProductFilter: Boolean,
    val usePaymentTypeFilter: Boolean,
    val expression: List<DayTimeInterval>,
    var paymentTypes: List<String>?,
    val products: List<String>?
)
