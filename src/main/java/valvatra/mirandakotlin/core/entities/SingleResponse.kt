/*
 * Generic wrapper that reads one value of type T from the JSON data key.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class SingleResponse<T>(
    @SerializedName(value = "data") val data: T
)
