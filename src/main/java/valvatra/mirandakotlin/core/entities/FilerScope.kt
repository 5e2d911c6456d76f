/*
 * Filter scopes: Gson matches the JSON strings "ether" and "automat" via @SerializedName, and type
 * holds the same string.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class FilerScope(val type: String): Serializable {
    @SerializedName("ether")
    ETHER("ether"),
    @SerializedName("automat")
    AUTOMAT("automat")
}
