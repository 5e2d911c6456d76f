/*
 * Two sending-queue flags, enabled and confirmed, both false by default.
 */
package valvatra.mirandakotlin.models

data class MagnetStatus(
    val idSendingQueueEnbaled: Boolean = false,
    val isSendingQueueConfirmed: Boolean = false
)
