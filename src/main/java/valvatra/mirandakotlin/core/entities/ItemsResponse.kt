/*
 * Gson-mapped item rule that holds a numeric value, a request type, expression text, and product
 * and payment-type string lists alongside two boolean flags.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class ItemsResponse(
        @SerializedName("value")
        val value: Float,
        @SerializedName("request_type")
        val requestType: String,
        @SerializedName("use_product_filter")
        val useProductFilter: Boolean,
        @SerializedName("use_payment_type_filter")
        val usePaymentTypeFilter: Boolean,
        @SerializedName("expression")
        val expression: String,
        @SerializedName("payment_types")
        val paymentTypes: List<String>,
        @SerializedName("products")
        val products: List<String>
)
