package valvatra.data.models

import valvatra.mirandakotlin.core.VehicleBranding
import valvatra.mirandakotlin.core.entities.VehicleBrandingResponse

internal object VehicleBrandingMapper : (VehicleBrandingResponse) -> VehicleBranding {
    /**
     * isImmobilized is always the inverse of isActive, so inactive branding is reported as
     * immobilized.
     */
    override fun invoke(model: VehicleBrandingResponse): VehicleBranding =
            VehicleBranding(
                    isActive = model.isActive,
                    limitTripsCount = model.maxValue,
                    availableServices = if (model.scales.isNotEmpty()) {
                        // Empty scales skip the item mapper and give an empty list directly.
                        scaleResponse.asListMapper()(model.scales)
                    } else emptyList(),
                    isImmobilized = !model.isActive,
                    currentTripsCount = model.currentTripsCount,
                    endDateTz = model.endDateTz,
                    endDateUtc = model.endDate
            )
}
