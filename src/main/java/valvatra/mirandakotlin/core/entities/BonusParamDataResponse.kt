/*
 * Wraps the bonus parameters found under the JSON key data.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class BonusParamDataResponse(
	@SerializedName("data")
	val data: BonusParamResponse
)
