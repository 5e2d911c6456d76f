/*
 * Two-valued alarm switch, used as the state field of OfflineAlarmInfo.
 */
package valvatra.mirandakotlin.core

enum class OfflineAlarmState {
    ENABLED, DISABLED
}
