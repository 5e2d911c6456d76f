/*
 * Gson fills this class from the "meta" block of CompensationResponse. The block holds the current
 * and last page, the first and last item shown, the page size and the total count. Each value
 * stays null when its key is absent.
 */
package valvatra.mirandakotlin.core.entities.compensation

import com.google.gson.annotations.SerializedName

class CompensationMetaEntity(

    @SerializedName("current_page")
    val currentPage: Int?,
    @SerializedName("from")
    val from: Int?,
    @SerializedName("last_page")
    val lastPage: Int?,
    @SerializedName("per_page")
    val perPage: Int?,
    @SerializedName("to")
    val to: Int?,
    @SerializedName("total")
    val total: Int?

)
