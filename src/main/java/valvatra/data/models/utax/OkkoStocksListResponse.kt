/*
 * Groups three discount lists that Gson reads from the "discounts", "products" and "personal"
 * keys.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName
import valvatra.mirandakotlin.core.entities.stock.OkkoPersonalResponse
import valvatra.mirandakotlin.core.entities.stock.WogFuelResponse
import java.util.ArrayList

/**
 * Each list is nullable, so callers must check it before use; "discounts" and "products" both hold
 * WogFuelResponse items.
 */
data class OkkoStocksListResponse(
    @SerializedName("discounts")
    val discountsGas: ArrayList<WogFuelResponse>?,
    @SerializedName("products")
    val discountsProducts: ArrayList<WogFuelResponse>?,
    @SerializedName("personal")
    val discountsPersonal: ArrayList<OkkoPersonalResponse>?
)
