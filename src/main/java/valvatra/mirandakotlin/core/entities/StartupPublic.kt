/*
 * Gson maps the public startup payload, and two getters derive lists from it.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

import valvatra.mirandakotlin.core.RadiusResponse

data class StartupPublic(
    @SerializedName("settings")
    val settings: List<SettingItem>?,
    @SerializedName("global_settings")
    val globalSettings: List<SettingItem>?,
    @SerializedName("manuals")
    val manuals: List<WorkConditionResponse>?,
    @SerializedName("skill")
    val skill: SkillGroupDataSocketMessage?,
    @SerializedName("sending_radius_values")
    val radiusValues: List<RadiusResponse>?
) {
    /**
     * Null if manuals is absent; otherwise each manual maps to a WorkCondition, keeping its order.
     */
    val workConditions: List<WorkCondition>?
        get() = manuals?.map { WorkCondition(it.name, it.locName, it.url) }

    /**
     * Missing lists count as empty, and settings come before globalSettings, so 2 settings plus 3
     * global settings give 5 items.
     */
    val allSettings: List<SettingItem>
        get() = (settings ?: listOf()) + (globalSettings ?: listOf())
}
