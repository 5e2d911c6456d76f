/*
 * Maps a driver cab response into a DriverCabState. The response's isSendingEnabled becomes
 * isMagnetEnable. Every result has isAutomatSending and isFilterEnable set to false, and
 * simpleFilter and sendingPausedUntil set to null.
 */
package valvatra.data.models

import valvatra.data.models.utax.DriverCabResponse
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.SimpleModeState

internal object DriverCabStateMapper : (DriverCabResponse) -> DriverCabState {

    /**
     * The match on automatSimpleMode compares exact, case-sensitive strings, so a value such as
     * "Sending" also yields null.
     */
    override fun invoke(response: DriverCabResponse): DriverCabState = with(response) {

        // isSectorEnable is true whenever sendingDestLocation is non-null. Any
        // automatSimpleMode other than the three listed strings, null included, gives a null
        // automatSimpleMode.
        return DriverCabState(
            isOnline = isOnline,
            isMagnetEnable = isSendingEnabled,
            isSendingActive = isSendingActive,
            isSendingQueueEnable = isSendingQueueEnabled,
            isSendingQueueMuted = isSendingQueueMuted,
            isSectorEnable = sendingDestLocation != null,
            automatSimpleMode = when (automatSimpleMode) {
                "automat_sending" -> SimpleModeState.AUTOMAT_SENDING
                "sending" -> SimpleModeState.SENDING
                "locked" -> SimpleModeState.LOCKED
                else -> null
            },
            isAutomatSending = false,
            isFilterEnable = false,
            simpleFilter = null,
            sendingPausedUntil = null
        )
    }

}
