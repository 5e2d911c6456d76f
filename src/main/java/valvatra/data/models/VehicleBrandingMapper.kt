/*
 * Maps a branding response to VehicleBranding, renaming maxValue to maxBonus and converting scales
 * element by element. The trip count and both end date fields pass through unchanged.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.VehicleBranding
import valvatra.mirandakotlin.core.entities.VehicleBrandingResponse

internal object VehicleBrandingMapper : (VehicleBrandingResponse) -> VehicleBranding {
    /**
     * isHidden is always the inverse of isActive, so inactive branding is hidden.
     */
    override fun invoke(model: VehicleBrandingResponse): VehicleBranding =
            VehicleBranding(
                    isActive = model.isActive,
                    maxBonus = model.maxValue,
                    scales = if (model.scales.isNotEmpty()) {
                        // Scales are mapped only when the list is non-empty; an empty list returns
                        // emptyList() without calling the list mapper.
                        scaleResponse.asListMapper()(model.scales)
                    } else emptyList(),
                    isHidden = !model.isActive,
                    currentTripsCount = model.currentTripsCount,
                    endDateTz = model.endDateTz,
                    endDate = model.endDate
            )
}
