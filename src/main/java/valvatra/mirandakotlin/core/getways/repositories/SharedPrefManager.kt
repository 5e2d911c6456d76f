/*
 * Reads typed preference values by name, falling back to a caller-supplied default (empty string
 * or zero when omitted), and saves lists of settings.
 */
package valvatra.mirandakotlin.core.getways.repositories

import valvatra.mirandakotlin.core.entities.SettingItem

interface SharedPrefManager {
    fun getString(name: String, defaultValue: String = ""): String
    fun getFloat(name: String, defaultValue: Float = 0f): Float
    fun getInteger(name: String, defaultValue: Int = 0): Int
    fun getBoolean(name: String): Boolean
    fun isEnable(name: String): Boolean
    fun saveSettings(list: List<SettingItem>)
}
