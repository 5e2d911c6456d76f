/*
 * Gson fills this private startup payload from JSON, and every section is nullable, so any key
 * missing from the response leaves that field null.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

/**
 * The JSON key request_bonus_params is read into the property bonusParams, so the JSON key and the
 * property name differ.
 */
data class StartupPrivate(
    @SerializedName("receipts")
    val receipts: List<BillModel>?,
    @SerializedName("request_bonus_params")
    val bonusParams: BonusParamResponse?,
    @SerializedName("automat")
    val automat: Automat?,
    @SerializedName("skill")
    val skill: SkillData?,
    @SerializedName("rating")
    val rating: RatingData?,
    @SerializedName("sending_filter")
    val sendingFilter: SendingFilterResponse?,
    @SerializedName("profile")
    val profile: DriverProfile?
)
