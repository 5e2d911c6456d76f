/*
 * Turns a Settings entry into a SettingItem under its key, replacing a null value with the string
 * "0".
 */
package valvatra.data.models

import valvatra.data.models.utax.Settings
import valvatra.mirandakotlin.core.entities.SettingItem

internal  object SettingItemMapper : Function1<Settings, SettingItem> {

    override fun invoke(setting: Settings): SettingItem {
        return SettingItem(setting.key, setting.value ?: "0")
    }

}
