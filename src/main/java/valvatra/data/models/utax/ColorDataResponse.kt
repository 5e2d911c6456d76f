/*
 * Gson maps the JSON "data" array into a mutable list of colors.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class ColorDataResponse(
    @SerializedName("data")
    val data: MutableList<ColorResponse>,
)
