/*
 * Values that the shown BaseInfoSelect subclasses use as their type tag.
 */
package valvatra.mirandakotlin.core.entities.tariffs

enum class SendingType {
    SENDING_FILTER,
    TARIFF
}
