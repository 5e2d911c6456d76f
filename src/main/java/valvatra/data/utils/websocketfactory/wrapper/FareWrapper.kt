/*
 * Holds the fare of a full request as Gson-serializable fields, copied from the protobuf message
 * at construction, with no conversion logic. Plain fields are copied as read, while the four
 * in-city and intercity fields are nullable.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import pro.valvatra.miranda.driver.DriverOuterClass

class FareWrapper(
    source: DriverOuterClass.Request.FullRequest.Fare
) {

    @SerializedName("amount")
    val amount: Float = source.amount

    @SerializedName("value")
    val value: Float = source.value

    @SerializedName("added_value")
    val addedValue: Float = source.addedValue

    @SerializedName("multiplier")
    val multiplier: Float = source.multiplier

    @SerializedName("distance")
    val distance: Int = source.distance

    @SerializedName("duration")
    val duration: Int = source.duration

    /**
     * Each optional field uses its presence check, so an unset value is held as null rather than
     * 0, keeping "not sent" apart from zero.
     */
    @SerializedName("incity_distance")
    val incityDistance: Int? = if (source.hasIncityDistance()) source.incityDistance else null

    @SerializedName("intercity_distance")
    val intercityDistance: Int? = if (source.hasIntercityDistance()) source.intercityDistance else null

    @SerializedName("incity_cost_per_km")
    val incityCostPerKm: Float? = if (source.hasIncityCostPerKm()) source.incityCostPerKm else null

    @SerializedName("intercity_cost_per_km")
    val intercityCostPerKm: Float? = if (source.hasIntercityCostPerKm()) source.intercityCostPerKm else null

    /**
     * Has no presence check, so an unset discount reads as the protobuf default 0.
     */
    @SerializedName("discount_value")
    val discountValue: Float = source.discountValue

}
