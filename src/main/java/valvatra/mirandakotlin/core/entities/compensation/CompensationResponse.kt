/*
 * Gson fills this class from a compensation list, with records under "data" and paging under
 * "meta". Both may be null.
 */
package valvatra.mirandakotlin.core.entities.compensation

import com.google.gson.annotations.SerializedName

class CompensationResponse(

    @SerializedName("data")
    val data: List<CompensationEntity>?,
    @SerializedName("meta")
    val meta: CompensationMetaEntity?

)
