/*
 * Request id tagged with a type that defaults to CANCEL_DRIVER_REQUEST.
 */
package valvatra.mirandakotlin.core

data class CancelDriverRequestEntity(
        val id: String,
        val type: RequestIdType = RequestIdType.CANCEL_DRIVER_REQUEST
)
