/*
 * Key and value string pair that Gson maps by those names.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class SettingItem(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String
)
