/*
 * Gson wrapper that turns the JSON "data" array into the list of products.
 */
package valvatra.mirandakotlin.models.product

import com.google.gson.annotations.SerializedName

data class ProductsResponse(
    @SerializedName("data")
    val data: List<Product>
)
