/*
 * Deprecated form of OfflineAlarmData that adds an enabled or disabled state.
 */
package valvatra.mirandakotlin.core

@Deprecated(message = "use OfflineAlarmData")
data class OfflineAlarmInfo(
    val isOnline: Boolean,
    val showingAlarmCount: Int,
    val state: OfflineAlarmState
)
