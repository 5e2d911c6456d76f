/*
 * Unwraps the verification result found under the "data" key.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class WogDataVerifyResponse(
    @SerializedName("data")
    val data: WogVerifyResponse,
)
