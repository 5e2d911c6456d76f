/*
 * Pairs the online flag with how many alarms are being shown.
 */
package valvatra.mirandakotlin.core

data class OfflineAlarmData(
    val isOnline: Boolean,
    val showingAlarmCount: Int
)
