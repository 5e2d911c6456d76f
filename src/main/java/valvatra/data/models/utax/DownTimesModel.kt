/*
 * Every property has a default, so Kotlin gives Gson a no-argument constructor that keeps those
 * defaults for absent keys.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class DownTimesModel(
    @SerializedName("type")
    var type: String = "",
    @SerializedName("is_finished")
    var isFinished: Boolean = false,
    @SerializedName("started_at")
    var startedAt: String = "",
    @SerializedName("finished_at")
    var finishedAt: String? = null,
)
