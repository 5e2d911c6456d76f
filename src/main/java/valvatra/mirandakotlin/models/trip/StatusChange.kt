/*
 * Gson-mapped status change: status and time stay raw strings, and ord is a Long that keeps 0 when
 * absent.
 */
package valvatra.mirandakotlin.models.trip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StatusChange() {
    @SerializedName("ord")
    @Expose
    var ord: Long = 0

    @SerializedName("status")
    @Expose
    var status: String = ""

    @SerializedName("time")
    @Expose
    var time: String = ""
}
