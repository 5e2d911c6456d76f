/*
 * Wraps the two discount lists under the top-level JSON key response.
 */
package valvatra.mirandakotlin.core.entities.stock

import com.google.gson.annotations.SerializedName

data class WogStocksResponse(@SerializedName("response") val response: WogStocksListResponse)
