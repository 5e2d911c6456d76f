/*
 * Wraps one SkillBonusesResponse object found under the JSON data key.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class SkillBonusesDataResponse(
    @SerializedName(value = "data") val data: SkillBonusesResponse
)
