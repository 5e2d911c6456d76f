/*
 * Groups extra, arrival and general bonus settings read from JSON; only the bonus entry is
 * declared nullable.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class BonusParamResponse(

    @SerializedName("extra_bonus")
    val extraBonus: ExtraBonusResponse,

    @SerializedName("arrival_bonus")
    val arrivalBonusResponse: ArrivalBonusesResponse,

    @SerializedName("bonus")
    val bonus: BonusResponse?
)
