/*
 * Mirrors one rating action from JSON: a visibility flag, action, type, integer value and group,
 * plus names paired with their loc_ counterparts. All properties are declared non-null.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class RatingActionResponse(
    @SerializedName("is_visible") val isVisible: Boolean,
    @SerializedName("action") val action: String,
    @SerializedName("type") val type: String,
    @SerializedName("value") val value: Int,
    @SerializedName("group") val group: String,
    @SerializedName("name") val name: String,
    @SerializedName("loc_name") val locName: String,
    @SerializedName("rules_name") val rulesName: String,
    @SerializedName("loc_rules_name") val locRulesName: String,
)
