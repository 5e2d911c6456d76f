/*
 * Lists payment kinds, each paired with a lowercase string name.
 */
package valvatra.mirandakotlin.core

enum class PaymentType(val nameStr: String) {
    CARD("card"), CASH("cash"), GPAY("gpay"), APAY("apay"), BALANCE("balance")
}
