/*
 * Wraps the post-payment found under the JSON "data" key, possibly null.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

class PostPaymentResponseModel(@SerializedName("data") var data: PostPaymentModel?)
