/*
 * Enum of station companies whose constants Gson reads from and writes to the lowercase JSON
 * strings in their annotations.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class GasStationCompany(text: String) : Serializable {
    @SerializedName("wog")
    WOG("wog"),

    @SerializedName("bvs")
    BVS("bvs"),

    @SerializedName("okko")
    OKKO("okko"),

    @SerializedName("unknown")
    UNKNOWN("unknown")
}
