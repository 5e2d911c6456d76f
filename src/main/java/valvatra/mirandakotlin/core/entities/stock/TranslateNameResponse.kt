/*
 * Gson target for the ua, ru and en strings nested in the name field of OkkoPersonalResponse.
 */
package valvatra.mirandakotlin.core.entities.stock

import com.google.gson.annotations.SerializedName

data class TranslateNameResponse(
    @SerializedName("ua")
    val ua: String,
    @SerializedName("ru")
    val ru: String,
    @SerializedName("en")
    val en: String
)
