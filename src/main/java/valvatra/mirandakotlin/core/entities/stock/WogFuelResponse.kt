/*
 * Holds one discount entry whose JSON keys Gson maps onto these fields through SerializedName.
 */
package valvatra.mirandakotlin.core.entities.stock

import com.google.gson.annotations.SerializedName

data class WogFuelResponse(@SerializedName("id") val id : Long,
                           @SerializedName("name") val name : TranslateNameResponse,
                           @SerializedName("discount") val discount : Float)
