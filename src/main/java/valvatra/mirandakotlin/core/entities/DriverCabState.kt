/*
 * Snapshot of a driver's cab toggles: connection, online, magnet, sending queue, sector, filter,
 * automat mode and sending pause.
 */
package valvatra.mirandakotlin.core.entities

/**
 * Only isConnected and isActiveOrder default to false; every other field must be passed.
 */
data class DriverCabState(
        var isConnected: Boolean = false,
        val isOnline: Boolean,
        val isMagnetEnable: Boolean,
        val isSendingActive: Boolean,
        val isSendingQueueEnable: Boolean,
        val isSendingQueueMuted: Boolean,
        val isSectorEnable: Boolean,
        var isActiveOrder: Boolean = false,
        var automatSimpleMode: SimpleModeState?,
        var isAutomatSending: Boolean,
        val isFilterEnable: Boolean?,
        val simpleFilter: FilterOrder?,
        val sendingPausedUntil: String?
)
