/*
 * Pairs the two flags, paused and enabled, in one immutable value object.
 */
package valvatra.mirandakotlin.services.location

data class AutomationPauses(
    val paused: Boolean,
    val enabled: Boolean
)
