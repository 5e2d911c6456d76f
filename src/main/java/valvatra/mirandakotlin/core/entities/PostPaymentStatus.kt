/*
 * Maps each lowercase JSON status string to a constant; Gson yields null for any string not
 * listed.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

enum class PostPaymentStatus {
    @SerializedName("pending")PENDING,
    @SerializedName("processing")PROCESSING,
    @SerializedName("succeeded")SUCCEEDED,
    @SerializedName("canceled")CANCELED,
    @SerializedName("failed")FAILED,
    @SerializedName("expired")EXPIRED
}
