/*
 * Gson wrapper that reads a list of BillModel from the JSON "data" key.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class BillDataList(
    @SerializedName("data")
    val data: List<BillModel>
)
