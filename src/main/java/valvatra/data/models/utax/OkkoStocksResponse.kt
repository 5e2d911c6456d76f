/*
 * Wraps the stock lists found under the top-level "response" JSON key.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class OkkoStocksResponse(
    @SerializedName("response")
    val response: OkkoStocksListResponse
)
