/*
 * Gson-mapped record of an action with its type and integer value, each read from the JSON key of
 * the same name.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class ActionData(
    @SerializedName("action") val action: String,
    @SerializedName("type") val type: String,
    @SerializedName("value") val value: Int
)
