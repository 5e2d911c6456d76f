/*
 * Gson-mapped line of a cost breakdown, with a type, a value and unit pricing.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

/**
 * Open, with a default on every field, so it can be subclassed or created empty.
 */
open class BreakdownModel(
    @SerializedName("type")
    var type: String = "",
    @SerializedName("display_name")
    var displayName: String? = null,
    @SerializedName("value")
    var value: Double = 0.0,
    @SerializedName("unit_qty")
    var unitQty: Double = 0.0,
    @SerializedName("unit_cost")
    var unitCost: Double = 0.0
)
