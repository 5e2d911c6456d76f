/*
 * Lists the setting keys that AppDriverSettingsEntity can carry, including a separate
 * UNKNOWN_SETTING constant.
 */
package valvatra.mirandakotlin.core.entities.settings

enum class DriverSettings {
    FEATURE_DRIVER_REGISTRATION_ENABLED,
    UNKNOWN_SETTING
}
