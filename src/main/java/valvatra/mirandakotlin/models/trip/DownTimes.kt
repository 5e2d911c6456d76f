/*
 * Gson-mapped down-time record: each property binds to the snake_case JSON key named in its
 * @SerializedName, and timestamps stay unparsed strings.
 */
package valvatra.mirandakotlin.models.trip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DownTimes (){
    @SerializedName("finished_at")
    @Expose
    var finishedAt: String? = null

    @SerializedName("is_finished")
    @Expose
    var isFinished: Boolean = false

    @SerializedName("type")
    @Expose
    var type: String = ""

    @SerializedName("started_at")
    @Expose
    var startedAt: String = ""
}
