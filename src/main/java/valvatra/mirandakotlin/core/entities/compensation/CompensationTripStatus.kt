/*
 * Gson maps the lowercase JSON strings "completed" and "canceled" onto these two constants.
 */
package valvatra.mirandakotlin.core.entities.compensation

import com.google.gson.annotations.SerializedName

enum class CompensationTripStatus {

    @SerializedName("completed")
    COMPLETED,

    @SerializedName("canceled")
    CANCELED,
}
