/*
 * Empty marker interface that declares no members to implement.
 */
package valvatra.mirandakotlin.ui

interface OfflineAlarmManager
