/*
 * Groups two discount lists, gas and products, that share the WogFuelResponse entry type.
 */
package valvatra.mirandakotlin.core.entities.stock

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class WogStocksListResponse(
    @SerializedName("discounts_gas") val discountsGas : ArrayList<WogFuelResponse>,
    @SerializedName("discounts_products") val discountsProducts : ArrayList<WogFuelResponse>
)
