/*
 * Gson model of one skill group: its id, warning and blocking flags, features, minimum and maximum
 * values, names and descriptions in plain and loc_ forms, and an optional color schema. Gson fills
 * fields by reflection, so a key missing from the JSON can leave even a non-null property null.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class SkillGroupResponse(
    @SerializedName("id") val id: String,
    @SerializedName("is_warning") val isWarning: Boolean,
    @SerializedName("is_blocking") val isBlocking: Boolean,
    @SerializedName("features") val features: List<String>,
    @SerializedName("min_value") val minValue: Int,
    @SerializedName("max_value") val maxValue: Int,
    @SerializedName("name") val name: String,
    @SerializedName("loc_name") val locName: String,
    @SerializedName("description") val description: String,
    @SerializedName("loc_description") val locDescription: String,
    @SerializedName("rules_description") val rulesDescription: String,
    @SerializedName("loc_rules_description") val locRulesDescription: String,
    @SerializedName("color_schema") val colorSchema: IndicatorColorResponse?,
    @SerializedName("inactive_description") val inactiveDescription: String?,
    @SerializedName("loc_inactive_description") val locInactiveDescription: String?
)
