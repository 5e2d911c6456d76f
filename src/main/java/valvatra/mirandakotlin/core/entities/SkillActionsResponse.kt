/*
 * Maps one skill action from JSON: its action, type, name and rules name, plus the loc_ prefixed
 * variants of both names.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class SkillActionsResponse(
    @SerializedName(value = "action") val action: String,
    @SerializedName(value = "type") val type: String,
    @SerializedName(value = "name") val name: String,
    @SerializedName(value = "loc_name") val locName: String,
    @SerializedName(value = "rules_name") val rulesName: String,
    @SerializedName(value = "loc_rules_name") val locRulesName: String
)
