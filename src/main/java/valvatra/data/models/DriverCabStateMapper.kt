package valvatra.data.models

import valvatra.data.models.utax.DriverCabResponse
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.SimpleModeState

internal object DriverCabStateMapper : (DriverCabResponse) -> DriverCabState {

    override fun invoke(response: DriverCabResponse): DriverCabState = with(response) {

        // hasSendingDestination is true whenever sendingDestLocation is non-null. Any
        // automatSimpleMode other than the three listed strings, null included, gives a null
        // simpleModeState.
        return DriverCabState(
            isOnline = isOnline,
            isSendingEnabled = isSendingEnabled,
            isSendingActive = isSendingActive,
            isSendingQueueEnabled = isSendingQueueEnabled,
            isSendingQueueMuted = isSendingQueueMuted,
            hasSendingDestination = sendingDestLocation != null,
            simpleModeState = when (automatSimpleMode) {
                "automat_sending" -> SimpleModeState.AUTOMAT_SENDING
                "sending" -> SimpleModeState.SENDING
                "locked" -> SimpleModeState.LOCKED
                else -> null
            },
            hasWorkingShift = false,
            hasNewMessages = false,
            fcmToken = null,
            tariffsState = null
        )
    }

}
