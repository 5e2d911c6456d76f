/*
 * Gson fills this class from one ordered, named point of a compensation, its coordinates nested as
 * CompensationLocationEntity. All fields may be null.
 */
package valvatra.mirandakotlin.core.entities.compensation

import com.google.gson.annotations.SerializedName

class CompensationPointEntity(

    @SerializedName("order")
    val order: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("point")
    val point: CompensationLocationEntity?

)
