/*
 * Settings payload from JSON: the data field holds a list of Settings, and the meta field holds a
 * MetaModel.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class SettingsList(
        @SerializedName("data")
        val data: List<Settings>,

        @SerializedName("meta")
        val meta: MetaModel,
)
