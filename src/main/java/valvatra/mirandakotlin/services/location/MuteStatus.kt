/*
 * Holds three immutable flags matching the parameters of onMuteStatus.
 */
package valvatra.mirandakotlin.services.location

data class MuteStatus(
        val isMagnetEnabled: Boolean,
        val isSendingQueueEnabled: Boolean,
        val sendingQueueMuted: Boolean
)
