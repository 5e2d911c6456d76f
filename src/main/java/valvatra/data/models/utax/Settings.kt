/*
 * One key-value setting from JSON; the key is declared non-null and the value may be null.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class Settings(
        @SerializedName("key")
        val key: String,

        @SerializedName("value")
        val value: String?
)
