/*
 * Maps the JSON payment type strings to constants, including down_time and fare_change.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

enum class PostPaymentType {
    @SerializedName("default") DEFAULT,
    @SerializedName("down_time") DOWN_TIME,
    @SerializedName("fare_change") FARE_CHANGE
}
