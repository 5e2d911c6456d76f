/*
 * Converts a driver app setting into a settings entity, recognizing a single key and treating the
 * value as enabled only when it is exactly the string "1".
 */
package valvatra.data.models

import valvatra.data.models.utax.DriverAppSetting
import valvatra.mirandakotlin.core.entities.settings.AppDriverSettingsEntity
import valvatra.mirandakotlin.core.entities.settings.DriverSettings

internal val driverSettings: Mapper<DriverAppSetting, AppDriverSettingsEntity> = build {
    // Any other value, such as "true" or "0", becomes false, and an unrecognized key maps to
    // UNKNOWN_SETTING instead of failing.
    AppDriverSettingsEntity(
        when (key) {
            "feature_driver_registration_enabled" -> DriverSettings.FEATURE_DRIVER_REGISTRATION_ENABLED
            else -> DriverSettings.UNKNOWN_SETTING
        },
        value == "1"
    )
}
