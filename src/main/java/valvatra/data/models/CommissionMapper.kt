/*
 * Builds a Commission from a CommissionResponse. The scale settings, trip count and end dates are
 * copied as they are, and model.scales is passed through the list mapper returned by
 * scaleResponse.asListMapper().
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.Commission
import valvatra.mirandakotlin.core.entities.CommissionResponse

object CommissionMapper : Mapper<CommissionResponse, Commission> {
	override fun invoke(model: CommissionResponse): Commission {
		return Commission(
			scaleType = model.scaleType,
			scaleValueType = model.scaleValueType,
			scaleRequestType = model.scaleRequestType,
			scaleVisibilityType = model.scaleVisibilityType,
			currentTripsCount = model.currentTripsCount,
			scales = scaleResponse.asListMapper().invoke(model.scales),
			endDateTz = model.endDateTz,
			endDate = model.endDate
		)
	}
}
