/*
 * Pairs one DriverSettings constant with a Boolean value; both fields are immutable.
 */
package valvatra.mirandakotlin.core.entities.settings

data class AppDriverSettingsEntity(
    val setting: DriverSettings,
    val value: Boolean,
)
