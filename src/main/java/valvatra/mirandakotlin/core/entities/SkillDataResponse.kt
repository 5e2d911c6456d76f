/*
 * Gson envelope that carries a single skill state under its "data" key.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class SkillDataResponse(
    @SerializedName("data") val data: SkillResponse
)
