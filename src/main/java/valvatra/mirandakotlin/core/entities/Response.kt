/*
 * Generic envelope that places a payload of type T under "data" next to a Meta under "meta".
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

/**
 * Gson can only build T if it is given the full parameterized type.
 */
data class Response<T>(
    @SerializedName("data")
    val data: T,
    @SerializedName("meta")
    val meta: Meta
)
