package valvatra.data.models

import valvatra.mirandakotlin.core.Commission
import valvatra.mirandakotlin.core.entities.CommissionResponse

object CommissionMapper : Mapper<CommissionResponse, Commission> {
	override fun invoke(model: CommissionResponse): Commission {
		// Scale fields become plan fields; endDateTz feeds planEndDate, while endDate feeds
		// scaleEndDate.
		return Commission(
			planType = model.scaleType,
			planValueType = model.scaleValueType,
			planStatusType = model.scaleRequestType,
			planVisibilityType = model.scaleVisibilityType,
			currentTripsCount = model.currentTripsCount,
			tripsList = scaleResponse.asListMapper().invoke(model.scales),
			planEndDate = model.endDateTz,
			scaleEndDate = model.endDate
		)
	}
}
