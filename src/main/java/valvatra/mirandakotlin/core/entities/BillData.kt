/*
 * Gson wrapper that reads one BillModel from the JSON "data" key.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class BillData(
    @SerializedName("data")
    val bill: BillModel
)
