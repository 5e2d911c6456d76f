/*
 * Mutable Gson model whose nullable id and status may be reassigned.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

class PostPaymentRequestModel(
    @SerializedName("id") var id: String?,
    @SerializedName("status") var status: PostPaymentStatus?
)
