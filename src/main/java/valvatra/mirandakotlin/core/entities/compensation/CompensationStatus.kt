/*
 * Gson maps the JSON strings "payout", "new" and "rejected" to these three constants through the
 * annotations.
 */
package valvatra.mirandakotlin.core.entities.compensation

import com.google.gson.annotations.SerializedName

enum class CompensationStatus {

    @SerializedName("payout")
    PAYOUT,
    @SerializedName("new")
    NEW,
    @SerializedName("rejected")
    REJECTED

}
