/*
 * Mutable Serializable arrival-bonus model holding a Double amount and two Int distances.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Open, with every field defaulting to zero.
 */
open class ArrivalBonusModel(
    @SerializedName("amount")
    var amount: Double = 0.0,
    @SerializedName("distance")
    var distance: Int = 0,
    @SerializedName("bonus_distance")
    var bonusDistance: Int = 0
) : Serializable
