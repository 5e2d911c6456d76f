/*
 * One post-payment as read by Gson: id, type, status, amount and request, all nullable and
 * mutable.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

class PostPaymentModel(
    @SerializedName("id") var id: String?, @SerializedName("type") var type: PostPaymentType?,
    @SerializedName("status") var status: PostPaymentStatus?,
    @SerializedName("amount") var amount: Double?,
    @SerializedName("request") var request: PostPaymentRequestModel?
)
