/*
 * Wraps the list of skill actions found under the JSON data key.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class SkillActionsDataResponse(
    @SerializedName(value = "data") val data: List<SkillActionsResponse>
)
