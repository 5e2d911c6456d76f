/*
 * Gson reads JSON "data" into enabledClasses and "vehicle_classes" into allClasses, so these
 * Kotlin names differ from the JSON names.
 */
package valvatra.mirandakotlin.core

import com.google.gson.annotations.SerializedName

data class OrdersClassesResponse(
    @SerializedName("data")
    val enabledClasses: List<OrderClassDTO>,
    @SerializedName("vehicle_classes")
    val allClasses: List<OrderClassDTO>
)
