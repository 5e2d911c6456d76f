/*
 * Gson reads JSON "data" into enabledOptions and "service_features" into allOptions, both lists of
 * OrdersOptionDTO.
 */
package valvatra.mirandakotlin.core

import com.google.gson.annotations.SerializedName

data class OrdersOptionResponse(
    @SerializedName("data")
    val enabledOptions: List<OrdersOptionDTO>,
    @SerializedName("service_features")
    val allOptions: List<OrdersOptionDTO>
)
