/*
 * Snapshot of driver toggles in which every flag except isSendingQueueMuted is nullable.
 */
package valvatra.mirandakotlin.core.entities

data class DriverState(
    val isMagnetEnable: Boolean?,
    val isSendingQueueEnable: Boolean?,
    val isSendingQueueMuted: Boolean,
    val isSectorEnable: Boolean?,
    val isFilterEnable: Boolean?,
    val isActiveOrder: Boolean?)
