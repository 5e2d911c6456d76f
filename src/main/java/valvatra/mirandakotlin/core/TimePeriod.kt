/*
 * Gson maps the "type" key and the nested "attributes" object into a period type and its time
 * attributes.
 */
package valvatra.mirandakotlin.core

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TimePeriod(
    @SerializedName("type") val type: String,
    @SerializedName("attributes") val timeAttributes: TimeAttributes
) : Serializable
