/*
 * Maps a JSON object with an id, a name, a string value and a type.
 */
package valvatra.mirandakotlin.core.entities.stock

import com.google.gson.annotations.SerializedName

/**
 * The name is a nested object that carries ua, ru and en strings.
 */
data class OkkoPersonalResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: TranslateNameResponse,
    @SerializedName("value")
    val value: String,
    @SerializedName("type")
    val type: String
)
