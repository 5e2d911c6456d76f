/*
 * Sealed base for tariff items, each tagged by a mutable SendingType.
 */
package valvatra.mirandakotlin.core.entities.tariffs

sealed class BaseInfoSelect {
    abstract var type: SendingType
}
